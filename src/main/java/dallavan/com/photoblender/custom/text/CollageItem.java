/*
 * Holds one collage element as a bitmap placed by a matrix, and turns touches on it into edits of
 * that matrix. CollageView asks isTouched to pick an item, then forwards every event of the
 * gesture to onTouch. On DOWN, onTouch picks a control or a mode; on MOVE it applies a drag or a
 * resize-and-rotate. Subclasses supply drawing, control rectangles, icons, origin and radius. The
 * pivot, the item's centre on screen, is recomputed from the matrix before each transform made
 * about it.
 */
package dallavan.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

/**
 * An item on the CollageView (sticker or text), placed by matrix. The selected item shows its
 * controls: delete (top-right), resize and rotate (bottom-right), flip (bottom-left) and, for
 * text, open the editor (top-left); a drag anywhere else on it moves it.
 */
public abstract class CollageItem {

    public enum ItemType {STICKER, TEXT}

    /**
     * Gesture state between DOWN and UP: none, moving the item, or turning the resize handle.
     */
    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_RESIZE = 2;

    protected ItemType type;
    /**
     * Limits checked in transformTo on the ratio of handle distance to radius, not on the matrix's
     * own scale.
     */
    protected float minScale = 0.3f;
    protected float maxScale = 2.0f;
    /**
     * Control hit areas in view coordinates. They are used only while showControls is true, and
     * openRect only for text items.
     */
    protected Rect deleteRect, resizeRect, flipRect, openRect;
    protected Paint borderPaint;
    protected Context context;
    protected DisplayMetrics displayMetrics;
    protected Matrix matrix = new Matrix();
    protected Bitmap bitmap;
    protected Bitmap deleteIcon, resizeIcon, flipIcon, openIcon;
    protected int deleteWidth, deleteHeight, resizeWidth, resizeHeight;
    protected int flipWidth, flipHeight, openWidth, openHeight;
    /**
     * The item's centre in view coordinates, refreshed by updateBounds.
     */
    protected PointF pivot = new PointF();
    /**
     * Handle distance that counts as a ratio of 1 in transformTo; while it is 0 the resize handle
     * only rotates.
     */
    protected double radius;
    protected int bitmapWidth;
    protected boolean hidden;
    protected boolean showControls;
    protected CollageView view;

    private boolean selected;
    private int mode = MODE_NONE;
    private float lastX, lastY;
    private OnCollageItemListener listener;

    public CollageItem(CollageView view) {
        this.view = view;
        this.context = view.getContext();
    }

    public abstract void draw(Canvas canvas);

    public abstract float[] getOrigin();

    public abstract void recycle();

    /** Takes a new image; subclasses size and place it. */
    public void applyBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        applyBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public ItemType getType() {
        return type;
    }

    public float getPadding() {
        return 0;
    }

    /** Puts the pivot on the centre of the item as drawn. */
    public void updateBounds() {
        if (bitmap == null) return;
        // Example: a 200x100 bitmap under a matrix that only moves by (50, 30) gives a pivot of
        // (150, 80). After a rotation or flip the centre still maps correctly.
        float[] center = {bitmap.getWidth() / 2f, bitmap.getHeight() / 2f};
        matrix.mapPoints(center);
        pivot.set(center[0], center[1]);
    }

    public float distanceFromCenter(float x, float y) {
        return (float) Math.hypot(x - pivot.x, y - pivot.y);
    }

    /**
     * Moves by (dx, dy); dir is the direction of the move (1 up, 2 down, 3 left, 4 right), which
     * stops once the item's centre reaches that edge of the view.
     */
    public void move(int dir, float dx, float dy) {
        updateBounds();
        // The edge test runs on the old centre before the move, so one step can carry the centre
        // past the edge. Later moves in that direction are then refused, while moves in other
        // directions still work.
        if ((dir == 1 && pivot.y <= 0) || (dir == 2 && pivot.y >= view.getHeight())
                || (dir == 3 && pivot.x <= 0) || (dir == 4 && pivot.x >= view.getWidth())) {
            return;
        }
        matrix.postTranslate(dx, dy);
    }

    /** Rotates by the given degrees about the item's centre. */
    public void rotate(float degrees) {
        updateBounds();
        matrix.postRotate(degrees, pivot.x, pivot.y);
    }

    public void reset() {
        mode = MODE_NONE;
    }

    public boolean isFinished() {
        return mode == MODE_NONE;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        showControls = selected;
    }

    public OnCollageItemListener getListener() {
        return listener;
    }

    public void setOnItemListener(OnCollageItemListener listener) {
        this.listener = listener;
    }

