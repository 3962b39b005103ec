/*
 * Forwards int and boolean preference reads and writes to AppPrefs through one process-wide
 * instance. getInstance returns null before init and again after release, so init must come first.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;

/**
 * Instance access to the app's preferences file (the one AppPrefs uses).
 */
public class PrefsHelper {

    private static PrefsHelper instance;
    private final Context context;

    private PrefsHelper(Context context) {
        // Keeps only the application context, so the static instance never holds an activity
        // alive.
        this.context = context.getApplicationContext();
    }

    public static void init(Context context) {
        // A second init is ignored while an instance exists; only release lets the next init build
        // a new one.
        if (instance == null) instance = new PrefsHelper(context);
    }

    public static PrefsHelper getInstance() {
        return instance;
    }

    public static void release() {
        instance = null;
    }

    public int getInt(String key, int defaultValue) {
        return AppPrefs.getInt2(context, key, defaultValue);
    }

    public void setInt(String key, int value) {
        AppPrefs.putInt2(context, key, value);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return AppPrefs.getBoolean2(context, key, defaultValue);
    }

    public void setBoolean(String key, boolean value) {
        AppPrefs.putBoolean2(context, key, value);
    }
}
