/*
 * Loads images from URIs or raw resources as size-bounded bitmaps, correcting EXIF orientation on
 * the way, and offers helpers that crop square or center-crop to a given size. Each loader first
 * reads only the image bounds, then decodes a subsampled bitmap using them. It then passes that
 * bitmap through rotateAndScale, which rotates it, shrinks the longest side to the limit and
 * recycles the bitmap it replaces. Orientation comes from BitmapRecycler, and -1 means unknown,
 * which leaves the image unrotated. Decoding failures inside the try blocks are printed and give
 * null.
 */
package dallavan.com.photoblender.custom.square;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import androidx.exifinterface.media.ExifInterface;

import dallavan.com.photoblender.utils.BitmapRecycler;

import java.io.InputStream;

public class BitmapHelper {
    /**
     * Returns an upright bitmap whose longest side is at most maxSize. Orientation is looked up
     * only for file and content URIs; any other scheme is decoded without rotation.
     */
    public static Bitmap loadScaledBitmap(Context context, Uri uri, int maxSize) {
        int orientation = -1;
        String scheme = uri.getScheme();
        if (scheme != null && (scheme.equalsIgnoreCase("file") || scheme.equalsIgnoreCase("content"))) {

            // Any failure while reading orientation, including in the fallback, sets -1 so
            // decoding still goes ahead unrotated.
            try {
                if (scheme.equalsIgnoreCase("file")) {
                    ExifInterface exif = new ExifInterface(uri.getPath());
                    orientation = (int) BitmapRecycler.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                } else if (scheme.equalsIgnoreCase("content")) {
                    try {
                        // For content URIs the resolver lookup is tried first; if it throws, EXIF
                        // is read from the file path that BitmapRecycler resolves for the URI.
                        orientation = BitmapRecycler.getOrientation(context, uri);
                    } catch (Exception ex) {
                        ExifInterface exif = new ExifInterface(BitmapRecycler.getRealPath(context, uri));
                        orientation = (int) BitmapRecycler.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
                    }
                }
            } catch (Exception e) {
                orientation = -1;
            }
        }
        Bitmap bitmap = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);

            BitmapFactory.Options samplingOptions = BitmapRecycler.decodeBounds(context.getContentResolver().openInputStream(uri));
            // The bounds pass has already read from a stream, so a fresh stream is opened for the
            // sampled decode.
            is.close();
            is = context.getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapRecycler.decodeSampledBitmap(is, samplingOptions, maxSize, maxSize);
            is.close();
            // rotateAndScale recycles decoded whenever it produces a new bitmap, so only the
            // returned bitmap stays valid.
            bitmap = rotateAndScale(decoded, orientation, maxSize);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns a square bitmap. The decode target is stretched by the aspect ratio so that, once
     * the longest side is scaled to targetSize, the shorter side lands near size; the longer side
     * is then center-cropped. Example: a 4000x3000 image with size 600 gives ratio 1.333 and
     * targetSize 800. It scales to 800x600 and is cropped to 600x600 starting at x 100.
     */
    public static Bitmap loadSquareBitmap(Context context, Uri uri, int size) {
        int orientation = -1;
        String scheme = uri.getScheme();
        if (scheme.equalsIgnoreCase("file")) {
            try {
                ExifInterface exif = new ExifInterface(uri.getPath());
                orientation = (int) BitmapRecycler.exifToDegrees(exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL));
            } catch (Exception e) {
                orientation = -1;
            }
        } else if (scheme.equalsIgnoreCase("content")) {
            // Here a content URI's orientation comes only from BitmapRecycler.getOrientation, with
            // no EXIF fallback.
            orientation = BitmapRecycler.getOrientation(context, uri);
        }

