/*
 * Marker subtype of CallbackListener that adds no members of its own.
 */
package cn.renmezo.mico.core;

public interface FwBannerListener extends CallbackListener {
}
