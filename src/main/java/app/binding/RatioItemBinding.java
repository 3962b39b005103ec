/*
 * Binds the item_ratio layout, whose root is itself a MyRatioRectView that is exposed both through
 * getRoot and as ratioRectView. The only child looked up is the MyTextView tv_ratio. The inflate
 * overloads feed the new tree into bind, which throws a NullPointerException with that id's name
 * if it is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dallavan.com.photoblender.custom.collage.MyRatioRectView;
import dallavan.com.photoblender.custom.collage.MyTextView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RatioItemBinding implements ViewBinding {
  @NonNull
  private final MyRatioRectView rootView;

  /**
   * The same object as the root, held under a second name.
   */
  @NonNull
  public final MyRatioRectView ratioRectView;

  @NonNull
  public final MyTextView ratioText;

  private RatioItemBinding(@NonNull MyRatioRectView rootView,
      @NonNull MyRatioRectView ratioRectView, @NonNull MyTextView ratioText) {
    this.rootView = rootView;
    this.ratioRectView = ratioRectView;
    this.ratioText = ratioText;
  }

  @Override
  @NonNull
  public MyRatioRectView getRoot() {
    return rootView;
  }

  @NonNull
  public static RatioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params. addView attaches it
    // only on request and needs parent to be non-null.
    View root = inflater.inflate(R.layout.item_ratio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatioItemBinding bind(@NonNull View rootView) {
    // This cast runs before the labeled block, so a root of another type throws ClassCastException
    // before tv_ratio is even looked up.
    MyRatioRectView ratioRectView = (MyRatioRectView) rootView;

    // A missing child view breaks out of the block with its id set.
    int id;
    missingId: {
      id = R.id.tv_ratio;
      // The single required child. If it is null, the break leaves id as tv_ratio for the message
      // below.
      MyTextView ratioText = (MyTextView) ViewBindings.findChildViewById(rootView, id);
      if (ratioText == null) {
        break missingId;
      }

      return new RatioItemBinding((MyRatioRectView) rootView, ratioRectView, ratioText);
    }
    // Only tv_ratio can reach here, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
