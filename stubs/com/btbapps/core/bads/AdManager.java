// Stand-in for the btbapps native ad cache (not served): no ad is ever loaded, so every getter
// returns null. Static getters plus a Companion field, the shape a Kotlin companion with
// @JvmStatic gives (callers use both AdManager.getNativeAd and AdManager.Companion.getNativeAd).
// The field's class is not named "Companion": Kotlin would read AdManager.Companion as that class.
package com.btbapps.core.bads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;

public final class AdManager {

    public static final AdManagerCompanion Companion = new AdManagerCompanion();

    private AdManager() {
    }

    public static NativeAd getNativeAd(Context context) {
        return null;
    }

    public static NativeAd getHomeNativeAd(Context context) {
        return null;
    }

    public static NativeAd getSaveNativeAd(Context context) {
        return null;
    }

    public static NativeAd getIntroNativeAd(Context context) {
        return null;
    }

    public static NativeAd getLanguageNativeAd(Context context) {
        return null;
    }

    public static final class AdManagerCompanion {

        private AdManagerCompanion() {
        }

        public NativeAd getNativeAd(Context context) {
            return null;
        }
    }
}
