/*
 * Gives typed access to the views of the fragment_free layout, including a nested JoinVipBinding
 * for an included sub-layout. Callers either inflate the layout through an inflate overload or
 * bind a root that is already inflated; both paths end in bind. bind resolves every required child
 * in a fixed order and throws NullPointerException naming the first one it cannot find. The
 * ConstraintLayout root is exposed twice, through getRoot and through rootLayout. The binding only
 * holds references: it sets no listeners, changes no visibility and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentFreeBinding implements ViewBinding {
  /**
   * The inflated layout's own root, returned by getRoot; it is the same object as rootLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed only as View, so callers must cast it to use anything beyond the View API.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final RelativeLayout bottombarFree;

  @NonNull
  public final LinearLayout btnBlur;

  @NonNull
  public final LinearLayout btnFrame;

  @NonNull
  public final LinearLayout btnFreeFilter;

  @NonNull
  public final LinearLayout btnScale;

  @NonNull
  public final LinearLayout btnSticker;

  @NonNull
  public final FrameLayout containerFree;

  /**
   * Not looked up by id: bind fills it by casting rootView itself, so it is always identical to
   * root.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final LinearLayout freeBtnBg;

  @NonNull
  public final LinearLayout freeBtnLayout;

  @NonNull
  public final RelativeLayout freeContainerLoading;

  @NonNull
  public final ImageView freeExit;

  @NonNull
  public final AVLoadingIndicatorView freeIndicator;

  @NonNull
  public final TextView freeSave;

  /**
   * Resolved by id like the other children; its type is a FreeView, and the binding does nothing
   * with it beyond holding the reference.
   */
  @NonNull
  public final FreeView freeView;

  @NonNull
  public final ImageView imgFreeBg;

  @NonNull
  public final ImageView imgFreeBlur;

  @NonNull
  public final ImageView imgFreeFilter;

  @NonNull
  public final ImageView imgFreeFrame;

  @NonNull
  public final ImageView imgFreeLayout;

  @NonNull
  public final ImageView imgFreeScale;

  @NonNull
  public final ImageView imgFreeSticker;

  @NonNull
  public final ImageView imgRandom;

  @NonNull
  public final ImageView ivRatioVip;

  /**
   * Holds a nested binding, not a raw view: bind finds the layout_join_vip view and wraps it with
   * JoinVipBinding.bind, so that layout's children are reached through this field.
   */
  @NonNull
  public final JoinVipBinding layoutJoinVip;

  @NonNull
  public final RelativeLayout topbar;

  /**
   * Private; bind passes its arguments in the same order as the fields are declared. Adding or
   * removing a view means changing the field, this parameter list, the assignment and the call in
   * bind together.
   */
  private FragmentFreeBinding(@NonNull ConstraintLayout rootView, @NonNull View addView,
      @NonNull RelativeLayout bottombarFree, @NonNull LinearLayout btnBlur,
      @NonNull LinearLayout btnFrame, @NonNull LinearLayout btnFreeFilter,
      @NonNull LinearLayout btnScale, @NonNull LinearLayout btnSticker,
      @NonNull FrameLayout containerFree, @NonNull ConstraintLayout rootLayout,
      @NonNull LinearLayout freeBtnBg, @NonNull LinearLayout freeBtnLayout,
      @NonNull RelativeLayout freeContainerLoading, @NonNull ImageView freeExit,
      @NonNull AVLoadingIndicatorView freeIndicator, @NonNull TextView freeSave,
      @NonNull FreeView freeView, @NonNull ImageView imgFreeBg, @NonNull ImageView imgFreeBlur,
      @NonNull ImageView imgFreeFilter, @NonNull ImageView imgFreeFrame,
      @NonNull ImageView imgFreeLayout, @NonNull ImageView imgFreeScale,
      @NonNull ImageView imgFreeSticker, @NonNull ImageView imgRandom,
      @NonNull ImageView ivRatioVip, @NonNull JoinVipBinding layoutJoinVip,
      @NonNull RelativeLayout topbar) {
    this.root = rootView;
    this.addView = addView;
    this.bottombarFree = bottombarFree;
    this.btnBlur = btnBlur;
    this.btnFrame = btnFrame;
    this.btnFreeFilter = btnFreeFilter;
    this.btnScale = btnScale;
    this.btnSticker = btnSticker;
    this.containerFree = containerFree;
    this.rootLayout = rootLayout;
    this.freeBtnBg = freeBtnBg;
    this.freeBtnLayout = freeBtnLayout;
    this.freeContainerLoading = freeContainerLoading;
    this.freeExit = freeExit;
    this.freeIndicator = freeIndicator;
    this.freeSave = freeSave;
    this.freeView = freeView;
    this.imgFreeBg = imgFreeBg;
    this.imgFreeBlur = imgFreeBlur;
    this.imgFreeFilter = imgFreeFilter;
    this.imgFreeFrame = imgFreeFrame;
    this.imgFreeLayout = imgFreeLayout;
    this.imgFreeScale = imgFreeScale;
    this.imgFreeSticker = imgFreeSticker;
    this.imgRandom = imgRandom;
    this.ivRatioVip = ivRatioVip;
    this.layoutJoinVip = layoutJoinVip;
    this.topbar = topbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Overrides ViewBinding.getRoot with the narrower ConstraintLayout type, so callers need no
    // cast to use constraint-specific APIs on the root.
    return root;
  }

  @NonNull
  public static FragmentFreeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so its own layout_*
    // attributes are ignored until a container adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFreeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater builds LayoutParams for that
    // parent yet still returns the fragment_free root, which bind needs. Attaching then happens by
    // hand, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_free, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFreeBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      // Lookups run in this fixed order. If both btn_blur and topbar are missing, the exception
      // names btn_blur, because the break at the first null skips every later check.
      id = R.id.add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.bottombar_free;
      RelativeLayout bottombarFree = ViewBindings.findChildViewById(rootView, id);
      if (bottombarFree == null) {
        break missingId;
      }

      id = R.id.btn_blur;
      LinearLayout btnBlur = ViewBindings.findChildViewById(rootView, id);
      if (btnBlur == null) {
        break missingId;
      }

      id = R.id.btn_frame;
      LinearLayout btnFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnFrame == null) {
        break missingId;
      }

      id = R.id.btn_free_filter;
      LinearLayout btnFreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFreeFilter == null) {
        break missingId;
      }

      id = R.id.btn_scale;
      LinearLayout btnScale = ViewBindings.findChildViewById(rootView, id);
      if (btnScale == null) {
        break missingId;
      }

      id = R.id.btn_sticker;
      LinearLayout btnSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSticker == null) {
        break missingId;
      }

      id = R.id.container_free;
      FrameLayout containerFree = ViewBindings.findChildViewById(rootView, id);
      if (containerFree == null) {
        break missingId;
      }

      // The root is taken by casting rather than searched for among its children. A root that is
      // not a ConstraintLayout throws ClassCastException here, before any of the lookups below
      // run.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.free_btn_bg;
      LinearLayout freeBtnBg = ViewBindings.findChildViewById(rootView, id);
      if (freeBtnBg == null) {
        break missingId;
      }

      id = R.id.free_btn_layout;
      LinearLayout freeBtnLayout = ViewBindings.findChildViewById(rootView, id);
      if (freeBtnLayout == null) {
        break missingId;
      }

      id = R.id.free_container_loading;
      RelativeLayout freeContainerLoading = ViewBindings.findChildViewById(rootView, id);
      if (freeContainerLoading == null) {
        break missingId;
      }

      id = R.id.free_exit;
      ImageView freeExit = ViewBindings.findChildViewById(rootView, id);
      if (freeExit == null) {
        break missingId;
      }

      id = R.id.free_indicator;
      AVLoadingIndicatorView freeIndicator = ViewBindings.findChildViewById(rootView, id);
      if (freeIndicator == null) {
        break missingId;
      }

      id = R.id.free_save;
      TextView freeSave = ViewBindings.findChildViewById(rootView, id);
      if (freeSave == null) {
        break missingId;
      }

      id = R.id.free_view;
      // Found by id like its neighbours; the generic findChildViewById result is narrowed to
      // FreeView by assignment, so a view of another type under this id would throw
      // ClassCastException.
      FreeView freeView = ViewBindings.findChildViewById(rootView, id);
      if (freeView == null) {
        break missingId;
      }

      id = R.id.img_free_bg;
      ImageView imgFreeBg = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeBg == null) {
        break missingId;
      }

      id = R.id.img_free_blur;
      ImageView imgFreeBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeBlur == null) {
        break missingId;
      }

      id = R.id.img_free_filter;
      ImageView imgFreeFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeFilter == null) {
        break missingId;
      }

      id = R.id.img_free_frame;
      ImageView imgFreeFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeFrame == null) {
        break missingId;
      }

      id = R.id.img_free_layout;
      ImageView imgFreeLayout = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeLayout == null) {
        break missingId;
      }

      id = R.id.img_free_scale;
      ImageView imgFreeScale = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeScale == null) {
        break missingId;
      }

      id = R.id.img_free_sticker;
      ImageView imgFreeSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgFreeSticker == null) {
        break missingId;
      }

      id = R.id.img_random;
      ImageView imgRandom = ViewBindings.findChildViewById(rootView, id);
      if (imgRandom == null) {
        break missingId;
      }

      id = R.id.iv_ratio_vip;
      ImageView ivRatioVip = ViewBindings.findChildViewById(rootView, id);
      if (ivRatioVip == null) {
        break missingId;
      }

      id = R.id.layout_join_vip;
      // The included layout comes back as a plain View; only after this null check is it safe to
      // hand to JoinVipBinding.bind.
      View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinVip == null) {
        break missingId;
      }
      // The nested bind runs before topbar is looked up, so any failure inside JoinVipBinding.bind
      // surfaces ahead of a missing topbar.
      JoinVipBinding binding_layoutJoinVip = JoinVipBinding.bind(layoutJoinVip);

      id = R.id.topbar;
      RelativeLayout topbar = ViewBindings.findChildViewById(rootView, id);
      if (topbar == null) {
        break missingId;
      }

      // This cast of rootView already succeeded when rootLayout was set, so it cannot fail here.
      return new FragmentFreeBinding((ConstraintLayout) rootView, addView, bottombarFree, btnBlur,
          btnFrame, btnFreeFilter, btnScale, btnSticker, containerFree, rootLayout, freeBtnBg,
          freeBtnLayout, freeContainerLoading, freeExit, freeIndicator, freeSave, freeView,
          imgFreeBg, imgFreeBlur, imgFreeFilter, imgFreeFrame, imgFreeLayout, imgFreeScale,
          imgFreeSticker, imgRandom, ivRatioVip, binding_layoutJoinVip, topbar);
    }
    // getResourceName turns the numeric id left behind by the break into a readable name. For
    // example, a missing free_save gives "Missing required view with ID: <package>:id/free_save".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
