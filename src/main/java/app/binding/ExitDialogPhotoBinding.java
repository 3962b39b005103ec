/*
 * Holds typed references to the views of the exit_dialog_photo layout: a native ad block, two
 * dialog text actions, a background image and a title under a RelativeLayout root. The inflate
 * overloads build the view tree and pass its root to bind. bind looks up thirteen required
 * children by id and throws at the first one missing, naming that id's resource. Once the private
 * constructor runs, every field is set and never changes, so callers can use them without null
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ExitDialogPhotoBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts it to RelativeLayout, so the layout's top-level element
   * must be a RelativeLayout or a subclass.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  /**
   * Google Mobile Ads container view. The other ad* views are each looked up from rootView
   * directly, not through this view.
   */
  @NonNull
  public final NativeAdView adView;

  @NonNull
  public final ConstraintLayout containerAd;

  @NonNull
  public final TextView dialogCancel;

  @NonNull
  public final TextView dialogExit;

  @NonNull
  public final ImageView imageBg;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so instances come only from bind, after every lookup has returned non-null.
   */
  private ExitDialogPhotoBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView adAdvertiser, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
      @NonNull MediaView adMedia, @NonNull RatingBar adStars, @NonNull NativeAdView adView,
      @NonNull ConstraintLayout containerAd, @NonNull TextView dialogCancel,
      @NonNull TextView dialogExit, @NonNull ImageView imageBg, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.adView = adView;
    this.containerAd = containerAd;
    this.dialogCancel = dialogCancel;
    this.dialogExit = dialogExit;
    this.imageBg = imageBg;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExitDialogPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the root is not attached and gets no parent-generated layout params;
    // the caller adds getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExitDialogPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. A given parent only supplies matching layout params, and
    // attaching is done by hand below, so inflate returns the layout root rather than the parent.
    View root = inflater.inflate(R.layout.exit_dialog_photo, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExitDialogPhotoBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // Example: if ad_body is absent, the ad_advertiser lookup passes, id becomes R.id.ad_body,
    // that lookup returns null, and the break skips the remaining eleven lookups.
    missingId: {
      id = R.id.ad_advertiser;
      // findChildViewById searches the views below rootView, not rootView itself. The lookups run
      // in this fixed order, so only the first absent view is reported even when several are
      // missing.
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

      id = R.id.container_ad;
      ConstraintLayout containerAd = ViewBindings.findChildViewById(rootView, id);
      if (containerAd == null) {
        break missingId;
      }

      id = R.id.dialog_cancel;
      TextView dialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (dialogCancel == null) {
        break missingId;
      }

      id = R.id.dialog_exit;
      TextView dialogExit = ViewBindings.findChildViewById(rootView, id);
      if (dialogExit == null) {
        break missingId;
      }

      id = R.id.image_bg;
      ImageView imageBg = ViewBindings.findChildViewById(rootView, id);
      if (imageBg == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a RelativeLayout.
      return new ExitDialogPhotoBinding((RelativeLayout) rootView, adAdvertiser, adBody,
          adCallToAction, adHeadline, adIcon, adMedia, adStars, adView, containerAd, dialogCancel,
          dialogExit, imageBg, textTitle);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name and throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
