/*
 * Binds the custom_toast layout to typed fields so callers reach its one TextView without their
 * own lookups. Both inflate overloads inflate the layout and pass the result to bind. bind checks
 * for the tvToast child and then either builds the holder or throws with the resource name of the
 * id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dallavan.com.photoblender.custom.collage.RoundedCornerLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomToastBinding implements ViewBinding {
  @NonNull
  private final RoundedCornerLayout rootView;

  @NonNull
  public final TextView toastText;

  private CustomToastBinding(@NonNull RoundedCornerLayout rootView,
      @NonNull TextView toastText) {
    this.rootView = rootView;
    this.toastText = toastText;
  }

  @Override
  @NonNull
  public RoundedCornerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent with attach set to false lets the inflater give the root layout
    // params from parent, and the explicit addView below attaches it only when asked. So
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.custom_toast, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.tvToast;
      TextView toastText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (toastText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose top view is not a RoundedCornerLayout
      // throws ClassCastException here after tvToast was found.
      return new CustomToastBinding((RoundedCornerLayout) rootView, toastText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
