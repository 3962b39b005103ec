/*
 * Holds typed references to the fragment_menu_text layout: four image views used as buttons, a
 * ViewPager and the LinearLayout top view. inflate creates the tree and passes it to bind. bind
 * resolves the children in a set order, throws on the first one it cannot find, and otherwise
 * builds the binding. The top view is reachable both through getRoot and through the root field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuTextBinding implements ViewBinding {
  /**
   * Top view, also stored in root. bind casts it to LinearLayout twice, once for each field.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnColorText;

  @NonNull
  public final ImageView btnEditText;

  @NonNull
  public final ImageView btnFontText;

  @NonNull
  public final ImageView btnSaveEditText;

  /**
   * Refers to the same object as rootView and is not found by a child lookup.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ViewPager viewPager;

  private MenuTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnColorText,
      @NonNull ImageView btnEditText, @NonNull ImageView btnFontText,
      @NonNull ImageView btnSaveEditText, @NonNull LinearLayout root, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.btnColorText = btnColorText;
    this.btnEditText = btnEditText;
    this.btnFontText = btnFontText;
    this.btnSaveEditText = btnSaveEditText;
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params here. Attaching is done by addView below so that the
    // returned view is the layout's top view.
    View root = inflater.inflate(R.layout.fragment_menu_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuTextBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // The order is btn_color_text, btn_edit_text, btn_font_text, btn_save_edit_text, then
    // view_pager. The root cast sits between the last two lookups and does not set id.
    missingId: {
      id = R.id.btn_color_text;
      ImageView btnColorText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnColorText == null) {
        break missingId;
      }

      id = R.id.btn_edit_text;
      ImageView btnEditText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnEditText == null) {
        break missingId;
      }

      id = R.id.btn_font_text;
      ImageView btnFontText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnFontText == null) {
        break missingId;
      }

      id = R.id.btn_save_edit_text;
      ImageView btnSaveEditText = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (btnSaveEditText == null) {
        break missingId;
      }

      // If the top view is not a LinearLayout, this cast throws before view_pager is looked up.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.view_pager;
      // The result is cast to ViewPager, so the view_pager id must name a ViewPager or a subclass
      // of it.
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MenuTextBinding((LinearLayout) rootView, btnColorText, btnEditText, btnFontText,
          btnSaveEditText, root, viewPager);
    }
    // Reached only through a break, with id being the first of the five ids above whose lookup
    // returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
