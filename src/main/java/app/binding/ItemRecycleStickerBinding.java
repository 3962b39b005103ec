/*
 * Binds the item_recycle_sticker layout, a LinearLayoutCompat root holding an ImageView with id
 * item_sticker_img. bind checks for the image and returns a binding whose contentLayout field is
 * the root itself. getRoot and contentLayout therefore give the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemRecycleStickerBinding implements ViewBinding {
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final ImageView itemStickerImg;

    /**
     * No lookup backs this field. bind casts the root into it, so it is identical to rootView.
     */
    @NonNull
    public final LinearLayoutCompat contentLayout;

    private ItemRecycleStickerBinding(@NonNull LinearLayoutCompat rootView,
            @NonNull ImageView itemStickerImg, @NonNull LinearLayoutCompat contentLayout) {
        this.rootView = rootView;
        this.itemStickerImg = itemStickerImg;
        this.contentLayout = contentLayout;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRecycleStickerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemRecycleStickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind receives this layout's root rather than the parent. A
        // true attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.item_recycle_sticker, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemRecycleStickerBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.item_sticker_img;
            ImageView itemStickerImg = ViewBindings.findChildViewById(rootView, id);
            if (itemStickerImg == null) {
                break missingId;
            }

            // Cast only after the image was found. A root of another class throws
            // ClassCastException here rather than the missing-id error, and the next cast repeats
            // the same check.
            LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

            return new ItemRecycleStickerBinding((LinearLayoutCompat) rootView, itemStickerImg,
                    contentLayout);
        }
        // Only item_sticker_img can be named here, since the root cast sets no id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
