/*
 * Binds a layout whose root must be a RelativeLayout and exposes its required views, plus one
 * included layout, as final fields. inflate creates R.layout.fragment_square and defers to bind,
 * while bind can also wrap a view that was inflated elsewhere. bind resolves the children by id in
 * a fixed order and wraps the layout_join_vip view in its own JoinVipBinding. It stops with a
 * NullPointerException naming the first id it cannot find. The root is exposed twice, through
 * getRoot and through squareRoot, and both return the same object from one cast in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.photoblender.custom.text.CollageView;

import com.photo.editor.collage.maker.photoblender.R;

public final class SquareBinding implements ViewBinding {
  /**
   * Holds the same reference as squareRoot; bind passes its single cast result into both
   * parameters.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed only as View, so whatever widget the layout declares under add_view satisfies the
   * lookup.
   */
  @NonNull
  public final View addView;

  /**
   * Bound from R.id.btn_square_bg, just as blurbutton comes from btn_square_blur. Several field
   * names here do not follow their ids, so trace a view by the id used in bind rather than by the
   * field name.
   */
  @NonNull
  public final LinearLayoutCompat bgbutton;

  @NonNull
  public final LinearLayoutCompat blurbutton;

  @NonNull
  public final LinearLayoutCompat btnSquareCascade;

  @NonNull
  public final LinearLayoutCompat btnSquareColorBorder;

  @NonNull
  public final LinearLayoutCompat btnSquareExit;

  @NonNull
  public final LinearLayoutCompat btnSquareFilter;

  @NonNull
  public final LinearLayoutCompat btnSquareFrame;

  @NonNull
  public final LinearLayoutCompat btnSquareOriginal;

  @NonNull
  public final LinearLayoutCompat btnSquarePopular;

  /**
   * Unlike the other btnSquare fields, which are LinearLayoutCompat, this one is a TextView. The
   * layout must declare a TextView or a subclass under btn_square_save, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView btnSquareSave;

  @NonNull
  public final LinearLayoutCompat btnSquareSticker;

  @NonNull
  public final LinearLayoutCompat btnSquareText;

  @NonNull
  public final LinearLayoutCompat btnSquareTools;

  /**
   * Bound from R.id.img_color_border, not from an id following the imgSquare pattern.
   */
  @NonNull
  public final ImageView colorBorderImage;

  /**
   * A CollageView, a class outside the binding package. The layout must use that exact class or a
   * subclass under collageview_square for the typed assignment in bind to succeed.
   */
  @NonNull
  public final CollageView collageviewSquare;

  @NonNull
  public final FrameLayout containerSquare;

  @NonNull
  public final ImageView imgSquareBg;

  @NonNull
  public final ImageView imgSquareBlur;

  @NonNull
  public final ImageView imgSquareCascade;

  @NonNull
  public final ImageView imgSquareFilter;

  @NonNull
  public final ImageView imgSquareFrame;

  @NonNull
  public final ImageView imgSquareOriginal;

  @NonNull
  public final ImageView imgSquarePopular;

  @NonNull
  public final ImageView imgSquareSticker;

  @NonNull
  public final ImageView imgSquareText;

  @NonNull
  public final ImageView imgSquareTools;

  /**
   * ivCascade and ivPopular come from iv_vip_cascade and iv_vip_popular, not from ids matching
   * their field names.
   */
  @NonNull
  public final ImageView ivCascade;

  @NonNull
  public final ImageView ivPopular;

  /**
   * This holds a nested binding, not a view, and it is built over the included layout's root.
   * Reach that layout's children through this object's own members.
   */
  @NonNull
  public final JoinVipBinding layoutJoinVip;

  @NonNull
  public final LinearLayout menuBottom;

  @NonNull
  public final FrameLayout squareBottombar;

  @NonNull
  public final FrameLayout squarePhoto;

  /**
   * Never looked up by id; it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout squareRoot;

  @NonNull
  public final HorizontalScrollView squareScroll;

  @NonNull
  public final RelativeLayout squareTopbar;

  @NonNull
  public final TextView tvSquare;

  /**
   * Arguments match by position only, and many share a type such as LinearLayoutCompat or
   * ImageView. A reordering in bind would compile yet put views in the wrong fields. squareRoot
   * sits between containerSquare and colorBorderImage here, not where it is declared among the
   * fields.
   */
  private SquareBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
      @NonNull LinearLayoutCompat bgbutton, @NonNull LinearLayoutCompat blurbutton,
      @NonNull LinearLayoutCompat btnSquareCascade, @NonNull LinearLayoutCompat btnSquareColorBorder,
      @NonNull LinearLayoutCompat btnSquareExit, @NonNull LinearLayoutCompat btnSquareFilter,
      @NonNull LinearLayoutCompat btnSquareFrame, @NonNull LinearLayoutCompat btnSquareOriginal,
      @NonNull LinearLayoutCompat btnSquarePopular, @NonNull TextView btnSquareSave,
      @NonNull LinearLayoutCompat btnSquareSticker, @NonNull LinearLayoutCompat btnSquareText,
      @NonNull LinearLayoutCompat btnSquareTools, @NonNull CollageView collageviewSquare,
      @NonNull FrameLayout containerSquare, @NonNull RelativeLayout squareRoot,
      @NonNull ImageView colorBorderImage, @NonNull ImageView imgSquareBg,
      @NonNull ImageView imgSquareBlur, @NonNull ImageView imgSquareCascade,
      @NonNull ImageView imgSquareFilter, @NonNull ImageView imgSquareFrame,
      @NonNull ImageView imgSquareOriginal, @NonNull ImageView imgSquarePopular,
      @NonNull ImageView imgSquareSticker, @NonNull ImageView imgSquareText,
      @NonNull ImageView imgSquareTools, @NonNull ImageView ivCascade, @NonNull ImageView ivPopular,
      @NonNull JoinVipBinding layoutJoinVip, @NonNull LinearLayout menuBottom,
      @NonNull FrameLayout squareBottombar, @NonNull FrameLayout squarePhoto,
      @NonNull HorizontalScrollView squareScroll, @NonNull RelativeLayout squareTopbar,
      @NonNull TextView tvSquare) {
    this.rootView = rootView;
    this.addView = addView;
    this.bgbutton = bgbutton;
    this.blurbutton = blurbutton;
    this.btnSquareCascade = btnSquareCascade;
    this.btnSquareColorBorder = btnSquareColorBorder;
    this.btnSquareExit = btnSquareExit;
    this.btnSquareFilter = btnSquareFilter;
    this.btnSquareFrame = btnSquareFrame;
    this.btnSquareOriginal = btnSquareOriginal;
    this.btnSquarePopular = btnSquarePopular;
    this.btnSquareSave = btnSquareSave;
    this.btnSquareSticker = btnSquareSticker;
    this.btnSquareText = btnSquareText;
    this.btnSquareTools = btnSquareTools;
    this.collageviewSquare = collageviewSquare;
    this.containerSquare = containerSquare;
    this.squareRoot = squareRoot;
    this.colorBorderImage = colorBorderImage;
    this.imgSquareBg = imgSquareBg;
    this.imgSquareBlur = imgSquareBlur;
    this.imgSquareCascade = imgSquareCascade;
    this.imgSquareFilter = imgSquareFilter;
    this.imgSquareFrame = imgSquareFrame;
    this.imgSquareOriginal = imgSquareOriginal;
    this.imgSquarePopular = imgSquarePopular;
    this.imgSquareSticker = imgSquareSticker;
    this.imgSquareText = imgSquareText;
    this.imgSquareTools = imgSquareTools;
    this.ivCascade = ivCascade;
    this.ivPopular = ivPopular;
    this.layoutJoinVip = layoutJoinVip;
    this.menuBottom = menuBottom;
    this.squareBottombar = squareBottombar;
    this.squarePhoto = squarePhoto;
    this.squareScroll = squareScroll;
    this.squareTopbar = squareTopbar;
    this.tvSquare = tvSquare;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no container layout params until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With a non-null parent, inflating with attachToParent false still derives layout params from
    // that parent. The addView below then does the attaching, and it needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_square, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Any break from this labeled block skips construction and reaches the error path, with id
    // holding the lookup that failed.
    missingId: {
      id = R.id.add_view;
      // ViewBindings.findChildViewById searches beneath rootView's children, never rootView
      // itself, and returns null when the id is absent.
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.btn_square_bg;
      LinearLayoutCompat bgbutton = ViewBindings.findChildViewById(rootView, id);
      if (bgbutton == null) {
        break missingId;
      }

      id = R.id.btn_square_blur;
      LinearLayoutCompat blurbutton = ViewBindings.findChildViewById(rootView, id);
      if (blurbutton == null) {
        break missingId;
      }

      id = R.id.btn_square_cascade;
      LinearLayoutCompat btnSquareCascade = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareCascade == null) {
        break missingId;
      }

      id = R.id.btn_square_color_border;
      LinearLayoutCompat btnSquareColorBorder = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareColorBorder == null) {
        break missingId;
      }

      id = R.id.btn_square_exit;
      LinearLayoutCompat btnSquareExit = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareExit == null) {
        break missingId;
      }

      id = R.id.btn_square_filter;
      LinearLayoutCompat btnSquareFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareFilter == null) {
        break missingId;
      }

      id = R.id.btn_square_frame;
      LinearLayoutCompat btnSquareFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareFrame == null) {
        break missingId;
      }

      id = R.id.btn_square_original;
      LinearLayoutCompat btnSquareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareOriginal == null) {
        break missingId;
      }

      id = R.id.btn_square_popular;
      LinearLayoutCompat btnSquarePopular = ViewBindings.findChildViewById(rootView, id);
      if (btnSquarePopular == null) {
        break missingId;
      }

      id = R.id.btn_square_save;
      // The result is assigned as a TextView, so a different widget class under this id fails with
      // ClassCastException rather than the missing-view error.
      TextView btnSquareSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareSave == null) {
        break missingId;
      }

      id = R.id.btn_square_sticker;
      LinearLayoutCompat btnSquareSticker = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareSticker == null) {
        break missingId;
      }

      id = R.id.btn_square_text;
      LinearLayoutCompat btnSquareText = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareText == null) {
        break missingId;
      }

      id = R.id.btn_square_tools;
      LinearLayoutCompat btnSquareTools = ViewBindings.findChildViewById(rootView, id);
      if (btnSquareTools == null) {
        break missingId;
      }

      id = R.id.collageview_square;
      CollageView collageviewSquare = ViewBindings.findChildViewById(rootView, id);
      if (collageviewSquare == null) {
        break missingId;
      }

      id = R.id.container_square;
      FrameLayout containerSquare = ViewBindings.findChildViewById(rootView, id);
      if (containerSquare == null) {
        break missingId;
      }

      // findChildViewById never returns rootView itself, so the root is taken by this cast. It
      // throws ClassCastException if rootView is not a RelativeLayout, before any of the later
      // lookups run.
      RelativeLayout squareRoot = (RelativeLayout) rootView;

      id = R.id.img_color_border;
      ImageView colorBorderImage = ViewBindings.findChildViewById(rootView, id);
      if (colorBorderImage == null) {
        break missingId;
      }

      id = R.id.img_square_bg;
      ImageView imgSquareBg = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareBg == null) {
        break missingId;
      }

      id = R.id.img_square_blur;
      ImageView imgSquareBlur = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareBlur == null) {
        break missingId;
      }

      id = R.id.img_square_cascade;
      ImageView imgSquareCascade = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareCascade == null) {
        break missingId;
      }

      id = R.id.img_square_filter;
      ImageView imgSquareFilter = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareFilter == null) {
        break missingId;
      }

      id = R.id.img_square_frame;
      ImageView imgSquareFrame = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareFrame == null) {
        break missingId;
      }

      id = R.id.img_square_original;
      ImageView imgSquareOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareOriginal == null) {
        break missingId;
      }

      id = R.id.img_square_popular;
      ImageView imgSquarePopular = ViewBindings.findChildViewById(rootView, id);
      if (imgSquarePopular == null) {
        break missingId;
      }

      id = R.id.img_square_sticker;
      ImageView imgSquareSticker = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareSticker == null) {
        break missingId;
      }

      id = R.id.img_square_text;
      ImageView imgSquareText = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareText == null) {
        break missingId;
      }

      id = R.id.img_square_tools;
      ImageView imgSquareTools = ViewBindings.findChildViewById(rootView, id);
      if (imgSquareTools == null) {
        break missingId;
      }

      id = R.id.iv_vip_cascade;
      ImageView ivCascade = ViewBindings.findChildViewById(rootView, id);
      if (ivCascade == null) {
        break missingId;
      }

      id = R.id.iv_vip_popular;
      ImageView ivPopular = ViewBindings.findChildViewById(rootView, id);
      if (ivPopular == null) {
        break missingId;
      }

      id = R.id.layout_join_vip;
      // The include is only checked for presence here, as a plain View. The nested binding is
      // built from it on the next step.
      View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinVip == null) {
        break missingId;
      }
      // Anything JoinVipBinding.bind throws propagates straight out of this method, not through
      // the missingId path below.
      JoinVipBinding binding_layoutJoinVip = JoinVipBinding.bind(layoutJoinVip);

      id = R.id.menu_bottom;
      LinearLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.square_bottombar;
      FrameLayout squareBottombar = ViewBindings.findChildViewById(rootView, id);
      if (squareBottombar == null) {
        break missingId;
      }

      id = R.id.square_photo;
      FrameLayout squarePhoto = ViewBindings.findChildViewById(rootView, id);
      if (squarePhoto == null) {
        break missingId;
      }

      id = R.id.square_scroll;
      HorizontalScrollView squareScroll = ViewBindings.findChildViewById(rootView, id);
      if (squareScroll == null) {
        break missingId;
      }

      id = R.id.square_topbar;
      RelativeLayout squareTopbar = ViewBindings.findChildViewById(rootView, id);
      if (squareTopbar == null) {
        break missingId;
      }

      id = R.id.tv_square;
      TextView tvSquare = ViewBindings.findChildViewById(rootView, id);
      if (tvSquare == null) {
        break missingId;
      }

      // squareRoot fills both the rootView and squareRoot parameters, which is why getRoot() and
      // the squareRoot field are identical.
      return new SquareBinding(squareRoot, addView, bgbutton, blurbutton, btnSquareCascade,
          btnSquareColorBorder, btnSquareExit, btnSquareFilter, btnSquareFrame, btnSquareOriginal,
          btnSquarePopular, btnSquareSave, btnSquareSticker, btnSquareText, btnSquareTools,
          collageviewSquare, containerSquare, squareRoot, colorBorderImage, imgSquareBg,
          imgSquareBlur, imgSquareCascade, imgSquareFilter, imgSquareFrame, imgSquareOriginal,
          imgSquarePopular, imgSquareSticker, imgSquareText, imgSquareTools, ivCascade, ivPopular,
          binding_layoutJoinVip, menuBottom, squareBottombar, squarePhoto, squareScroll,
          squareTopbar, tvSquare);
    }
    // Example: if every lookup up to square_photo succeeds but square_scroll is absent, id is
    // R.id.square_scroll and the message carries that entry's full resource name. square_topbar
    // and tv_square are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null guarantees that no caller holds a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
