/*
 * Binds one list item layout whose LinearLayout root holds a single BorderImageView, img_bg_color.
 * bind finds it below the root or throws NullPointerException naming it. inflate builds
 * R.layout.item_bg_color and binds the root.
 */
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

public final class ItemBgColorBinding implements ViewBinding {
    @NonNull
    public final BorderImageView imgBgColor;

    @NonNull
    private final LinearLayout rootView;

    private ItemBgColorBinding(@NonNull LinearLayout rootView, @NonNull BorderImageView imgBgColor) {
        this.rootView = rootView;
        this.imgBgColor = imgBgColor;
    }

    @NonNull
    public static ItemBgColorBinding bind(@NonNull View rootView) {
        // With a single lookup, a failure can only report img_bg_color.
        int id = R.id.img_bg_color;
        missingId: {
        BorderImageView imgBgColor =  ViewBindings.findChildViewById(rootView, id);
        if (imgBgColor == null) {
            break missingId;
        }

        // The cast comes after the lookup, so a missing img_bg_color is reported before a wrong
        // root type raises ClassCastException.
        return new ItemBgColorBinding((LinearLayout) rootView, imgBgColor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBgColorBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it, so a non-null parent can still provide
        // layout params. It is attached only on request, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bg_color, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgColorBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent leaves the root without layout params from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
