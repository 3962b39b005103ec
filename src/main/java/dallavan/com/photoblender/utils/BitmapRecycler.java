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

    /** Degrees to turn an image with the given EXIF orientation upright. */
    public static float exifToDegrees(int exifOrientation) {
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_90) return 90;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_180) return 180;
        if (exifOrientation == ExifInterface.ORIENTATION_ROTATE_270) return 270;
        return 0;
    }

    /** Orientation in degrees stored by the media provider for a content uri; -1 if unknown. */
    public static int getOrientation(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.ImageColumns.ORIENTATION}, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return -1;
            return cursor.getInt(0);
        }
    }

    /** File path behind a content uri (the media provider's DATA column), or the uri's own path. */
    public static String getRealPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) return cursor.getString(0);
        }
        return null;
    }

    /** Reads only the image bounds of the stream (outWidth/outHeight) and closes it. */
    public static BitmapFactory.Options decodeBounds(InputStream is) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeStream(is, null, options);
        try {
            is.close();
        } catch (IOException ignored) {
        }
        return options;
    }

    public static BitmapFactory.Options decodeResourceBounds(Resources res, int resId) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        return options;
    }

    /** Decodes the stream with the largest power-of-two sample size that keeps it above reqW x reqH. */
    public static Bitmap decodeSampledBitmap(InputStream is, BitmapFactory.Options bounds, int reqW, int reqH) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sample = 1;
        while (bounds.outWidth / (sample * 2) >= reqW && bounds.outHeight / (sample * 2) >= reqH) sample *= 2;
        options.inSampleSize = sample;
        return BitmapFactory.decodeStream(is, null, options);
    }
}
