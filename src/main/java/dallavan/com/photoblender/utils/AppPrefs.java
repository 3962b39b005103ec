/*
 * Stores app settings in one private SharedPreferences file and reads them back. Fixed-key getters
 * and setters cover rating, language, intro and premium flags, while the methods ending in 2 take
 * any key. All of them open the same file through getPrefs, so a named key and the same string
 * passed to a generic method reach one entry. Writes use apply(), which updates the in-memory copy
 * at once and saves to disk in the background.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

public class AppPrefs {
    /**
     * Name of the preferences file; changing it makes every stored value unreadable under the new
     * name.
     */
    private static final String prefsName = "Blender_Photo";
    private static final String keyInAppRating = "key_in_app_rating";
    private static final String keyLanguage = "key_language";
    private static final String keyFirstTimeShowIntro = "first_time_show_intro";
    private static final String keyHasPremium = "has_premium";

    public static boolean getInAppRating(@NonNull Context context)
    {
        return getPrefs(context).getBoolean(keyInAppRating, false);
    }

    /**
     * Reading a key that was stored with a different type throws ClassCastException rather than
     * returning the default.
     */
    public static boolean getBoolean2(@NonNull Context context, String key, boolean defaultValue)
    {
        return getPrefs(context).getBoolean(key, defaultValue);
    }

    public static int getInt2(@NonNull Context context, String key, int defaultValue)
    {
        return getPrefs(context).getInt(key, defaultValue);
    }

    public static String getLanguage(@NonNull Context context)
    {
        return getPrefs(context).getString(keyLanguage, "");
    }

    public static long getLong2(@NonNull Context context, String key, long defaultValue)
    {
        return getPrefs(context).getLong(key, defaultValue);
    }

    private static SharedPreferences getPrefs(@NonNull Context context)
    {
        // Every call goes through here, so all getters and setters share the same file and
        // in-memory cache.
        return context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
    }

    public static String getString2(@NonNull Context context, String key)
    {
        // Returns null when the key is missing, so callers must check before use.
        return getPrefs(context).getString(key, null);
    }

    public static boolean isPremium(@NonNull Context context) {
        return getPrefs(context).getBoolean(keyHasPremium, false);
    }

    public static boolean isFirstTimeShowIntro(@NonNull Context context) {
        // Defaults to true, so the intro counts as not yet shown until
        // setFirstTimeShowIntro(context, false) is stored.
        return getPrefs(context).getBoolean(keyFirstTimeShowIntro, true);
    }

    public static void putBoolean2(@NonNull Context context, String key, boolean value)
    {
        // apply() does not report failure, and a read right after it already sees the new value.
        getPrefs(context).edit().putBoolean(key, value).apply();
    }

    public static void putInt2(@NonNull Context context, String key, int value)
    {
        getPrefs(context).edit().putInt(key, value).apply();
    }

    public static void putLong2(@NonNull Context context, String key, long value)
    {
        getPrefs(context).edit().putLong(key, value).apply();
    }

    public static void putString2(@NonNull Context context, String key, String value)
    {
        getPrefs(context).edit().putString(key, value).apply();
    }

    public static void setFirstTimeShowIntro(@NonNull Context context, boolean isFirst) {
        getPrefs(context).edit().putBoolean(keyFirstTimeShowIntro, isFirst).apply();
    }

    public static void setInAppRating(@NonNull Context context, boolean isRated)
    {
        getPrefs(context).edit().putBoolean(keyInAppRating, isRated).apply();
    }

    public static void setLanguage(@NonNull Context context, String language) {
        getPrefs(context).edit().putString(keyLanguage, language).apply();
    }

    public static void setPremium(@NonNull Context context, boolean hasPremium) {
        getPrefs(context).edit().putBoolean(keyHasPremium, hasPremium).apply();
    }
}
