/*
 * Maps the dialog_become_vip layout onto typed fields for two LinearLayout actions and an
 * ImageView close control, plus the ConstraintLayout root. Callers either inflate, which creates
 * the view tree and then binds it, or call bind directly on a tree they already hold. bind fails
 * fast with a NullPointerException naming the first required id that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogBecomeVipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout becomeVipButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout watchAdsButton;

  private DialogBecomeVipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout becomeVipButton, @NonNull ImageView closeButton,
      @NonNull LinearLayout watchAdsButton) {
    this.rootView = rootView;
    this.becomeVipButton = becomeVipButton;
    this.closeButton = closeButton;
    this.watchAdsButton = watchAdsButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBecomeVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBecomeVipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false gives the root layout params without attaching it. The addView
    // step attaches only on request and then needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_become_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBecomeVipBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Lookups run btn_become_vip, btn_close, btn_watch_ads. A tree lacking only btn_watch_ads
    // passes the first two and then breaks out with id set to btn_watch_ads.
    missingId: {
      id = R.id.btn_become_vip;
      LinearLayout becomeVipButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (becomeVipButton == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_watch_ads;
      LinearLayout watchAdsButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (watchAdsButton == null) {
        break missingId;
      }

      // The root cast comes after all three lookups, so a missing child is reported before a wrong
      // root type would be.
      return new DialogBecomeVipBinding((ConstraintLayout) rootView, becomeVipButton, closeButton,
          watchAdsButton);
    }
    // getResourceName turns the int id into its full package:id/name form, so the message names
    // the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
