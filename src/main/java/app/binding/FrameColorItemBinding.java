/*
 * Gives typed access to the two RoundedCornerLayout children of the item_frame_color layout, whose
 * root is a RelativeLayout. The static inflate methods create the view tree and delegate to bind.
 * bind finds btn_color and then btn_inside below the root, and returns a binding only when both
 * exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.photoblender.custom.collage.RoundedCornerLayout;

import com.photo.editor.collage.maker.photoblender.R;

public final class FrameColorItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RoundedCornerLayout btnColor;

  @NonNull
  public final RoundedCornerLayout btnInside;

  private FrameColorItemBinding(@NonNull RelativeLayout rootView,
      @NonNull RoundedCornerLayout btnColor, @NonNull RoundedCornerLayout btnInside) {
    this.rootView = rootView;
    this.btnColor = btnColor;
    this.btnInside = btnInside;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameColorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameColorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false lets the inflater build the root's layout parameters
    // for that parent without attaching it; addView below does the attaching, so the returned view
    // is still the item root.
    View root = inflater.inflate(R.layout.item_frame_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameColorItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_color;
      RoundedCornerLayout btnColor = ViewBindings.findChildViewById(rootView, id);
      if (btnColor == null) {
        break missingId;
      }

      id = R.id.btn_inside;
      RoundedCornerLayout btnInside = ViewBindings.findChildViewById(rootView, id);
      if (btnInside == null) {
        break missingId;
      }

      // A root of any class other than RelativeLayout makes this cast throw ClassCastException,
      // even though both children were found.
      return new FrameColorItemBinding((RelativeLayout) rootView, btnColor, btnInside);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
