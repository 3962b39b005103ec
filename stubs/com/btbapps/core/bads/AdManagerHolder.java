// Stand-in for the btbapps ad manager holder (not served): its ad is never ready.
package com.btbapps.core.bads;

public final class AdManagerHolder {

    private static final AdManagerHolder INSTANCE = new AdManagerHolder();

    private AdManagerHolder() {
    }

    public static AdManagerHolder get() {
        return INSTANCE;
    }

    public boolean isReady() {
        return false;
    }
}
