/*
 * Static helpers that make an ARGB_8888 bitmap sized like another, decode a bitmap from the app's
 * assets, and recycle a bitmap while tolerating null.
 */
package bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;

/**
 * Small bitmap helpers of the collage editor.
 */
public class BitmapUtils {

    /** A blank bitmap of the same size (1x1 for null). */
    public static Bitmap createEmptyBitmap(Bitmap bitmap) {
        int w = bitmap == null ? 1 : bitmap.getWidth();
        int h = bitmap == null ? 1 : bitmap.getHeight();
        return Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    }

    /** Null for a null name or any open / decode failure. */
    public static Bitmap loadAssetBitmap(Context context, String file) {
        if (file == null) return null;
        // try-with-resources closes the asset stream whether decoding succeeds or throws.
        try (InputStream is = context.getAssets().open(file)) {
            return BitmapFactory.decodeStream(is);
        } catch (Exception e) {
            return null;
        }
    }

    /** Recycles the bitmap and returns null, for {@code bmp = recycle(bmp)}. */
    public static Bitmap recycle(Bitmap bitmap) {
        // Already recycled bitmaps are skipped, so the call can be repeated on the same reference.
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        return null;
    }
}
