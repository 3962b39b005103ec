/*
 * Wraps android.util.Log with debug, info and error helpers that use either the fixed default tag
 * or a tag the caller passes. Every call is dropped while the private enabled flag is false, and
 * nothing in this class changes that flag from its initial true.
 */
package collage;

import android.util.Log;

public class CollageLog {
    private static String TAG = "CollageAppLib";
    private static boolean enabled = true;

    public static void debug(String message) {
        if (enabled) {
            Log.d(TAG, message);
        }
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String message) {
        if (enabled) {
            Log.e(TAG, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }

    public static void info(String message) {
        if (enabled) {
            Log.i(TAG, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }
}
