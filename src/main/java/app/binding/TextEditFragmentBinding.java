/*
 * Inflates the text_edit_fragment layout, or binds an existing tree from it, and exposes two
 * AppCompatSeekBar controls under a LinearLayout root. Both inflate overloads end in bind, and
 * bind builds the binding only after both seek bars are found, so neither field can be null once
 * an instance exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBindings;
import androidx.viewbinding.ViewBinding;

public final class TextEditFragmentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar sbPaddingText;

  @NonNull
  public final AppCompatSeekBar sbSizeText;

  /**
   * Private so that bind, after both lookups, is the only way to get an instance.
   */
  private TextEditFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar sbPaddingText, @NonNull AppCompatSeekBar sbSizeText) {
    this.rootView = rootView;
    this.sbPaddingText = sbPaddingText;
    this.sbSizeText = sbSizeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextEditFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextEditFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the layout's own root as the result; a non-null parent only supplies its
    // layout params.
    View root = inflater.inflate(R.layout.text_edit_fragment, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextEditFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.sb_padding_text;
      // If sb_padding_text is absent, the method throws with that name and never looks up
      // sb_size_text.
      AppCompatSeekBar sbPaddingText = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbPaddingText == null) {
        break missingId;
      }

      id = R.id.sb_size_text;
      AppCompatSeekBar sbSizeText = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sbSizeText == null) {
        break missingId;
      }

      // Casting the root to LinearLayout fails with ClassCastException if bind is given a tree
      // whose root is of another class.
      return new TextEditFragmentBinding((LinearLayout) rootView, sbPaddingText, sbSizeText);
    }
    // getResourceName turns the int id into its package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
