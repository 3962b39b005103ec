/*
 * Converts between dp and pixels and reads the screen width. dpToPx uses the system display
 * metrics through TypedValue. The scaled pair instead uses the context's horizontal physical dpi
 * divided by 160, so they can give different results for the same input.
 */
package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;

import androidx.annotation.NonNull;

public class DimenUtils {
    private static float getDensity(@NonNull Context context) {
        // For example, with xdpi 320 the factor is 2.0, so dpToPxScaled(context, 10) gives 20 and
        // pxToDp(context, 20) gives 10.
        return context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT;
    }

    public static int dpToPx(int unit, float dp) {
        // The cast drops the fraction, so 10.7 px becomes 10.
        return (int) TypedValue.applyDimension(unit, dp,
                Resources.getSystem().getDisplayMetrics());
    }

    private DimenUtils() {
    }

    public static int dpToPxScaled(Context context, int dp) {
        // Math.round here takes a float and returns an int, so 10.5 rounds up to 11.
        return (int) Math.round(dp * getDensity(context));
    }

    public static int pxToDp(Context context, int px) {
        return (int) Math.round(px / getDensity(context));
    }

    public static int getScreenWidth(@NonNull Activity context) {
        DisplayMetrics metrics = new DisplayMetrics();
        Display display = context.getWindowManager().getDefaultDisplay();

        display.getMetrics(metrics);

        return metrics.widthPixels;
    }
}
