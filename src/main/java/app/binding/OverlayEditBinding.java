/*
 * Binds the fragment_overlay_edit layout, whose root is a RelativeLayout, into one object that
 * holds 41 typed child views as final fields. Both inflate overloads end in bind. bind looks up
 * each child by id in alphabetical order of id names and records the id it is seeking before each
 * search. On the first failed lookup it leaves the labelled block and throws with that id's
 * resource name. Only when every lookup succeeds does bind cast the root and pass all views to the
 * private constructor, which just stores them. The fields are never reassigned, so a binding stays
 * tied to the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_filter.filter.gpu.GPUImageView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * Implements ViewBinding, so generic code can take any binding and call getRoot. Callers reach the
 * children through the public fields below.
 */
public final class OverlayEditBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the return type to
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as plain View, so a widget of any class with id add_view passes, and callers needing a
   * specific type must cast.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final HorizontalScrollView adjustScroll;

  /**
   * A DiscreteSeekBar from the discreteseekbar library. A plain SeekBar with this id would make
   * bind throw ClassCastException instead of the missing-view exception.
   */
  @NonNull
  public final DiscreteSeekBar adjustSeekbar;

  /**
   * Typed as RelativeLayout, not a Button subclass, so code using it gets only View and ViewGroup
   * methods.
   */
  @NonNull
  public final RelativeLayout btnAdjust;

  @NonNull
  public final ImageView btnOverlayExit;

  @NonNull
  public final ImageView btnOverlaySave;

  @NonNull
  public final RelativeLayout containerOverlay;

  /**
   * The seven ic_ fields, bright through warmth, share the ImageView type, so only their ids tell
   * them apart.
   */
  @NonNull
  public final ImageView icBright;

  @NonNull
  public final ImageView icContrast;

  @NonNull
  public final ImageView icFade;

  @NonNull
  public final ImageView icHue;

  @NonNull
  public final ImageView icTone;

  @NonNull
  public final ImageView icVignette;

  @NonNull
  public final ImageView icWarmth;

  /**
   * The seven imgAdjust fields are LinearLayoutCompat containers, not images. Their ids end in _1
   * to _7, and they are looked up in that numeric order.
   */
  @NonNull
  public final LinearLayoutCompat imgAdjust1;

  @NonNull
  public final LinearLayoutCompat imgAdjust2;

  @NonNull
  public final LinearLayoutCompat imgAdjust3;

  @NonNull
  public final LinearLayoutCompat imgAdjust4;

  @NonNull
  public final LinearLayoutCompat imgAdjust5;

  @NonNull
  public final LinearLayoutCompat imgAdjust6;

  @NonNull
  public final LinearLayoutCompat imgAdjust7;

  /**
   * The library's GPUImageView. bind casts to it directly, so the layout must declare this class
   * or a subclass for id img_overlay_gpu.
   */
  @NonNull
  public final GPUImageView imgOverlayGpu;

  /**
   * The three line fields are plain Views like addView, so no cast is applied when they are found.
   */
  @NonNull
  public final View lineAdjust;

  @NonNull
  public final View lineNoise;

  @NonNull
  public final View lineTexture;

  /**
   * menuAdjust is the only ConstraintLayout among the fields, so this class needs the
   * constraintlayout dependency.
   */
  @NonNull
  public final ConstraintLayout menuAdjust;

  @NonNull
  public final LinearLayout menuOverlay;

  @NonNull
  public final LinearLayout menuTopBar;

  @NonNull
  public final RelativeLayout overlayBottombar;

  /**
   * bind attaches no adapter or layout manager, so the RecyclerView comes back as the layout
   * leaves it.
   */
  @NonNull
  public final RecyclerView overlayRecycler;

  /**
   * The second DiscreteSeekBar. It and adjustSeekbar share a type, so they are told apart only by
   * id.
   */
  @NonNull
  public final DiscreteSeekBar overlaySeekbar;

  /**
   * The ten TextView fields, txtAdjust through txtWarmth, are all cast the same way. A widget at
   * any of these ids that is not a TextView or a subclass of it throws ClassCastException in bind.
   */
  @NonNull
  public final TextView txtAdjust;

  @NonNull
  public final TextView txtBright;

  @NonNull
  public final TextView txtContrast;

  @NonNull
  public final TextView txtFade;

  @NonNull
  public final TextView txtHue;

  @NonNull
  public final TextView txtNoise;

  @NonNull
  public final TextView txtTexture;

  @NonNull
  public final TextView txtTone;

  @NonNull
  public final TextView txtVignette;

  @NonNull
  public final TextView txtWarmth;

  /**
   * Parameters are positional and many share a type, for example the ten TextViews. Reordering
   * them here or in the call at the end of bind still compiles, but assigns views to the wrong
   * fields.
   */
  private OverlayEditBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
      @NonNull HorizontalScrollView adjustScroll, @NonNull DiscreteSeekBar adjustSeekbar,
      @NonNull RelativeLayout btnAdjust, @NonNull ImageView btnOverlayExit,
      @NonNull ImageView btnOverlaySave, @NonNull RelativeLayout containerOverlay,
      @NonNull ImageView icBright, @NonNull ImageView icContrast, @NonNull ImageView icFade,
      @NonNull ImageView icHue, @NonNull ImageView icTone, @NonNull ImageView icVignette,
      @NonNull ImageView icWarmth, @NonNull LinearLayoutCompat imgAdjust1,
      @NonNull LinearLayoutCompat imgAdjust2, @NonNull LinearLayoutCompat imgAdjust3,
      @NonNull LinearLayoutCompat imgAdjust4, @NonNull LinearLayoutCompat imgAdjust5,
      @NonNull LinearLayoutCompat imgAdjust6, @NonNull LinearLayoutCompat imgAdjust7,
      @NonNull GPUImageView imgOverlayGpu, @NonNull View lineAdjust, @NonNull View lineNoise,
      @NonNull View lineTexture, @NonNull ConstraintLayout menuAdjust,
      @NonNull LinearLayout menuOverlay, @NonNull LinearLayout menuTopBar,
      @NonNull RelativeLayout overlayBottombar, @NonNull RecyclerView overlayRecycler,
      @NonNull DiscreteSeekBar overlaySeekbar, @NonNull TextView txtAdjust,
      @NonNull TextView txtBright, @NonNull TextView txtContrast, @NonNull TextView txtFade,
      @NonNull TextView txtHue, @NonNull TextView txtNoise, @NonNull TextView txtTexture,
      @NonNull TextView txtTone, @NonNull TextView txtVignette, @NonNull TextView txtWarmth) {
    // Plain assignment with no checks. The @NonNull guarantees rest on bind having rejected every
    // null lookup first.
    this.rootView = rootView;
    this.addView = addView;
    this.adjustScroll = adjustScroll;
    this.adjustSeekbar = adjustSeekbar;
    this.btnAdjust = btnAdjust;
    this.btnOverlayExit = btnOverlayExit;
    this.btnOverlaySave = btnOverlaySave;
    this.containerOverlay = containerOverlay;
    this.icBright = icBright;
    this.icContrast = icContrast;
    this.icFade = icFade;
    this.icHue = icHue;
    this.icTone = icTone;
    this.icVignette = icVignette;
    this.icWarmth = icWarmth;
    this.imgAdjust1 = imgAdjust1;
    this.imgAdjust2 = imgAdjust2;
    this.imgAdjust3 = imgAdjust3;
    this.imgAdjust4 = imgAdjust4;
    this.imgAdjust5 = imgAdjust5;
    this.imgAdjust6 = imgAdjust6;
    this.imgAdjust7 = imgAdjust7;
    this.imgOverlayGpu = imgOverlayGpu;
    this.lineAdjust = lineAdjust;
    this.lineNoise = lineNoise;
    this.lineTexture = lineTexture;
    this.menuAdjust = menuAdjust;
    this.menuOverlay = menuOverlay;
    this.menuTopBar = menuTopBar;
    this.overlayBottombar = overlayBottombar;
    this.overlayRecycler = overlayRecycler;
    this.overlaySeekbar = overlaySeekbar;
    this.txtAdjust = txtAdjust;
    this.txtBright = txtBright;
    this.txtContrast = txtContrast;
    this.txtFade = txtFade;
    this.txtHue = txtHue;
    this.txtNoise = txtNoise;
    this.txtTexture = txtTexture;
    this.txtTone = txtTone;
    this.txtVignette = txtVignette;
    this.txtWarmth = txtWarmth;
  }

  /**
   * Returns the same root on every call, with the return type narrowed from View to
   * RelativeLayout.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root's layout_ attributes are ignored and nothing is
   * attached.
   */
  @NonNull
  public static OverlayEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OverlayEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it, while adding the view is left to the next step.
    View root = inflater.inflate(R.layout.fragment_overlay_edit, parent, false);
    // attachToParent true requires a non-null parent, because parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing-view exception leaves root already added to parent.
    return bind(root);
  }

  @NonNull
  public static OverlayEditBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Each step assigns id before searching, so a break carries the id of the view that was not
      // found. For example, if img_adjust_4 is absent, id holds R.id.img_adjust_4 when control
      // leaves the block.
      id = R.id.add_view;
      // findChildViewById searches the root's descendants, not the root itself.
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.adjust_scroll;
      // Each cast happens right after its search. A view of the wrong class throws
      // ClassCastException here rather than reaching the missing-id path.
      HorizontalScrollView adjustScroll = (HorizontalScrollView) ViewBindings.findChildViewById(rootView, id);
      if (adjustScroll == null) {
        break missingId;
      }

      id = R.id.adjust_seekbar;
      DiscreteSeekBar adjustSeekbar = (DiscreteSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (adjustSeekbar == null) {
        break missingId;
      }

      id = R.id.btn_adjust;
      RelativeLayout btnAdjust = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnAdjust == null) {
        break missingId;
      }

      id = R.id.btn_overlay_exit;
      ImageView btnOverlayExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOverlayExit == null) {
        break missingId;
      }

      id = R.id.btn_overlay_save;
      ImageView btnOverlaySave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnOverlaySave == null) {
        break missingId;
      }

      id = R.id.container_overlay;
      RelativeLayout containerOverlay = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerOverlay == null) {
        break missingId;
      }

      id = R.id.ic_bright;
      ImageView icBright = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icBright == null) {
        break missingId;
      }

      id = R.id.ic_contrast;
      ImageView icContrast = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icContrast == null) {
        break missingId;
      }

      id = R.id.ic_fade;
      ImageView icFade = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icFade == null) {
        break missingId;
      }

      id = R.id.ic_hue;
      ImageView icHue = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icHue == null) {
        break missingId;
      }

      id = R.id.ic_tone;
      ImageView icTone = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icTone == null) {
        break missingId;
      }

      id = R.id.ic_vignette;
      ImageView icVignette = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icVignette == null) {
        break missingId;
      }

      id = R.id.ic_warmth;
      ImageView icWarmth = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icWarmth == null) {
        break missingId;
      }

      // The img_adjust ids are checked from _1 up to _7, so a gap reports the lowest missing
      // number.
      id = R.id.img_adjust_1;
      LinearLayoutCompat imgAdjust1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust1 == null) {
        break missingId;
      }

      id = R.id.img_adjust_2;
      LinearLayoutCompat imgAdjust2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust2 == null) {
        break missingId;
      }

      id = R.id.img_adjust_3;
      LinearLayoutCompat imgAdjust3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust3 == null) {
        break missingId;
      }

      id = R.id.img_adjust_4;
      LinearLayoutCompat imgAdjust4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust4 == null) {
        break missingId;
      }

      id = R.id.img_adjust_5;
      LinearLayoutCompat imgAdjust5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust5 == null) {
        break missingId;
      }

      id = R.id.img_adjust_6;
      LinearLayoutCompat imgAdjust6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust6 == null) {
        break missingId;
      }

      id = R.id.img_adjust_7;
      LinearLayoutCompat imgAdjust7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (imgAdjust7 == null) {
        break missingId;
      }

      id = R.id.img_overlay_gpu;
      GPUImageView imgOverlayGpu = (GPUImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgOverlayGpu == null) {
        break missingId;
      }

      id = R.id.line_adjust;
      // The three line views are not cast, so only absence can make these lookups fail.
      View lineAdjust = ViewBindings.findChildViewById(rootView, id);
      if (lineAdjust == null) {
        break missingId;
      }

      id = R.id.line_noise;
      View lineNoise = ViewBindings.findChildViewById(rootView, id);
      if (lineNoise == null) {
        break missingId;
      }

      id = R.id.line_texture;
      View lineTexture = ViewBindings.findChildViewById(rootView, id);
      if (lineTexture == null) {
        break missingId;
      }

      id = R.id.menu_adjust;
      ConstraintLayout menuAdjust = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuAdjust == null) {
        break missingId;
      }

      id = R.id.menu_overlay;
      LinearLayout menuOverlay = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuOverlay == null) {
        break missingId;
      }

      id = R.id.menu_top_bar;
      LinearLayout menuTopBar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuTopBar == null) {
        break missingId;
      }

      id = R.id.overlay_bottombar;
      RelativeLayout overlayBottombar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (overlayBottombar == null) {
        break missingId;
      }

      id = R.id.overlay_recycler;
      RecyclerView overlayRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (overlayRecycler == null) {
        break missingId;
      }

      id = R.id.overlay_seekbar;
      DiscreteSeekBar overlaySeekbar = (DiscreteSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (overlaySeekbar == null) {
        break missingId;
      }

      // The txt_ lookups come last, so a missing text view is reported only if every earlier id
      // was found.
      id = R.id.txt_adjust;
      TextView txtAdjust = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtAdjust == null) {
        break missingId;
      }

      id = R.id.txt_bright;
      TextView txtBright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBright == null) {
        break missingId;
      }

      id = R.id.txt_contrast;
      TextView txtContrast = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtContrast == null) {
        break missingId;
      }

      id = R.id.txt_fade;
      TextView txtFade = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtFade == null) {
        break missingId;
      }

      id = R.id.txt_hue;
      TextView txtHue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtHue == null) {
        break missingId;
      }

      id = R.id.txt_noise;
      TextView txtNoise = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtNoise == null) {
        break missingId;
      }

      id = R.id.txt_texture;
      TextView txtTexture = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTexture == null) {
        break missingId;
      }

      id = R.id.txt_tone;
      TextView txtTone = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtTone == null) {
        break missingId;
      }

      id = R.id.txt_vignette;
      TextView txtVignette = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtVignette == null) {
        break missingId;
      }

      id = R.id.txt_warmth;
      TextView txtWarmth = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtWarmth == null) {
        break missingId;
      }

      // Reached only after all 41 lookups succeed. The RelativeLayout cast on the root is the last
      // check and throws ClassCastException if bind was handed another root type.
      return new OverlayEditBinding((RelativeLayout) rootView, addView, adjustScroll, adjustSeekbar,
          btnAdjust, btnOverlayExit, btnOverlaySave, containerOverlay, icBright, icContrast, icFade,
          icHue, icTone, icVignette, icWarmth, imgAdjust1, imgAdjust2, imgAdjust3, imgAdjust4,
          imgAdjust5, imgAdjust6, imgAdjust7, imgOverlayGpu, lineAdjust, lineNoise, lineTexture,
          menuAdjust, menuOverlay, menuTopBar, overlayBottombar, overlayRecycler, overlaySeekbar,
          txtAdjust, txtBright, txtContrast, txtFade, txtHue, txtNoise, txtTexture, txtTone,
          txtVignette, txtWarmth);
    }
    // getResourceName gives the full package:type/entry name, so the message reads like Missing
    // required view with ID: <package>:id/txt_hue.
    String missingId = rootView.getResources().getResourceName(id);
    // Absent views raise a NullPointerException. If the id has no resource name, getResourceName
    // throws Resources.NotFoundException before this line runs.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
