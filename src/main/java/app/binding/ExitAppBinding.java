/*
 * Wraps one inflated layout whose root must be a ConstraintLayout, and exposes fifteen required
 * child views as final fields of their widget types. Both inflate overloads build the layout from
 * R.layout.fragment_exit_app and hand it to bind; bind can also wrap a view that was inflated
 * elsewhere. bind looks each child up by resource id in a fixed order and stops at the first one
 * it cannot find. Only bind calls the private constructor, so every instance that exists holds a
 * non-null reference in each field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

public final class ExitAppBinding implements ViewBinding {
  /**
   * The view that bind received, cast to ConstraintLayout. Every child field was found beneath it,
   * and getRoot hands it back unchanged.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final ImageView adIcon;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final TextView btnExit;

  @NonNull
  public final TextView btnStay;

  @NonNull
  public final AppCompatImageView ivExitApp;

  @NonNull
  public final LinearLayout menuRate;

  @NonNull
  public final TextView textMsgExit;

  @NonNull
  public final TextView textThank;

  /**
   * Typed only as View, so a widget of any class declared under R.id.view satisfies the lookup.
   */
  @NonNull
  public final View view;

  /**
   * Only bind reaches this constructor, and only after every lookup has returned non-null.
   * Arguments match by position alone and many share a type such as TextView, so if the two orders
   * drift apart the code still compiles but views land in the wrong fields.
   */
  private ExitAppBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull NativeAdView adView, @NonNull TextView btnExit, @NonNull TextView btnStay,
      @NonNull AppCompatImageView ivExitApp, @NonNull LinearLayout menuRate,
      @NonNull TextView textMsgExit, @NonNull TextView textThank, @NonNull View view) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.btnExit = btnExit;
    this.btnStay = btnStay;
    this.ivExitApp = ivExitApp;
    this.menuRate = menuRate;
    this.textMsgExit = textMsgExit;
    this.textThank = textThank;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitAppBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container until the caller adds
    // it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false still lets a non-null parent supply layout params for
    // the root, and the addView below does the attaching. When attachToParent is true, parent must
    // be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.fragment_exit_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitAppBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break from this labeled block skips the constructor call and drops to the error path
    // below, with id still holding the lookup that failed.
    missingId: {
      id = R.id.ad_advertiser;
      // ViewBindings.findChildViewById searches the children of rootView, not rootView itself, and
      // returns null when no matching view is found.
      TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
      if (adAdvertiser == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = ViewBindings.findChildViewById(rootView, id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_icon;
      ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
      if (adIcon == null) {
        break missingId;
      }

      id = R.id.ad_media;
      MediaView adMedia = ViewBindings.findChildViewById(rootView, id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_view;
      NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      TextView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.btn_stay;
      TextView btnStay = ViewBindings.findChildViewById(rootView, id);
      if (btnStay == null) {
        break missingId;
      }

      id = R.id.iv_exit_app;
      AppCompatImageView ivExitApp = ViewBindings.findChildViewById(rootView, id);
      if (ivExitApp == null) {
        break missingId;
      }

      id = R.id.menu_rate;
      LinearLayout menuRate = ViewBindings.findChildViewById(rootView, id);
      if (menuRate == null) {
        break missingId;
      }

      id = R.id.text_msg_exit;
      TextView textMsgExit = ViewBindings.findChildViewById(rootView, id);
      if (textMsgExit == null) {
        break missingId;
      }

      id = R.id.text_thank;
      TextView textThank = ViewBindings.findChildViewById(rootView, id);
      if (textThank == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a ConstraintLayout, even after
      // every child has been found.
      return new ExitAppBinding((ConstraintLayout) rootView, adAdvertiser, adBody, adCallToAction,
          adHeadline, adIcon, adMedia, adStars, adView, btnExit, btnStay, ivExitApp, menuRate,
          textMsgExit, textThank, view);
    }
    // Example: if ad_advertiser through btn_stay all resolve but iv_exit_app does not, id here is
    // R.id.iv_exit_app and getResourceName yields its package:id/iv_exit_app form. The ids after
    // it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
