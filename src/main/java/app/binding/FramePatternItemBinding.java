/*
 * Binds the item_frame_pattern layout and exposes the views with ids iv_border_editor and
 * iv_inside as borderImage and insideImage. inflate either returns the layout detached or adds it
 * to a parent before calling bind. bind confirms that both images are present and otherwise throws
 * NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class FramePatternItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView borderImage;

  @NonNull
  public final ImageView insideImage;

  private FramePatternItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView borderImage, @NonNull ImageView insideImage) {
    this.rootView = rootView;
    this.borderImage = borderImage;
    this.insideImage = insideImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FramePatternItemBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand never attaches, so the caller must place getRoot into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FramePatternItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_frame_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FramePatternItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      // If iv_border_editor is absent, bind stops here and iv_inside is never looked up.
      id = R.id.iv_border_editor;
      ImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.iv_inside;
      ImageView insideImage = ViewBindings.findChildViewById(rootView, id);
      if (insideImage == null) {
        break missingId;
      }

      return new FramePatternItemBinding((RelativeLayout) rootView, borderImage, insideImage);
    }
    // Reached only after a break, with id naming the view that was not found; the successful path
    // has already returned inside the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
