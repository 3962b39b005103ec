package dallavan.com.photoblender.utils;

import android.graphics.Bitmap;

/**
 * Bitmap loading and recycling helpers.
 */
public class BitmapRecycler {

    /** Recycles the bitmap if it is still alive; returns null so callers can clear their field. */
    public static Bitmap recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        return null;
    }
}
