/*
 * Inflates the activity_select_language layout, or binds an existing tree from it, and exposes its
 * views through typed fields on a LinearLayout root. Six fields are plain views; the seventh,
 * adLayout, is a nested NativeAdBinding built from an included sub-layout, so callers reach the ad
 * views through it. Both inflate overloads end in bind, which checks ids in declaration order and
 * throws at the first one it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class ActivitySelectLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnApply;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final EditText edtSearch;

  /**
   * Holds a binding object, not a view: it wraps the view found under R.id.layout_ad_native.
   */
  @NonNull
  public final NativeAdBinding adLayout;

  @NonNull
  public final RecyclerView rvLanguage;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView tvSelectLanguage;

  private ActivitySelectLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnApply, @NonNull ImageView btnBack, @NonNull EditText edtSearch,
      @NonNull NativeAdBinding adLayout, @NonNull RecyclerView rvLanguage,
      @NonNull TextView tvEmpty, @NonNull TextView tvSelectLanguage) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.btnBack = btnBack;
    this.edtSearch = edtSearch;
    this.adLayout = adLayout;
    this.rvLanguage = rvLanguage;
    this.tvEmpty = tvEmpty;
    this.tvSelectLanguage = tvSelectLanguage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the layout's own root rather than the parent; a non-null parent still
    // supplies that root's layout params.
    View root = inflater.inflate(R.layout.activity_select_language, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true, because addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectLanguageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_apply;
      LinearLayout btnApply = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.edt_search;
      EditText edtSearch = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layout_ad_native;
      // Looked up as a plain View with no cast, because only NativeAdBinding.bind needs its exact
      // type.
      View layoutAdNative = ViewBindings.findChildViewById(rootView, id);
      if (layoutAdNative == null) {
        break missingId;
      }
      // Runs before rv_language and the later ids are looked up, so anything it throws surfaces
      // ahead of a missing-view error for those ids.
      NativeAdBinding adLayout = NativeAdBinding.bind(layoutAdNative);

      id = R.id.rv_language;
      RecyclerView rvLanguage = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvLanguage == null) {
        break missingId;
      }

      id = R.id.tv_empty;
      TextView tvEmpty = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      id = R.id.tv_select_language;
      TextView tvSelectLanguage = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvSelectLanguage == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; calling bind on a view of another class fails with
      // ClassCastException even after all lookups have passed.
      return new ActivitySelectLanguageBinding((LinearLayout) rootView, btnApply, btnBack,
          edtSearch, adLayout, rvLanguage, tvEmpty, tvSelectLanguage);
    }
    // Example: if edt_search is absent, btn_apply and btn_back pass first and the message names
    // edt_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
