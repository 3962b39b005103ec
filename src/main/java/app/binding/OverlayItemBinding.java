package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.lib_blender.custom.border.BorderImageView;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Binds the overlay_item layout, whose LinearLayout root is exposed both by getRoot and by the
 * container field, plus one BorderImageView under img_overlay. inflate inflates the layout and
 * passes the root to bind, which throws a NullPointerException naming img_overlay when that child
 * is absent.
 */
public final class OverlayItemBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same object as the root view, since bind passes the one root for both constructor arguments.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final BorderImageView imgOverlay;

    private OverlayItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
            @NonNull BorderImageView imgOverlay) {
        this.rootView = rootView;
        this.container = container;
        this.imgOverlay = imgOverlay;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static OverlayItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout root itself; a requested attach follows, and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.overlay_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static OverlayItemBinding bind(@NonNull View rootView) {
        // The root layout doubles as the container.
        int id;
        missingId: {
            // Taken from the root with no id lookup, because findChildViewById searches only
            // descendants; a root of another class fails here with ClassCastException before any
            // id is checked.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.img_overlay;
            BorderImageView imgOverlay = ViewBindings.findChildViewById(rootView, id);
            if (imgOverlay == null) {
                break missingId;
            }

            // Reached only when img_overlay was found.
            return new OverlayItemBinding((LinearLayout) rootView, container, imgOverlay);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
