/*
 * Binds the text_font_item layout, a RelativeLayout root holding a LinearLayoutCompat under
 * btn_font and a TextView under preview_font. Both inflate overloads end in bind, which looks up
 * btn_font and then preview_font below the root. bind throws on the first one missing, so a
 * returned binding has both views.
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

public final class TextFontItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat fontButton;

  @NonNull
  public final TextView fontPreview;

  private TextFontItemBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat fontButton, @NonNull TextView fontPreview) {
    this.rootView = rootView;
    this.fontButton = fontButton;
    this.fontPreview = fontPreview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFontItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so layout parameters from the root's layout attributes are not created
    // here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFontItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_font_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFontItemBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_font;
      LinearLayoutCompat fontButton = ViewBindings.findChildViewById(rootView, id);
      if (fontButton == null) {
        break missingId;
      }

      // Reached only when btn_font exists; if preview_font is missing, the message names
      // preview_font.
      id = R.id.preview_font;
      TextView fontPreview = ViewBindings.findChildViewById(rootView, id);
      if (fontPreview == null) {
        break missingId;
      }

      return new TextFontItemBinding((RelativeLayout) rootView, fontButton, fontPreview);
    }
    // The name is resolved only on failure, so a successful bind does no resource-name lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
