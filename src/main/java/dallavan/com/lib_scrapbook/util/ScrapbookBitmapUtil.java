/*
 * Decodes a photo file for display inside a box. It reads the bounds, reads the EXIF rotation,
 * picks a power-of-two sample size against the upright size, then rotates and shrinks the decoded
 * bitmap in one matrix pass. It never enlarges the image.
 */
package dallavan.com.lib_scrapbook.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import androidx.exifinterface.media.ExifInterface;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes photo files for the editors.
 */
public class ScrapbookBitmapUtil {

    /**
     * Decodes the file so that it fits within maxWidth x maxHeight, keeping its aspect ratio and
     * turning it upright per its EXIF orientation. Null when the file can't be decoded.
     */
    public static Bitmap decodeScaled(String path, int maxWidth, int maxHeight) {
        // A zero or negative box would make the scale zero or negative, so such a box is rejected
        // here.
        if (path == null || maxWidth <= 0 || maxHeight <= 0) return null;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) return null;
        int degrees = readRotation(path);
        // A quarter turn swaps the sides so that the sampling loop works on the upright size.
        int srcW = degrees % 180 == 0 ? options.outWidth : options.outHeight;
        int srcH = degrees % 180 == 0 ? options.outHeight : options.outWidth;
        int sample = 1;
        // Example: 4000x3000 upright into 1080x1080: 2000x1500 still covers the box and 1000x750
        // does not, so the sample is 2.
        while (srcW / (sample * 2) >= maxWidth && srcH / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = decode(path, options);
        if (decoded == null) return null;
        float w = degrees % 180 == 0 ? decoded.getWidth() : decoded.getHeight();
        float h = degrees % 180 == 0 ? decoded.getHeight() : decoded.getWidth();
        // Clamped to 1 so the image is only ever shrunk; with the 2000x1500 decode above,
        // min(0.54, 0.72) gives 0.54, i.e. 1080x810.
        float scale = Math.min(1f, Math.min(maxWidth / w, maxHeight / h));
        // With no rotation and no shrink the decoded bitmap is returned as is, and no copy is
        // made.
        if (scale == 1f && degrees == 0) return decoded;
        Matrix matrix = new Matrix();
        // Rotation first, then scale, both applied by the single createBitmap call below.
        matrix.postRotate(degrees);
        matrix.postScale(scale, scale);
        Bitmap result = Bitmap.createBitmap(decoded, 0, 0, decoded.getWidth(), decoded.getHeight(), matrix, true);
        if (result != decoded) decoded.recycle();
        return result;
    }

    private static Bitmap decode(String path, BitmapFactory.Options options) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            return null;
        }
    }

    private static int readRotation(String path) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return new ExifInterface(in).getRotationDegrees();
        } catch (IOException e) {
            // An unreadable file or EXIF block counts as no rotation.
            return 0;
        }
    }
}
