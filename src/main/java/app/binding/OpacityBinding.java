/*
 * Binds fragment_opacity, a LinearLayout holding a seek bar and a text view, to typed fields. The
 * inflate overloads build the layout and pass its root to bind. bind casts the root and looks up
 * the two children, throwing if either is missing. The private constructor stores the result.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpacityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout opacityContainer;

  @NonNull
  public final AppCompatSeekBar seekbarOpacity;

  @NonNull
  public final TextView tvOpacity;

  private OpacityBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout opacityContainer, @NonNull AppCompatSeekBar seekbarOpacity,
      @NonNull TextView tvOpacity) {
    this.rootView = rootView;
    this.opacityContainer = opacityContainer;
    this.seekbarOpacity = seekbarOpacity;
    this.tvOpacity = tvOpacity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpacityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent. Parent only supplies layout params to the
   * inflater, and attaching is done by addView.
   */
  @NonNull
  public static OpacityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_opacity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpacityBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes before any lookup, so a root that is not a LinearLayout throws
      // ClassCastException at once, while id is still unset.
      LinearLayout opacityContainer = (LinearLayout) rootView;
      // From here on, id tracks the current lookup so a break can report it.
      id = R.id.seekbar_opacity;
      AppCompatSeekBar seekbarOpacity = ViewBindings.findChildViewById(rootView, id);
      if (seekbarOpacity == null) {
        break missingId;
      }

      id = R.id.tv_opacity;
      TextView tvOpacity = ViewBindings.findChildViewById(rootView, id);
      if (tvOpacity == null) {
        break missingId;
      }

      return new OpacityBinding((LinearLayout) rootView, opacityContainer, seekbarOpacity, tvOpacity);
    }
    // Reports the first missing id by resource name. If seekbar_opacity is absent, tv_opacity is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
