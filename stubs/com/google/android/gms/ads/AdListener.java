// Stand-in for Google Mobile Ads' AdListener (not served): callbacks an AdView would make; the
// stand-in AdView never loads an ad, so none is ever called.
package com.google.android.gms.ads;

/**
 * Only onAdLoaded exists here; the real AdListener also has failure, click, open and close
 * callbacks.
 */
public abstract class AdListener {

    public void onAdLoaded() {
    }
}
