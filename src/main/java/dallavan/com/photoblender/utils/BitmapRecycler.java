/*
 * Provides static helpers for releasing, decoding and orienting bitmaps. decodeBounds and
 * decodeSampledBitmap work as a pair. The first reads only an image's size and closes its stream.
 * The second takes that size plus a second stream of the same image and decodes it at a reduced
 * sample. Every cursor opened here is closed by try-with-resources, and so is every stream except
 * the one passed to decodeSampledBitmap.
 */
package dallavan.com.photoblender.utils;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap loading and recycling helpers.
 */
public class BitmapRecycler {

    /** Recycles the bitmap if it is still alive; returns null so callers can clear their field. */
    public static Bitmap recycle(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        // Always returns null, so callers write field = recycle(field).
        return null;
    }

    /** Decodes an image from the app's assets (path relative to assets/); null if it fails. */
    public static Bitmap loadBitmap(Resources resources, String assetPath) {
        try (InputStream in = resources.getAssets().open(assetPath)) {
            // decodeStream itself returns null when the data is not an image; only a failed open
            // or read reaches the catch.
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** Degrees to turn a photo upright for an EXIF orientation value. */
    public static float exifToDegrees(int exifOrientation) {
        switch (exifOrientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                return 90;
            case ExifInterface.ORIENTATION_ROTATE_180:
                return 180;
            case ExifInterface.ORIENTATION_ROTATE_270:
                return 270;
            // The mirror and transpose orientations fall here too and give 0.
            default:
                return 0;
        }
    }

    /** The media store's orientation of a content photo; throws when the store doesn't know it. */
    public static int getOrientation(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            // Both a null cursor and an empty result throw, so callers must be ready for
            // IllegalStateException. The cursor is still closed by try-with-resources, which skips
            // a null resource.
            if (cursor == null || !cursor.moveToFirst()) {
                throw new IllegalStateException("No orientation for " + uri);
            }
            return cursor.getInt(0);
        }
    }

    /** The file path behind a content photo, or null. */
    public static String getRealPath(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            // Returns null for a null cursor, for no row, or when the column holds null.
            return cursor != null && cursor.moveToFirst() ? cursor.getString(0) : null;
        }
    }

    /** Reads only the size of the image in the stream, and closes it. */
    public static BitmapFactory.Options decodeBounds(InputStream in) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The stream is closed here even though the caller opened it, so it cannot be reused; open
        // a new one for decodeSampledBitmap.
        try (InputStream stream = in) {
            BitmapFactory.decodeStream(stream, null, options);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return options;
    }

    public static BitmapFactory.Options decodeResourceBounds(Resources resources, int resourceId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(resources, resourceId, options);
        return options;
    }

    /**
     * Decodes the stream sampled down by the largest power of two that keeps the image at least
     * reqWidth x reqHeight (bounds from decodeBounds).
     */
    public static Bitmap decodeSampledBitmap(InputStream in, BitmapFactory.Options bounds, int reqWidth, int reqHeight) {
        int sample = 1;
        // Example: 4000x3000 wanted at 1000x750. At 2000x1500 both sides pass, so the sample
        // becomes 2; at 1000x750 they pass again, giving 4; 500 fails, so sample 4 yields
        // 1000x750. Both sides must still fit after doubling, so the result is never smaller than
        // asked unless the source already was.
        while (bounds.outWidth / (sample * 2) >= reqWidth && bounds.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        // The stream is read but not closed here; the caller closes it.
        return BitmapFactory.decodeStream(in, null, options);
    }
}
