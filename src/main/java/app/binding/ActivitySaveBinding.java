/*
 * Inflates the activity_save layout, or wraps an existing view tree from it, and exposes twelve of
 * its child views and its ConstraintLayout root as typed, non-null fields. Both inflate overloads
 * end in bind, and bind is the only path to the private constructor, so an instance exists only
 * after every required view has been found. Binding stops at the first absent id and reports it by
 * resource name. The object only holds references; nothing here registers listeners or changes a
 * view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySaveBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout because bind casts the bound view to it; a root of any other class
   * fails with ClassCastException before this field is set.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnPreviewShare;

  @NonNull
  public final LinearLayout btnPrinterest;

  @NonNull
  public final ImageView btnSaveExit;

  @NonNull
  public final ImageView btnSaveHome;

  @NonNull
  public final LinearLayout btnShareFb;

  @NonNull
  public final LinearLayout btnShareInstar;

  @NonNull
  public final LinearLayout btnShareTwitter;

  @NonNull
  public final ImageView ivPreview;

  @NonNull
  public final ImageView ivSearch;

  @NonNull
  public final LinearLayout menuBottom;

  @NonNull
  public final ScrollView sclMenu;

  @NonNull
  public final TextView txtShareTo;

  /**
   * Private so that bind is its only caller; it stores the references as given and does no lookup
   * or check of its own.
   */
  private ActivitySaveBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnPreviewShare, @NonNull LinearLayout btnPrinterest,
      @NonNull ImageView btnSaveExit, @NonNull ImageView btnSaveHome,
      @NonNull LinearLayout btnShareFb, @NonNull LinearLayout btnShareInstar,
      @NonNull LinearLayout btnShareTwitter, @NonNull ImageView ivPreview,
      @NonNull ImageView ivSearch, @NonNull LinearLayout menuBottom, @NonNull ScrollView sclMenu,
      @NonNull TextView txtShareTo) {
    this.rootView = rootView;
    this.btnPreviewShare = btnPreviewShare;
    this.btnPrinterest = btnPrinterest;
    this.btnSaveExit = btnSaveExit;
    this.btnSaveHome = btnSaveHome;
    this.btnShareFb = btnShareFb;
    this.btnShareInstar = btnShareInstar;
    this.btnShareTwitter = btnShareTwitter;
    this.ivPreview = ivPreview;
    this.ivSearch = ivSearch;
    this.menuBottom = menuBottom;
    this.sclMenu = sclMenu;
    this.txtShareTo = txtShareTo;
  }

  /**
   * Narrows ViewBinding's View return to ConstraintLayout, so callers can use layout-specific
   * methods without a cast; it is the same view that was passed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a parent and is not attached
   * anywhere.
   */
  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; with true the inflater would
    // return the parent instead, and bind would search the wrong tree. A non-null parent still
    // supplies the root's layout params.
    View root = inflater.inflate(R.layout.activity_save, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySaveBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return to the throw below, and id still holds the id
    // that failed. The label shares its name with the String below without a clash, because Java
    // keeps labels apart from variables.
    missingId: {
      id = R.id.btn_preview_share;
      // The cast applies to whatever view carries this id below rootView; a view of another class
      // throws ClassCastException instead of the missing-view error.
      LinearLayout btnPreviewShare = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPreviewShare == null) {
        break missingId;
      }

      id = R.id.btn_printerest;
      LinearLayout btnPrinterest = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnPrinterest == null) {
        break missingId;
      }

      id = R.id.btn_save_exit;
      ImageView btnSaveExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveExit == null) {
        break missingId;
      }

      id = R.id.btn_save_home;
      ImageView btnSaveHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveHome == null) {
        break missingId;
      }

      id = R.id.btn_share_fb;
      LinearLayout btnShareFb = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShareFb == null) {
        break missingId;
      }

      id = R.id.btn_share_instar;
      LinearLayout btnShareInstar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShareInstar == null) {
        break missingId;
      }

      id = R.id.btn_share_twitter;
      LinearLayout btnShareTwitter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnShareTwitter == null) {
        break missingId;
      }

      id = R.id.iv_preview;
      ImageView ivPreview = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivPreview == null) {
        break missingId;
      }

      id = R.id.iv_search;
      ImageView ivSearch = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSearch == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      LinearLayout menuBottom = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.scl_menu;
      ScrollView sclMenu = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (sclMenu == null) {
        break missingId;
      }

      id = R.id.txt_share_to;
      TextView txtShareTo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtShareTo == null) {
        break missingId;
      }

      // Reached only when all twelve lookups succeed, which is what lets every field be marked
      // @NonNull.
      return new ActivitySaveBinding((ConstraintLayout) rootView, btnPreviewShare, btnPrinterest,
          btnSaveExit, btnSaveHome, btnShareFb, btnShareInstar, btnShareTwitter, ivPreview,
          ivSearch, menuBottom, sclMenu, txtShareTo);
    }
    // Example: if btn_save_home is absent, the first three lookups pass, id holds
    // R.id.btn_save_home, and the message ends with that id's full name in the package:id/entry
    // form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
