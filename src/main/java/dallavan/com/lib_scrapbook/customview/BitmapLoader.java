/*
 * Static helpers that decode images from a Uri or a raw resource into bitmaps no larger than a
 * requested size. The Uri loaders first find the EXIF rotation, from the file path for "file" URIs
 * and through BitmapUtils for "content" URIs. Each loader reads the image bounds with
 * BitmapUtils.decodeOptions and decodes a subsampled bitmap from a freshly opened stream.
 * rotateAndScale then turns the result upright, fits its longer side to the limit and recycles the
 * intermediate bitmap. loadSquareBitmap adds a centered square crop, while cropToFit draws an
 * existing bitmap into a new one of exact size.
 */
package dallavan.com.lib_scrapbook.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;

import androidx.exifinterface.media.ExifInterface;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

import java.io.InputStream;

public class BitmapLoader {

    /**
     * Returns a bitmap whose longer side is at most size, or null when opening or decoding throws
     * an Exception.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, int size) {
        Bitmap outputBitmap = null;
        // -1 means the orientation is unknown, and rotateAndScale treats it like 0; URIs without a
        // scheme or with another scheme keep it.
        int degree = -1;
        String scheme = uri.getScheme();
        if (scheme != null) {
            if (scheme.equalsIgnoreCase("file")) {
                try {
                    ExifInterface exif = new ExifInterface(uri.getPath());
                    degree = BitmapUtils.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (scheme.equalsIgnoreCase("content")) {
                try {
                    degree = BitmapUtils.getOrientation(context, uri);
                } catch (Exception e) {
                    // Fall back to reading the EXIF data from the resolved file path
                    try {
                        ExifInterface exif = new ExifInterface(BitmapUtils.getRealPath(context, uri));
                        degree = BitmapUtils.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
        }

        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options options = BitmapUtils.decodeOptions(context.getContentResolver().openInputStream(uri));
                // Reading the bounds uses up a stream, so a new stream is opened for the sampled
                // decode.
                is.close();
                is = context.getContentResolver().openInputStream(uri);
                // Subsampling only brings the image near size x size; rotateAndScale does the
                // exact fit.
                Bitmap bitmap = BitmapUtils.decodeSampledBitmap(is, options, size, size);
                is.close();

                outputBitmap = rotateAndScale(bitmap, degree, size);
        } catch (Exception e) {
            e.printStackTrace();
        }


        return outputBitmap;
    }


    /**
     * Returns a square of about size x size cut from the center of the upright image, or null on a
     * caught failure.
     */
    public static Bitmap loadSquareBitmap(Context context, Uri imageUri, int size) {

        Bitmap out = null;
        int rotation = -1;
        if (imageUri.getScheme().equalsIgnoreCase("file")) {
            try {
                ExifInterface exif = new ExifInterface(imageUri.getPath());
                rotation = BitmapUtils.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (Exception e) {
                rotation = -1;
                e.printStackTrace();
            }
        } else if (imageUri.getScheme().equalsIgnoreCase("content")) {
            rotation = BitmapUtils.getOrientation(context, imageUri);
        }
        try {
            InputStream is = context.getContentResolver().openInputStream(imageUri);
            BitmapFactory.Options options = BitmapUtils.decodeOptions(context.getContentResolver().openInputStream(imageUri));
            is.close();
            int w = options.outWidth;
            int h = options.outHeight;
            // Always at least 1, the longer side divided by the shorter.
            float ratio = ((float) w > (float) h ? w / (float) h : h / (float) w);
            // Example: a 3000x2000 image at size 400 gives ratio 1.5 and maxSize 600;
            // rotateAndScale makes it 600x400, so the shorter side lands on size.
            int maxSize = (int) (ratio * size);
            is = context.getContentResolver().openInputStream(imageUri);
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(is, options, maxSize, maxSize);
            is.close();

            bitmap = rotateAndScale(bitmap, rotation, maxSize);

            // Crop the centered square
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int cropSize = Math.min(width, height);
            int l = 0;
            int t = 0;
            if (width > height) {
                // Continuing the example: 600x400 gives l = 100, and the crop takes x 100..500 at
                // full height.
                l = (int) ((width - height) / 2f);
            } else {
                t = (int) ((height - width) / 2f);
            }

            out = Bitmap.createBitmap(bitmap, l, t, cropSize, cropSize, null, false);
            // createBitmap can return the same object when the crop covers the whole bitmap, so
            // the source is recycled only when a new one was made.
            if (bitmap != out) {
                bitmap.recycle();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return out;
    }

    /**
     * Center-crops to the target aspect ratio, then scales into a new targetWidth x targetHeight
     * ARGB_8888 bitmap. The source is never recycled. Null, recycled or non-positive input returns
     * the source as is. Example: 1200x800 into 400x400 crops x 200..1000.
     */
    public static Bitmap cropToFit(Bitmap source, int targetWidth, int targetHeight) {
        if (source == null || source.isRecycled() || targetWidth <= 0 || targetHeight <= 0) return source;

        int sw = source.getWidth();
        int sh = source.getHeight();

        float targetAspect = (float) targetWidth / targetHeight;
        float sourceAspect = (float) sw / sh;

        Rect cropRect = new Rect(0, 0, sw, sh);

        // Example of this branch: 800x1200 into 400x400 gives targetAspect 1 against 0.667, so
        // newHeight = 800, offsetY = 200, and y 200..1000 is kept.
        if (targetAspect > sourceAspect) {
            // Ảnh quá cao → crop chiều cao
            int newHeight = (int) (sw * (1f / targetAspect));
            int offsetY = (sh - newHeight) / 2;
            cropRect.top = offsetY;
            cropRect.bottom = offsetY + newHeight;
        } else if (targetAspect < sourceAspect) {
            // Ảnh quá rộng → crop chiều rộng
            int newWidth = (int) (sh * targetAspect);
            int offsetX = (sw - newWidth) / 2;
            cropRect.left = offsetX;
            cropRect.right = offsetX + newWidth;
        }

        Bitmap result = Bitmap.createBitmap(targetWidth, targetHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        Rect dst = new Rect(0, 0, targetWidth, targetHeight);
        canvas.drawBitmap(source, cropRect, dst, new Paint());

        return result;
    }


    /**
     * Decodes a raw resource and fits its longer side to size; rotation stays 0 because no EXIF
     * lookup is done. Returns null when decoding throws an Exception.
     */
    public static Bitmap loadResourceBitmap(Context context, int backgroundRes, int size) {
        Bitmap out = null;
        int rotation = 0;
        BitmapFactory.Options options = BitmapUtils.decodeResourceOptions(context.getResources(), backgroundRes);
        InputStream is = null;
        try {
            is = context.getResources().openRawResource(backgroundRes);
            Bitmap bitmap = BitmapUtils.decodeSampledBitmap(is, options, size, size);
            is.close();
            out = rotateAndScale(bitmap, rotation, size);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return out;
    }

    /**
     * Rotates by the given degrees unless rotation is 0 or -1, then scales so the longer side does
     * not exceed size. The input bitmap is recycled whenever a new one replaces it, so callers
     * must use only the returned bitmap.
     */
    protected static Bitmap rotateAndScale(Bitmap bitmap, int rotation, int size) {
        if (rotation != -1 && rotation != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(
                    rotation,
                    bitmap.getWidth(),
                    bitmap.getHeight());

            // createBitmap sizes the output to the rotated bounds, so a 90-degree turn swaps width
            // and height whatever pivot is used.
            Bitmap output = Bitmap.createBitmap(
                    bitmap,
                    0,
                    0,
                    bitmap.getWidth(),
                    bitmap.getHeight(),
                    matrix,
                    true);
            if (output != bitmap && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = output;
        }

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Example: 1200x800 at size 600 gives ratio 1.5, width 600 and height 400; images already
        // smaller than size keep their dimensions.
        if (Math.max(bitmap.getWidth(), bitmap.getHeight()) >= size) {
            float ratio = (float) bitmap.getWidth() / bitmap.getHeight();
            // A square image (ratio exactly 1) takes the else branch and both sides become size.
            if (ratio > 1) {
                width = width > size ? size : width;
                height = (int) (width / ratio);
            } else {
                height = height > size ? size : height;
                width = (int) (height * ratio);
            }
        }

        Bitmap output;
        // On out-of-memory, retry with other target sizes
        try {
            output = Bitmap.createScaledBitmap(bitmap, width, height, true);
        } catch (OutOfMemoryError e) {
            try {
                // Each retry shrinks the target, to 90% and then 80% of the computed size; the
                // last attempt at 60% is not guarded.
                output = Bitmap.createScaledBitmap(bitmap, (int) (width * 0.9f), (int) (height * 0.9f), true);
            } catch (OutOfMemoryError e2) {
                try {
                    output = Bitmap.createScaledBitmap(bitmap, (int) (width * 0.8f), (int) (height * 0.8f), true);
                } catch (OutOfMemoryError e3) {
                    output = Bitmap.createScaledBitmap(bitmap, (int) (width * 0.6f), (int) (height * 0.6f), true);
                }
            }
        }
        //recycle old bitmap
        if (bitmap != output) {
            bitmap.recycle();
        }
        return output;
    }
}
