/*
 * Binds the fragment_splash layout, a RelativeLayout holding two ImageViews, a LinearLayout, a
 * FrameLayout, a RecyclerView, a plain View and a nested layout wrapped by JoinVipBinding. inflate
 * creates the tree and calls bind, which resolves seven children below the root in a fixed order
 * and stops at the first one missing. The nested layout is found as a plain view and then handed
 * to JoinVipBinding.bind, so that field holds another binding rather than a view.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class SplashFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so whatever view class carries add_view in the layout is accepted.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final ImageView btnSplashExit;

  @NonNull
  public final ImageView btnSplashSave;

  @NonNull
  public final LinearLayout squareContainer;

  @NonNull
  public final JoinVipBinding joinVipLayout;

  @NonNull
  public final FrameLayout splashContainer;

  @NonNull
  public final RecyclerView splashRecycler;

  private SplashFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
      @NonNull ImageView btnSplashExit, @NonNull ImageView btnSplashSave,
      @NonNull LinearLayout squareContainer, @NonNull JoinVipBinding joinVipLayout,
      @NonNull FrameLayout splashContainer, @NonNull RecyclerView splashRecycler) {
    this.rootView = rootView;
    this.addView = addView;
    this.btnSplashExit = btnSplashExit;
    this.btnSplashSave = btnSplashSave;
    this.squareContainer = squareContainer;
    this.joinVipLayout = joinVipLayout;
    this.splashContainer = splashContainer;
    this.splashRecycler = splashRecycler;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps root as the layout's RelativeLayout; with attach set to true the
    // inflater would return parent, which bind would then search and cast instead.
    View root = inflater.inflate(R.layout.fragment_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashFragmentBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.btn_splash_exit;
      ImageView btnSplashExit = ViewBindings.findChildViewById(rootView, id);
      if (btnSplashExit == null) {
        break missingId;
      }

      id = R.id.btn_splash_save;
      ImageView btnSplashSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSplashSave == null) {
        break missingId;
      }

      id = R.id.container_square_rview;
      LinearLayout squareContainer = ViewBindings.findChildViewById(rootView, id);
      if (squareContainer == null) {
        break missingId;
      }

      id = R.id.layout_join_vip;
      View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinVip == null) {
        break missingId;
      }
      // Runs only after the included view is found; any exception from the nested bind is not
      // caught here and leaves this method directly, skipping the missing-id message below.
      JoinVipBinding joinVipLayout = JoinVipBinding.bind(layoutJoinVip);

      // The nested binding is created before splash_container and splash_rview are checked, so a
      // missing later view discards it.
      id = R.id.splash_container;
      FrameLayout splashContainer = ViewBindings.findChildViewById(rootView, id);
      if (splashContainer == null) {
        break missingId;
      }

      id = R.id.splash_rview;
      RecyclerView splashRecycler = ViewBindings.findChildViewById(rootView, id);
      if (splashRecycler == null) {
        break missingId;
      }

      return new SplashFragmentBinding((RelativeLayout) rootView, addView, btnSplashExit,
          btnSplashSave, squareContainer, joinVipLayout, splashContainer, splashRecycler);
    }
    // For example, a layout lacking only splash_rview reaches this point with id set to
    // splash_rview, after every earlier view was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
