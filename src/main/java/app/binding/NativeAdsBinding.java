/*
 * Binds layout_native_ads, whose root is a NativeAdView, exposing its ad text, icon, media, rating
 * and button views plus two further children as typed fields. The inflate overloads build the
 * layout and pass its root to bind. bind resolves each child by id in a fixed order and throws at
 * the first gap. The private constructor then stores the results once, so a returned instance has
 * every field set.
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

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdsBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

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

  /**
   * The only media child among these ad bindings; bind requires it, so a layout without ad_media
   * cannot be bound here.
   */
  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final NativeAdView nativeAdsView;

  /**
   * Looked up under the id menu_rate; the field name differs from the id.
   */
  @NonNull
  public final LinearLayout nativeMenuRate;

  /**
   * Looked up under the plain id view, so the field name cannot be found by searching the layout
   * for nativeView.
   */
  @NonNull
  public final View nativeView;

  private NativeAdsBinding(@NonNull NativeAdView rootView, @NonNull TextView adAdvertiser,
      @NonNull TextView adBody, @NonNull Button adCallToAction, @NonNull TextView adHeadline,
      @NonNull ImageView adIcon, @NonNull MediaView adMedia, @NonNull RatingBar adStars,
      @NonNull NativeAdView nativeAdsView, @NonNull LinearLayout nativeMenuRate,
      @NonNull View nativeView) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adIcon = adIcon;
    this.adMedia = adMedia;
    this.adStars = adStars;
    this.nativeAdsView = nativeAdsView;
    this.nativeMenuRate = nativeMenuRate;
    this.nativeView = nativeView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NativeAdsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only. Attachment is done separately, so bind always sees the
    // NativeAdView root rather than parent.
    View root = inflater.inflate(R.layout.layout_native_ads, parent, false);
    // True needs a non-null parent, or addView is called on null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdsBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so on a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.ad_advertiser;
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

      // Sits between the lookups: a root of the wrong type throws ClassCastException after seven
      // lookups have passed. menu_rate and view are then never checked.
      NativeAdView nativeAdsView = (NativeAdView) rootView;

      id = R.id.menu_rate;
      LinearLayout nativeMenuRate = ViewBindings.findChildViewById(rootView, id);
      if (nativeMenuRate == null) {
        break missingId;
      }

      // This lookup does not look for the root itself; the root is reached only by the cast above.
      id = R.id.view;
      View nativeView = ViewBindings.findChildViewById(rootView, id);
      if (nativeView == null) {
        break missingId;
      }

      return new NativeAdsBinding((NativeAdView) rootView, adAdvertiser, adBody, adCallToAction,
          adHeadline, adIcon, adMedia, adStars, nativeAdsView, nativeMenuRate, nativeView);
    }
    // Turns the numeric id left by the failed lookup into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
