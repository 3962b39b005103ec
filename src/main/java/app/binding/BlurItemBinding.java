/*
 * Turns the blur_item layout into a typed holder of its views. Either inflate overload builds the
 * view tree and passes it to bind. bind finds the two image views by id. Only when both exist does
 * it store them, with the FrameLayout root, in final fields; otherwise it throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class BlurItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBlur;

  @NonNull
  public final ImageView ivVip;

  private BlurItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBlur,
      @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.imgBlur = imgBlur;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlurItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlurItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false lets the inflater use the parent's layout params without
    // adding the view. Adding is done once, below, and only when asked, so a true attachToParent
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.blur_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlurItemBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.img_blur;
      ImageView imgBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgBlur == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with a ClassCastException.
      return new BlurItemBinding((FrameLayout) rootView, imgBlur, ivVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
