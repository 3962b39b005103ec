/*
 * Produces a blurred, downscaled copy of a bitmap and reuses it across calls. blur shrinks the
 * source to 40% with even dimensions, copies it into a mutable result and runs BlurEffect on that
 * copy. It remembers the source, level and radius, so a repeated identical call returns the same
 * bitmap without work. The cache owns result and scaledSource; release recycles both, so any
 * bitmap blur returned is unusable afterwards.
 */
package dallavan.com.photoblender.custom.square;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import blur.BlurEffect;

public class ScaledBlurCache {

    private static final String TAG = "b";
    Bitmap result, scaledSource;
    int lastRadius = -1;
    int lastBlurRadius = -1;
    Bitmap lastSource;
    Paint paint;
    Matrix matrix;
    public static final float SCALE_FACTOR = 0.4f;
    public static final int MIN_BLUR_RADIUS = 0, DEFAULT_BLUR_RADIUS = 14, MAX_BLUR_RADIUS = 25, UNSET = -1;


    /**
     * Copies a width x height window whose top-left corner is (x, y) in source; parts of the
     * window lying outside the source stay transparent.
     */
    public static Bitmap cropRegion(Bitmap source, int x, int y, int width, int height, boolean anialias) {

        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(anialias);
        canvas.drawBitmap(source, -x, -y, paint);
        return bitmap;
    }

    /**
     * Stretches source to exactly width x height, scaling each axis independently.
     */
    public static Bitmap scaleTo(Bitmap source, int width, int height, boolean anialias) {

        Matrix matrix = new Matrix();
        matrix.setScale((float)width/source.getWidth(), (float)height/source.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setFilterBitmap(anialias);
        canvas.drawBitmap(source, matrix, paint);
        return bitmap;
    }

    public ScaledBlurCache() {

        paint = new Paint(Paint.FILTER_BITMAP_FLAG);
        matrix = new Matrix();
    }

    public Bitmap blur(Bitmap source, int blurRadius, int radiusMax) {

        boolean sourceChanged = (lastSource != source);
        // Radii below 2 are raised to 2. The cache key is the source, this level and radiusMax,
        // the radius the blur itself uses.
        if (blurRadius <= 2)
            blurRadius = 2;

        // A cache hit returns the same bitmap object, which callers then share with the cache.
        if (lastRadius == blurRadius && lastBlurRadius == radiusMax && result != null && !sourceChanged) {
            return result;
        }

        if (scaledSource == null || sourceChanged) {
            lastSource = source;
            if (scaledSource != null) {
                scaledSource.recycle();
                scaledSource = null;
            }

            // Example: a width of 1003 gives round(401.2) = 401, which is bumped to 402; a width
            // of 1000 gives 400 and stays.
            int sourceWidth = Math.round((source.getWidth() * SCALE_FACTOR));
            sourceWidth = (sourceWidth % 2 == 1) ? sourceWidth + 1 : sourceWidth;
            int sourceHeight = Math.round((source.getHeight() * SCALE_FACTOR));
            sourceHeight = (sourceHeight % 2 == 1) ? sourceHeight + 1 : sourceHeight;
            if (sourceWidth <= 0) sourceWidth = 2;
            if (sourceHeight <= 0) sourceHeight = 2;
            if (!source.isRecycled())
                scaledSource = Bitmap
                        .createScaledBitmap(source, sourceWidth, sourceHeight, false);
        }

        if (scaledSource == null)
            return null;

        // A new source needs a fresh mutable copy. Otherwise the existing result is overwritten
        // with the unblurred scaled pixels, so the blur starts from the source again rather than
        // from the previous blur.
        if (result == null || result.isRecycled() || sourceChanged) {
            result = scaledSource.copy(Bitmap.Config.ARGB_8888, true);
        } else {
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(scaledSource, 0, 0, paint);
        }

        result = BlurEffect.blur(result, radiusMax, true);

        lastRadius = blurRadius;
        lastBlurRadius = radiusMax;

        return result;
    }

    public void release() {
        if (result != null)
            result.recycle();
        result = null;
        if (scaledSource != null)
            scaledSource.recycle();
        scaledSource = null;
    }

    /**
     * Returns -1 until a blur has completed.
     */
    public int getRadius() {
        return lastRadius;
    }
}
