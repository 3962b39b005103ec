// Stand-in for the btbapps per-screen ads helper (not served): no ad is ever loaded, so show shows nothing.
package com.btbapps.core.utils;

import android.app.Activity;

public final class ActivityAds {

    private ActivityAds() {
    }

    public static void show(Activity activity) {
    }
}
