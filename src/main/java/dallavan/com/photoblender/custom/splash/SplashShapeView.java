/*
 * Keeps the photo, a grey copy made from it and a shape bitmap, each placed by a matrix in view
 * pixels. setBitmap and setSplashIndex both end in fitMask, which re-centres the shape, so they
 * can be called in either order. Touch then edits only the shape's matrix. drawContent paints at
 * view size, and drawToCanvas runs the same draw path with both matrices scaled up to the target
 * canvas. release frees the shape and the grey copy but leaves the photo to whoever passed it in.
 */
package dallavan.com.photoblender.custom.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.view.MotionEvent;

import dallavan.com.photoblender.utils.BitmapRecycler;

/**
 * Colour splash: the photo drawn twice, in colour and in grey, one of them cut to a splash shape
 * (asset splash/splash_icon/splash_N.png, its alpha is the shape). The shape is moved with one
 * finger and scaled with two.
 */
public class SplashShapeView extends ReDrawView {

    /** COLOR: the shape shows the colour photo over a grey one; GRAY: the reverse. */
    public enum SplashStyleMode {COLOR, GRAY}

    /**
     * Decides in draw which bitmap fills the shape and which fills the rest.
     */
    private SplashStyleMode styleMode = SplashStyleMode.COLOR;
    private Bitmap image;
    private Bitmap grayImage;
    private Bitmap mask;
    private final Matrix imageMatrix = new Matrix();
    /**
     * Not final because fitMask replaces it, which also drops any move or pinch the user made.
     */
    private Matrix maskMatrix = new Matrix();
    /**
     * Photo-to-view factor, kept so fitMask can bring the shape into view pixels.
     */
    private float scale = 1;

    private final PointF lastPoint = new PointF();
    private float lastDistance;
    /**
     * True while a two-finger gesture runs; one-finger drags are ignored during it.
     */
    private boolean zooming;

    public SplashShapeView(Context context) {
        super(context);
    }

    public void setSplashIndex(int index) {
        // The previous shape is recycled before the new one is loaded, and the new one starts
        // re-centred.
        BitmapRecycler.recycle(mask);
        mask = BitmapRecycler.loadBitmap(getResources(), "splash/splash_icon/splash_" + index + ".png");
        fitMask();
        invalidate();
    }

    /** scale maps photo pixels to view pixels. */
    public void setBitmap(Bitmap bitmap, float scale) {
        image = bitmap;
        this.scale = scale;
        imageMatrix.setScale(scale, scale);
        BitmapRecycler.recycle(grayImage);
        // With a null photo the grey copy stays null, and draw then paints nothing.
        grayImage = null;
        if (bitmap != null) {
            // Saturation 0 turns the colour matrix into a greyscale one. The copy has the photo's
            // size and is recycled on the next call or in release.
            grayImage = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            ColorMatrix gray = new ColorMatrix();
            gray.setSaturation(0);
            Paint grayPaint = new Paint();
            grayPaint.setColorFilter(new ColorMatrixColorFilter(gray));
            new Canvas(grayImage).drawBitmap(bitmap, 0, 0, grayPaint);
        }
        fitMask();
        invalidate();
    }

    public void setStyleMode(SplashStyleMode mode) {
        styleMode = mode;
        invalidate();
    }

    // The shape starts centred on the photo at 60% of its shorter side.
    private void fitMask() {
        maskMatrix = new Matrix();
        if (image == null || mask == null) return;
        float side = Math.min(image.getWidth(), image.getHeight()) * 0.6f;
        // Example: a 1000x800 photo and a 500x400 shape give side 480 and s 0.96, so a 480x384
        // shape is moved to (260, 208). The last postScale then turns these photo pixels into view
        // pixels, matching imageMatrix.
        float s = side / Math.max(mask.getWidth(), mask.getHeight());
        maskMatrix.postScale(s, s);
        maskMatrix.postTranslate((image.getWidth() - mask.getWidth() * s) / 2f, (image.getHeight() - mask.getHeight() * s) / 2f);
        maskMatrix.postScale(scale, scale);
    }

    @Override
    public void drawContent(Canvas canvas) {
        draw(canvas, imageMatrix, maskMatrix, width, height);
    }

    /** Draws the result at the canvas size (the photo's full size when saving). */
    public void drawToCanvas(Canvas canvas) {
        // Ratio of target width to view width. Example: a 540-pixel view drawn into a 1080-pixel
        // canvas gives s 2. It is applied after the existing matrices, so photo and shape keep
        // their places relative to each other.
        float s = canvas.getWidth() / (float) getWidth();
        Matrix imageMt = new Matrix(imageMatrix);
        imageMt.postScale(s, s);
        Matrix maskMt = new Matrix(maskMatrix);
        maskMt.postScale(s, s);
        draw(canvas, imageMt, maskMt, canvas.getWidth(), canvas.getHeight());
    }

    private void draw(Canvas canvas, Matrix imageMt, Matrix maskMt, int w, int h) {
        if (image == null || image.isRecycled() || grayImage == null) return;
        // The photo for outside the shape is drawn first, fully opaque, straight onto the canvas.
        Bitmap outside = styleMode == SplashStyleMode.COLOR ? grayImage : image;
        Bitmap inside = styleMode == SplashStyleMode.COLOR ? image : grayImage;
        paint.setAlpha(255);
        canvas.drawBitmap(outside, imageMt, paint);
        if (mask == null || mask.isRecycled()) return;
        // In an offscreen layer, SRC_IN keeps the inside photo only where the shape has alpha.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        // The shape goes into the layer first, so the following SRC_IN draw is kept only where the
        // shape is opaque. The Xfermode is cleared right after because the same paint serves the
        // other draws.
        canvas.drawBitmap(mask, maskMt, paint);
        paint.setXfermode(srcInMode);
        canvas.drawBitmap(inside, imageMt, paint);
        paint.setXfermode(null);
        canvas.restoreToCount(layer);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastPoint.set(event.getX(), event.getY());
                zooming = false;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    // The second finger starts a pinch, and the starting span is recorded so each
                    // move scales by the ratio of new span to old.
                    lastDistance = distance(event);
                    zooming = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (zooming && event.getPointerCount() >= 2) {
                    float distance = distance(event);
                    // A zero span, with both fingers on one point, would divide by zero, so such a
                    // move only records the span.
                    if (lastDistance > 0) {
                        float midX = (event.getX(0) + event.getX(1)) / 2;
                        float midY = (event.getY(0) + event.getY(1)) / 2;
                        // Scales about the midpoint between the fingers, so the shape grows from
                        // under them.
                        maskMatrix.postScale(distance / lastDistance, distance / lastDistance, midX, midY);
                    }
                    lastDistance = distance;
                } else if (!zooming) {
                    // Moves by the change since the last event, then stores the new point for the
                    // next one.
                    maskMatrix.postTranslate(event.getX() - lastPoint.x, event.getY() - lastPoint.y);
                    lastPoint.set(event.getX(), event.getY());
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // A drag starts again from the next DOWN, so a lifted finger never makes the shape jump.
                zooming = event.getActionMasked() == MotionEvent.ACTION_POINTER_UP;
                break;
        }
        // Always consumes the event so the view keeps receiving the whole gesture.
        return true;
    }

    private float distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public void release() {
        mask = BitmapRecycler.recycle(mask);
        grayImage = BitmapRecycler.recycle(grayImage);
    }
}
