/*
 * Static bitmap helpers. EXIF orientation and bounds or sampled decoding are passed on to
 * BitmapRecycler, and media provider queries read a content uri's orientation or file path. Asset
 * and resource images are decoded whole, and scaleBitmap resizes to a width. sampleSize is the
 * package-private rule BitmapDecoder uses to pick a power-of-two inSampleSize.
 */
package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import dallavan.com.photoblender.utils.BitmapRecycler;

import java.io.IOException;
import java.io.InputStream;

/**
 * Static bitmap helpers of the scrapbook: asset/resource loading, bounded decoding and EXIF
 * orientation.
 */
public class BitmapUtils {

    /** Degrees to turn an image with the given EXIF orientation upright. */
    public static int exifToDegrees(int exifOrientation) {
        // The cast drops any fractional part of the value BitmapRecycler returns.
        return (int) BitmapRecycler.exifToDegrees(exifOrientation);
    }

    /** Orientation in degrees stored by the media provider for a content uri; -1 if unknown. */
    public static int getOrientation(Context context, Uri uri) {
        // try-with-resources accepts a null cursor from the query, and that case is reported as -1
        // below.
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return -1;
            return cursor.getInt(0);
        }
    }

    /** File path behind a content uri (the media provider's DATA column), or the uri's own path. */
    public static String getRealPath(Context context, Uri uri) {
        // A file uri already carries its path, so no provider query is made.
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            // Null when the provider gives no cursor or no row; the DATA value itself may also be
            // null.
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }

    /** Reads only the image bounds of the stream (outWidth/outHeight) and closes it. */
    public static BitmapFactory.Options decodeOptions(InputStream is) {
        return BitmapRecycler.decodeBounds(is);
    }

    public static BitmapFactory.Options decodeResourceOptions(Resources res, int resId) {
        return BitmapRecycler.decodeResourceBounds(res, resId);
    }

    /** Decodes the stream with the largest power-of-two sample size that keeps it above reqW x reqH. */
    public static Bitmap decodeSampledBitmap(InputStream is, BitmapFactory.Options bounds, int reqW, int reqH) {
        return BitmapRecycler.decodeSampledBitmap(is, bounds, reqW, reqH);
    }

    /**
     * Doubles the sample while both halved sides still reach the request, so the result is the
     * largest power of two that keeps the decode at or above reqW x reqH. Example: 4000x3000 for
     * 1000x700 goes 1, 2, 4 (1000x750) and stops before 8 (500 wide); a request larger than the
     * image keeps 1.
     */
    static int sampleSize(int w, int h, int reqW, int reqH) {
        int sample = 1;
        while (w / (sample * 2) >= reqW && h / (sample * 2) >= reqH) sample *= 2;
        return sample;
    }

    /** Asset image by path relative to the assets root; null if it can't be read. */
    public static Bitmap loadFromAssets(Resources res, String path) {
        if (res == null || path == null) return null;
        // try-with-resources closes the stream whether decoding succeeds or not; a missing asset
        // throws IOException and gives null.
        try (InputStream is = res.getAssets().open(path)) {
            return BitmapFactory.decodeStream(is);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Delegates unchanged to loadFromAssets, as getBitmapFromAsset below also does.
     */
    public static Bitmap loadFromAsset(Resources res, String path) {
        return loadFromAssets(res, path);
    }

    public static Bitmap getBitmapFromAsset(Resources res, String path) {
        return loadFromAssets(res, path);
    }

    public static Bitmap loadFromResource(Resources res, int resId) {
        // decodeResource gives null for data it can't decode.
        return res == null ? null : BitmapFactory.decodeResource(res, resId);
    }

    public static Bitmap getBitmapFromRes(Resources res, int resId) {
        return loadFromResource(res, resId);
    }

    /** Scales to the given width keeping the aspect ratio; the same bitmap if it already fits. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width) {
        if (bitmap == null || width <= 0 || bitmap.getWidth() == width) return bitmap;
        // The height follows the width ratio: 1200x800 scaled to width 600 gives 400, and Math.max
        // keeps at least 1 pixel. A new bitmap is returned and the source is not recycled here.
        int height = Math.max(1, Math.round(bitmap.getHeight() * (width / (float) bitmap.getWidth())));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
