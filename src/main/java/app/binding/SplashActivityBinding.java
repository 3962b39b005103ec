/*
 * Binds the activity_splash layout, whose ConstraintLayout root holds an AVLoadingIndicatorView
 * and a TextView. inflate creates the tree, and bind resolves the ids avi and tv_contain_ads below
 * the root in that order. A binding is returned only when both are found and the root is a
 * ConstraintLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import com.photo.editor.collage.maker.photoblender.R;

public final class SplashActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final TextView adsText;

  private SplashActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull TextView adsText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.adsText = adsText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Both inflate paths end in bind, so a layout missing either child throws at inflation time
    // rather than later, when a field is used.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_splash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashActivityBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.avi;
      // The generic lookup result is cast to the variable's type on assignment, so a view with
      // this id but of another class fails with ClassCastException here rather than reaching the
      // null check.
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.tv_contain_ads;
      TextView adsText = ViewBindings.findChildViewById(rootView, id);
      if (adsText == null) {
        break missingId;
      }

      return new SplashActivityBinding((ConstraintLayout) rootView, loadingIndicator, adsText);
    }
    // getResourceName gives the full name, such as package:id/avi, which the message appends to
    // its fixed prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
