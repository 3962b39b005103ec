/*
 * Binds the custom_progress_dialog layout, giving direct fields for its loading indicator and
 * message text. Callers inflate it and read messageText or loadingIndicator from the result. bind
 * checks both ids in order and returns the binding with the LinearLayout root. Otherwise it throws
 * a NullPointerException naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import dallavan.com.photoblender.custom.indicators.AVLoadingIndicatorView;

import com.photo.editor.collage.maker.photoblender.R;

public final class CustomProgressDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final TextView messageText;

  private CustomProgressDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.loadingIndicator = loadingIndicator;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomProgressDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied here by hand rather than by the inflater, so the view is added at
    // most once, and a true value requires a non-null parent.
    View root = inflater.inflate(R.layout.custom_progress_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomProgressDialogBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    missingId: {
      // The loadingIndicator field is filled from the avloading_indicators id, so a layout change
      // must keep that id or bind fails here.
      id = R.id.avloading_indicators;
      AVLoadingIndicatorView loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new CustomProgressDialogBinding((LinearLayout) rootView, loadingIndicator,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
