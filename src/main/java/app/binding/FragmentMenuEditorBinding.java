/*
 * Binds the fragment_menu_editor layout, a LinearLayout root containing a RecyclerView with id
 * listEditor. inflate creates the tree, and bind checks for that one child, returning the binding
 * or throwing with the id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentMenuEditorBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView listEditor;

    /**
     * Only bind calls this, and only after the lookup succeeds, so listEditor is never null.
     */
    private FragmentMenuEditorBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView listEditor) {
        this.rootView = rootView;
        this.listEditor = listEditor;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentMenuEditorBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMenuEditorBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that bind gets this layout's root. A true attachToParent needs a
        // non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.fragment_menu_editor, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMenuEditorBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.listEditor;
            RecyclerView listEditor = ViewBindings.findChildViewById(rootView, id);
            if (listEditor == null) {
                break missingId;
            }

            // A root that is not a LinearLayout throws ClassCastException here, even though the
            // RecyclerView has already been found.
            return new FragmentMenuEditorBinding((LinearLayout) rootView, listEditor);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
