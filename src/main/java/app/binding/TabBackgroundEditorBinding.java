/*
 * Binds the fragment_tab_background_editor layout under a LinearLayout root: a color picker
 * container, an expand icon and two RecyclerViews. The root is also exposed as rootContainer.
 * inflate creates the tree and hands it to bind. bind finds the four children in order, casts the
 * root afterward, and throws a NullPointerException naming the first missing id. Both lists are
 * only referenced here; no adapter or layout manager is set.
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

public final class TabBackgroundEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerColorPicker;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final RecyclerView listBackgroundEditor;

  @NonNull
  public final RecyclerView listColorEditor;

  /**
   * The same object as getRoot, reached by casting the root, not by looking up a child.
   */
  @NonNull
  public final LinearLayout rootContainer;

  private TabBackgroundEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerColorPicker, @NonNull AppCompatImageView expandIcon,
      @NonNull RecyclerView listBackgroundEditor, @NonNull RecyclerView listColorEditor,
      @NonNull LinearLayout rootContainer) {
    this.rootView = rootView;
    this.containerColorPicker = containerColorPicker;
    this.expandIcon = expandIcon;
    this.listBackgroundEditor = listBackgroundEditor;
    this.listColorEditor = listColorEditor;
    this.rootContainer = rootContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBackgroundEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBackgroundEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false gives the root layout params without attaching. addView runs
    // only when attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_tab_background_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBackgroundEditorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Lookups run container_color_picker, ivExpand, listBackgroundEditor, listColorEditor. If only
    // the two lists are missing, the error names listBackgroundEditor.
    missingId: {
      // Here container_color_picker is cast to LinearLayout, while TabColorBlurBinding casts the
      // same id name to FrameLayout. Each layout must declare the type its own binding expects, or
      // this line throws ClassCastException.
      id = R.id.container_color_picker;
      LinearLayout containerColorPicker = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerColorPicker == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.listBackgroundEditor;
      RecyclerView listBackgroundEditor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listBackgroundEditor == null) {
        break missingId;
      }

      id = R.id.listColorEditor;
      RecyclerView listColorEditor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listColorEditor == null) {
        break missingId;
      }

      // The root cast comes after all four lookups, so a missing child is reported before a wrong
      // root type.
      LinearLayout rootContainer = (LinearLayout) rootView;

      return new TabBackgroundEditorBinding((LinearLayout) rootView, containerColorPicker,
          expandIcon, listBackgroundEditor, listColorEditor, rootContainer);
    }
    // id is the value from whichever lookup broke out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
