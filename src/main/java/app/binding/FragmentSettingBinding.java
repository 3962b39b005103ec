/*
 * Inflates the fragment_setting layout, or binds an existing tree from it, and exposes twelve
 * children of a ScrollView root as typed fields. One of them, nativeAd, is a nested
 * NativeAdBinding built from an included sub-layout rather than a view. Several field names differ
 * from their ids: feedbackButton, languageButton and policyButton come from R.id.feedback,
 * R.id.language and R.id.policy, and nativeAd comes from R.id.layout_native_ad. bind checks the
 * ids in declaration order and throws a NullPointerException naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class FragmentSettingBinding implements ViewBinding {
  /**
   * ScrollView root: bind casts to it, so binding a tree whose root is of another class fails with
   * ClassCastException.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final LinearLayout btnTryItNow;

  @NonNull
  public final LinearLayout feedbackButton;

  @NonNull
  public final ImageView ivCrown;

  @NonNull
  public final LinearLayout languageButton;

  /**
   * A binding, not a view; callers reach the ad's views through it.
   */
  @NonNull
  public final NativeAdBinding nativeAd;

  /**
   * A ConstraintLayout nested inside the ScrollView root; bind casts the view under
   * R.id.layout_vip to it.
   */
  @NonNull
  public final ConstraintLayout layoutVip;

  @NonNull
  public final LinearLayout policyButton;

  @NonNull
  public final LinearLayout rateUs;

  @NonNull
  public final LinearLayout shareUs;

  @NonNull
  public final TextView tvAppName;

  @NonNull
  public final TextView tvUpgradeVip;

  private FragmentSettingBinding(@NonNull ScrollView rootView, @NonNull ImageView btnBack,
      @NonNull LinearLayout btnTryItNow, @NonNull LinearLayout feedbackButton,
      @NonNull ImageView ivCrown, @NonNull LinearLayout languageButton,
      @NonNull NativeAdBinding nativeAd, @NonNull ConstraintLayout layoutVip,
      @NonNull LinearLayout policyButton, @NonNull LinearLayout rateUs,
      @NonNull LinearLayout shareUs, @NonNull TextView tvAppName, @NonNull TextView tvUpgradeVip) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnTryItNow = btnTryItNow;
    this.feedbackButton = feedbackButton;
    this.ivCrown = ivCrown;
    this.languageButton = languageButton;
    this.nativeAd = nativeAd;
    this.layoutVip = layoutVip;
    this.policyButton = policyButton;
    this.rateUs = rateUs;
    this.shareUs = shareUs;
    this.tvAppName = tvAppName;
    this.tvUpgradeVip = tvUpgradeVip;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the return value; a non-null parent only lends
    // it layout params.
    View root = inflater.inflate(R.layout.fragment_setting, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out past the return to the throw below, with id still holding the
    // failing id.
    missingId: {
      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_try_it_now;
      LinearLayout btnTryItNow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnTryItNow == null) {
        break missingId;
      }

      id = R.id.feedback;
      // The field name and the id differ; renaming the id in the layout means changing this
      // constant, not the field.
      LinearLayout feedbackButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (feedbackButton == null) {
        break missingId;
      }

      id = R.id.iv_crown;
      ImageView ivCrown = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.language;
      LinearLayout languageButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (languageButton == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      // Found as a plain View and handed to NativeAdBinding.bind, which builds the nested binding;
      // this happens before layout_vip and the later ids are checked.
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      NativeAdBinding nativeAd = NativeAdBinding.bind(layoutNativeAd);

      id = R.id.layout_vip;
      ConstraintLayout layoutVip = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutVip == null) {
        break missingId;
      }

      id = R.id.policy;
      LinearLayout policyButton = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (policyButton == null) {
        break missingId;
      }

      id = R.id.rate_us;
      LinearLayout rateUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rateUs == null) {
        break missingId;
      }

      id = R.id.share_us;
      LinearLayout shareUs = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (shareUs == null) {
        break missingId;
      }

      id = R.id.tv_app_name;
      TextView tvAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAppName == null) {
        break missingId;
      }

      id = R.id.tv_upgrade_vip;
      TextView tvUpgradeVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUpgradeVip == null) {
        break missingId;
      }

      // Reached only after every lookup, including the one for the nested ad root, has succeeded.
      return new FragmentSettingBinding((ScrollView) rootView, btnBack, btnTryItNow,
          feedbackButton, ivCrown, languageButton, nativeAd, layoutVip, policyButton, rateUs,
          shareUs, tvAppName, tvUpgradeVip);
    }
    // Example: if R.id.language is absent, the four ids before it pass and the message names
    // language.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
