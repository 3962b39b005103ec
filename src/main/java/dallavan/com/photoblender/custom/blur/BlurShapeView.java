/*
 * Shows a blurred, downscaled copy of an image stretched over the whole view, and on top of it the
 * unblurred image seen only through a mask. In shape mode the mask is a movable shape with a
 * shadow; in touch mode it is the finger path. setImage stores the image and its view scale,
 * builds the first blurred copy and fits the mask to the image. Touch gestures change maskMatrix
 * through translate, zoom and rotate. drawContent paints to the screen, and drawToCanvas repeats
 * the same layering scaled to a canvas of another width. The constructor calls setMaskType before
 * any image exists, so the mask is refitted once setImage runs.
 */
package dallavan.com.photoblender.custom.blur;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import blur.BlurEffect;
import dallavan.com.photoblender.custom.splash.ReDrawView;
import dallavan.com.photoblender.utils.BitmapRecycler;

public class BlurShapeView extends ReDrawView {

    /**
     * Finger moves shorter than this many pixels on both axes are not added to the path.
     */
    private final static float MIN_MOVE_DISTANCE = 4f;
    private DrawMode drawMode = DrawMode.shape;
    private Bitmap image;
    private Bitmap mask;
    private Bitmap shadow;
    private Bitmap blurred;
    /**
     * Maps the mask from its own pixels into view coordinates; set by updateMaskMatrix and then
     * changed further by gestures.
     */
    private Matrix imageMatrix;
    private Matrix maskMatrix;
    /**
     * 1 is the circle drawn in code; 3 is fitted smaller and tilted; any other value is loaded
     * from assets.
     */
    private int maskType = 1;
    /**
     * The same view scale used in imageMatrix, so the mask lines up with the image.
     */
    private float scale = 1;
    protected int touchState = STATE_IDLE;
    protected float lastDistance;
    private float spare;
    protected PointF downPoint = new PointF();
    protected float lastAngle;
    protected PointF midPoint = new PointF();
    protected PointF currentPoint = new PointF();
    /**
     * Last point accepted into the path, used as the next curve's control point.
     */
    private float lastX, lastY;
    private Path path = new Path();
    private int layerId;
    protected static final int STATE_IDLE = 0;
    protected static final int STATE_DRAG = 1;
    protected static final int STATE_POINTER_UP = 2;
    protected static final int STATE_ZOOM = 3;

    public BlurShapeView(Context context) {
        this(context, null);
    }

