/*
 * Reads the display width in pixels from the context's resources.
 */
package dallavan.com.lib_scrapbook.util;

import android.content.Context;

public class ScreenUtils {

    /** Width of the screen in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
