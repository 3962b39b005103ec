/*
 * Binds the fragment_color_sq layout: a LinearLayout root holding two ImageViews, a RecyclerView
 * and an AppCompatSeekBar. inflate creates the hierarchy and forwards its root to bind. bind finds
 * the four children in a fixed order, then either builds the binding or throws a
 * NullPointerException that names the first ID not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ColorSquareBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView btnSaveScolorGradient;

  /**
   * Only the RecyclerView itself is bound; nothing here sets an adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvColorSq;

  @NonNull
  public final AppCompatSeekBar seekbarWidthBorder;

  private ColorSquareBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull ImageView btnSaveScolorGradient, @NonNull RecyclerView rvColorSq,
      @NonNull AppCompatSeekBar seekbarWidthBorder) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSaveScolorGradient = btnSaveScolorGradient;
    this.rvColorSq = rvColorSq;
    this.seekbarWidthBorder = seekbarWidthBorder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ColorSquareBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ColorSquareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, a null parent makes the following addView throw; passing false
    // leaves the returned binding's root detached.
    View root = inflater.inflate(R.layout.fragment_color_sq, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ColorSquareBinding bind(@NonNull View rootView) {
    // id holds the ID last looked up, so the error path reports btn_close when it is missing, even
    // if later views are also absent.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save_scolor_gradient;
      ImageView btnSaveScolorGradient = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveScolorGradient == null) {
        break missingId;
      }

      id = R.id.rv_color_sq;
      RecyclerView rvColorSq = ViewBindings.findChildViewById(rootView, id);
      if (rvColorSq == null) {
        break missingId;
      }

      id = R.id.seekbar_width_border;
      AppCompatSeekBar seekbarWidthBorder = ViewBindings.findChildViewById(rootView, id);
      if (seekbarWidthBorder == null) {
        break missingId;
      }

      return new ColorSquareBinding((LinearLayout) rootView, btnClose, btnSaveScolorGradient,
          rvColorSq, seekbarWidthBorder);
    }
    // getResourceName supplies the full resource name for the message; it is called only after a
    // break, never on success.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
