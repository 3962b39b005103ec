/*
 * Wraps the premium screen layout, whose ConstraintLayout root has no child views looked up by ID.
 * Callers either inflate the layout through one of the two inflate methods or pass an existing
 * view to bind(), which rejects null and casts the view. The root is then reachable as rootLayout
 * and through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.photo.editor.collage.maker.photoblender.R;

public final class ActivityPremiumBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    private final ConstraintLayout rootView;

    private ActivityPremiumBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
        // rootLayout and rootView point to the same object, so either can be used.
        this.rootLayout = rootView;
    }

    @NonNull
    public static ActivityPremiumBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a ConstraintLayout fails here with ClassCastException.
        return new ActivityPremiumBinding((ConstraintLayout) rootView);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_premium, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
