/*
 * Decodes the same file twice: a bounds-only pass reads the size, a power-of-two sample size is
 * chosen from it, and a full pass decodes at that size. The result is then turned by the EXIF
 * rotation. Read failures give null, and a missing or unreadable orientation gives no rotation.
 */
package dallavan.com.lib_blender.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes a photo file for a surface: upright (EXIF), its shorter side about the given width.
 */
public class BitmapDecoder {

    /**
     * Null when the file is not an image.
     */
    public Bitmap decode(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int shorter = Math.min(options.outWidth, options.outHeight);
        int sample = 1;
        // halve while the shorter side stays at least the wanted width
        while (width > 0 && shorter / (sample * 2) >= width) sample *= 2;
        // For example, a shorter side of 3000 and a width of 1080 give sample 2 (3000/2 = 1500
        // fits, 3000/4 = 750 does not), so the shorter side decodes to about 1500; a width of 0 or
        // below keeps 1.
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = decodeFile(path, options);
        if (bitmap == null) return null;
        int degrees = rotation(path);
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return its source when nothing changes, and that bitmap must not be
        // recycled.
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    private static Bitmap decodeFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static int rotation(String path) {
        try {
            return new ExifInterface(path).getRotationDegrees();
        } catch (IOException e) {
            return 0;
        }
    }
}
