/*
 * Wraps the collage_text_font layout in a holder that exposes its font button and preview text.
 * The inflate overloads build the tree and hand it to bind, which looks the two views up by id in
 * a fixed order. It returns a binding only if both are found, keeping the RelativeLayout root for
 * getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class CollageTextFontBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat btnFont;

  @NonNull
  public final TextView previewFont;

  private CollageTextFontBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat btnFont, @NonNull TextView previewFont) {
    this.rootView = rootView;
    this.btnFont = btnFont;
    this.previewFont = previewFont;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollageTextFontBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and stays detached,
    // so the caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollageTextFontBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.collage_text_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollageTextFontBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    // Lookups run btn_font, then preview_font, so if both are absent the error names btn_font.
    missingId: {
      id = R.id.btn_font;
      LinearLayoutCompat btnFont = ViewBindings.findChildViewById(rootView, id);
      if (btnFont == null) {
        break missingId;
      }

      id = R.id.preview_font;
      TextView previewFont = ViewBindings.findChildViewById(rootView, id);
      if (previewFont == null) {
        break missingId;
      }

      return new CollageTextFontBinding((RelativeLayout) rootView, btnFont, previewFont);
    }
    // The numeric id is resolved to its full resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
