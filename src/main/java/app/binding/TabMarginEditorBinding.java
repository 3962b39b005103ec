/*
 * Holds typed references to the fragment_tab_margin_editor layout: two seek bars, an expand icon,
 * and the LinearLayout top view. inflate creates the tree and hands it to bind. bind checks the
 * three children in turn before building the binding through the private constructor. The top view
 * is available both from getRoot and from the root field, which refer to the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabMarginEditorBinding implements ViewBinding {
  /**
   * Top view. bind casts it to LinearLayout for this field and again for root.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Both seek bar fields are cast to AppCompatSeekBar in bind, so their ids must name that class
   * or a subclass of it.
   */
  @NonNull
  public final AppCompatSeekBar discreteMargin;

  @NonNull
  public final AppCompatSeekBar discreteRoundConner;

  @NonNull
  public final AppCompatImageView ivExpand;

  @NonNull
  public final LinearLayout root;

  private TabMarginEditorBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar discreteMargin, @NonNull AppCompatSeekBar discreteRoundConner,
      @NonNull AppCompatImageView ivExpand, @NonNull LinearLayout root) {
    this.rootView = rootView;
    this.discreteMargin = discreteMargin;
    this.discreteRoundConner = discreteRoundConner;
    this.ivExpand = ivExpand;
    this.root = root;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabMarginEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabMarginEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params but is not attached to here, so the returned view is this
    // layout's top view.
    View root = inflater.inflate(R.layout.fragment_tab_margin_editor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabMarginEditorBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Checks run in the order discreteMargin, discreteRoundConner, ivExpand. If
    // discreteRoundConner is the first missing one, id ends as R.id.discreteRoundConner.
    missingId: {
      id = R.id.discreteMargin;
      AppCompatSeekBar discreteMargin = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (discreteMargin == null) {
        break missingId;
      }

      id = R.id.discreteRoundConner;
      AppCompatSeekBar discreteRoundConner = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (discreteRoundConner == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView ivExpand = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivExpand == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // top-view class would be.
      LinearLayout root = (LinearLayout) rootView;

      // The same top view is passed twice, as rootView and as root.
      return new TabMarginEditorBinding((LinearLayout) rootView, discreteMargin, discreteRoundConner,
          ivExpand, root);
    }
    // Runs only after a break, turning the saved id into its full package:id/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
