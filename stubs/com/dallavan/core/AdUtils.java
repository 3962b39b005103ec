// Stand-in for the dallavan core ad utilities (not served): no ad is ever loaded; binding hides the
// ad view when there is no ad, as NativeAdBinder.bindNativeAd does.
package com.dallavan.core;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdUtils {

    private AdUtils() {
    }

    public static void bindNativeAd(NativeAd nativeAd, View adView, boolean large) {
        NativeAdBinder.bindNativeAd(nativeAd, adView, large);
    }
}
