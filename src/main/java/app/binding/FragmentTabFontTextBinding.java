/*
 * Binds the fragment_tab_font_text layout, a LinearLayout root with an AppCompatImageView ivExpand
 * and a RecyclerView recycle_view_text_font. inflate builds the tree, and bind looks up both
 * children in that order. It returns the binding only when both exist, otherwise it throws naming
 * the missing one.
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
 * Resolves the same R.id.ivExpand as FragmentTabEventTextBinding. The search is confined to the
 * root handed to bind, so the two bindings never mix up their views.
 */
public final class FragmentTabFontTextBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivExpand;

    @NonNull
    public final RecyclerView recycleViewTextFont;

    private FragmentTabFontTextBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatImageView ivExpand, @NonNull RecyclerView recycleViewTextFont) {
        this.rootView = rootView;
        this.ivExpand = ivExpand;
        this.recycleViewTextFont = recycleViewTextFont;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentTabFontTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentTabFontTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind works on this layout's root, with the parent used only
        // for LayoutParams. Attaching requires a non-null parent.
        View root = inflater.inflate(R.layout.fragment_tab_font_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentTabFontTextBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.ivExpand;
            AppCompatImageView ivExpand = ViewBindings.findChildViewById(rootView, id);
            if (ivExpand == null) {
                break missingId;
            }

            id = R.id.recycle_view_text_font;
            // Reached only once ivExpand is found. A missing recycle_view_text_font is reported by
            // its own resource name.
            RecyclerView recycleViewTextFont = ViewBindings.findChildViewById(rootView, id);
            if (recycleViewTextFont == null) {
                break missingId;
            }

            // A root of any class other than LinearLayout fails here with ClassCastException after
            // both lookups succeed.
            return new FragmentTabFontTextBinding((LinearLayout) rootView, ivExpand,
                    recycleViewTextFont);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
