/*
 * Callback type for interstitial requests; InterstitialBusiness casts its listener to it.
 */
package cn.renmezo.mico.core;

public interface FwAdListener extends CallbackListener {
}
