/*
 * Binds a template item layout whose LinearLayout root holds one SvgImageView, frame_item. bind
 * finds that view below the root or throws NullPointerException naming it. The inflate methods
 * build R.layout.template_item and pass the root to bind. The root is exposed as rootLayout and
 * through getRoot(), and both are the same object.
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

import dallavan.com.photoblender.custom.collage.SvgImageView;

import com.photo.editor.collage.maker.photoblender.R;

public final class TemplateItemBinding implements ViewBinding {
    @NonNull
    public final SvgImageView frameItem;

    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    private final LinearLayout rootView;

    private TemplateItemBinding(@NonNull LinearLayout rootView, @NonNull SvgImageView frameItem,
                                @NonNull LinearLayout rootLayout) {
        this.rootView = rootView;
        this.frameItem = frameItem;
        this.rootLayout = rootLayout;
    }

    @NonNull
    public static TemplateItemBinding bind(@NonNull View rootView) {
        // A failed lookup leaves id set to frame_item, the only ID this binding can report.
        int id = R.id.frame_item;
        missingId: {
        SvgImageView frameItem =  ViewBindings.findChildViewById(rootView, id);
        if (frameItem == null) {
            break missingId;
        }

        // The root is cast only after frame_item is found, so a missing child is reported before a
        // root that is not a LinearLayout throws ClassCastException.
        LinearLayout rootLayout = (LinearLayout) rootView;
        return new TemplateItemBinding((LinearLayout) rootView, frameItem, rootLayout);
        }
        // Reached only when frame_item is missing. getResourceName turns the ID into its full
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so a non-null parent can supply layout params. The
        // root is attached only if attachToParent is true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.template_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TemplateItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
