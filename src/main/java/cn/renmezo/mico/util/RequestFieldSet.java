/*
 * Field names kept in order without duplicates, sent as the request's fields array.
 */
package cn.renmezo.mico.util;

import java.util.LinkedHashSet;

public class RequestFieldSet extends LinkedHashSet<String> {
}
