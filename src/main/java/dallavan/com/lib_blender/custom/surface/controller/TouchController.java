/*
 * Turns one- and two-finger touch events into moves of one object that a TouchListener picks at
 * ACTION_DOWN. Every time the finger count changes, anchor asks the listener for the object's
 * present state and stores it together with the finger position, so each move is that anchored
 * state plus the finger change since then. Move results go to onGestureMove and are committed only
 * when it returns true. One touchPoint and one transformer are reused for every event, so
 * listeners always get the same instances.
 */
package dallavan.com.lib_blender.custom.surface.controller;

import android.view.MotionEvent;
import android.view.View;

/**
 * Turns one- and two-finger touches into moves of one object: the listener picks the object at
 * the first touch, gives its start state, then gets every move. One finger drags; two fingers
 * drag their midpoint, pinch the scale and turn the angle.
 */
public class TouchController {

    /**
     * The item that gestures move on the blender surface (0, 1, or 2 for the blend centre).
     */
    public static int movingId = 2;

    private final TouchListener listener;
    private final ItemTransformer transformer = new ItemTransformer();
    private final TouchPoint touchPoint = new TouchPoint();
    /**
     * Null between gestures or when the listener declined the touch; most events are then reported
     * as not handled.
     */
    private Object current;

    // state at the last change of finger count
    private float anchorX, anchorY, anchorSpan, anchorSpanX, anchorSpanY, anchorFingerAngle;
    private float anchorItemX, anchorItemY, anchorScale, anchorScaleX, anchorScaleY, anchorAngle;
    /**
     * Kept across re-anchors so deltaX and deltaY add up the whole gesture's travel, not just the
     * travel since the last finger change.
     */
    private float anchorDeltaX, anchorDeltaY;

    public TouchController(TouchListener listener) {
        this.listener = listener;
    }

