/*
 * Binds fragment_pre_view: a ConstraintLayout root with a top bar, a HackyViewPager, a bottom menu
 * of preview actions, share targets, a share label and a FrameLayout for ads. The inflate
 * overloads build the tree and call bind. bind checks fourteen ids in a fixed order and throws
 * naming the first absent one. Only after all fourteen are found does the private constructor
 * store them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import dallavan.com.photoblender.custom.viewpager.HackyViewPager;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPreViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat deleteButton;

  @NonNull
  public final LinearLayoutCompat exitButton;

  @NonNull
  public final LinearLayoutCompat galleryButton;

  @NonNull
  public final LinearLayoutCompat homeButton;

  @NonNull
  public final LinearLayout shareButton;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayout facebookButton;

  @NonNull
  public final LinearLayout instagramButton;

  @NonNull
  public final LinearLayout menuBottom;

  @NonNull
  public final LinearLayout twitterButton;

  @NonNull
  public final LinearLayout printerestButton;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final TextView shareToText;

  /**
   * bind requires the view_pager element to be this class or a subclass, or assignment from the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final HackyViewPager viewPager;

  /**
   * Parameter order differs from field declaration order, and ten parameters are LinearLayout or
   * LinearLayoutCompat. A swapped argument in bind would still compile but store the wrong view,
   * so bind's argument list must follow this exact order.
   */
  private FragmentPreViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat deleteButton, @NonNull LinearLayoutCompat exitButton,
      @NonNull LinearLayoutCompat galleryButton, @NonNull LinearLayoutCompat homeButton,
      @NonNull LinearLayout shareButton, @NonNull LinearLayout printerestButton,
      @NonNull LinearLayout facebookButton, @NonNull LinearLayout instagramButton,
      @NonNull LinearLayout twitterButton, @NonNull LinearLayout menuBottom,
      @NonNull FrameLayout adContainer, @NonNull RelativeLayout topBar, @NonNull TextView shareToText,
      @NonNull HackyViewPager viewPager) {
    this.rootView = rootView;
    this.deleteButton = deleteButton;
    this.exitButton = exitButton;
    this.galleryButton = galleryButton;
    this.homeButton = homeButton;
    this.shareButton = shareButton;
    this.printerestButton = printerestButton;
    this.facebookButton = facebookButton;
    this.instagramButton = instagramButton;
    this.twitterButton = twitterButton;
    this.menuBottom = menuBottom;
    this.adContainer = adContainer;
    this.topBar = topBar;
    this.shareToText = shareToText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPreViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is neither attached nor given parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPreViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout root; attaching is done below, and
    // only when requested.
    View root = inflater.inflate(R.layout.fragment_pre_view, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPreViewBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if btn_preview_share is absent, the four earlier lookups succeed, id becomes
    // R.id.btn_preview_share, its lookup returns null, and the break skips the remaining nine
    // lookups.
    missingId: {
      id = R.id.btn_preview_delete;
      LinearLayoutCompat deleteButton = ViewBindings.findChildViewById(rootView, id);
      if (deleteButton == null) {
        break missingId;
      }

      id = R.id.btn_preview_exit;
      LinearLayoutCompat exitButton = ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.btn_preview_gallery;
      LinearLayoutCompat galleryButton = ViewBindings.findChildViewById(rootView, id);
      if (galleryButton == null) {
        break missingId;
      }

      id = R.id.btn_preview_home;
      LinearLayoutCompat homeButton = ViewBindings.findChildViewById(rootView, id);
      if (homeButton == null) {
        break missingId;
      }

      id = R.id.btn_preview_share;
      LinearLayout shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.btn_printerest;
      LinearLayout printerestButton = ViewBindings.findChildViewById(rootView, id);
      if (printerestButton == null) {
        break missingId;
      }

      id = R.id.btn_share_fb;
      LinearLayout facebookButton = ViewBindings.findChildViewById(rootView, id);
      if (facebookButton == null) {
        break missingId;
      }

      id = R.id.btn_share_instar;
      LinearLayout instagramButton = ViewBindings.findChildViewById(rootView, id);
      if (instagramButton == null) {
        break missingId;
      }

      id = R.id.btn_share_twitter;
      LinearLayout twitterButton = ViewBindings.findChildViewById(rootView, id);
      if (twitterButton == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      LinearLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.preview_containerAds;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.preview_topbar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.txt_share_to;
      TextView shareToText = ViewBindings.findChildViewById(rootView, id);
      if (shareToText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      HackyViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a ConstraintLayout.
      return new FragmentPreViewBinding((ConstraintLayout) rootView, deleteButton, exitButton,
          galleryButton, homeButton, shareButton, printerestButton, facebookButton, instagramButton,
          twitterButton, menuBottom, adContainer, topBar, shareToText, viewPager);
    }
    // getResourceName throws Resources.NotFoundException instead if id is unknown to these
    // resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
