/*
 * Holds typed references to the three ImageViews of the blend_item layout, so callers reach them
 * without repeated lookups. Callers either use inflate, which builds the layout and hands its root
 * to bind, or call bind directly on a view already inflated from that layout. bind checks each
 * required child in turn and either returns a fully filled binding or throws, so a returned
 * instance has no null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class BlendItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView blendImage;

  @NonNull
  public final ImageView selectedImage;

  @NonNull
  public final ImageView vipImage;

  private BlendItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView blendImage,
      @NonNull ImageView selectedImage, @NonNull ImageView vipImage) {
    this.rootView = rootView;
    this.blendImage = blendImage;
    this.selectedImage = selectedImage;
    this.vipImage = vipImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlendItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BlendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when attaching is requested, because inflating with attach set to
    // true would return the parent instead of the layout root that bind needs; parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.blend_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlendItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.blend_img;
      ImageView blendImage = ViewBindings.findChildViewById(rootView, id);
      if (blendImage == null) {
        break missingId;
      }

      id = R.id.iv_selected;
      ImageView selectedImage = ViewBindings.findChildViewById(rootView, id);
      if (selectedImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipImage = ViewBindings.findChildViewById(rootView, id);
      if (vipImage == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a ConstraintLayout, and it runs only
      // after all three children are found.
      return new BlendItemBinding((ConstraintLayout) rootView, blendImage, selectedImage, vipImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
