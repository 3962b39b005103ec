/*
 * Holds typed references to the fragment_menu_parent layout: six LinearLayoutCompat containers
 * named as buttons, plus a template icon, all under a LinearLayout top view. The inflate overloads
 * create the tree and pass it to bind. bind checks the seven children in the order they are
 * declared and only then constructs the binding. Since nothing is stored until every lookup
 * succeeds, a failed bind leaves no partial binding behind. The fields are final, so each binding
 * describes exactly one inflated tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MenuParentBinding implements ViewBinding {
  /**
   * Top view, a LinearLayout. getRoot returns it with that type, so callers can use LinearLayout
   * methods without casting.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The six btn fields are containers, not Button views. Each lookup casts to LinearLayoutCompat,
   * so a layout that used another view class for one of these ids would throw ClassCastException
   * in bind.
   */
  @NonNull
  public final LinearLayoutCompat btnBgEditor;

  @NonNull
  public final LinearLayoutCompat btnBgGallery;

  @NonNull
  public final LinearLayoutCompat btnCollageSticker;

  @NonNull
  public final LinearLayoutCompat btnCollageText;

  @NonNull
  public final LinearLayoutCompat btnEdit;

  @NonNull
  public final LinearLayoutCompat btnTemplate;

  @NonNull
  public final AppCompatImageView ivIconTemplate;

  private MenuParentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat btnBgEditor, @NonNull LinearLayoutCompat btnBgGallery,
      @NonNull LinearLayoutCompat btnCollageSticker, @NonNull LinearLayoutCompat btnCollageText,
      @NonNull LinearLayoutCompat btnEdit, @NonNull LinearLayoutCompat btnTemplate,
      @NonNull AppCompatImageView ivIconTemplate) {
    this.rootView = rootView;
    this.btnBgEditor = btnBgEditor;
    this.btnBgGallery = btnBgGallery;
    this.btnCollageSticker = btnCollageSticker;
    this.btnCollageText = btnCollageText;
    this.btnEdit = btnEdit;
    this.btnTemplate = btnTemplate;
    this.ivIconTemplate = ivIconTemplate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuParentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuParentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for layout params but not attached, so the view returned is the
    // menu's top view.
    View root = inflater.inflate(R.layout.fragment_menu_parent, parent, false);
    // addView needs a non-null parent, so passing true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuParentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Order of checks: btn_bg_editor, btn_bg_gallery, btn_collage_sticker, btn_collage_text,
    // btn_edit, btn_template, iv_icon_template. For example, if btn_edit and iv_icon_template are
    // both missing, the message names only btn_edit.
    missingId: {
      id = R.id.btn_bg_editor;
      LinearLayoutCompat btnBgEditor = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnBgEditor == null) {
        break missingId;
      }

      id = R.id.btn_bg_gallery;
      LinearLayoutCompat btnBgGallery = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnBgGallery == null) {
        break missingId;
      }

      id = R.id.btn_collage_sticker;
      LinearLayoutCompat btnCollageSticker = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnCollageSticker == null) {
        break missingId;
      }

      id = R.id.btn_collage_text;
      LinearLayoutCompat btnCollageText = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnCollageText == null) {
        break missingId;
      }

      id = R.id.btn_edit;
      LinearLayoutCompat btnEdit = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) {
        break missingId;
      }

      id = R.id.btn_template;
      LinearLayoutCompat btnTemplate = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (btnTemplate == null) {
        break missingId;
      }

      // The last lookup, and the only child whose class is not LinearLayoutCompat.
      id = R.id.iv_icon_template;
      AppCompatImageView ivIconTemplate = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIconTemplate == null) {
        break missingId;
      }

      // The top view is cast only here. There is no separate root field in this binding, so
      // getRoot is the only way to reach it.
      return new MenuParentBinding((LinearLayout) rootView, btnBgEditor, btnBgGallery,
          btnCollageSticker, btnCollageText, btnEdit, btnTemplate, ivIconTemplate);
    }
    // id still holds the failed lookup's id, and getResourceName turns it into a readable
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
