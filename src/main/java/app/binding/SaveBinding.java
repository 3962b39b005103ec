/*
 * Binds the fragment_save layout, rooted at a RelativeLayout, to eight typed child views: a
 * FrameLayout, a LinearLayout, two LinearLayoutCompat views, three AppCompatImageViews and a
 * nested RelativeLayout. inflate builds the hierarchy without letting the inflater attach it, adds
 * it to the given parent on request, then hands the root to bind. bind checks the IDs in
 * declaration order and either returns a complete binding or throws for the first absent view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SaveBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as FrameLayout, so the view with ID adParent must be a FrameLayout or a subclass, or
   * bind throws ClassCastException at that lookup.
   */
  @NonNull
  public final FrameLayout adParent;

  @NonNull
  public final LinearLayout bottomView;

  @NonNull
  public final LinearLayoutCompat btDelete;

  @NonNull
  public final LinearLayoutCompat btShare;

  @NonNull
  public final AppCompatImageView ivBack;

  @NonNull
  public final AppCompatImageView ivGallery;

  @NonNull
  public final AppCompatImageView saveImage;

  /**
   * A RelativeLayout found below the root; it is a separate view from rootView even though both
   * have that type.
   */
  @NonNull
  public final RelativeLayout topMenu;

  private SaveBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout adParent,
      @NonNull LinearLayout bottomView, @NonNull LinearLayoutCompat btDelete,
      @NonNull LinearLayoutCompat btShare, @NonNull AppCompatImageView ivBack,
      @NonNull AppCompatImageView ivGallery, @NonNull AppCompatImageView saveImage,
      @NonNull RelativeLayout topMenu) {
    this.rootView = rootView;
    this.adParent = adParent;
    this.bottomView = bottomView;
    this.btDelete = btDelete;
    this.btShare = btShare;
    this.ivBack = ivBack;
    this.ivGallery = ivGallery;
    this.saveImage = saveImage;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true requires a non-null parent. The inflater itself is always told not
   * to attach, so root is the layout's RelativeLayout, not the parent.
   */
  @NonNull
  public static SaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveBinding bind(@NonNull View rootView) {
    // Set before each lookup, so the error path always reads the ID of the lookup that failed.
    int id;
    missingId: {
      id = R.id.adParent;
      FrameLayout adParent = ViewBindings.findChildViewById(rootView, id);
      if (adParent == null) {
        break missingId;
      }

      id = R.id.bottom_view;
      LinearLayout bottomView = ViewBindings.findChildViewById(rootView, id);
      if (bottomView == null) {
        break missingId;
      }

      id = R.id.bt_delete;
      LinearLayoutCompat btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_share;
      LinearLayoutCompat btShare = ViewBindings.findChildViewById(rootView, id);
      if (btShare == null) {
        break missingId;
      }

      id = R.id.iv_back;
      AppCompatImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_gallery;
      AppCompatImageView ivGallery = ViewBindings.findChildViewById(rootView, id);
      if (ivGallery == null) {
        break missingId;
      }

      id = R.id.save_image;
      AppCompatImageView saveImage = ViewBindings.findChildViewById(rootView, id);
      if (saveImage == null) {
        break missingId;
      }

      id = R.id.top_menu;
      RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast throws ClassCastException if the
      // bound root is not a RelativeLayout.
      return new SaveBinding((RelativeLayout) rootView, adParent, bottomView, btDelete, btShare,
          ivBack, ivGallery, saveImage, topMenu);
    }
    // Example: in a layout that has adParent, bottom_view and bt_delete but lacks bt_share, the
    // block breaks with id equal to R.id.bt_share. The message then ends with id/bt_share, and
    // later IDs are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
