// Stand-in for the btbapps ad error type (not served): a type only; no ad ever closes with one.
package com.btbapps.core.bads;

public final class AdError {

    private AdError() {
    }
}
