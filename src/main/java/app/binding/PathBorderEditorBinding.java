/*
 * Binds fragment_tab_path_border_editor, a LinearLayout panel with a color-picker container, an
 * expand icon and two RecyclerViews, to typed fields. The inflate overloads build the layout and
 * hand its root to bind. bind resolves the children by id in a fixed order, casts the root, and
 * throws on the first missing child. Only then does the private constructor store the fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PathBorderEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout containerColorPicker;

  /**
   * Found under the id ivExpand. RadiusBlurBinding uses the same id, and the two do not clash
   * because each bind searches only below its own root.
   */
  @NonNull
  public final AppCompatImageView expandIcon;

  /**
   * The root itself, cast in bind rather than looked up.
   */
  @NonNull
  public final LinearLayout panel;

  /**
   * Looked up under recycle_view_backgound. That spelling differs from the field name, so a search
   * for one will not find the other.
   */
  @NonNull
  public final RecyclerView recycleViewBackground;

  @NonNull
  public final RecyclerView recycleViewColor;

  private PathBorderEditorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout containerColorPicker, @NonNull AppCompatImageView expandIcon,
      @NonNull LinearLayout panel, @NonNull RecyclerView recycleViewBackground,
      @NonNull RecyclerView recycleViewColor) {
    this.rootView = rootView;
    this.containerColorPicker = containerColorPicker;
    this.expandIcon = expandIcon;
    this.panel = panel;
    this.recycleViewBackground = recycleViewBackground;
    this.recycleViewColor = recycleViewColor;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PathBorderEditorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PathBorderEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against parent without attaching, so layout params fit parent and bind still
    // receives this layout's root.
    View root = inflater.inflate(R.layout.fragment_tab_path_border_editor, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PathBorderEditorBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_color_picker;
      LinearLayout containerColorPicker = ViewBindings.findChildViewById(rootView, id);
      if (containerColorPicker == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // Cast after two lookups pass, so a root of another type throws ClassCastException before
      // the RecyclerViews are checked.
      LinearLayout panel = (LinearLayout) rootView;

      id = R.id.recycle_view_backgound;
      RecyclerView recycleViewBackground = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewBackground == null) {
        break missingId;
      }

      id = R.id.recycle_view_color;
      RecyclerView recycleViewColor = ViewBindings.findChildViewById(rootView, id);
      if (recycleViewColor == null) {
        break missingId;
      }

      return new PathBorderEditorBinding((LinearLayout) rootView, containerColorPicker, expandIcon,
          panel, recycleViewBackground, recycleViewColor);
    }
    // Turns the id of the failed lookup into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
