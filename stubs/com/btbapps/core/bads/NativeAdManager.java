// Stand-in for the btbapps native ad manager (not served): no ad is ever loaded, so it returns null.
package com.btbapps.core.bads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdManager {

    private NativeAdManager() {
    }

    public static NativeAd getNativeAd(Context context) {
        return null;
    }
}
