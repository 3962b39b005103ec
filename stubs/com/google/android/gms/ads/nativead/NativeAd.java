// Stand-in for Google Mobile Ads' NativeAd (not served): a type only; no ad is ever loaded,
// so no instance is ever handed out (the ad getters return null).
package com.google.android.gms.ads.nativead;

/**
 * No members here; the real NativeAd has getHeadline, getBody, getIcon and destroy.
 */
public abstract class NativeAd {
}
