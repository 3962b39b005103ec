/*
 * Wraps the item_ratio_new layout: a ConstraintLayout root, also exposed as contentLayout, holding
 * a vip ImageView and a mirror TextView. inflate builds the tree and passes it to bind. bind casts
 * the root first and then requires both children, stopping at the first missing one with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatioNewItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root itself under another name, so it is the same object getRoot returns.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final TextView mirrorText;

  private RatioNewItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView vipIcon,
      @NonNull TextView mirrorText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.vipIcon = vipIcon;
    this.mirrorText = mirrorText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_ratio_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioNewItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before either child is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Order is iv_vip then txt_mirror. With both missing, the error names iv_vip.
      id = R.id.iv_vip;
      ImageView vipIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.txt_mirror;
      TextView mirrorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mirrorText == null) {
        break missingId;
      }

      return new RatioNewItemBinding((ConstraintLayout) rootView, contentLayout, vipIcon,
          mirrorText);
    }
    // id holds the lookup that returned null when the block was left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
