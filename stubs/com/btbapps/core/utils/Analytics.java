// Stand-in for the btbapps analytics wrapper (not served): events are written to the log only.
package com.btbapps.core.utils;

import android.os.Bundle;
import android.util.Log;

public final class Analytics {

    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void logEvent(String name) {
        Log.d(TAG, name);
    }

    public static void logEvent(String name, Bundle params) {
        Log.d(TAG, name + " " + params);
    }

    public static void logEventWithParams(String name, Bundle params) {
        logEvent(name, params);
    }
}
