/*
 * Binds the fragment_tab_color_blur layout: a FrameLayout color picker container and an expand
 * icon under a LinearLayout root, which is also exposed as contentLayout. inflate creates the tree
 * and hands it to bind. bind requires both children and then casts the root, throwing a
 * NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabColorBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A FrameLayout here, unlike the LinearLayout bound to the same id name in the other tab
   * bindings, so the field type follows this layout.
   */
  @NonNull
  public final FrameLayout colorPickerContainer;

  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final LinearLayout contentLayout;

  private TabColorBlurBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout colorPickerContainer, @NonNull AppCompatImageView expandIcon,
      @NonNull LinearLayout contentLayout) {
    this.rootView = rootView;
    this.colorPickerContainer = colorPickerContainer;
    this.expandIcon = expandIcon;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabColorBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabColorBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params. addView attaches
    // only on request, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_tab_color_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabColorBlurBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Checks container_color_picker first, then ivExpand. With both missing, the error names
    // container_color_picker.
    missingId: {
      id = R.id.container_color_picker;
      FrameLayout colorPickerContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerContainer == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so a wrong root type fails here with
      // ClassCastException once both children exist.
      LinearLayout contentLayout = (LinearLayout) rootView;

      return new TabColorBlurBinding((LinearLayout) rootView, colorPickerContainer, expandIcon,
          contentLayout);
    }
    // id holds whichever of the two lookups returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
