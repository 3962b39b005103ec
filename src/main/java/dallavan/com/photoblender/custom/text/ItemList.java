/*
 * Holds the collage's items in drawing order and tracks the selected one by its list position.
 * Touch selection hit-tests from the end of the list, so the item drawn last, on top, wins. The
 * chosen item then gets touch events through handleTouch. Its menu opens on a later pass of the
 * current thread's message queue.
 */
package dallavan.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.view.MotionEvent;

import dallavan.com.photoblender.utils.AppLog;

import java.util.ArrayList;

public class ItemList extends ArrayList<CollageItem> {
    private Context context;
    /**
     * -1 means none. The value is a position, so adding or removing earlier items changes which
     * item it points to.
     */
    private int selectedIndex = -1;

    public CollageItem getSelectedItem() {
        if (selectedIndex >= 0 && selectedIndex < size()) {
            return get(selectedIndex);
        }
        return null;
    }

    public void resetAll() {
        for (CollageItem item : this) {
            if (item != null) {
                item.reset();
            }
        }
    }

    /**
     * Null entries are ignored, so an empty or all-null list counts as finished.
     */
    public boolean allFinished() {
        for (CollageItem item : this) {
            if (item != null) {
                if (!item.isFinished()) return false;
            }
        }
        return true;
    }

    public boolean anySelected() {
        for (CollageItem item : this) {
            if (item != null) {
                if (item.isSelected()) return true;
            }
        }
        return false;
    }

    public boolean noneSelected() {
        for (CollageItem item : this) {
            if (item != null) {
                if (item.isSelected()) return false;
            }
        }
        return true;
    }

    public void drawAll(Canvas canvas) {
        for (CollageItem item : this) {
            if (item != null) {
                item.draw(canvas);
            }
        }
    }

    /**
     * Only the selected item sees the event; with nothing selected it returns false.
     */
    public boolean handleTouch(MotionEvent event) {
        CollageItem item = getSelectedItem();
        if (item != null && item.onTouch(event)) {
            return true;
        }
        return false;
    }

    /**
     * Out-of-range indexes are ignored and leave the current selection as it was.
     */
    public void select(int index) {
        if (index >= 0 && index < size()) {
            selectedIndex = index;
            for (int i = 0; i < size(); i++) {
                CollageItem item = get(i);
                if (i != index && item != null) {
                    item.setSelected(false);
                } else if (i == index && item != null) {
                    item.setSelected(true);
                }
            }
        }
    }

    /**
     * Every item except the first hit is deselected, including lower items that were also touched.
     * With no hit, selectedIndex becomes -1.
     */
    public boolean selectByTouch(MotionEvent event) {
        boolean found = false;
        // Walk from the topmost item down; only the first hit gets selected
        for (int i = size() - 1; i >= 0; i--) {
            CollageItem item = get(i);
            AppLog.logDebugWithTag("met","item "+ i+ "_"+item);
            if (item!=null
                    && item.isTouched(event)
                    && !found) {
                selectedIndex = i;
                item.setSelected(true);
                // Posted through a Handler on the calling thread's Looper, so the menu opens after
                // this touch handling returns.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (item.getListener()!=null){
                            item.getListener().openItemMenu(item,true);
                        }
                    }
                });

                found = true;
            } else if (item != null) {
                item.setSelected(false);
            }
        }
        if (!found) selectedIndex = -1;
        return found;
    }

    /**
     * Clears only each item's flag; selectedIndex keeps its value, so getSelectedItem can still
     * return the last item.
     */
    public void deselectAll() {
        for (CollageItem item : this) {
            if (item != null) {
                item.setSelected(false);
            }
        }
    }

    @Override
    public boolean remove(Object o) {
        return super.remove(o);
    }
}
