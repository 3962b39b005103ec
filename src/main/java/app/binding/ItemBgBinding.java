/*
 * Binds one list item layout whose LinearLayout root holds a single BorderImageView, img_bg. bind
 * looks that view up and throws NullPointerException naming it if it is absent. inflate builds
 * R.layout.item_bg and binds its root.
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

public final class ItemBgBinding implements ViewBinding {
    @NonNull
    public final BorderImageView imgBg;

    @NonNull
    private final LinearLayout rootView;

    private ItemBgBinding(@NonNull LinearLayout rootView, @NonNull BorderImageView imgBg) {
        this.rootView = rootView;
        this.imgBg = imgBg;
    }

    @NonNull
    public static ItemBgBinding bind(@NonNull View rootView) {
        // With one lookup, the only ID a failure can report is img_bg.
        int id = R.id.img_bg;
        missingId: {
        BorderImageView imgBg =  ViewBindings.findChildViewById(rootView, id);
        if (imgBg == null) {
            break missingId;
        }

        // The root is cast after the lookup, so a root that is not a LinearLayout throws
        // ClassCastException only when img_bg was found.
        return new ItemBgBinding((LinearLayout) rootView, imgBg);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static ItemBgBinding inflate(@NonNull LayoutInflater inflater,
                                        @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached so a non-null parent can supply layout params. It is
        // added only if attachToParent is true, which then needs a non-null parent.
        View root = inflater.inflate(R.layout.item_bg, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemBgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
