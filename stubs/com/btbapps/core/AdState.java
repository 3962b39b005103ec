// Stand-in for the btbapps ad state holder (not served): there is no ad state to reset.
package com.btbapps.core;

public final class AdState {

    private AdState() {
    }

    public static void reset() {
    }
}
