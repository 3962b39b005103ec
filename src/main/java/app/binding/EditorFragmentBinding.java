/*
 * Wraps the fragment_editor layout and exposes its FrameLayout container and TabLayout as typed
 * fields. inflate builds the layout detached, optionally adds it to the given parent, then passes
 * it to bind. bind looks up both children below the root in order and throws on the first one it
 * cannot find, so every returned binding holds two non-null views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

public final class EditorFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout editorContainer;

  @NonNull
  public final TabLayout editorTabs;

  private EditorFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout editorContainer, @NonNull TabLayout editorTabs) {
    this.rootView = rootView;
    this.editorContainer = editorContainer;
    this.editorTabs = editorTabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditorFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editor, parent, false);
    if (attachToParent) {
      // Adding the view here keeps root as the inflated layout rather than the parent; a null
      // parent with attachToParent set to true fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditorFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.fl_editor;
      FrameLayout editorContainer = ViewBindings.findChildViewById(rootView, id);
      if (editorContainer == null) {
        break missingId;
      }

      id = R.id.tab_layout_editor;
      TabLayout editorTabs = ViewBindings.findChildViewById(rootView, id);
      if (editorTabs == null) {
        break missingId;
      }

      return new EditorFragmentBinding((LinearLayout) rootView, editorContainer, editorTabs);
    }
    // id still holds the last lookup tried, so if fl_editor is found but tab_layout_editor is not,
    // the message names tab_layout_editor in the package:id/name form that getResourceName
    // returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
