/*
 * Binds the fragment_flares screen layout. It holds exit and save buttons, an ad banner container,
 * the flare container with its TagImageView and FlareView, a bottom bar, a RecyclerView and a seek
 * bar. inflate builds the tree and hands it to bind, which looks up all nine children one at a
 * time and constructs the binding only when every lookup succeeds. Each field is public and final,
 * so callers read the views directly and the references stay fixed for the life of the binding.
 * getRoot returns the LinearLayout root to hand to a fragment or container.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.photoblender.custom.flares.FlareView;
import dallavan.com.photoblender.custom.flares.TagImageView;

import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentFlaresBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnFlaresExit;

  @NonNull
  public final ImageView btnFlaresSave;

  @NonNull
  public final FrameLayout containerAdsBanner;

  @NonNull
  public final RelativeLayout containerFlares;

  @NonNull
  public final TagImageView flareImage;

  @NonNull
  public final FlareView flareView;

  @NonNull
  public final LinearLayout flaresBottombar;

  @NonNull
  public final RecyclerView flaresRview;

  @NonNull
  public final AppCompatSeekBar flaresSeekbar;

  /**
   * The constructor is private, so instances come only from bind, and bind passes no null view to
   * it.
   */
  private FragmentFlaresBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnFlaresExit,
      @NonNull ImageView btnFlaresSave, @NonNull FrameLayout containerAdsBanner,
      @NonNull RelativeLayout containerFlares, @NonNull TagImageView flareImage,
      @NonNull FlareView flareView, @NonNull LinearLayout flaresBottombar,
      @NonNull RecyclerView flaresRview, @NonNull AppCompatSeekBar flaresSeekbar) {
    this.rootView = rootView;
    this.btnFlaresExit = btnFlaresExit;
    this.btnFlaresSave = btnFlaresSave;
    this.containerAdsBanner = containerAdsBanner;
    this.containerFlares = containerFlares;
    this.flareImage = flareImage;
    this.flareView = flareView;
    this.flaresBottombar = flaresBottombar;
    this.flaresRview = flaresRview;
    this.flaresSeekbar = flaresSeekbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFlaresBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment; the caller adds getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFlaresBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When a parent is given, it only supplies layout params here; attachment is decided
    // separately below.
    View root = inflater.inflate(R.layout.fragment_flares, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFlaresBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    // Lookups follow declaration order from btn_flares_exit to flares_seekbar and stop at the
    // first null. For example, if container_flares and flare_view are both missing, id is left at
    // container_flares, and that is the name in the message.
    missingId: {
      id = R.id.btn_flares_exit;
      ImageView btnFlaresExit = ViewBindings.findChildViewById(rootView, id);
      if (btnFlaresExit == null) {
        break missingId;
      }

      id = R.id.btn_flares_save;
      ImageView btnFlaresSave = ViewBindings.findChildViewById(rootView, id);
      if (btnFlaresSave == null) {
        break missingId;
      }

      id = R.id.container_ads_banner;
      FrameLayout containerAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerAdsBanner == null) {
        break missingId;
      }

      id = R.id.container_flares;
      RelativeLayout containerFlares = ViewBindings.findChildViewById(rootView, id);
      if (containerFlares == null) {
        break missingId;
      }

      id = R.id.flare_image;
      TagImageView flareImage = ViewBindings.findChildViewById(rootView, id);
      if (flareImage == null) {
        break missingId;
      }

      id = R.id.flare_view;
      FlareView flareView = ViewBindings.findChildViewById(rootView, id);
      if (flareView == null) {
        break missingId;
      }

      id = R.id.flares_bottombar;
      LinearLayout flaresBottombar = ViewBindings.findChildViewById(rootView, id);
      if (flaresBottombar == null) {
        break missingId;
      }

      id = R.id.flares_rview;
      RecyclerView flaresRview = ViewBindings.findChildViewById(rootView, id);
      if (flaresRview == null) {
        break missingId;
      }

      id = R.id.flares_seekbar;
      AppCompatSeekBar flaresSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (flaresSeekbar == null) {
        break missingId;
      }

      // This is reached only after all nine lookups succeed. The cast needs the layout root to be
      // a LinearLayout; otherwise a ClassCastException is thrown instead of the missing-view
      // error.
      return new FragmentFlaresBinding((LinearLayout) rootView, btnFlaresExit, btnFlaresSave,
          containerAdsBanner, containerFlares, flareImage, flareView, flaresBottombar, flaresRview,
          flaresSeekbar);
    }
    // Turns the numeric id into the package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
