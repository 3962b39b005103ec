// Stand-in for SimpleCropView's CropImageView (not served): a small working crop view. It shows
// the bitmap fit-centred with a crop frame on top (free, image ratio, circle, or a custom ratio);
// the frame is moved by dragging inside it and resized by dragging a corner. rotateImage and
// flipHorizontal turn the bitmap itself; getCroppedBitmap returns the source pixels under the frame
// (masked to a circle in CIRCLE mode).
package com.isseiaoki.simplecropview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

public class CropImageView extends AppCompatImageView {

    /**
     * The real CropMode also has fixed ratios (4:3, 3:4, 16:9, 9:16, square) and CIRCLE_SQUARE;
     * only these four exist here.
     */
    public enum CropMode { FIT_IMAGE, FREE, CIRCLE, CUSTOM }

    public enum RotateDegrees {
        /**
         * The real RotateDegrees also offers 180 and 270 degrees in both directions; only a
         * quarter turn either way exists here.
         */
        ROTATE_90D(90), ROTATE_M90D(-90);

        final int degrees;

        RotateDegrees(int degrees) {
            this.degrees = degrees;
        }
    }

    /**
     * The real ShowMode also has SHOW_ON_TOUCH and NOT_SHOW, and the real view honours the mode;
     * setHandleShowMode ignores it here.
     */
    public enum ShowMode { SHOW_ALWAYS }

    private static final int DRAG_NONE = -1;
    private static final int DRAG_MOVE = 4;
    // Corners: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right.

    private Bitmap source;
    private final Matrix fitMatrix = new Matrix();
    private final RectF imageRect = new RectF();
    private final RectF frame = new RectF();
    private CropMode mode = CropMode.FREE;
    private float customRatio = 1f;

    private final Paint dimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float margin;
    private final float handleRadius;
    private final float touchRadius;
    private final float minFrame;

