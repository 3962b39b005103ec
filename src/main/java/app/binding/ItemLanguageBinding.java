/*
 * Binds the item_language row layout, giving a selection icon and a language label under a
 * LinearLayout root. Each inflate overload produces the row and passes it to bind. bind looks up
 * iv_select and tv_language in that order and builds the binding only when both are present; the
 * first missing id becomes the exception message.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class ItemLanguageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Filled from the iv_select id and typed as AppCompatImageView, so the view in the layout must
   * be of that class for the lookup to succeed.
   */
  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final TextView languageText;

  private ItemLanguageBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView selectIcon, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.selectIcon = selectIcon;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens below when requested and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLanguageBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    missingId: {
      id = R.id.iv_select;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.tv_language;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      return new ItemLanguageBinding((LinearLayout) rootView, selectIcon, languageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
