package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.util.Log;
import android.view.MotionEvent;

/**
 * Base for gesture handlers. It holds copies of a gesture's first and latest events, plus the
 * elapsed time and pressures between them.
 */
public abstract class TouchHandler {

    protected static final float MAX_TAP_PRESSURE = 0.67f;
    protected final Context context;
    protected MotionEvent firstEvent;
    protected MotionEvent lastEvent;
    protected float currentPressure;
    protected float firstPressure;
    protected boolean inProgress;
    protected long timeDelta;

    public TouchHandler(Context context) {
        this.context = context;
    }

    /**
     * Passes the given <tt>MotionEvent</tt> to {@link #onMultiTouch} while a
     * gesture is in progress and to {@link #onSingleTouch} otherwise. Always
     * returns <code>true</code>.
     */
    public boolean handleTouch(MotionEvent event) {

        // Masking drops the pointer-index bits, so pointer-down and pointer-up actions compare
        // equal whichever finger caused them.
        final int action = (event.getAction() & MotionEvent.ACTION_MASK);
        Log.d("onTouchEvent", "333");
        // inProgress alone picks the route. Subclasses set it, and recycleEvents clears it.
        if (inProgress) {
            Log.d("onTouchEvent", "222");
            onMultiTouch(action, event);
        } else {
            Log.d("onTouchEvent", "111");
            onSingleTouch(action, event);
        }

        return true;
    }

    protected abstract void onSingleTouch(int action, MotionEvent event);

    protected abstract void onMultiTouch(int action, MotionEvent event);

    /**
     * Releases any held <tt>MotionEvent</tt>s and resets the
     * {@link #inProgress} status.
     */
    protected void recycleEvents() {
        if (null != firstEvent) {
            firstEvent.recycle();
            // Nulled after recycling so a second call never recycles the same event twice.
            firstEvent = null;
        }

        if (null != lastEvent) {
            lastEvent.recycle();
            lastEvent = null;
        }

        inProgress = false;
    }

    /**
     * Records the given event, and calculates the time delta and the current
     * pressures based on this as well as the current first event.
     */
    protected void recordEvent(MotionEvent event) {
        // only record if we have a first event...
        if (null == event || null == firstEvent) {
            return;
        }
        // clean up old last event...
        if (null != lastEvent) {
            lastEvent.recycle();
            lastEvent = null;
        }
        // A copy is kept because the passed event may be reused after dispatch. This copy is
        // recycled on the next record or in recycleEvents.
        lastEvent = MotionEvent.obtain(event);
        // calculate the time delta
        timeDelta = event.getEventTime() - firstEvent.getEventTime();
        // update pressure data
        currentPressure = event.getPressure(event.getActionIndex());
        // Each pressure is read at its own event's action index, not at pointer zero.
        firstPressure = firstEvent.getPressure(firstEvent.getActionIndex());
    }

    /**
     * Throws NullPointerException if no event has been recorded since the last recycleEvents.
     */
    public long getLastEventTime() {
        return lastEvent.getEventTime();
    }

    public long getTimeDelta() {
        return timeDelta;
    }

    public boolean getInProgress() {
        return inProgress;
    }
}