    private int dragMode = DRAG_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        // XML attributes such as scv_crop_mode are not read here, unlike the real view; mode and
        // ratio come only from the setters.
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        margin = 16 * density;
        handleRadius = 6 * density;
        touchRadius = 24 * density;
        minFrame = 48 * density;
        dimPaint.setColor(0x99000000);
        dimPaint.setStyle(Paint.Style.FILL);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        handlePaint.setStyle(Paint.Style.FILL);
        setScaleType(ScaleType.MATRIX);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        source = bm;
        layoutImage();
    }

    public void setCropMode(CropMode cropMode) {
        mode = cropMode;
        resetFrame();
    }

    /** Locks the frame to x:y. */
    public void setCustomRatio(int x, int y) {
        if (x <= 0 || y <= 0) {
            return;
        }
        mode = CropMode.CUSTOM;
        customRatio = (float) x / y;
        resetFrame();
    }

    /** The handles are always shown. */
    public void setHandleShowMode(ShowMode showMode) {
    }

    public void rotateImage(RotateDegrees degrees) {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.postRotate(degrees.degrees);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** Mirrors the bitmap left to right. */
    public void flipHorizontal() {
        if (source == null) {
            return;
        }
        Matrix m = new Matrix();
        m.preScale(-1f, 1f);
        setImageBitmap(Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), m, true));
    }

    /** The source pixels under the frame, or null when there is no bitmap. */
    public Bitmap getCroppedBitmap() {
        if (source == null || frame.isEmpty()) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!fitMatrix.invert(inverse)) {
            return null;
        }
        RectF r = new RectF(frame);
        inverse.mapRect(r);
        int left = clamp(Math.round(r.left), 0, source.getWidth() - 1);
        int top = clamp(Math.round(r.top), 0, source.getHeight() - 1);
        int right = clamp(Math.round(r.right), left + 1, source.getWidth());
        int bottom = clamp(Math.round(r.bottom), top + 1, source.getHeight());
        Bitmap cropped = Bitmap.createBitmap(source, left, top, right - left, bottom - top);
        if (mode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(cropped.getWidth(), cropped.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, circle.getWidth(), circle.getHeight()), paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, paint);
        return circle;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        layoutImage();
    }

    /** Fits the bitmap centred inside the view (with a margin for the handles). */
    private void layoutImage() {
        imageRect.setEmpty();
        fitMatrix.reset();
        if (source != null && getWidth() > 0 && getHeight() > 0) {
            RectF src = new RectF(0, 0, source.getWidth(), source.getHeight());
            RectF dst = new RectF(getPaddingLeft() + margin, getPaddingTop() + margin,
                    getWidth() - getPaddingRight() - margin, getHeight() - getPaddingBottom() - margin);
            if (dst.width() > 0 && dst.height() > 0) {
                fitMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
                fitMatrix.mapRect(imageRect, src);
            }
        }
        setImageMatrix(fitMatrix);
        resetFrame();
    }

    /** Width / height the frame is locked to, or 0 when it is free. */
    private float frameRatio() {
        switch (mode) {
            case FIT_IMAGE:
                return imageRect.height() > 0 ? imageRect.width() / imageRect.height() : 0f;
            case CIRCLE:
                return 1f;
            case CUSTOM:
                return customRatio;
            default:
                return 0f;
        }
    }

    /** The largest frame of the mode's ratio, centred on the image. */
    private void resetFrame() {
        float ratio = frameRatio();
        if (imageRect.isEmpty() || ratio <= 0f) {
            frame.set(imageRect);
        } else {
            float w = imageRect.width();
            float h = w / ratio;
            if (h > imageRect.height()) {
                h = imageRect.height();
                w = h * ratio;
            }
            float cx = imageRect.centerX();
            float cy = imageRect.centerY();
            frame.set(cx - w / 2f, cy - h / 2f, cx + w / 2f, cy + h / 2f);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (source == null || frame.isEmpty()) {
            return;
        }
        Path outside = new Path();
        outside.setFillType(Path.FillType.EVEN_ODD);
        outside.addRect(imageRect, Path.Direction.CW);
        if (mode == CropMode.CIRCLE) {
            outside.addOval(frame, Path.Direction.CW);
        } else {
            outside.addRect(frame, Path.Direction.CW);
        }
        canvas.drawPath(outside, dimPaint);
        canvas.drawRect(frame, framePaint);
        if (mode == CropMode.CIRCLE) {
            canvas.drawOval(frame, framePaint);
        }
        canvas.drawCircle(frame.left, frame.top, handleRadius, handlePaint);
        canvas.drawCircle(frame.right, frame.top, handleRadius, handlePaint);
        canvas.drawCircle(frame.left, frame.bottom, handleRadius, handlePaint);
        canvas.drawCircle(frame.right, frame.bottom, handleRadius, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (source == null || frame.isEmpty()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = hitCorner(x, y);
                if (dragMode == DRAG_NONE && frame.contains(x, y)) {
                    dragMode = DRAG_MOVE;
                }
                if (dragMode == DRAG_NONE) {
                    return false;
                }
                lastX = x;
                lastY = y;
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    float dx = Math.max(imageRect.left - frame.left, Math.min(imageRect.right - frame.right, x - lastX));
                    float dy = Math.max(imageRect.top - frame.top, Math.min(imageRect.bottom - frame.bottom, y - lastY));
                    frame.offset(dx, dy);
                } else if (dragMode != DRAG_NONE) {
                    resizeCorner(dragMode, x, y);
                }
                lastX = x;
                lastY = y;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragMode = DRAG_NONE;
                return true;
            default:
                return true;
        }
    }

    private int hitCorner(float x, float y) {
        float[][] corners = {
                {frame.left, frame.top}, {frame.right, frame.top},
                {frame.left, frame.bottom}, {frame.right, frame.bottom}};
        for (int i = 0; i < corners.length; i++) {
            if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= touchRadius) {
                return i;
            }
        }
        return DRAG_NONE;
    }

    /** Moves one corner to (x, y); the opposite corner stays, the ratio (if any) is kept. */
    private void resizeCorner(int corner, float x, float y) {
        boolean leftSide = corner == 0 || corner == 2;
        boolean topSide = corner == 0 || corner == 1;
        float anchorX = leftSide ? frame.right : frame.left;
        float anchorY = topSide ? frame.bottom : frame.top;
        float maxW = leftSide ? anchorX - imageRect.left : imageRect.right - anchorX;
        float maxH = topSide ? anchorY - imageRect.top : imageRect.bottom - anchorY;
        float w = Math.min(maxW, Math.max(Math.min(minFrame, maxW), Math.abs(x - anchorX)));
        float h = Math.min(maxH, Math.max(Math.min(minFrame, maxH), Math.abs(y - anchorY)));
        float ratio = frameRatio();
        if (ratio > 0f && h > 0f) {
            if (w / h > ratio) {
                w = h * ratio;
            } else {
                h = w / ratio;
            }
        }
        frame.left = leftSide ? anchorX - w : anchorX;
        frame.right = leftSide ? anchorX : anchorX + w;
        frame.top = topSide ? anchorY - h : anchorY;
        frame.bottom = topSide ? anchorY : anchorY + h;
    }

    private static int clamp(int v, int min, int max) {
        return Math.max(min, Math.min(max, v));
    }
}
