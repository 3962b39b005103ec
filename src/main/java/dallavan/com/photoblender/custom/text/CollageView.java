/*
 * Keeps an ordered list of collage items plus a separate list of text items, draws the items in
 * order and routes touches to them. On each DOWN it decides which item owns the gesture and
 * remembers it in touchedItem. Every later event of that gesture goes only to that item. Selection
 * changes are reported through each item's own listener.
 */
package dallavan.com.photoblender.custom.text;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

/**
 * The sticker and text layer laid over the photo: holds the items (last on top), draws them,
 * selects the one touched and passes the gesture to it.
 */
public class CollageView extends View {

    private final ItemList items = new ItemList();
    /**
     * Filled only by registerTextItem; removeItem also drops the item from here.
     */
    private final ArrayList<BubbleTextItem> textItems = new ArrayList<>();
    /**
     * The item that took the last DOWN; it is cleared when that item is removed or when a DOWN
     * hits nothing.
     */
    private CollageItem touchedItem;

    public CollageView(Context context) {
        super(context);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void addItem(CollageItem item) {
        items.add(item);
        invalidate();
    }

    public void removeItem(CollageItem item) {
        items.remove(item);
        textItems.remove(item);
        if (touchedItem == item) touchedItem = null;
        if (item.getListener() != null) item.getListener().onItemRemoved(item);
        invalidate();
    }

    public ArrayList<CollageItem> getListItem() {
        return items;
    }

    /** The selected item, or null when none is selected. */
    public CollageItem getCurrentItem() {
        CollageItem item = items.getSelectedItem();
        // The list's selected entry counts only if the item itself still reports isSelected;
        // otherwise null is returned.
        return item != null && item.isSelected() ? item : null;
    }

    public void selectLastItem() {
        // Selects the newest item, the one drawn on top.
        items.select(items.size() - 1);
        invalidate();
    }

    public void clearSelection() {
        CollageItem current = getCurrentItem();
        // The current item is read before deselecting, since afterwards getCurrentItem would
        // return null and its listener could not be told.
        items.deselectAll();
        if (current != null && current.getListener() != null) {
            current.getListener().onItemDeselected(current);
        }
        invalidate();
    }

    /** Text items created on this view; releaseFocus takes the editing focus off them. */
    public void registerTextItem(BubbleTextItem item) {
        textItems.add(item);
    }

    public void releaseFocus() {
        for (BubbleTextItem item : textItems) {
            item.reset();
        }
        clearFocus();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        items.drawAll(canvas);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            CollageItem current = getCurrentItem();
            // The selected item gets the first try, so its corner controls win over items lying
            // under them.
            if (current != null && current.onTouch(event)) {
                touchedItem = current;
                // contains is checked because this DOWN may have hit the delete control and
                // already removed the item.
                if (current instanceof BubbleTextItem && current.getListener() != null
                        && items.contains(current)) {
                    current.getListener().onItemFocused(current);
                }
            } else if (items.selectByTouch(event)) {
                touchedItem = items.getSelectedItem();
                if (touchedItem.getListener() != null) {
                    touchedItem.getListener().onItemSelectedFromCollage(touchedItem);
                }
                touchedItem.onTouch(event);
            } else {
                touchedItem = null;
                items.deselectAll();
                if (current != null && current.getListener() != null) {
                    current.getListener().onItemDeselected(current);
                }
                // A touch that misses every item goes on to the views behind this layer.
                invalidate();
                // Returning false on DOWN also means this view receives no further events of that
                // gesture.
                return false;
            }
        } else if (touchedItem != null) {
            // MOVE, UP and pointer events go only to the item that took the DOWN.
            touchedItem.onTouch(event);
        }
        invalidate();
        return true;
    }
}
