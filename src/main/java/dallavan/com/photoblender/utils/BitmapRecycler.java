package dallavan.com.photoblender.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading and recycling helpers.
 */
public class BitmapRecycler {

    /** Recycles the bitmap if it is still alive; returns null so callers can clear their field. */
    public static Bitmap recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        return null;
    }

    /** Decodes an image from the app's assets (path relative to assets/); null if it fails. */
    public static Bitmap loadBitmap(Resources resources, String assetPath) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }
}
