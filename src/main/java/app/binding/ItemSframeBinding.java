/*
 * Binds the item_sframe layout, a RelativeLayout root around a BorderImageView with id img_sframe.
 * inflate builds the tree, and bind returns the binding only if that view is present and of that
 * class.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dallavan.com.lib_blender.custom.border.BorderImageView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemSframeBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final BorderImageView imgSframe;

    /**
     * Called only from bind, after the lookup succeeds, so imgSframe is never null.
     */
    private ItemSframeBinding(@NonNull RelativeLayout rootView,
            @NonNull BorderImageView imgSframe) {
        this.rootView = rootView;
        this.imgSframe = imgSframe;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSframeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemSframeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.item_sframe, parent, false);
        // A true attachToParent requires a non-null parent. The root itself was inflated detached,
        // so bind still receives it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSframeBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.img_sframe;
            // The typed assignment casts the found view. A view with this id but of another class
            // throws ClassCastException, not the missing-id error.
            BorderImageView imgSframe = ViewBindings.findChildViewById(rootView, id);
            if (imgSframe == null) {
                break missingId;
            }

            return new ItemSframeBinding((RelativeLayout) rootView, imgSframe);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