    /** True when the touch falls on the item or, while selected, on one of its controls. */
    public boolean isTouched(MotionEvent event) {
        if (bitmap == null || hidden) return false;
        int x = (int) event.getX();
        int y = (int) event.getY();
        // Controls are tested first and in view coordinates, since they sit at the corners and may
        // lie outside the item's own rectangle.
        if (showControls && (deleteRect.contains(x, y) || resizeRect.contains(x, y)
                || flipRect.contains(x, y) || (type == ItemType.TEXT && openRect.contains(x, y)))) {
            return true;
        }
        Matrix inverse = new Matrix();
        // A matrix that cannot be inverted, such as one scaled to zero, makes the item
        // untouchable.
        if (!matrix.invert(inverse)) return false;
        float[] point = {event.getX(), event.getY()};
        // Mapping the touch back into bitmap space means a rotated, flipped or scaled item is hit
        // exactly on its drawn rectangle rather than on its bounding box.
        inverse.mapPoints(point);
        return new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()).contains(point[0], point[1]);
    }

    /** Handles a touch on the selected item; returns false when it is not for this item. */
    public boolean onTouch(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (!isTouched(event)) return false;
                // Priority on DOWN is delete, then open editor, then flip, then resize or drag.
                if (showControls && deleteRect.contains((int) x, (int) y)) {
                    // removeItem drops the item from the view and tells the listener. The mode
                    // stays unset, so later events of this gesture do nothing here.
                    view.removeItem(this);
                    return true;
                }
                if (showControls && type == ItemType.TEXT && openRect.contains((int) x, (int) y)) {
                    if (listener != null) listener.openTextEditor(this);
                    return true;
                }
                if (showControls && flipRect.contains((int) x, (int) y)) {
                    updateBounds();
                    // Mirrors left to right about the centre and returns without setting a mode,
                    // so the following moves do nothing.
                    matrix.postScale(-1, 1, pivot.x, pivot.y);
                    return true;
                }
                // The pivot is fixed here for the whole gesture. Scaling and rotating about it
                // leave it in place, so transformTo need not refresh it.
                updateBounds();
                mode = showControls && resizeRect.contains((int) x, (int) y) ? MODE_RESIZE : MODE_DRAG;
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_DRAG) {
                    // Deltas are taken against the previous event, so each move applies only the
                    // step since then.
                    matrix.postTranslate(x - lastX, y - lastY);
                } else if (mode == MODE_RESIZE) {
                    transformTo(x, y);
                } else {
                    return false;
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Reports whether a gesture was under way, then clears it.
                boolean active = mode != MODE_NONE;
                mode = MODE_NONE;
                return active;
        }
        return false;
    }

    /** Resize handle: scales by the change of distance to the centre and rotates by its angle. */
    private void transformTo(float x, float y) {
        float oldDistance = distanceFromCenter(lastX, lastY);
        float newDistance = distanceFromCenter(x, y);
        if (oldDistance > 0 && radius > 0) {
            // Example: pivot (100, 100) and a handle moving from (160, 180) to (190, 220) give
            // distances 100 and 150, so scale 1.5. With radius 80 the ratio before the step is
            // 1.25, under maxScale 2, so the scale is applied. The bound is checked before the
            // step, so one step can overshoot it.
            float scale = newDistance / oldDistance;
            float current = (float) (oldDistance / radius);
            if ((scale < 1 && current > minScale) || (scale > 1 && current < maxScale)) {
                matrix.postScale(scale, scale, pivot.x, pivot.y);
            }
        }
        double oldAngle = Math.toDegrees(Math.atan2(lastY - pivot.y, lastX - pivot.x));
        double newAngle = Math.toDegrees(Math.atan2(y - pivot.y, x - pivot.x));
        // Rotation is applied on every move, whether or not the scale was. Crossing the 180-degree
        // line gives a difference near 360, which is the same turn.
        matrix.postRotate((float) (newAngle - oldAngle), pivot.x, pivot.y);
    }

    /** What the host hears from the items of its CollageView. */
    public interface OnCollageItemListener {
        /** A text item was touched again while selected. */
        void onItemFocused(CollageItem item);

        /** A touch picked this item on the collage; its menu opens next via openItemMenu. */
        void onItemSelectedFromCollage(CollageItem item);

        /**
         * Sent by CollageView when a DOWN misses every item, or when clearSelection ends a
         * selection.
         */
        void onItemDeselected(CollageItem item);

        /**
         * Sent by CollageView.removeItem after the item has left its lists.
         */
        void onItemRemoved(CollageItem item);

        /**
         * Sent when the open control of a selected text item is pressed.
         */
        void openTextEditor(CollageItem item);

        void openItemMenu(CollageItem item, boolean keepExpanded);
    }
}
