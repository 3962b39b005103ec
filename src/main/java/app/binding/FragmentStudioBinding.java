/*
 * Gives typed access to the fragment_studio layout: a ConstraintLayout root with layout-typed
 * controls, a banner container, a progress bar, a RecyclerView and text labels. Callers inflate
 * through either inflate overload or bind an existing root. Both routes finish in bind, which
 * resolves each child by id in a fixed order and throws NullPointerException naming the first
 * absent one. The binding only stores references and leaves every view in the state the layout
 * gives it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentStudioBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * Typed as LinearLayoutCompat rather than a button class, so click handling must be attached to
   * the layout itself.
   */
  @NonNull
  public final LinearLayoutCompat btnStudioDelete;

  @NonNull
  public final LinearLayoutCompat btnStudioExit;

  @NonNull
  public final LinearLayoutCompat btnStudioSelectAll;

  @NonNull
  public final LinearLayoutCompat btnStudioShare;

  /**
   * A FrameLayout resolved by id; the binding puts nothing into it, so its contents come from
   * elsewhere.
   */
  @NonNull
  public final FrameLayout containerAdsBanner;

  @NonNull
  public final ImageView ivAddIv;

  /**
   * Held as found; bind never changes its visibility or progress.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * bind sets no adapter or layout manager, and a RecyclerView shows no items until the caller
   * supplies both.
   */
  @NonNull
  public final RecyclerView rcStudio;

  @NonNull
  public final RelativeLayout studioTopbar;

  @NonNull
  public final TextView tvStudio;

  @NonNull
  public final TextView tvTap;

  /**
   * Private; bind is the only caller and passes the views in field-declaration order, so the
   * field, this parameter list, the assignment and the call in bind change together.
   */
  private FragmentStudioBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat btnStudioDelete, @NonNull LinearLayoutCompat btnStudioExit,
      @NonNull LinearLayoutCompat btnStudioSelectAll,
      @NonNull LinearLayoutCompat btnStudioShare, @NonNull FrameLayout containerAdsBanner,
      @NonNull ImageView ivAddIv, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView rcStudio, @NonNull RelativeLayout studioTopbar,
      @NonNull TextView tvStudio, @NonNull TextView tvTap) {
    this.root = rootView;
    this.btnStudioDelete = btnStudioDelete;
    this.btnStudioExit = btnStudioExit;
    this.btnStudioSelectAll = btnStudioSelectAll;
    this.btnStudioShare = btnStudioShare;
    this.containerAdsBanner = containerAdsBanner;
    this.ivAddIv = ivAddIv;
    this.progressBar = progressBar;
    this.rcStudio = rcStudio;
    this.studioTopbar = studioTopbar;
    this.tvStudio = tvStudio;
    this.tvTap = tvTap;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentStudioBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater creates no LayoutParams for the root, so its own layout_*
    // attributes apply only once a container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudioBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view as the layout root that bind expects. Attaching
    // is done by hand, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_studio, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      // Checks run in this order. If btn_studio_delete and tv_tap are both missing, only
      // btn_studio_delete is reported, because the first break skips the rest.
      id = R.id.btn_studio_delete;
      LinearLayoutCompat btnStudioDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnStudioDelete == null) {
        break missingId;
      }

      id = R.id.btn_studio_exit;
      LinearLayoutCompat btnStudioExit = ViewBindings.findChildViewById(rootView, id);
      if (btnStudioExit == null) {
        break missingId;
      }

      id = R.id.btn_studio_select_all;
      LinearLayoutCompat btnStudioSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (btnStudioSelectAll == null) {
        break missingId;
      }

      id = R.id.btn_studio_share;
      LinearLayoutCompat btnStudioShare = ViewBindings.findChildViewById(rootView, id);
      if (btnStudioShare == null) {
        break missingId;
      }

      id = R.id.container_ads_banner;
      FrameLayout containerAdsBanner = ViewBindings.findChildViewById(rootView, id);
      if (containerAdsBanner == null) {
        break missingId;
      }

      id = R.id.iv_add_iv;
      ImageView ivAddIv = ViewBindings.findChildViewById(rootView, id);
      if (ivAddIv == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rc_studio;
      RecyclerView rcStudio = ViewBindings.findChildViewById(rootView, id);
      if (rcStudio == null) {
        break missingId;
      }

      id = R.id.studio_topbar;
      RelativeLayout studioTopbar = ViewBindings.findChildViewById(rootView, id);
      if (studioTopbar == null) {
        break missingId;
      }

      id = R.id.tv_studio;
      TextView tvStudio = ViewBindings.findChildViewById(rootView, id);
      if (tvStudio == null) {
        break missingId;
      }

      id = R.id.tv_tap;
      TextView tvTap = ViewBindings.findChildViewById(rootView, id);
      if (tvTap == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; the cast runs only after every lookup has passed, so
      // a wrong root type throws ClassCastException instead of the missing-view error.
      return new FragmentStudioBinding((ConstraintLayout) rootView, btnStudioDelete, btnStudioExit,
          btnStudioSelectAll, btnStudioShare, containerAdsBanner, ivAddIv, progressBar, rcStudio,
          studioTopbar, tvStudio, tvTap);
    }
    // Converts the id left behind by the break into its resource name. For example, a missing
    // rc_studio gives "Missing required view with ID: <package>:id/rc_studio".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
