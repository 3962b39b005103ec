/*
 * Wraps an inflated menu_item_color_bg layout, whose root is a LinearLayout, and exposes its
 * single btn_color child as an ImageView. Both inflate overloads end in bind, which looks the
 * child up once and then either builds the wrapper or throws if the id is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuItemColorBgBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView colorButton;

  private MenuItemColorBgBinding(@NonNull LinearLayout rootView, @NonNull ImageView colorButton) {
    this.rootView = rootView;
    this.colorButton = colorButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemColorBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemColorBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // from parent, while attaching is left to the next step. attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.menu_item_color_bg, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemColorBgBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the child view that is missing.
    int id;
    missingId: {
      id = R.id.btn_color;
      ImageView colorButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (colorButton == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if bind is given a view that is not a
      // LinearLayout.
      return new MenuItemColorBgBinding((LinearLayout) rootView, colorButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
