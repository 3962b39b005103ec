/*
 * Holds typed references to the fragment_tab_frame_editor layout: a color picker container, an
 * expand icon, an indicator, three RecyclerViews, a highlight view, and the LinearLayout top view.
 * The inflate overloads create the tree and pass it to bind. bind resolves each child in a fixed
 * order and throws on the first one it cannot find. On success it passes every reference to the
 * private constructor. Fields are final, so a binding describes exactly the tree it was built
 * from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabFrameEditorBinding implements ViewBinding {
  /**
   * Top view, cast to LinearLayout. The same object is also stored in root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerColorPicker;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final RecyclerView listFrameColor;

  @NonNull
  public final RecyclerView listFramePattern;

  /**
   * Same object as rootView, cast from the top view between the listFramePattern and rv_picker
   * lookups.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final RecyclerView rvPicker;

  /**
   * Typed as plain View. bind does no cast for view_highlight, so any view class with that id is
   * accepted.
   */
  @NonNull
  public final View viewHighlight;

  private TabFrameEditorBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerColorPicker, @NonNull AppCompatImageView ivExpand,
      @NonNull ImageView ivIndicator, @NonNull RecyclerView listFrameColor,
      @NonNull RecyclerView listFramePattern, @NonNull LinearLayout root,
      @NonNull RecyclerView rvPicker, @NonNull View viewHighlight) {
    this.rootView = rootView;
    this.containerColorPicker = containerColorPicker;
    this.ivExpand = ivExpand;
    this.ivIndicator = ivIndicator;
    this.listFrameColor = listFrameColor;
    this.listFramePattern = listFramePattern;
    this.root = root;
    this.rvPicker = rvPicker;
    this.viewHighlight = viewHighlight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabFrameEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabFrameEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent builds layout params for the top view, while attaching is kept out of the
    // inflater so it returns that top view.
    View root = inflater.inflate(R.layout.fragment_tab_frame_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabFrameEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Order of checks: container_color_picker, ivExpand, iv_indicator, listFrameColor,
    // listFramePattern, rv_picker, view_highlight. For example, with both iv_indicator and
    // rv_picker missing, only iv_indicator is named.
    missingId: {
      id = R.id.container_color_picker;
      FrameLayout containerColorPicker = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerColorPicker == null) {
        break missingId;
      }

      // ivExpand is looked up only under this binding's own top view, so a view with the same id
      // in another inflated layout is not found here.
      id = R.id.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      id = R.id.iv_indicator;
      ImageView ivIndicator = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.listFrameColor;
      RecyclerView listFrameColor = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listFrameColor == null) {
        break missingId;
      }

      id = R.id.listFramePattern;
      RecyclerView listFramePattern = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listFramePattern == null) {
        break missingId;
      }

      // The root cast does not change id. A wrong top-view class gives a ClassCastException, not
      // the missing-view message.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.rv_picker;
      RecyclerView rvPicker = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvPicker == null) {
        break missingId;
      }

      id = R.id.view_highlight;
      // Because there is no cast, only absence can make this lookup fail.
      View viewHighlight = ViewBindings.findChildViewById(rootView, id);
      if (viewHighlight == null) {
        break missingId;
      }

      // All seven lookups returned non-null before this point, matching the constructor's @NonNull
      // parameters.
      return new TabFrameEditorBinding((LinearLayout) rootView, containerColorPicker, ivExpand,
          ivIndicator, listFrameColor, listFramePattern, root, rvPicker, viewHighlight);
    }
    // id is the first failing id in the order above, and its full resource name is appended to the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
