/*
 * Inflates the fragment_edit layout, or binds an existing tree from it, and gives typed access to
 * thirteen views under a RelativeLayout root: six LinearLayout or LinearLayoutCompat containers,
 * four ImageViews, one TextView and two views kept at the base View type. Callers use either
 * inflate overload or bind directly, and both routes reach the private constructor only after all
 * thirteen lookups succeed. The first absent id raises a NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentEditBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind accepts any view class under R.id.add_view, and callers must
   * cast before using subclass methods.
   */
  @NonNull
  public final View addView;

  @NonNull
  public final LinearLayoutCompat btnCrop;

  @NonNull
  public final ImageView btnEditExit;

  @NonNull
  public final ImageView btnEditSave;

  @NonNull
  public final LinearLayoutCompat btnFlipLeft;

  @NonNull
  public final LinearLayoutCompat btnFlipTop;

  @NonNull
  public final LinearLayoutCompat btnRotateLeft;

  @NonNull
  public final LinearLayoutCompat btnRotateRight;

  @NonNull
  public final LinearLayout editBottombar;

  @NonNull
  public final ImageView icCrop;

  @NonNull
  public final ImageView imgEdit;

  @NonNull
  public final TextView txtBright;

  /**
   * Also a plain View; no view class is enforced for R.id.view_line_top.
   */
  @NonNull
  public final View viewLineTop;

  /**
   * Private so that only bind creates instances; it stores each reference unchanged.
   */
  private FragmentEditBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
      @NonNull LinearLayoutCompat btnCrop, @NonNull ImageView btnEditExit,
      @NonNull ImageView btnEditSave, @NonNull LinearLayoutCompat btnFlipLeft,
      @NonNull LinearLayoutCompat btnFlipTop, @NonNull LinearLayoutCompat btnRotateLeft,
      @NonNull LinearLayoutCompat btnRotateRight, @NonNull LinearLayout editBottombar,
      @NonNull ImageView icCrop, @NonNull ImageView imgEdit, @NonNull TextView txtBright,
      @NonNull View viewLineTop) {
    this.rootView = rootView;
    this.addView = addView;
    this.btnCrop = btnCrop;
    this.btnEditExit = btnEditExit;
    this.btnEditSave = btnEditSave;
    this.btnFlipLeft = btnFlipLeft;
    this.btnFlipTop = btnFlipTop;
    this.btnRotateLeft = btnRotateLeft;
    this.btnRotateRight = btnRotateRight;
    this.editBottombar = editBottombar;
    this.icCrop = icCrop;
    this.imgEdit = imgEdit;
    this.txtBright = txtBright;
    this.viewLineTop = viewLineTop;
  }

  /**
   * Returns the RelativeLayout that bind received, typed so callers need no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent; a non-null parent still
    // supplies its layout params.
    View root = inflater.inflate(R.layout.fragment_edit, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each null lookup breaks to the throw after this block, with id still set to the id that
    // failed.
    missingId: {
      id = R.id.add_view;
      // There is no cast here, so the only way this id can fail is by being absent.
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.btn_crop;
      // A plain LinearLayout under this id would throw ClassCastException, because
      // LinearLayoutCompat does not extend LinearLayout.
      LinearLayoutCompat btnCrop = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnCrop == null) {
        break missingId;
      }

      id = R.id.btn_edit_exit;
      ImageView btnEditExit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditExit == null) {
        break missingId;
      }

      id = R.id.btn_edit_save;
      ImageView btnEditSave = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditSave == null) {
        break missingId;
      }

      id = R.id.btn_flip_left;
      LinearLayoutCompat btnFlipLeft = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnFlipLeft == null) {
        break missingId;
      }

      id = R.id.btn_flip_top;
      LinearLayoutCompat btnFlipTop = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnFlipTop == null) {
        break missingId;
      }

      id = R.id.btn_rotate_left;
      LinearLayoutCompat btnRotateLeft = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnRotateLeft == null) {
        break missingId;
      }

      id = R.id.btn_rotate_right;
      LinearLayoutCompat btnRotateRight = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnRotateRight == null) {
        break missingId;
      }

      id = R.id.edit_bottombar;
      LinearLayout editBottombar = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editBottombar == null) {
        break missingId;
      }

      id = R.id.ic_crop;
      ImageView icCrop = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icCrop == null) {
        break missingId;
      }

      id = R.id.img_edit;
      ImageView imgEdit = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgEdit == null) {
        break missingId;
      }

      id = R.id.txt_bright;
      TextView txtBright = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (txtBright == null) {
        break missingId;
      }

      id = R.id.view_line_top;
      View viewLineTop = ViewBindings.findChildViewById(rootView, id);
      if (viewLineTop == null) {
        break missingId;
      }

      // Casting the root to RelativeLayout fails with ClassCastException if bind is given a tree
      // whose root is of another class.
      return new FragmentEditBinding((RelativeLayout) rootView, addView, btnCrop, btnEditExit,
          btnEditSave, btnFlipLeft, btnFlipTop, btnRotateLeft, btnRotateRight, editBottombar,
          icCrop, imgEdit, txtBright, viewLineTop);
    }
    // Example: if img_edit is absent, the ten earlier ids pass and the message names img_edit; if
    // txt_bright is also absent, that call does not report it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