    public boolean handleTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // Fingers past the second are ignored.
        int count = Math.min(event.getPointerCount(), 2);
        if (action == MotionEvent.ACTION_POINTER_UP) {
            // the lifted finger no longer counts
            count = event.getPointerCount() - 1 >= 2 ? 2 : 1;
        }
        // Index -1 skips no finger; on a pointer-up the lifting finger is left out so the anchor
        // uses the fingers that stay.
        readPoint(event, action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1, count);

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                current = listener.onGestureBegin(touchPoint);
                // Returning false for ACTION_DOWN tells Android the view does not want the rest of
                // this gesture.
                if (current == null) return false;
                // Deltas are reset only here, at the start of a gesture.
                transformer.deltaX = transformer.deltaY = 0f;
                anchor();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // Re-anchoring at the new finger count makes the new midpoint the reference, so
                // the object does not jump when a second finger lands or lifts.
                if (current != null) anchor();
                return current != null;
            case MotionEvent.ACTION_MOVE:
                if (current == null) return false;
                move();
                if (listener.onGestureMove(current, transformer, touchPoint)) {
                    listener.onGestureCommit(current, transformer, touchPoint);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // End is sent only when an object was picked; current is cleared either way.
                if (current != null) listener.onGestureEnd(current, touchPoint);
                current = null;
                return true;
            default:
                return current != null;
        }
    }

    /**
     * Fills touchPoint with the midpoint of the first two fingers, leaving out the one at skip.
     */
    private void readPoint(MotionEvent event, int skip, int count) {
        // Example with fingers at (100, 200) and (300, 400): the midpoint is (200, 300), spanX and
        // spanY are 200, span is about 282.8 and fingerAngle is atan2(200, 200), a quarter of pi.
        float[] xs = new float[2];
        float[] ys = new float[2];
        int n = 0;
        for (int i = 0; i < event.getPointerCount() && n < count; i++) {
            if (i == skip) continue;
            xs[n] = event.getX(i);
            ys[n] = event.getY(i);
            n++;
        }
        touchPoint.count = n;
        touchPoint.x = n == 2 ? (xs[0] + xs[1]) / 2f : xs[0];
        touchPoint.y = n == 2 ? (ys[0] + ys[1]) / 2f : ys[0];
        touchPoint.spanX = n == 2 ? Math.abs(xs[1] - xs[0]) : 0f;
        touchPoint.spanY = n == 2 ? Math.abs(ys[1] - ys[0]) : 0f;
        touchPoint.span = (float) Math.hypot(touchPoint.spanX, touchPoint.spanY);
        touchPoint.fingerAngle = n == 2 ? (float) Math.atan2(ys[1] - ys[0], xs[1] - xs[0]) : 0f;
        // Only a View listener gives a width; otherwise transformer.width stays 0 and
        // ItemTransformer.getX returns pixels.
        if (listener instanceof View) {
            transformer.width = ((View) listener).getWidth();
        }
    }

    /**
     * Takes the object's present state as the start of the next moves.
     */
    private void anchor() {
        // The listener fills the transformer first, so the anchor takes the object's state as it
        // is now, including changes made outside the gesture.
        listener.onGestureTransform(current, transformer);
        anchorX = touchPoint.x;
        anchorY = touchPoint.y;
        anchorSpan = touchPoint.span;
        anchorSpanX = touchPoint.spanX;
        anchorSpanY = touchPoint.spanY;
        anchorFingerAngle = touchPoint.fingerAngle;
        anchorItemX = transformer.x;
        anchorItemY = transformer.y;
        anchorScale = transformer.scale;
        anchorScaleX = transformer.scaleX;
        anchorScaleY = transformer.scaleY;
        anchorAngle = transformer.angle;
        anchorDeltaX = transformer.deltaX;
        anchorDeltaY = transformer.deltaY;
    }

    /**
     * Position follows the midpoint's travel from the anchor, so the object keeps its offset to
     * the fingers instead of snapping under them. Scale is the anchored scale times the span
     * ratio: a span that grows from 100 to 150 takes scale 1 to 1.5. Angle adds the fingers' turn
     * since the anchor.
     */
    private void move() {
        float dx = touchPoint.x - anchorX;
        float dy = touchPoint.y - anchorY;
        transformer.x = anchorItemX + dx;
        transformer.y = anchorItemY + dy;
        transformer.deltaX = anchorDeltaX + dx;
        transformer.deltaY = anchorDeltaY + dy;
        if (touchPoint.isMultiTouch()) {
            // A zero anchor span, such as two fingers level with each other for spanY, leaves that
            // scale unchanged instead of dividing by zero.
            if (anchorSpan > 0f) transformer.scale = anchorScale * touchPoint.span / anchorSpan;
            if (anchorSpanX > 0f) transformer.scaleX = anchorScaleX * touchPoint.spanX / anchorSpanX;
            if (anchorSpanY > 0f) transformer.scaleY = anchorScaleY * touchPoint.spanY / anchorSpanY;
            transformer.angle = anchorAngle + touchPoint.fingerAngle - anchorFingerAngle;
        }
    }

    /**
     * Calls come in this order: onGestureBegin at the first touch, onGestureTransform at every
     * change of finger count, onGestureMove for each move followed by onGestureCommit when it
     * returns true, and onGestureEnd at up or cancel.
     */
    public interface TouchListener {
        /**
         * Returns the object the gesture will move, or null for none.
         */
        Object onGestureBegin(TouchPoint touchPoint);

        /**
         * Fills the transformer with the object's present state.
         */
        void onGestureTransform(Object object, ItemTransformer transformer);

        /**
         * Applies a move; true lets it be committed.
         */
        boolean onGestureMove(Object object, ItemTransformer transformer, TouchPoint touchPoint);

        void onGestureEnd(Object object, TouchPoint touchPoint);

        void onGestureCommit(Object object, ItemTransformer transformer, TouchPoint touchPoint);
    }

    /**
     * Where the fingers are: their midpoint in view pixels and how many (at most two).
     */
    public static class TouchPoint {
        /**
         * Filled by readPoint on every event.
         */
        float x, y, span, spanX, spanY, fingerAngle;
        int count;

        /**
         * Copies every field, which lets a caller keep a snapshot, since the controller overwrites
         * its own instance on each event.
         */
        public void set(TouchPoint other) {
            x = other.x;
            y = other.y;
            span = other.span;
            spanX = other.spanX;
            spanY = other.spanY;
            fingerAngle = other.fingerAngle;
            count = other.count;
        }

        public boolean isMultiTouch() {
            return count > 1;
        }

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }

        /**
         * The number of fingers down.
         */
        public int getPointerCount() {
            return count;
        }
    }

    /**
     * The moved object's state: position in pixels, scale, angle (radians), which of them the
     * gesture may change, and the finger travel since the gesture began.
     */
    public static class ItemTransformer {
        /**
         * The controller writes only position, scale, angle, deltas and width; the translate,
         * scaleXY and rotate flags come from the listener's set call and are read by the receiving
         * layer.
         */
        float x, y, scale = 1f, scaleX = 1f, scaleY = 1f, angle, deltaX, deltaY;
        boolean translate, scaleXY, rotate;
        float width;

        public void set(float x, float y, boolean translate, float scale, boolean scaleXY, float scaleX, float scaleY, boolean rotate, float angle) {
            this.x = x;
            this.y = y;
            this.translate = translate;
            this.scale = scale;
            this.scaleXY = scaleXY;
            this.scaleX = scaleX;
            this.scaleY = scaleY;
            this.rotate = rotate;
            this.angle = angle;
        }

        /**
         * The position as a fraction of the view width (pixels while the width is unknown).
         */
        public float getX() {
            // Example: x 540 in a 1080-pixel-wide view gives 0.5.
            return width > 0 ? x / width : x;
        }

        public float getPixelX() {
            return x;
        }

        public float getPixelY() {
            return y;
        }

        public float getDeltaX() {
            return deltaX;
        }

        public float getDeltaY() {
            return deltaY;
        }

        public float getScale() {
            return scale;
        }

        public float getScaleX() {
            return scaleX;
        }

        public float getScaleY() {
            return scaleY;
        }

        public float getAngle() {
            return angle;
        }

        public boolean isTranslate() {
            return translate;
        }

        public boolean isScaleXY() {
            return scaleXY;
        }

        public boolean isRotate() {
            return rotate;
        }
    }
}
