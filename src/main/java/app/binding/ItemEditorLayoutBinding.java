/*
 * Inflates the item_editor_layout layout, or binds an existing tree from it, and exposes one
 * AppCompatImageView and one TextView under a LinearLayoutCompat root. Both inflate overloads end
 * in bind, which returns a binding only when both ids are found and otherwise throws a
 * NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ItemEditorLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView ivItemEditor;

  @NonNull
  public final TextView textView;

  /**
   * Private: bind is its only caller, so both fields are set only from successful lookups.
   */
  private ItemEditorLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivItemEditor, @NonNull TextView textView) {
    this.rootView = rootView;
    this.ivItemEditor = ivItemEditor;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemEditorLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemEditorLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the item's own root; a non-null parent still gives it layout params,
    // and attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.item_editor_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemEditorLayoutBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // This id is spelled in camel case, and the constant must match the layout's id exactly.
      id = R.id.ivItemEditor;
      AppCompatImageView ivItemEditor = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivItemEditor == null) {
        break missingId;
      }

      id = R.id.text_view;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Casting the root to LinearLayoutCompat fails with ClassCastException if bind is given a
      // tree whose root is of another class.
      return new ItemEditorLayoutBinding((LinearLayoutCompat) rootView, ivItemEditor, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
