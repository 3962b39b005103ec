// Stand-in for Google Mobile Ads' AdSize (not served): an opaque size value; no banner is shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class AdSize {

    private AdSize() {
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int widthDp) {
        // The real method sizes the banner from the context and widthDp; this stub ignores both.
        return new AdSize();
    }
}