    public BlurShapeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BlurShapeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setMaskType(1);
    }

    private void recycleMask() {
        if (mask != null && !mask.isRecycled()) {
            mask.recycle();
        }
        mask = null;
        if (shadow != null && !shadow.isRecycled()) {
            shadow.recycle();
        }
        shadow = null;
    }

    /**
     * Rebuilds maskMatrix from scratch, so any earlier drag, zoom or rotation is lost. With no
     * usable image or mask it holds only the view scale.
     */
    private void updateMaskMatrix() {
        maskMatrix = new Matrix();
        if (image != null && !image.isRecycled() && mask != null && !mask.isRecycled()) {
            int w = image.getWidth();
            int h = image.getHeight();
            // Type 3 fits the mask's short side to the image's short side divided by 1.3, centres
            // it, and tilts it 15 degrees. For an 800x1200 image and a 400x400 mask, s =
            // 800/1.3/400 ≈ 1.54. The mapped size is about 615, so the offset is about (92, 292),
            // and the rotation is around (400, 600).
            if (maskType == 3) {
                if (w < h) {
                    float s = w / 1.3f / mask.getWidth();
                    maskMatrix.postScale(s, s);
                } else {
                    float s = h / 1.3f / mask.getHeight();
                    maskMatrix.postScale(s, s);
                }
                float[] vals = {mask.getWidth(), mask.getHeight()};
                maskMatrix.mapPoints(vals);
                maskMatrix.postTranslate((w - vals[0]) / 2f, (h - vals[1]) / 2f);
                maskMatrix.postRotate(15, w/2,h/2);
            } else {
                // Other types make the mask span the image's shorter side and centre it on the
                // longer one. For an 800x1200 image and a 400-high mask, s = 2, the corner (0,
                // 400) maps to (0, 800), and the shift is (0, 200).
                if (w < h) {
                    float s = (float) w / mask.getWidth();
                    maskMatrix.postScale(s, s);
                    float[] vals = {0, mask.getHeight()};
                    maskMatrix.mapPoints(vals);
                    maskMatrix.postTranslate(vals[0], (h - vals[1]) / 2f);
                } else {
                    float s = (float) h / mask.getHeight();
                    maskMatrix.postScale(s, s);
                    float[] vals = {mask.getWidth(), 0};
                    maskMatrix.mapPoints(vals);
                    maskMatrix.postTranslate((w - vals[0]) / 2f, vals[1]);
                }
            }
        }
        // Applied last, so the fitting above happens in image pixels and the result is then
        // carried into view coordinates.
        maskMatrix.postScale(scale, scale);
    }

    /**
     * Maps 0–100 onto 5–55. For example, 50 gives 5 + 50·50/100 = 30.
     */
    private float blurRadius(int percent) {
        return lerp(percent, 5, 55);
    }

    /**
     * Linearly interpolate between a and b, t being a percentage.
     */
    private float lerp(int t, float a, float b) {
        return (b - a) * t / 100f + a;
    }

    private double distance(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return Math.sqrt(x * x + y * y);
    }

    private void midpoint(PointF point, MotionEvent event) {
        point.set((event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
    }

    private float angle(MotionEvent event) {
        float delta_x = event.getX(0) - event.getX(1);
        float delta_y = event.getY(0) - event.getY(1);
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    private void addPathPoint(PointF point) {
        float dx = Math.abs(point.x - lastX);
        float dy = Math.abs(point.y - lastY);
        if (dx >= MIN_MOVE_DISTANCE || dy >= MIN_MOVE_DISTANCE) {
            // Curves toward the midpoint of the last and current points, with the last point as
            // control, which smooths the stroke.
            path.quadTo(lastX, lastY, (point.x + lastX) / 2, (point.y + lastY) / 2);
            lastX = point.x;
            lastY = point.y;
        }
    }

    private void startPath(PointF point) {
        path.reset();
        path.moveTo(point.x, point.y);
        lastX = point.x;
        lastY = point.y;
    }

    /**
     * The path is cleared when the finger lifts, so a drawn stroke is visible only while touching.
     */
    private void endPath() {
        path.lineTo(lastX, lastY);
        path.reset();
    }

    @Override
    public void drawContent(Canvas canvas) {
        if (blurred != null && !blurred.isRecycled()) {
            // Stretched from its small size to the full bounds, which makes the blur softer.
            canvas.drawBitmap(blurred, null, bounds, paint);
        }
        // Full opacity before masking, so the sharp part is not faded by an alpha left on the
        // shared paint.
        paint.setAlpha(255);
        if (drawMode == DrawMode.shape) {
            if (mask != null && !mask.isRecycled()) {
                if (shadow != null && !shadow.isRecycled()) {
                    // Drawn outside the layer, so the shadow sits under the masked image and is
                    // not clipped by it.
                    canvas.drawBitmap(shadow, maskMatrix, paint);
                }
                // The mask and image share a separate layer. This way srcInMode combines only
                // those two, not the blurred background below.
                int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
                if (mask != null && !mask.isRecycled()) {
                    canvas.drawBitmap(mask, maskMatrix, paint);
                }
                paint.setXfermode(srcInMode);
                if (image != null && !image.isRecycled()) {
                    canvas.drawBitmap(image, imageMatrix, paint);
                }
                paint.setXfermode(null);
                canvas.restoreToCount(layerId);
            }

        }
        if (drawMode == DrawMode.touch) {
            int layerId = canvas.saveLayer(0, 0, width, height, null, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(path, paint);
            paint.setXfermode(srcInMode);
            canvas.drawBitmap(image, imageMatrix, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }
    }

    /**
     * Frees the mask, shadow and blurred copies. The image itself is left alone.
     */
    public void recycleBitmaps(){
        if (mask != null && !mask.isRecycled()) {
            mask.recycle();
        }
        mask = null;
        if (shadow != null && !shadow.isRecycled()) {
            shadow.recycle();
        }
        shadow = null;
        if (blurred != null && !blurred.isRecycled()) {
            blurred.recycle();
        }
        blurred = null;
    }

    /**
     * Renders the view's current look onto a canvas of another size, such as one for saving. s =
     * canvasWidth / view width: 1080 to 2160 gives 2, applied to copies so the live matrices stay
     * unchanged.
     */
    public void drawToCanvas(Canvas canvas) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();
        float s = canvasWidth / (float) width;
        Matrix imageMt = new Matrix();
        imageMt.set(imageMatrix);
        Matrix maskMt = new Matrix();
        maskMt.set(maskMatrix);
        imageMt.postScale(s, s);
        maskMt.postScale(s, s);

        if (blurred != null && !blurred.isRecycled()) {
            // The blurred copy is stretched over the whole target canvas, as it is over bounds on
            // screen.
            canvas.drawBitmap(blurred, null, new Rect(0, 0, canvasWidth, canvasHeight), paint);
        }
        if (drawMode == DrawMode.shape) {
            if (mask != null && !mask.isRecycled()) {
                canvas.drawBitmap(shadow, maskMt, paint);
                int maskLayer = canvas.saveLayer(0, 0, canvasWidth, canvasHeight, null, Canvas.ALL_SAVE_FLAG);
                canvas.drawBitmap(mask, maskMt, paint);
                paint.setXfermode(srcInMode);
                canvas.drawBitmap(image, imageMt, paint);
                paint.setXfermode(null);
                canvas.restoreToCount(maskLayer);
            }
        }
        if (drawMode == DrawMode.touch) {
            layerId = canvas.saveLayer(0, 0, canvas.getWidth(), canvas.getHeight(), null, Canvas.ALL_SAVE_FLAG);
            canvas.drawPath(path, paint);
            paint.setXfermode(srcInMode);
            canvas.drawBitmap(image, imageMatrix, paint);
            paint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }
    }

    /**
     * Replaces the current mask and shadow, recycling the old ones first. It then refits the mask,
     * which resets any gesture changes.
     */
    public void setMaskType(int type) {
        recycleMask();
        if (type == 1) {
            // type 1 is a circle drawn in code, the others are loaded from assets
            mask = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            shadow = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
            Canvas canvasMask = new Canvas(mask);
            Canvas canvasShadow = new Canvas(shadow);
            paint.setColor(Color.WHITE);
            canvasMask.drawCircle(200, 200, 185, paint);

            paint.setColor(Color.BLACK);
            paint.setShadowLayer(12, 0, 0, Color.BLACK);
            canvasShadow.drawCircle(200, 200, 185, paint);
            // Clears the shadow layer from the shared paint so later drawing has none. The paint
            // color stays black.
            paint.setShadowLayer(0, 0, 0, 0);
        } else {
            mask = BitmapRecycler.loadBitmap(getResources(), "blur/blur_frame/" + type + "_mask.png");
            shadow = BitmapRecycler.loadBitmap(getResources(), "blur/blur_frame/" + type + "_shadow.png");
        }

        maskType = type;

        updateMaskMatrix();
        invalidate();
    }

    public void rotate(float degree) {
        // Rotation and zoom pivot on the last two-finger midpoint, which is set in onTouchEvent.
        maskMatrix.postRotate(degree, midPoint.x, midPoint.y);
        invalidate();
    }

    public void zoom(float s) {
        maskMatrix.postScale(s, s, midPoint.x, midPoint.y);
        invalidate();
    }

    public void translate(float dx, float dy) {
        maskMatrix.postTranslate(dx, dy);
        invalidate();
    }

    public void setBlurLevel(int level, Context context) {
        // The int cast drops the fraction; the context argument is not used.
        int blurRadius = (int) blurRadius(level);
        if (image != null && !image.isRecycled()) {
            int w = image.getWidth();
            int h = image.getHeight();

            if (blurred != null && !blurred.isRecycled()) {
                blurred.recycle();
            }
            blurred = null;
            Bitmap bitmap;
            // The copy is capped near 400 pixels before blurring. The width test comes first:
            // 1000x600 becomes 400x240, 300x800 becomes 150x400, and 500x1000 becomes 400x800.
            if (w <= 400 && h <= 400) {
                bitmap = image.copy(Bitmap.Config.ARGB_8888, true);
            } else if (w > 400) {
                bitmap = Bitmap.createScaledBitmap(image, 400, (int) (h * (400f / w)), true);
            } else {
                bitmap = Bitmap.createScaledBitmap(image, (int) (w * (400f / h)), 400, true);
            }
            blurred = BlurEffect.blur(bitmap, blurRadius, true);
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // event.getX() and getY() read pointer index 0, so a drag follows the first finger.
        currentPoint.set(event.getX(),
                event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                Log.d("action down ","");
                startPath(currentPoint);
                touchState = STATE_DRAG;
                downPoint.set(
                        currentPoint.x,
                        currentPoint.y);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                Log.d("ACTION_POINTER_DOWN ","ACTION_POINTER_DOWN " +event.getActionIndex());

                // Only the second finger starts zoom. It records the starting spread, angle and
                // midpoint that later moves compare against.
                if (event.getPointerCount() == 2) {
                    // If pointer 0 is the one that went down, the drag reference moves to it, so a
                    // later drag does not jump.
                    if (event.getActionIndex() < 1) {
                        downPoint.set(
                                currentPoint.x,
                                currentPoint.y);
                    }
                    lastDistance = (float) distance(event);
                    lastAngle = angle(event);
                    touchState = STATE_ZOOM;
                    midpoint(midPoint, event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d("ACTION_POINTER move ","");
                addPathPoint(currentPoint);
                float dx = currentPoint.x - downPoint.x;
                float dy = currentPoint.y - downPoint.y;

                // Each move translates by the offset since the previous point and then rebases
                // downPoint, so only the step is applied.
                if ((touchState == STATE_DRAG)) {
                    Log.d("ACTION_POINTER ","1111");

                    translate(dx, dy);
                    downPoint.set(
                            currentPoint.x,
                            currentPoint.y);
                }
                // After one of two fingers lifts, this first move only resets the reference point.
                // That avoids a jump from the finger switch.
                if ((touchState == STATE_POINTER_UP)) {
                    Log.d("ACTION_POINTER ","222");
                    touchState = STATE_DRAG;
                    downPoint.set(
                            currentPoint.x,
                            currentPoint.y);
                }
                Log.d("MOVE ", " "+touchState);

                if ((touchState != STATE_ZOOM)) {
                    Log.d("ACTION_POINTER ","333");
                    break;
                }
                Log.d("ACTION_POINTER ","444");

                float distance = (float) distance(event);
                midpoint(midPoint, event);
                Log.d("SACLE ", " "+distance / lastDistance);
                // The scale is the ratio of the new spread to the old: a spread going from 200 to
                // 220 zooms by 1.1.
                zoom(distance / lastDistance);
                lastDistance = distance;

                float angle = angle(event);
                // The rotation is the change in the angle between the two fingers since the last
                // move, in degrees from atan2.
                rotate(angle - lastAngle);
                lastAngle = angle;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // Marks the switch from two fingers back to one; handled on the next move.
                touchState = STATE_POINTER_UP;
                break;
            case MotionEvent.ACTION_UP:
                Log.d("ACTION_POINTER_DOWN up ","");

                endPath();
                touchState = STATE_IDLE;
                break;
        }
        return true;
    }

    /**
     * The scale maps image pixels to view pixels and is stored for updateMaskMatrix. The first
     * blur uses a fixed radius of 15 on a copy capped near 400 pixels, sized as in setBlurLevel.
     */
    public void setImage(Bitmap bitmap, float scale) {
        image = bitmap;
        imageMatrix = new Matrix();
        imageMatrix.postScale(scale, scale);
        this.scale = scale;

        if (image != null && !image.isRecycled()) {
            int w = image.getWidth();
            int h = image.getHeight();
            Bitmap bm;

            if (w <= 400 && h <= 400) {
                bm = image.copy(Bitmap.Config.ARGB_8888, true);
            } else if (w > 400) {
                bm = Bitmap.createScaledBitmap(image, 400, (int) (h * (400f / w)), true);
            } else {
                bm = Bitmap.createScaledBitmap(image, (int) (w * (400f / h)), 400, true);
            }
            System.currentTimeMillis();
            blurred = BlurEffect.blur(bm,15, true);
        }

        updateMaskMatrix();
        invalidate();
    }

    /**
     * shape draws the movable mask; touch reveals the image along the finger path.
     */
    public enum DrawMode {shape, touch}
}
