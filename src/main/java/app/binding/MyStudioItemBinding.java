/*
 * Binds my_studio_item, a ConstraintLayout root with a thumbnail image, a position text and a
 * background view. inflate builds the tree and hands it to bind. bind looks up image_thumbnail,
 * tv_position and view_bg in that order and throws with the resource name of the first one
 * missing. Otherwise the private constructor stores all three.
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

public final class MyStudioItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView positionText;

  /**
   * Typed as plain View, so any view class with the id view_bg satisfies the lookup.
   */
  @NonNull
  public final View backgroundView;

  /**
   * Private, so each instance comes from bind with all three views already found and non-null.
   */
  private MyStudioItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView thumbnail,
      @NonNull TextView positionText, @NonNull View backgroundView) {
    this.rootView = rootView;
    this.thumbnail = thumbnail;
    this.positionText = positionText;
    this.backgroundView = backgroundView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyStudioItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyStudioItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root. Attaching is done below and
    // needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.my_studio_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyStudioItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: with image_thumbnail present but tv_position absent, id ends as R.id.tv_position
    // and view_bg is never searched.
    missingId: {
      id = R.id.image_thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tv_position;
      TextView positionText = ViewBindings.findChildViewById(rootView, id);
      if (positionText == null) {
        break missingId;
      }

      id = R.id.view_bg;
      View backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new MyStudioItemBinding((ConstraintLayout) rootView, thumbnail, positionText,
          backgroundView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Any missing view surfaces as NullPointerException, so code handling that case must catch
    // that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
