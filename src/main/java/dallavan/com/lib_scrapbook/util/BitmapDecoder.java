/*
 * Decodes image files from a path into bitmaps that are turned upright by their EXIF orientation
 * and then sized in one of three ways: fit inside a box without enlarging (decode), scaled to an
 * exact width (decodeToWidth), or scaled up or down to fit a box (decodeScaled). All three go
 * through decodeSampled, which reads the bounds first, picks a power-of-two sample size against
 * the upright size, then decodes and rotates. resize then brings the bitmap to its final size and
 * recycles the intermediate one.
 */
package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes image files into bitmaps bounded by a size, turned upright by their EXIF orientation.
 * Every method returns null when the file can't be decoded.
 */
public class BitmapDecoder {
    private final Context context;

    public BitmapDecoder(Context context) {
        this.context = context;
    }

    /** Decoded so that it fits inside maxW x maxH. */
    public Bitmap decode(String path, int maxW, int maxH) {
        Bitmap bitmap = decodeSampled(path, maxW, maxH);
        if (bitmap == null) return null;
        // Example: a 1500x2000 sampled bitmap in a 1080x1920 box gives min(0.72, 0.96) = 0.72, so
        // it is resized to 1080x1440; a bitmap already inside the box has a scale of 1 or more and
        // is returned as decoded.
        float scale = Math.min(maxW / (float) bitmap.getWidth(), maxH / (float) bitmap.getHeight());
        return scale < 1f ? resize(bitmap, scale) : bitmap;
    }

    /** Decoded and scaled to the given width. */
    public Bitmap decodeToWidth(String path, int width) {
        // A required height of 1 lets only the width limit the sample size, so the sampled bitmap
        // stays at least the target width before the exact resize.
        Bitmap bitmap = decodeSampled(path, width, 1);
        if (bitmap == null) return null;
        return resize(bitmap, width / (float) bitmap.getWidth());
    }

    /** Decoded and scaled (up or down) to fit inside w x h. */
    public Bitmap decodeScaled(String path, int w, int h) {
        Bitmap bitmap = decodeSampled(path, w, h);
        if (bitmap == null) return null;
        return resize(bitmap, Math.min(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight()));
    }

    private Bitmap decodeSampled(String path, int reqW, int reqH) {
        if (path == null) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        readFile(path, options);
        // A file that isn't an image, or can't be opened, leaves outWidth/outHeight at zero or
        // below, and the method returns null here.
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        options.inJustDecodeBounds = false;
        // Any failure reading EXIF leaves degrees at 0, so the image is decoded without rotation.
        int degrees = 0;
        try {
            degrees = BitmapUtils.exifToDegrees(new ExifInterface(path)
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
        } catch (Exception ignored) {
        }
        // For 90 or 270 degrees the stored width and height are swapped so the box applies to the
        // upright image: stored 4000x3000 turned 90 against 1080x1920 is tested as 3000x4000,
        // giving sample 2, since 1500x2000 still covers the box and 750 wide does not.
        options.inSampleSize = degrees % 180 != 0
                ? BitmapUtils.sampleSize(options.outHeight, options.outWidth, reqW, reqH)
                : BitmapUtils.sampleSize(options.outWidth, options.outHeight, reqW, reqH);
        Bitmap bitmap = readFile(path, options);
        if (bitmap == null) return null;
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.setRotate(degrees);
        Bitmap rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // createBitmap may return the same instance, so the source is recycled only when a new
        // bitmap was made.
        if (rotated != bitmap) bitmap.recycle();
        return rotated;
    }

    private static Bitmap readFile(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static Bitmap resize(Bitmap bitmap, float scale) {
        if (scale == 1f) return bitmap;
        // Math.max keeps each side at least 1 pixel when a tiny scale rounds to 0.
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        Bitmap out = Bitmap.createScaledBitmap(bitmap, w, h, true);
        if (out != bitmap) bitmap.recycle();
        return out;
    }
}
