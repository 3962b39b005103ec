/*
 * Wraps the fragment_input_text_sticker layout: close and save image controls, an EditText for
 * input and the ConstraintLayout root, which is also exposed as contentLayout. Both inflate
 * overloads end in bind. bind looks up the children in order, casts the root partway through, and
 * on the first missing child throws a NullPointerException naming that id. The class only holds
 * references and reads no text from the EditText.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InputTextStickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView saveButton;

  /**
   * The same object as getRoot, reached by casting the root, not by a child lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final EditText inputText;

  private InputTextStickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView saveButton,
      @NonNull ConstraintLayout contentLayout, @NonNull EditText inputText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.saveButton = saveButton;
    this.contentLayout = contentLayout;
    this.inputText = inputText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static InputTextStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InputTextStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and false yields correct layout params without attaching the root. The
    // addView step runs only when asked and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_input_text_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InputTextStickerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Lookup order is btn_close_input, btn_save_input, txt_input. With only the EditText missing,
    // the first two pass and the error names txt_input.
    missingId: {
      id = R.id.btn_close_input;
      ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btn_save_input;
      ImageView saveButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException only once both buttons were found, before txt_input is checked.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.txt_input;
      EditText inputText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputText == null) {
        break missingId;
      }

      return new InputTextStickerBinding((ConstraintLayout) rootView, closeButton, saveButton,
          contentLayout, inputText);
    }
    // id holds whichever lookup broke out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
