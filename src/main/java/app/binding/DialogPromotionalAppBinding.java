/*
 * Holds typed references to the views of the dialog_promotional_app layout, so callers can reach
 * the icon, title, description, close and download views without repeated lookups. Either inflate
 * overload builds the view tree and hands it to bind, or a caller passes a tree it already has
 * straight to bind. Only bind reaches the private constructor. Each reference is resolved once and
 * kept in a final field, so a binding stays tied to the one tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogPromotionalAppBinding implements ViewBinding {
  /**
   * The top of the tree, returned by getRoot. bind casts the view it receives to ConstraintLayout,
   * so a tree topped by any other class fails with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appDes;

  @NonNull
  public final ImageFilterView appIcon;

  @NonNull
  public final ConstraintLayout appInfo;

  @NonNull
  public final TextView appTitle;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final TextView btnDownload;

  /**
   * Same object as rootView. bind fills both from one cast of the top view and does no child
   * lookup for it.
   */
  @NonNull
  public final ConstraintLayout root;

  private DialogPromotionalAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView appDes,
      @NonNull ImageFilterView appIcon, @NonNull ConstraintLayout appInfo,
      @NonNull TextView appTitle, @NonNull AppCompatImageView btnClose,
      @NonNull TextView btnDownload, @NonNull ConstraintLayout root) {
    this.rootView = rootView;
    this.appDes = appDes;
    this.appIcon = appIcon;
    this.appInfo = appInfo;
    this.appTitle = appTitle;
    this.btnClose = btnClose;
    this.btnDownload = btnDownload;
    this.root = root;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromotionalAppBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has nothing to resolve the top view's layout_ attributes
    // against, so those attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromotionalAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is still passed so layout params are built from it, but attaching is left off;
    // inflating with attach true would return the parent instead of the new top view that bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_promotional_app, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromotionalAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break skips the return and leaves id holding the resource id of the view that was not
    // found. For example, if app_icon is absent, id is R.id.app_icon and the thrown message ends
    // in id/app_icon.
    missingId: {
      id = R.id.app_des;
      TextView appDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appDes == null) {
        break missingId;
      }

      id = R.id.app_icon;
      ImageFilterView appIcon = (ImageFilterView) ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = R.id.app_info;
      ConstraintLayout appInfo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (appInfo == null) {
        break missingId;
      }

      id = R.id.app_title;
      TextView appTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (appTitle == null) {
        break missingId;
      }

      id = R.id.btn_close;
      AppCompatImageView btnClose = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_download;
      TextView btnDownload = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      ConstraintLayout root = (ConstraintLayout) rootView;

      return new DialogPromotionalAppBinding((ConstraintLayout) rootView, appDes, appIcon, appInfo,
          appTitle, btnClose, btnDownload, root);
    }
    // getResourceName gives the full package:type/entry name, so the message names a layout id
    // instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