        Bitmap bitmap = null;
        try {
            InputStream is = context.getContentResolver().openInputStream(uri);
            BitmapFactory.Options samplingOptions = BitmapRecycler.decodeBounds(context
                    .getContentResolver().openInputStream(uri));
            is.close();
            int width = samplingOptions.outWidth;
            int height = samplingOptions.outHeight;
            float ratio = width > height ? (float)width / (float)height : (float)height / (float)width;
            int targetSize = (int)(ratio * size);
            is = context.getContentResolver().openInputStream(uri);
            Bitmap decoded = BitmapRecycler.decodeSampledBitmap(is, samplingOptions, targetSize, targetSize);
            is.close();
            Bitmap scaled = rotateAndScale(decoded, orientation, targetSize);

            width = scaled.getWidth();
            height = scaled.getHeight();

            int xStart;
            int yStart;
            int cropSize = Math.min(width, height);
            // Landscape images are cropped centered horizontally, all others centered vertically;
            // a square image gives offsets of 0.
            xStart = width > height ? (width - cropSize) / 2 : 0;
            yStart = width > height ? 0 : (height - cropSize) / 2;
            Bitmap newBitmap = Bitmap.createBitmap(scaled, xStart, yStart, cropSize, cropSize, null, false);
            bitmap = newBitmap;
            // createBitmap can return the same bitmap when the crop covers it entirely, so scaled
            // is recycled only when a distinct copy was made.
            if (scaled != newBitmap){
                scaled.recycle();
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return bitmap;
    }

    /**
     * Returns the centered square whose side is min(width, height). For example, 800x600 gives a
     * 600x600 region starting at x 100. The input is not recycled.
     */
    public static Bitmap cropToSquare(Bitmap bitmap)
    {
        if (bitmap.getWidth() >= bitmap.getHeight()){
            bitmap =Bitmap.createBitmap(
                    bitmap,
                    bitmap.getWidth()/2 - bitmap.getHeight()/2,
                    0,
                    bitmap.getHeight(),
                    bitmap.getHeight()
            );
        }else{
            bitmap =Bitmap.createBitmap(
                    bitmap,
                    0,
                    bitmap.getHeight()/2 - bitmap.getWidth()/2,
                    bitmap.getWidth(),
                    bitmap.getWidth()
            );
        }
        return bitmap;
    }

    /**
     * Scales b to fill exactly destWidth x destHeight, cutting the excess of the too-long axis
     * evenly from both sides. The input is returned unchanged when it is null or recycled, or when
     * a size is not positive.
     */
    public static Bitmap centerCropTo(Bitmap b, int destWidth, int destHeight) {
        if (b == null || b.isRecycled() || destWidth <= 0 || destHeight <= 0) {
            return b;
        }
        int sourceWidth = b.getWidth();
        int sourceHeight = b.getHeight();

        final float preScaleLeft, preScaleTop, preScaleRight, preScaleBottom;

        // aspect ratio of the destination compared against the source's
        float destRatio = (float) destWidth / destHeight;
        float sourceRatio = (float)sourceWidth / sourceHeight;

        // The destination is relatively wider than the source, so the full source width is kept
        // and equal bands are trimmed from top and bottom.
        if (destRatio > sourceRatio) {
            int visibleSourceHeight = (int) (sourceWidth * (1 / destRatio));
            preScaleLeft = 0;
            preScaleTop = (sourceHeight - visibleSourceHeight) / 2;
            preScaleRight = sourceWidth;
            preScaleBottom = visibleSourceHeight + preScaleTop;
        } else if (destRatio < sourceRatio) {
            int visibleSourceWidth = (int) (sourceHeight * destRatio);
            preScaleLeft = (sourceWidth - visibleSourceWidth) / 2;
            preScaleTop = 0;
            preScaleRight = visibleSourceWidth + preScaleLeft;
            preScaleBottom = sourceHeight;
        } else {
            preScaleLeft = 0;
            preScaleTop = 0;
            preScaleRight = sourceWidth;
            preScaleBottom = sourceHeight;
        }

        Rect src = new Rect((int) preScaleLeft, (int) preScaleTop, (int) preScaleRight, (int) preScaleBottom);
        Rect dst = new Rect(0, 0, destWidth, destHeight);
        Bitmap newB = Bitmap.createBitmap(destWidth, destHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newB);
        Paint paint = new Paint();
        // The src rectangle has the destination's aspect ratio, so stretching it onto dst scales
        // the image evenly on both axes.
        canvas.drawBitmap(b, src, dst, paint);
        return newB;
    }

    /**
     * Decodes a raw resource subsampled toward maxSize, then passes it through rotateAndScale with
     * rotation 0, so it is only shrunk and never rotated. Returns null on failure.
     */
    public static Bitmap loadResourceBitmap(Context context, int resourceId, int maxSize) {

        BitmapFactory.Options samplingOptions = BitmapRecycler.decodeResourceBounds(context.getResources(), resourceId);
        Bitmap bitmap = null;
        try {

            InputStream is = context.getResources().openRawResource(resourceId);
            bitmap = BitmapRecycler.decodeSampledBitmap(is, samplingOptions, maxSize, maxSize);
            is.close();

            bitmap = rotateAndScale(bitmap, 0, maxSize);

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }


        return bitmap;
    }


    /**
     * Rotates by the given degrees, with 0 and -1 meaning no rotation. It then shrinks so the
     * longest side equals maxSize, keeping the aspect ratio; images already smaller keep their
     * size. The passed bitmap is recycled whenever a different bitmap is returned, so callers must
     * use only the result.
     */
    protected static Bitmap rotateAndScale(Bitmap bmp, int rotation, int maxSize)
            throws Exception {

        if (rotation !=-1 && rotation !=0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(rotation, bmp.getWidth(), bmp.getHeight());
            Bitmap rotated = Bitmap.createBitmap(bmp, 0, 0,
                    bmp.getWidth(), bmp.getHeight(), matrix,
                    false);
            if (rotated != bmp) {
                if (!bmp.isRecycled()) {
                    bmp.recycle();
                }
            }
            bmp = rotated;
        }

        int width = bmp.getWidth();
        int height = bmp.getHeight();

        int longestSide = Math.max(bmp.getWidth(), bmp.getHeight());

        // Example: 3000x2000 with maxSize 1000 gives ratio 1.5, width 1000 and height 666. A
        // square image takes the else branch and becomes maxSize on both sides.
        if (longestSide >= maxSize) {
            float ratio = (float)bmp.getWidth() / bmp.getHeight();
            if (ratio > 1) {
                width = maxSize;
                height = (int)(width / ratio);
            } else {
                height = maxSize;
                width = (int)(height * ratio);
            }
        }

        Bitmap result = null;

        // If memory runs out, scaling is retried at 90%, then 80%, then 60% of the target; an
        // error at 60% propagates to the caller.
        try {
            result = Bitmap.createScaledBitmap(bmp, width, height, true);
        }
        catch (OutOfMemoryError error) {
            try {
                result = Bitmap.createScaledBitmap(bmp, (int) (width * 0.90f), (int) (height * 0.90f), true);
            }
            catch (OutOfMemoryError error2) {
                try {
                    result = Bitmap.createScaledBitmap(bmp, (int) (width * 0.80f), (int) (height * 0.80f), true);
                }
                catch (OutOfMemoryError error3) {
                    result = Bitmap.createScaledBitmap(bmp, (int) (width * 0.6f), (int) (height * 0.6f), true);

                }
            }
        }

        Log.v("t", String.valueOf(result.getWidth()) + result.getHeight());

        if (bmp != result) {
            bmp.recycle();
        }
        return result;
    }

    /**
     * Tile for a REPEAT BitmapShader: an ARGB_8888 copy of the bitmap, so the pattern stays valid
     * when the source is recycled. Null or recycled input gives null.
     */
    public static Bitmap toPatternBitmap(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) return null;
        return bitmap.copy(Bitmap.Config.ARGB_8888, false);
    }
}
