/*
 * Binds the item_popular layout: a LinearLayout root with one required BorderImageView child. Both
 * inflate overloads end in bind, which throws NullPointerException naming img_popular if it is
 * absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dallavan.com.lib_blender.custom.border.BorderImageView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final BorderImageView imgPopular;

  private ItemPopularBinding(@NonNull LinearLayout rootView, @NonNull BorderImageView imgPopular) {
    this.root = rootView;
    this.imgPopular = imgPopular;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing the eventual parent with attachToParent false gives the root LayoutParams matched to
   * that parent without adding it. Passing true requires a non-null parent.
   */
  @NonNull
  public static ItemPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPopularBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.img_popular;
      BorderImageView imgPopular = ViewBindings.findChildViewById(rootView, id);
      if (imgPopular == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; any other root throws ClassCastException.
      return new ItemPopularBinding((LinearLayout) rootView, imgPopular);
    }
    // With only one lookup, the message always names img_popular, as "<package>:id/img_popular".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
