package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size in pixels and in dp, and dp to pixel conversion.
 */
public class DisplayUtils {

    private static DisplayMetrics metrics(Activity activity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }

    public static int getScreenWidth(Activity activity) {
        return metrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return metrics(activity).heightPixels;
    }

    public static int getScreenWidthDp(Activity activity) {
        DisplayMetrics dm = metrics(activity);
        return (int) (dm.widthPixels / dm.density);
    }

    public static int getScreenHeightDp(Activity activity) {
        DisplayMetrics dm = metrics(activity);
        return (int) (dm.heightPixels / dm.density);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
