// Stand-in for Google Mobile Ads' AdRequest (not served): an empty request; nothing is requested.
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    /**
     * Unlike the real builder, this one offers no keyword or extras setters.
     */
    public static final class Builder {

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
