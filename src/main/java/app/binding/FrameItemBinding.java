package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.photoblender.custom.collage.SvgImageView;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Wraps the frame_item layout: a RelativeLayout root whose only bound child is the SvgImageView
 * under frame_item. inflate inflates the layout and hands its root to bind, which throws a
 * NullPointerException naming frame_item when that child is absent, so frameItem is never null.
 */
public final class FrameItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final SvgImageView frameItem;

    private FrameItemBinding(@NonNull RelativeLayout rootView, @NonNull SvgImageView frameItem) {
        this.rootView = rootView;
        this.frameItem = frameItem;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FrameItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps parent for LayoutParams only; attaching, if asked, happens on the next step.
        View root = inflater.inflate(R.layout.frame_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameItemBinding bind(@NonNull View rootView) {
        int id;
        // findChildViewById searches only below the root, so a root that itself carried frame_item
        // would not satisfy this lookup.
        missingId: {
            id = R.id.frame_item;
            SvgImageView frameItem = ViewBindings.findChildViewById(rootView, id);
            if (frameItem == null) {
                break missingId;
            }

            // The cast requires the layout root to be a RelativeLayout.
            return new FrameItemBinding((RelativeLayout) rootView, frameItem);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
