/*
 * Binds fragment_tab_radius_blur, a LinearLayout panel with a seek bar and an expand icon, to
 * typed fields. The inflate overloads build the layout and pass its root to bind. bind finds both
 * children by id, throwing on the first missing one, and then casts the root into panel before
 * calling the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadiusBlurBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar discreteRadiusBlur;

  /**
   * Found under ivExpand, the same id PathBorderEditorBinding uses. Lookups stay within each
   * binding's own root, so the two do not interfere.
   */
  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final LinearLayout panel;

  private RadiusBlurBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar discreteRadiusBlur, @NonNull AppCompatImageView expandIcon,
      @NonNull LinearLayout panel) {
    this.rootView = rootView;
    this.discreteRadiusBlur = discreteRadiusBlur;
    this.expandIcon = expandIcon;
    this.panel = panel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadiusBlurBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadiusBlurBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here. Attaching follows separately and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_tab_radius_blur, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadiusBlurBinding bind(@NonNull View rootView) {
    // Set before each lookup, so a break leaves the missing id for the message.
    int id;
    missingId: {
      id = R.id.discreteRadiusBlur;
      AppCompatSeekBar discreteRadiusBlur = ViewBindings.findChildViewById(rootView, id);
      if (discreteRadiusBlur == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // Cast only after both lookups pass. A root that is not a LinearLayout then throws
      // ClassCastException instead of the missing-view error.
      LinearLayout panel = (LinearLayout) rootView;

      return new RadiusBlurBinding((LinearLayout) rootView, discreteRadiusBlur, expandIcon, panel);
    }
    // For example, if discreteRadiusBlur is absent, id still equals that resource and ivExpand is
    // never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
