/*
 * Places one bitmap over the collage with a single Matrix that maps bitmap pixels to view pixels.
 * Drawing, hit tests, the mapped bounds and the four handle rects are all derived from that
 * matrix. Moves, zooms and turns post-concatenate onto the matrix, then refresh the handle rects
 * and invalidate the owning CollageView. The first setBitmap after the view has a size centres the
 * sticker once.
 */
package com.lib.collageview.stickers;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.lib.collageview.CollageView;

import collage.CollageConstants;

/**
 * An item drawn over the collage: a bitmap placed by a matrix. Selected stickers show a border and
 * four corner handles.
 */
public abstract class Sticker {
    /**
     * Pixels per move step and degrees per rotate step.
     */
    protected static final float MOVE_STEP = 10f;
    protected static final float ROTATE_STEP = 5f;

    protected int index;
    protected int type;
    protected Context context;
    protected Bitmap bitmap;
    protected Matrix matrix = new Matrix();
    protected Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    protected boolean selected;
    protected float[] matrixValues = new float[9];
    /**
     * All eight handle sizes are set from the top-left icon in updateSize, so they always match
     * that icon.
     */
    protected int topLeftWidth, topLeftHeight, topRightWidth, topRightHeight;
    protected int bottomLeftWidth, bottomLeftHeight, bottomRightWidth, bottomRightHeight;
    protected Rect topLeftRect = new Rect(), topRightRect = new Rect(), bottomRightRect = new Rect(), bottomLeftRect = new Rect();
    protected Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Bitmap topLeftIcon, topRightIcon, bottomRightIcon, bottomLeftIcon;
    protected CollageView collageView;
    /**
     * Makes the auto-centring in updateSize run only once, so later setBitmap calls keep where the
     * user moved the sticker.
     */
    private boolean placed;

    public Sticker(CollageView collageView) {
        this.collageView = collageView;
        this.context = collageView.getContext();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(3f);
        // Converts the handle size from dp to pixels; at density 2.0 every dp becomes two pixels.
        int handle = (int) (CollageConstants.STICKER_HANDLE_SIZE_DP * context.getResources().getDisplayMetrics().density);
        topLeftIcon = handleIcon(handle, Color.RED);
        topRightIcon = handleIcon(handle, Color.BLUE);
        bottomRightIcon = handleIcon(handle, Color.GREEN);
        bottomLeftIcon = handleIcon(handle, Color.YELLOW);
    }

    /**
     * A filled circle whose diameter is the full bitmap size.
     */
    private static Bitmap handleIcon(int size, int color) {
        Bitmap icon = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        new Canvas(icon).drawCircle(size / 2f, size / 2f, size / 2f, paint);
        return icon;
    }

    /**
     * The border is the axis-aligned box of the mapped bitmap, so on a rotated sticker it encloses
     * the corners instead of following the edges.
     */
    public void draw(Canvas canvas) {
        if (bitmap == null || bitmap.isRecycled()) return;
        canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        if (selected) {
            RectF r = getMappedBounds();
            borderPaint.setStyle(Paint.Style.STROKE);
            canvas.drawRect(r, borderPaint);
        }
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        updateSize();
        updateBounds();
        collageView.invalidate();
    }

    /** Centres the sticker in the collage the first time it gets a bitmap. */
    public void updateSize() {
        topLeftWidth = topRightWidth = bottomLeftWidth = bottomRightWidth = topLeftIcon.getWidth();
        topLeftHeight = topRightHeight = bottomLeftHeight = bottomRightHeight = topLeftIcon.getHeight();
        if (!placed && bitmap != null && collageView.getWidth() > 0 && collageView.getHeight() > 0) {
            float scale = Math.min(1f, collageView.getWidth() / 2f / bitmap.getWidth());
            // setScale replaces the whole matrix, so any earlier transform is dropped at first
            // placement.
            matrix.setScale(scale, scale);
            matrix.postTranslate((collageView.getWidth() - bitmap.getWidth() * scale) / 2f,
                    (collageView.getHeight() - bitmap.getHeight() * scale) / 2f);
            placed = true;
        }
    }

    /**
     * Centres one handle rect on each corner of the mapped axis-aligned box.
     */
    public void updateBounds() {
        if (bitmap == null) return;
        RectF r = getMappedBounds();
        topLeftRect.set(handleRect(r.left, r.top));
        topRightRect.set(handleRect(r.right, r.top));
        bottomRightRect.set(handleRect(r.right, r.bottom));
        bottomLeftRect.set(handleRect(r.left, r.bottom));
    }

    private Rect handleRect(float x, float y) {
        // The rect's side is the icon width: a 40-pixel icon on a corner at (100, 100) gives (80,
        // 80, 120, 120).
        int h = topLeftWidth / 2;
        return new Rect((int) x - h, (int) y - h, (int) x + h, (int) y + h);
    }

    /**
     * With no bitmap the rect is empty and maps to a single point at the matrix translation.
     */
    public RectF getMappedBounds() {
        RectF r = new RectF(0, 0, bitmap == null ? 0 : bitmap.getWidth(), bitmap == null ? 0 : bitmap.getHeight());
        matrix.mapRect(r);
        return r;
    }

    /**
     * Maps the touch back into bitmap pixels through the inverse matrix, so rotation and scale are
     * handled exactly rather than through the larger mapped box. A matrix that cannot be inverted,
     * as with a zero scale, reports no hit.
     */
    public boolean contains(float x, float y) {
        if (bitmap == null) return false;
        Matrix inverse = new Matrix();
        if (!matrix.invert(inverse)) return false;
        float[] p = {x, y};
        inverse.mapPoints(p);
        return p[0] >= 0 && p[1] >= 0 && p[0] <= bitmap.getWidth() && p[1] <= bitmap.getHeight();
    }

    /**
     * Drops only the reference and does not recycle the bitmap; draw, contains and updateBounds
     * then do nothing.
     */
    public void release() {
        bitmap = null;
    }

    public void translate(float dx, float dy) {
        matrix.postTranslate(dx, dy);
        updateBounds();
        collageView.invalidate();
    }

    /**
     * Scales about the centre of the mapped box so the sticker grows or shrinks in place.
     */
    private void scale(float s) {
        RectF r = getMappedBounds();
        matrix.postScale(s, s, r.centerX(), r.centerY());
        updateBounds();
        collageView.invalidate();
    }

    /**
     * Turns about the centre of the mapped box, so a sticker spins in place.
     */
    private void rotate(float degrees) {
        RectF r = getMappedBounds();
        matrix.postRotate(degrees, r.centerX(), r.centerY());
        updateBounds();
        collageView.invalidate();
    }

    public void moveLeft() { translate(-MOVE_STEP, 0); }

    public void moveRight() { translate(MOVE_STEP, 0); }

    public void moveUp() { translate(0, -MOVE_STEP); }

    public void moveDown() { translate(0, MOVE_STEP); }

    public void zoomIn() { scale(CollageConstants.ZOOM_IN_SCALE); }

    public void zoomOut() { scale(CollageConstants.ZOOM_OUT_SCALE); }

    public void rotateLeft() { rotate(-ROTATE_STEP); }

    public void rotateRight() { rotate(ROTATE_STEP); }

    /** Alpha 0..255. */
    public int getOpacity() {
        return bitmapPaint.getAlpha();
    }

    public void setOpacity(int opacity) {
        bitmapPaint.setAlpha(opacity);
        collageView.invalidate();
    }

    /**
     * Does not invalidate, so the border appears or disappears only at the next redraw the caller
     * causes.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isSelected() {
        return selected;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
