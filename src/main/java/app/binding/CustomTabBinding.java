/*
 * Gives typed access to the custom_tab layout's icon and label views. Both inflate overloads
 * inflate that layout and pass its root to bind. bind looks up each required child by id and
 * throws if one is absent, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CustomTabBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ImageView iconTab;

  @NonNull
  public final TextView nameTab;

  /**
   * Private, so bind is the only way to build one, and both views have already been found by the
   * time they arrive here.
   */
  private CustomTabBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconTab,
      @NonNull TextView nameTab) {
    this.root = rootView;
    this.iconTab = iconTab;
    this.nameTab = nameTab;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given with attachToRoot false so the inflater can build matching LayoutParams
    // but still returns the layout's own root, which bind needs. Attaching is done by hand
    // afterwards, so attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomTabBinding bind(@NonNull View rootView) {
    // Breaking out of the block leaves id set to the first missing view.
    int id;
    missingId: {
      id = R.id.icon_tab;
      ImageView iconTab = ViewBindings.findChildViewById(rootView, id);
      if (iconTab == null) {
        break missingId;
      }

      id = R.id.name_tab;
      TextView nameTab = ViewBindings.findChildViewById(rootView, id);
      if (nameTab == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException here, after
      // both lookups have succeeded.
      return new CustomTabBinding((LinearLayout) rootView, iconTab, nameTab);
    }
    // getResourceName turns the numeric id into a readable name. For example, a missing name_tab
    // gives "Missing required view with ID: <package>:id/name_tab".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
