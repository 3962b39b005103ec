// Stand-in for PhotoView (not served): an ImageView that shows its picture fit-centred and zooms
// with a pinch (ScaleGestureDetector on an image matrix, 1x to 4x), pans while zoomed, and resets
// on a double tap.
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {

    /**
     * The real PhotoView defaults to a maximum scale of 3 and lets it be changed; this stub fixes
     * 4.
     */
    private static final float MAX_SCALE = 4f;

    private Matrix baseMatrix;
    private Matrix zoomMatrix;
    private Matrix drawMatrix;
    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        baseMatrix = new Matrix();
        zoomMatrix = new Matrix();
        drawMatrix = new Matrix();
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float current = zoomScale();
                float target = Math.max(1f, Math.min(MAX_SCALE, current * detector.getScaleFactor()));
                float factor = target / current;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        // No onFling here, so a pan stops when the finger lifts, unlike the real view, which
        // flings.
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoomScale() <= 1f) {
                    return false;
                }
                zoomMatrix.postTranslate(-distanceX, -distanceY);
                applyMatrix();
                return true;
            }

            // The real double tap steps up through medium and maximum scale before going back to
            // 1; this stub always resets to 1.
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomMatrix.reset();
                applyMatrix();
                return true;
            }
        });
        updateBaseMatrix();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Also called from the super constructor, before the matrices exist.
        if (zoomMatrix != null) {
            zoomMatrix.reset();
            updateBaseMatrix();
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBaseMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // While zoomed, a parent pager must not take the drag.
        if (getParent() != null) {
            // The real PhotoView hands the drag back to the parent once the zoomed picture reaches
            // an edge; this stub keeps it whenever zoomed.
            getParent().requestDisallowInterceptTouchEvent(zoomScale() > 1f || event.getPointerCount() > 1);
        }
        return true;
    }

    /** Fit-centre of the drawable inside the view's content area. */
    private void updateBaseMatrix() {
        Drawable d = getDrawable();
        int vw = getWidth() - getPaddingLeft() - getPaddingRight();
        int vh = getHeight() - getPaddingTop() - getPaddingBottom();
        baseMatrix.reset();
        if (d != null && vw > 0 && vh > 0 && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            RectF dst = new RectF(getPaddingLeft(), getPaddingTop(), getPaddingLeft() + vw, getPaddingTop() + vh);
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private float zoomScale() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        return values[Matrix.MSCALE_X];
    }

    /** Keeps the zoomed picture on screen (centred when smaller than the view), then draws it. */
    private void applyMatrix() {
        Drawable d = getDrawable();
        if (d != null) {
            drawMatrix.set(baseMatrix);
            drawMatrix.postConcat(zoomMatrix);
            RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rect);
            float dx = 0;
            float dy = 0;
            float left = getPaddingLeft();
            float top = getPaddingTop();
            float right = getWidth() - getPaddingRight();
            float bottom = getHeight() - getPaddingBottom();
            if (rect.width() <= right - left) {
                dx = (left + right - rect.width()) / 2f - rect.left;
            } else if (rect.left > left) {
                dx = left - rect.left;
            } else if (rect.right < right) {
                dx = right - rect.right;
            }
            if (rect.height() <= bottom - top) {
                dy = (top + bottom - rect.height()) / 2f - rect.top;
            } else if (rect.top > top) {
                dy = top - rect.top;
            } else if (rect.bottom < bottom) {
                dy = bottom - rect.bottom;
            }
            zoomMatrix.postTranslate(dx, dy);
            drawMatrix.postTranslate(dx, dy);
        }
        setImageMatrix(drawMatrix);
    }
}
