/*
 * Reads the display metrics of the given context's resources on every call and caches nothing. Dp
 * values are pixels divided by density and rounded, while dpToPx multiplies instead. Example at
 * density 2.75: a width of 1080 pixels gives 392.7, so 393 dp, and 16 dp gives 44 px.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and dp conversions.
 */
public class DisplayUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidthDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.widthPixels / metrics.density);
    }

    public static int getScreenHeightDp(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(metrics.heightPixels / metrics.density);
    }

    public static int dpToPx(Context context, int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * metrics.density);
    }
}
