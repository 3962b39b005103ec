/*
 * Binds the splash_item layout, a FrameLayout root holding a LinearLayout and five ImageViews, to
 * typed fields. inflate inflates the layout without attaching, attaches it to parent on request
 * and passes the root to bind. bind looks up the six IDs in order and constructs the binding only
 * when all of them exist; otherwise it throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SplashItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout containerStype;

  @NonNull
  public final ImageView imgChange;

  @NonNull
  public final ImageView imgSplash;

  @NonNull
  public final ImageView imgSplashPress;

  @NonNull
  public final ImageView imgStype;

  @NonNull
  public final ImageView ivVip;

  /**
   * Called only from bind. Five of its parameters are adjacent ImageViews, so a reordering would
   * still compile but attach the wrong image view to a field.
   */
  private SplashItemBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout containerStype,
      @NonNull ImageView imgChange, @NonNull ImageView imgSplash,
      @NonNull ImageView imgSplashPress, @NonNull ImageView imgStype, @NonNull ImageView ivVip) {
    this.rootView = rootView;
    this.containerStype = containerStype;
    this.imgChange = imgChange;
    this.imgSplash = imgSplash;
    this.imgSplashPress = imgSplashPress;
    this.imgStype = imgStype;
    this.ivVip = ivVip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With parent null and attachToParent false, the root is left without parent-derived layout
    // params; with attachToParent true, parent must not be null or addView throws.
    View root = inflater.inflate(R.layout.splash_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being searched, so the failure path reached by break can name it.
    int id;
    missingId: {
      id = R.id.container_stype;
      LinearLayout containerStype = ViewBindings.findChildViewById(rootView, id);
      if (containerStype == null) {
        break missingId;
      }

      id = R.id.img_change;
      ImageView imgChange = ViewBindings.findChildViewById(rootView, id);
      if (imgChange == null) {
        break missingId;
      }

      id = R.id.img_splash;
      ImageView imgSplash = ViewBindings.findChildViewById(rootView, id);
      if (imgSplash == null) {
        break missingId;
      }

      id = R.id.img_splash_press;
      ImageView imgSplashPress = ViewBindings.findChildViewById(rootView, id);
      if (imgSplashPress == null) {
        break missingId;
      }

      id = R.id.img_stype;
      ImageView imgStype = ViewBindings.findChildViewById(rootView, id);
      if (imgStype == null) {
        break missingId;
      }

      id = R.id.iv_vip;
      ImageView ivVip = ViewBindings.findChildViewById(rootView, id);
      if (ivVip == null) {
        break missingId;
      }

      // The cast assumes the root is a FrameLayout; any other root class makes it throw
      // ClassCastException.
      return new SplashItemBinding((FrameLayout) rootView, containerStype, imgChange, imgSplash,
          imgSplashPress, imgStype, ivVip);
    }
    // Example: if img_splash_press is absent but the three IDs before it exist, id equals
    // R.id.img_splash_press at the break and the message ends with id/img_splash_press.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
