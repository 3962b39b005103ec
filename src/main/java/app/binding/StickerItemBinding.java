/*
 * Binds a sticker item layout whose LinearLayoutCompat root holds an ImageView, img_sticker. bind
 * casts the root, looks up the image and throws NullPointerException naming img_sticker if it is
 * absent. The inflate methods build R.layout.sticker_item and pass the root to bind. The root is
 * exposed both as rootLayout and through getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class StickerItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat rootLayout;

    @NonNull
    public final ImageView imgSticker;

    @NonNull
    private final LinearLayoutCompat rootView;

    private StickerItemBinding(@NonNull LinearLayoutCompat rootView,
                               @NonNull LinearLayoutCompat rootLayout, @NonNull ImageView imgSticker) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.imgSticker = imgSticker;
    }

    @NonNull
    public static StickerItemBinding bind(@NonNull View rootView) {
        // This cast runs before the lookup, so a root that is not a LinearLayoutCompat fails with
        // ClassCastException before img_sticker is checked.
        LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

        int id = R.id.img_sticker;
        missingId: {
        ImageView imgSticker =  ViewBindings.findChildViewById(rootView, id);
        if (imgSticker == null) {
            break missingId;
        }

        // rootLayout and the root passed here are the same object, so both fields end up pointing
        // to the root.
        return new StickerItemBinding((LinearLayoutCompat) rootView, rootLayout, imgSticker);
        }
        // Reached only when img_sticker is missing; id still holds its ID, which getResourceName
        // expands into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached lets a non-null parent provide layout params. The root is added by
        // hand only if attachToParent is true, which needs a non-null parent.
        View root = inflater.inflate(R.layout.sticker_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static StickerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }
}
