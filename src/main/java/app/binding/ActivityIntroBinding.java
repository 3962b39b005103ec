/*
 * Binds the views of the intro screen layout into final fields, either by inflating the layout or
 * by looking up children of a root that is already inflated. Both inflate overloads end in bind.
 * bind finds each required child by id, wraps the native ad sub-layout in its own NativeAdBinding,
 * and throws with the id's resource name if any child is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.custom.indicators.DotsIndicator;

/**
 * Typed holder for the views of activity_intro.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnContinue;

  @NonNull
  public final DotsIndicator indicator;

  @NonNull
  public final NativeAdBinding layoutNativeAd;

  @NonNull
  public final TextView textIntro;

  @NonNull
  public final ViewPager2 viewPager;

  private ActivityIntroBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnContinue,
      @NonNull DotsIndicator indicator, @NonNull NativeAdBinding layoutNativeAd,
      @NonNull TextView textIntro, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnContinue = btnContinue;
    this.indicator = indicator;
    this.layoutNativeAd = layoutNativeAd;
    this.textIntro = textIntro;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so inflate itself always returns the layout's root;
    // attaching is done here with addView when requested, and that step needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so after a break out of the labelled block it names
    // the view that was not found.
    int id;
    missingId: {
      id = R.id.btn_continue;
      TextView btnContinue = ViewBindings.findChildViewById(rootView, id);
      if (btnContinue == null) {
        break missingId;
      }

      id = R.id.indicator;
      DotsIndicator indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.layout_native_ad;
      View layoutNativeAd = ViewBindings.findChildViewById(rootView, id);
      if (layoutNativeAd == null) {
        break missingId;
      }
      // The ad child is handed to NativeAdBinding.bind, so the field exposes that included
      // layout's typed views instead of a plain View.
      NativeAdBinding binding_layoutNativeAd = NativeAdBinding.bind(layoutNativeAd);

      id = R.id.text_intro;
      TextView textIntro = ViewBindings.findChildViewById(rootView, id);
      if (textIntro == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root must be a RelativeLayout or this cast
      // throws.
      return new ActivityIntroBinding((RelativeLayout) rootView, btnContinue, indicator,
          binding_layoutNativeAd, textIntro, viewPager);
    }
    // Turns the numeric id into its resource name, so the exception message says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
