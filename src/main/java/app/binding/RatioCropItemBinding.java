/*
 * Binds the item_ratio_crop_new layout: an avatar ImageView, a name TextView and an inner
 * ConstraintLayout under a RelativeLayout root. inflate creates the tree and calls bind, and bind
 * can also wrap a tree that was inflated before. Each of the three children is required, and the
 * first one missing ends binding with a NullPointerException carrying its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatioCropItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final TextView nameRatioText;

  /**
   * Unlike the contentLayout fields of other bindings, this is a real child found by
   * view_item_crop, not the root.
   */
  @NonNull
  public final ConstraintLayout cropView;

  private RatioCropItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatarIcon,
      @NonNull TextView nameRatioText, @NonNull ConstraintLayout cropView) {
    this.rootView = rootView;
    this.avatarIcon = avatarIcon;
    this.nameRatioText = nameRatioText;
    this.cropView = cropView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioCropItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioCropItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. addView attaches it only
    // when attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.item_ratio_crop_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioCropItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Checks run ic_avatar, txt_name_ratio, view_item_crop. A tree with none of them reports
    // ic_avatar.
    missingId: {
      id = R.id.ic_avatar;
      ImageView avatarIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarIcon == null) {
        break missingId;
      }

      id = R.id.txt_name_ratio;
      TextView nameRatioText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameRatioText == null) {
        break missingId;
      }

      id = R.id.view_item_crop;
      ConstraintLayout cropView = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException here.
      return new RatioCropItemBinding((RelativeLayout) rootView, avatarIcon, nameRatioText,
          cropView);
    }
    // id carries the value from the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
