// Stand-in for the btbapps ad conditions (not served): ads are never enabled.
package com.btbapps.core.utils;

public final class AdConditions {

    private AdConditions() {
    }

    public static boolean isEnabled() {
        return false;
    }
}
