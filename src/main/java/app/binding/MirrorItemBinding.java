/*
 * Binds mirror_item, a FrameLayout root holding a plain View, an image and an iv_vip image.
 * inflate builds the tree and calls bind. bind looks up btn_mirror, img_mirror and iv_vip in that
 * order and throws with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MirrorItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as View, so the btn_mirror element may be any view class, and only View methods are
   * reachable through this field without a cast.
   */
  @NonNull
  public final View mirrorButton;

  @NonNull
  public final ImageView mirrorImage;

  @NonNull
  public final ImageView vipIcon;

  private MirrorItemBinding(@NonNull FrameLayout rootView, @NonNull View mirrorButton,
      @NonNull ImageView mirrorImage, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.mirrorButton = mirrorButton;
    this.mirrorImage = mirrorImage;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attaching happens below and requires a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.mirror_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirrorItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // A missing btn_mirror stops bind before img_mirror or iv_vip is searched, so only the first
    // absent id appears in the message.
    missingId: {
      id = R.id.btn_mirror;
      View mirrorButton = ViewBindings.findChildViewById(rootView, id);
      if (mirrorButton == null) {
        break missingId;
      }

      id = R.id.img_mirror;
      ImageView mirrorImage = ViewBindings.findChildViewById(rootView, id);
      if (mirrorImage == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a FrameLayout.
      return new MirrorItemBinding((FrameLayout) rootView, mirrorButton, mirrorImage, vipIcon);
    }
    // Resolves the numeric id to its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
