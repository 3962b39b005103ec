// Stand-in for the btbapps fallback ads helper (not served): no ad is ever loaded, so show shows nothing.
package com.btbapps.core.utils;

import android.app.Activity;

public final class FallbackAds {

    private FallbackAds() {
    }

    public static void show(Activity activity) {
    }
}
