// Stand-in for Google Mobile Ads' banner AdView (not served): a plain FrameLayout; loadAd never
// loads anything, so the listener's onAdLoaded is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        // No ad unit is used.
    }

    public void setAdSize(AdSize adSize) {
        // No banner is sized.
    }

    public void setAdListener(AdListener listener) {
        // Nothing is ever loaded, so the listener is never called.
    }

    /**
     * The real loadAd requests a banner and reports to the listener; this one returns at once.
     */
    public void loadAd(AdRequest request) {
        // No ad is ever loaded.
    }
}
