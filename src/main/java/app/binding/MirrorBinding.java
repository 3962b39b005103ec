/*
 * Gives typed access to the views of the fragment_mirror layout, so callers do not repeat id
 * lookups. Either inflate overload builds the layout and hands its root to bind. bind resolves
 * each required child by id, wraps the layout_join_vip subtree in a JoinVipBinding and only then
 * calls the private constructor. If any lookup fails, bind throws before an instance exists. Every
 * field is final and set once, so a binding that is returned holds a found view in each field.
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
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MirrorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View addView;

  @NonNull
  public final RelativeLayout btnMirror2d;

  @NonNull
  public final RelativeLayout btnMirror3d;

  @NonNull
  public final ImageView btnMirrorExit;

  @NonNull
  public final RelativeLayout btnMirrorRario;

  @NonNull
  public final ImageView btnMirrorSave;

  /**
   * Holds the result of JoinVipBinding.bind on the view found under layout_join_vip, not that raw
   * View. The subtree's inner views are reached through this object.
   */
  @NonNull
  public final JoinVipBinding layoutJoinVip;

  /**
   * Not a separate child: bind casts the root to RelativeLayout and passes it both as rootView and
   * as this field.
   */
  @NonNull
  public final RelativeLayout main12;

  @NonNull
  public final LinearLayout mirrorBottombar;

  @NonNull
  public final RelativeLayout mirrorPhoto;

  @NonNull
  public final RecyclerView mirrorRecycler;

  @NonNull
  public final TextView txt2d;

  @NonNull
  public final TextView txt3d;

  @NonNull
  public final TextView txtRario;

  @NonNull
  public final View viewLine2d;

  @NonNull
  public final View viewLine3d;

  @NonNull
  public final View viewLineRario;

  private MirrorBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
      @NonNull RelativeLayout btnMirror2d, @NonNull RelativeLayout btnMirror3d,
      @NonNull ImageView btnMirrorExit, @NonNull RelativeLayout btnMirrorRario,
      @NonNull ImageView btnMirrorSave, @NonNull JoinVipBinding layoutJoinVip,
      @NonNull RelativeLayout main12, @NonNull LinearLayout mirrorBottombar,
      @NonNull RelativeLayout mirrorPhoto, @NonNull RecyclerView mirrorRecycler,
      @NonNull TextView txt2d, @NonNull TextView txt3d, @NonNull TextView txtRario,
      @NonNull View viewLine2d, @NonNull View viewLine3d, @NonNull View viewLineRario) {
    this.rootView = rootView;
    this.addView = addView;
    this.btnMirror2d = btnMirror2d;
    this.btnMirror3d = btnMirror3d;
    this.btnMirrorExit = btnMirrorExit;
    this.btnMirrorRario = btnMirrorRario;
    this.btnMirrorSave = btnMirrorSave;
    this.layoutJoinVip = layoutJoinVip;
    this.main12 = main12;
    this.mirrorBottombar = mirrorBottombar;
    this.mirrorPhoto = mirrorPhoto;
    this.mirrorRecycler = mirrorRecycler;
    this.txt2d = txt2d;
    this.txt3d = txt3d;
    this.txtRario = txtRario;
    this.viewLine2d = viewLine2d;
    this.viewLine3d = viewLine3d;
    this.viewLineRario = viewLineRario;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MirrorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container-derived layout params and is not attached. The
    // caller must add getRoot() to the hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MirrorBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with false lets the inflater create layout params that suit parent without
    // attaching. bind then receives the layout's own root, where inflating with true would return
    // parent instead.
    View root = inflater.inflate(R.layout.fragment_mirror, parent, false);
    // A true flag needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MirrorBinding bind(@NonNull View rootView) {
    // Set before each lookup, so after a break it still names the first id that was not found.
    int id;
    // Any break jumps past the return inside this block to the error path below. A full pass
    // returns from inside the block.
    missingId: {
      id = R.id.add_view;
      View addView = ViewBindings.findChildViewById(rootView, id);
      if (addView == null) {
        break missingId;
      }

      id = R.id.btn_mirror2d;
      RelativeLayout btnMirror2d = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror2d == null) {
        break missingId;
      }

      id = R.id.btn_mirror_3d;
      RelativeLayout btnMirror3d = ViewBindings.findChildViewById(rootView, id);
      if (btnMirror3d == null) {
        break missingId;
      }

      id = R.id.btn_mirror_exit;
      ImageView btnMirrorExit = ViewBindings.findChildViewById(rootView, id);
      if (btnMirrorExit == null) {
        break missingId;
      }

      id = R.id.btn_mirror_rario;
      RelativeLayout btnMirrorRario = ViewBindings.findChildViewById(rootView, id);
      if (btnMirrorRario == null) {
        break missingId;
      }

      id = R.id.btn_mirror_save;
      ImageView btnMirrorSave = ViewBindings.findChildViewById(rootView, id);
      if (btnMirrorSave == null) {
        break missingId;
      }

      id = R.id.layout_join_vip;
      View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutJoinVip == null) {
        break missingId;
      }
      // Only reached after the include view was found.
      JoinVipBinding binding_layoutJoinVip = JoinVipBinding.bind(layoutJoinVip);

      // The root is cast, not searched for. A root of another type throws ClassCastException here,
      // but only after the seven lookups above have passed.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.mirror_bottombar;
      LinearLayout mirrorBottombar = ViewBindings.findChildViewById(rootView, id);
      if (mirrorBottombar == null) {
        break missingId;
      }

      id = R.id.mirror_photo;
      RelativeLayout mirrorPhoto = ViewBindings.findChildViewById(rootView, id);
      if (mirrorPhoto == null) {
        break missingId;
      }

      id = R.id.mirror_recycler;
      RecyclerView mirrorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (mirrorRecycler == null) {
        break missingId;
      }

      id = R.id.txt_2d;
      TextView txt2d = ViewBindings.findChildViewById(rootView, id);
      if (txt2d == null) {
        break missingId;
      }

      id = R.id.txt_3d;
      TextView txt3d = ViewBindings.findChildViewById(rootView, id);
      if (txt3d == null) {
        break missingId;
      }

      // Field and id names differ here: txtRario comes from txt_ratio, and viewLineRario comes
      // from view_line_ratio further down. A search by either name alone misses the other.
      id = R.id.txt_ratio;
      TextView txtRario = ViewBindings.findChildViewById(rootView, id);
      if (txtRario == null) {
        break missingId;
      }

      id = R.id.view_line_2d;
      View viewLine2d = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2d == null) {
        break missingId;
      }

      id = R.id.view_line_3d;
      View viewLine3d = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3d == null) {
        break missingId;
      }

      id = R.id.view_line_ratio;
      View viewLineRario = ViewBindings.findChildViewById(rootView, id);
      if (viewLineRario == null) {
        break missingId;
      }

      return new MirrorBinding((RelativeLayout) rootView, addView, btnMirror2d, btnMirror3d,
          btnMirrorExit, btnMirrorRario, btnMirrorSave, binding_layoutJoinVip, main, mirrorBottombar,
          mirrorPhoto, mirrorRecycler, txt2d, txt3d, txtRario, viewLine2d, viewLine3d,
          viewLineRario);
    }
    // Turns the failed numeric id into its resource name for the message. For example, a missing
    // btn_mirror_save is reported by that name rather than as an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
