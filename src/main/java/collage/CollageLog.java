package collage;

import android.util.Log;

public class CollageLog {
    private static String TAG = "CollageAppLib";
    /**
     * Private and assigned only here, so every method below always logs.
     */
    private static boolean enabled = true;

    public static void debug(String str) {
        if (enabled) {
            Log.d(TAG, str);
        }
    }

    /**
     * The two-argument overloads use the first argument as the tag instead of TAG.
     */
    public static void debug(String str, String str2) {
        if (enabled) {
            Log.d(str, str2);
        }
    }

    public static void error(String str) {
        if (enabled) {
            Log.e(TAG, str);
        }
    }

    public static void error(String str, String str2) {
        if (enabled) {
            Log.e(str, str2);
        }
    }

    public static void info(String str) {
        if (enabled) {
            Log.i(TAG, str);
        }
    }

    public static void info(String str, String str2) {
        if (enabled) {
            Log.i(str, str2);
        }
    }
}
