/*
 * Binds the item_background_pattern layout, whose LinearLayout root must contain an ImageView with
 * the iv_hybrid_bg ID. inflate builds the layout and passes its root to bind, which either wraps
 * both views or throws with the missing ID's name.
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

public final class BackgroundPatternBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivHybridBg;

  private BackgroundPatternBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivHybridBg) {
    this.rootView = rootView;
    this.ivHybridBg = ivHybridBg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BackgroundPatternBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BackgroundPatternBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so root stays the LinearLayout itself; parent, if given, only
    // supplies layout params and must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.item_background_pattern, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BackgroundPatternBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_hybrid_bg;
      ImageView ivHybridBg = ViewBindings.findChildViewById(rootView, id);
      if (ivHybridBg == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a LinearLayout.
      return new BackgroundPatternBinding((LinearLayout) rootView, ivHybridBg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
