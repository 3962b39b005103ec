package app.expand;

import android.os.Bundle;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * A helper class for other {@code View}s that wish to implement the {@link Expandable} API.
 */
public final class ExpandableHelper {

    /**
     * Tracks if the current view is expanded. Off by default.
     */
    private boolean expanded = false;

    /**
     * An ID that serves as a reference to another widget that this widget considers
     * itself to be expanding.
     */
    @IdRes
    private int expandedComponentIdHint = 0;

    @NonNull
    private final View view;

    public ExpandableHelper(Expandable expandable) {
        // The Expandable passed in must also be a View; otherwise this cast throws
        // ClassCastException.
        view = (View) expandable;
    }

    /**
     * Does nothing unless the direct parent is a CoordinatorLayout.
     */
    private void notifyParentLayout() {
        ViewParent viewParent = view.getParent();
        if (viewParent instanceof CoordinatorLayout) {
            ((CoordinatorLayout) viewParent).dispatchDependentViewsChanged(view);
        }
    }

    /**
     * Missing keys restore as collapsed with hint 0. Only an expanded state notifies the parent;
     * restoring a collapsed state stays silent.
     */
    public void restoreState(@NonNull Bundle bundle) {
        expanded = bundle.getBoolean("expanded", false);
        expandedComponentIdHint = bundle.getInt("expandedComponentIdHint", 0);
        if (expanded) {
            notifyParentLayout();
        }
    }

    /**
     * Uses the same keys that restoreState reads, so renaming one side drops the saved state.
     */
    @NonNull
    public Bundle saveState() {
        Bundle state = new Bundle();
        state.putBoolean("expanded", expanded);
        state.putInt("expandedComponentIdHint", expandedComponentIdHint);
        return state;
    }

    /**
     * Helper method for toggling the state of expansion.
     */
    public boolean setExpanded(boolean expanded) {
        // Setting the current value again returns false and sends no parent notification.
        if (this.expanded != expanded) {
            this.expanded = expanded;
            notifyParentLayout();
            return true;
        }
        return false;
    }

    @IdRes
    public int getExpandedComponentIdHint() {
        return expandedComponentIdHint;
    }

    /**
     * Getter for expanded state.
     */
    public boolean isExpanded() {
        return this.expanded;
    }

    /**
     * Setter for expandedComponentIdHint.
     */
    public void setExpandedComponentIdHintValue(@IdRes int expandedComponentIdHint) {
        this.expandedComponentIdHint = expandedComponentIdHint;
    }
}
