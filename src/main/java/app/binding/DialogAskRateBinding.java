/*
 * Holds typed references into the dialog_ask_rate layout: two text buttons, an image, a text view
 * and the root itself. The one-argument inflate delegates to the three-argument one, which hands
 * the new tree to bind. bind resolves each child in a fixed order and stops at the first one it
 * cannot find. The object only keeps the views and sets no listeners or text itself.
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

public final class DialogAskRateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView okButton;

  @NonNull
  public final AppCompatImageView emotionIcon;

  /**
   * The same object as the root returned by getRoot, not a separate child view.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView contentText;

  private DialogAskRateBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelButton,
      @NonNull TextView okButton, @NonNull AppCompatImageView emotionIcon,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView contentText) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.okButton = okButton;
    this.emotionIcon = emotionIcon;
    this.contentLayout = contentLayout;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAskRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAskRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent without being attached, and addView attaches it only
    // when attachToParent is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_ask_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAskRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Ids are checked in the order btn_cancel, btn_ok, icon_emotion, tv_content, so a tree missing
    // both buttons is reported as missing btn_cancel.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.icon_emotion;
      AppCompatImageView emotionIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (emotionIcon == null) {
        break missingId;
      }

      // contentLayout needs no lookup because it is the root. Casting here means a root that is
      // not a ConstraintLayout fails with ClassCastException before tv_content is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.tv_content;
      TextView contentText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      return new DialogAskRateBinding((ConstraintLayout) rootView, cancelButton, okButton,
          emotionIcon, contentLayout, contentText);
    }
    // id still holds the last value assigned before the break, which is the id whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
