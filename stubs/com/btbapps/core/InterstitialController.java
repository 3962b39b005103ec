// Stand-in for the btbapps interstitial controller (not served): no interstitial is ever loaded,
// so showAd shows nothing.
package com.btbapps.core;

import android.app.Activity;

public final class InterstitialController {

    private InterstitialController() {
    }

    public static void showAd(Activity activity) {
    }
}
