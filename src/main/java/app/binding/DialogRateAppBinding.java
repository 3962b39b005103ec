/*
 * Holds typed references to the views of the dialog_rate_app layout: an emotion icon, a title, a
 * content text and two text buttons. The inflate overloads create the tree and pass it to bind.
 * bind resolves each child, checks it, and builds the binding through the private constructor.
 * Because the fields are final, a binding cannot be pointed at another tree after bind returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRateAppBinding implements ViewBinding {
  /**
   * Top view of the layout. It must be a ConstraintLayout, because bind casts to that class both
   * for this field and for root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnOk;

  @NonNull
  public final AppCompatImageView iconEmotion;

  /**
   * Same object as rootView, taken by casting the top view and not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  private DialogRateAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnCancel,
      @NonNull TextView btnOk, @NonNull AppCompatImageView iconEmotion,
      @NonNull ConstraintLayout root, @NonNull TextView tvContent, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.iconEmotion = iconEmotion;
    this.root = root;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRateAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the top view. The view is added
    // by hand below, so the returned view is the new top view and not the parent.
    View root = inflater.inflate(R.layout.dialog_rate_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRateAppBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Children are checked in the order btn_cancel, btn_ok, icon_emotion, tv_content, tv_title. If
    // both btn_ok and tv_title are missing, only btn_ok appears in the message, because the first
    // failed check breaks out.
    missingId: {
      id = R.id.btn_cancel;
      TextView btnCancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView btnOk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.icon_emotion;
      AppCompatImageView iconEmotion = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconEmotion == null) {
        break missingId;
      }

      // The root cast sits between the lookups and cannot yield null, so no check follows it. The
      // lookups for tv_content and tv_title still run afterwards.
      ConstraintLayout root = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new DialogRateAppBinding((ConstraintLayout) rootView, btnCancel, btnOk, iconEmotion,
          root, tvContent, tvTitle);
    }
    // Reached only through a break, so id is the first id in the order above whose lookup returned
    // null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
