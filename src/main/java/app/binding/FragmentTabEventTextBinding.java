/*
 * Binds the fragment_tab_event_text layout, a LinearLayout root with an AppCompatImageView
 * ivExpand and a RecyclerView listTextEditor. inflate builds the tree, and bind resolves the two
 * children in that order. It returns the binding or throws with the first missing id's resource
 * name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * FragmentTabFontTextBinding uses the same R.id.ivExpand. Each lookup runs under the root passed
 * to bind, so each binding resolves the ivExpand inside its own tree.
 */
public final class FragmentTabEventTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final RecyclerView listTextEditor;

    private FragmentTabEventTextBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView listTextEditor) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.listTextEditor = listTextEditor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabEventTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabEventTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Kept detached so that bind receives this layout's root rather than the parent. A true
        // attachToParent with a null parent fails at addView.
        View root = inflater.inflate(R.layout.fragment_tab_event_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabEventTextBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.ivExpand;
            // Checked first, so if both children are absent the exception names ivExpand.
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.listTextEditor;
            RecyclerView listTextEditor = ViewBindings.findChildViewById(rootView, id);
            if (listTextEditor == null) {
                break missingId;
            }

            // The root cast runs after both lookups. A root that is not a LinearLayout throws
            // ClassCastException, not the missing-id error.
            return new FragmentTabEventTextBinding((LinearLayout) rootView, ivExpand,
                    listTextEditor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
