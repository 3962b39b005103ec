/*
 * Follows a two-finger twist and reports the angle between the line joining the fingers when the
 * second finger went down and the same line now. The caller passes each MotionEvent to
 * onTouchEvent, and the two pointer ids and the start positions captured at ACTION_POINTER_DOWN
 * carry state from one event to the next. On each ACTION_MOVE the new angle is stored before the
 * listener is called, so the listener reads it through getAngle.
 */
package dallavan.com.photoblender.custom.square;

import android.view.MotionEvent;

public class RotationDetector {

    private OnRotationListener listener;

    private static final int INVALID_POINTER_ID = -1;

    /**
     * Pointer ids are kept rather than indexes because a pointer's index can change between events
     * while its id stays fixed; INVALID_POINTER_ID marks a slot with no finger.
     */
    private int firstPointerId;
    private int secondPointerId;

    private float firstStartY;
    private float firstStartX;
    private float secondStartX;
    private float secondStartY;
    private float angle;

    public RotationDetector(OnRotationListener listener) {
        this.listener = listener;

        this.firstPointerId = INVALID_POINTER_ID;
        this.secondPointerId = INVALID_POINTER_ID;
    }

    public boolean onTouchEvent(MotionEvent event) {
        final int action = event.getActionMasked();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                firstPointerId = event.getPointerId(event.getActionIndex());
                break;
            // Each further finger that lands replaces the second pointer and restarts measurement
            // from the current positions. findPointerIndex gives -1 for an id not in the event,
            // for example when no first finger was recorded, and the second slot is then cleared
            // so ACTION_MOVE does nothing.
            case MotionEvent.ACTION_POINTER_DOWN: {
                secondPointerId = event.getPointerId(event.getActionIndex());

                int findFirstPointer = event.findPointerIndex(firstPointerId);
                int findSecondPointer = event.findPointerIndex(secondPointerId);
                int pointerCount = event.getPointerCount();

                if(findFirstPointer < 0
                        || findFirstPointer >= pointerCount
                        || findSecondPointer < 0
                        || findSecondPointer >= pointerCount) {
                    secondPointerId = INVALID_POINTER_ID;
                    break;
                }

                firstStartX = event.getX(findFirstPointer);
                firstStartY = event.getY(findFirstPointer);
                secondStartX = event.getX(findSecondPointer);
                secondStartY = event.getY(findSecondPointer);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if(firstPointerId != INVALID_POINTER_ID && secondPointerId != INVALID_POINTER_ID) {
                    int findFirstPointer = event.findPointerIndex(firstPointerId);
                    int findSecondPointer = event.findPointerIndex(secondPointerId);
                    int pointerCount = event.getPointerCount();
                    if(findFirstPointer < 0
                            || findFirstPointer >= pointerCount
                            || findSecondPointer < 0
                            || findSecondPointer >= pointerCount) {
                        break;
                    }

                    // Positions are compared with the start positions, not the previous move, so
                    // the angle is the total twist since the second finger landed.
                    float firstStopX = event.getX(event.findPointerIndex(firstPointerId));
                    float firstStopY = event.getY(event.findPointerIndex(firstPointerId));
                    float secondStopX = event.getX(event.findPointerIndex(secondPointerId));
                    float secondStopY = event.getY(event.findPointerIndex(secondPointerId));

                    // The second pointer's coordinates are passed first, so computeAngle measures
                    // the direction from the first finger to the second.
                    angle = computeAngle(secondStartX, secondStartY, firstStartX, firstStartY, secondStopX, secondStopY, firstStopX, firstStopY);
                    if(listener != null) listener.onRotation(this);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                firstPointerId = INVALID_POINTER_ID;
                break;
            }
            // Lifting any finger while others stay down clears the second slot, whichever finger
            // it was, so later moves stop producing angles.
            case MotionEvent.ACTION_POINTER_UP:
                secondPointerId = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_CANCEL:
                firstPointerId = INVALID_POINTER_ID;
                secondPointerId = INVALID_POINTER_ID;
                break;
        }
        // True for every action, so a caller that returns this value keeps receiving the rest of
        // the gesture.
        return true;
    }

    private float computeAngle(float firstPointStartX, float firstPointStartY, float secondPointStartX,
                               float secondPointStartY, float firstPointStopX, float firstPointStopY,
                               float secondPointStopX, float secondPointStopY) {
        // Each atan2 gives the finger line's direction in radians; with y growing downward on
        // screen, turning the line clockwise raises it. E.g. a start vector (10,0) at 0 and a stop
        // vector (0,10) at 90 degrees give 0 - 90 = -90, so a clockwise twist comes out negative.
        float angleStart = (float) Math.atan2(firstPointStartY - secondPointStartY, firstPointStartX - secondPointStartX);
        float angleStop = (float) Math.atan2(firstPointStopY - secondPointStopY, firstPointStopX - secondPointStopX);

        // normalize to the range -180..180 degrees
        float rotation = (float) Math.toDegrees(angleStart - angleStop) % 360;
        // The raw difference lies between -360 and 360, so one fold of 360 brings it into
        // -180..180; e.g. start 170 and stop -170 give 340, folded to -20, the short way round.
        if(rotation < -180.f) {
            rotation += 360.0f;
        } else if(rotation > 180.f) {
            rotation -= 360.0f;
        }

        return rotation;
    }

    /**
     * Holds the last computed value, which is not reset when fingers lift.
     */
    public float getAngle() {
        return angle;
    }

    public interface OnRotationListener {

        void onRotation(RotationDetector rotationDetector);
    }
}
