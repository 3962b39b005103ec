/*
 * Binds fragment_text_input, a RelativeLayout root with a top menu of cancel, clear and OK text
 * views, an AppCompatEditText and a separator view. bind looks up six ids in order and reuses the
 * root itself as contentLayout. It throws naming the first missing id. Otherwise the private
 * constructor stores all seven views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTextInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final TextView clearTextButton;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final TextView okButton;

  /**
   * Typed as plain View, so any view class with the id line_separate satisfies the lookup.
   */
  @NonNull
  public final View separatorLine;

  @NonNull
  public final RelativeLayout topMenu;

  /**
   * The three TextView parameters come in the order cancel, clear, OK, and a swapped argument
   * would compile but store the wrong view. bind must keep this order.
   */
  private FragmentTextInputBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView cancelButton, @NonNull TextView clearTextButton,
      @NonNull TextView okButton, @NonNull AppCompatEditText inputEditText,
      @NonNull View separatorLine, @NonNull RelativeLayout contentLayout,
      @NonNull RelativeLayout topMenu) {
    this.rootView = rootView;
    this.cancelButton = cancelButton;
    this.clearTextButton = clearTextButton;
    this.okButton = okButton;
    this.inputEditText = inputEditText;
    this.separatorLine = separatorLine;
    this.contentLayout = contentLayout;
    this.topMenu = topMenu;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTextInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root is returned. When attachToParent is true, parent
    // must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_text_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTextInputBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_ok is absent, the cancel and clear lookups have already succeeded, id holds
    // R.id.btn_ok, and the exception names that resource.
    missingId: {
      id = R.id.btn_cancel;
      TextView cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.btn_clear_text;
      TextView clearTextButton = ViewBindings.findChildViewById(rootView, id);
      if (clearTextButton == null) {
        break missingId;
      }

      id = R.id.btn_ok;
      TextView okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.ed_input;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.line_separate;
      View separatorLine = ViewBindings.findChildViewById(rootView, id);
      if (separatorLine == null) {
        break missingId;
      }

      // contentLayout is the root itself, so it has no id, cannot be reported missing, and is the
      // same object as getRoot(). It leaves id untouched; id is set again before the top_menu
      // lookup.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.top_menu;
      RelativeLayout topMenu = ViewBindings.findChildViewById(rootView, id);
      if (topMenu == null) {
        break missingId;
      }

      // Repeats the cast done for contentLayout; a non-RelativeLayout root has already thrown
      // ClassCastException above.
      return new FragmentTextInputBinding((RelativeLayout) rootView, cancelButton, clearTextButton,
          okButton, inputEditText, separatorLine, contentLayout, topMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
