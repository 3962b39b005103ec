/*
 * Binds the flares_item layout: its LinearLayout root, exposed a second time as container, plus
 * one BorderImageView found by id. inflate builds the tree and hands it to bind, which throws with
 * the resource name of img_flares if that view is absent.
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

public final class FlaresItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final BorderImageView flaresImage;

  private FlaresItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull BorderImageView flaresImage) {
    this.rootView = rootView;
    this.container = container;
    this.flaresImage = flaresImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlaresItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FlaresItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses parent only for layout params; attaching happens below, and only when attachToParent is
    // true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.flares_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlaresItemBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // container is the root itself, cast before any lookup, so it has no id and can never be
      // reported missing. container and getRoot() return the same object. A root that is not a
      // LinearLayout throws ClassCastException here, before the image lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.img_flares;
      BorderImageView flaresImage = ViewBindings.findChildViewById(rootView, id);
      if (flaresImage == null) {
        break missingId;
      }

      return new FlaresItemBinding((LinearLayout) rootView, container, flaresImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
