/*
 * Binds the fragment_tab_bg_tint_text layout under a LinearLayout root: a color picker container,
 * an expand icon, two RecyclerViews and a color TextView. The root is also exposed as
 * contentLayout. inflate creates the tree and passes it to bind. bind checks five children in
 * order, casts the root midway, and on the first missing child throws a NullPointerException
 * carrying that id's resource name. No adapters or text are set by this class.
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
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabBgTintTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout colorPickerContainer;

  @NonNull
  public final AppCompatImageView expandIcon;

  /**
   * The root itself, the same object getRoot returns.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final RecyclerView backgroundList;

  @NonNull
  public final RecyclerView colorList;

  @NonNull
  public final TextView colorText;

  private TabBgTintTextBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout colorPickerContainer, @NonNull AppCompatImageView expandIcon,
      @NonNull LinearLayout contentLayout, @NonNull RecyclerView backgroundList,
      @NonNull RecyclerView colorList, @NonNull TextView colorText) {
    this.rootView = rootView;
    this.colorPickerContainer = colorPickerContainer;
    this.expandIcon = expandIcon;
    this.contentLayout = contentLayout;
    this.backgroundList = backgroundList;
    this.colorList = colorList;
    this.colorText = colorText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabBgTintTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabBgTintTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root takes layout params from parent without being attached. The addView step attaches
    // it only when asked and needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_tab_bg_tint_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBgTintTextBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Order is container_color_picker, ivExpand, recycle_view_backgound, recycle_view_color,
    // txt_color. A tree missing only the last two reports recycle_view_color.
    missingId: {
      id = R.id.container_color_picker;
      // Cast to LinearLayout here, so the layout's container_color_picker must be a LinearLayout
      // even though the same id name is a FrameLayout in fragment_tab_color_blur.
      LinearLayout colorPickerContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (colorPickerContainer == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      // Placed between lookups, so a root that is not a LinearLayout throws ClassCastException
      // only after the first two children were found.
      LinearLayout contentLayout = (LinearLayout) rootView;

      id = R.id.recycle_view_backgound;
      RecyclerView backgroundList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundList == null) {
        break missingId;
      }

      id = R.id.recycle_view_color;
      RecyclerView colorList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (colorList == null) {
        break missingId;
      }

      id = R.id.txt_color;
      TextView colorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (colorText == null) {
        break missingId;
      }

      return new TabBgTintTextBinding((LinearLayout) rootView, colorPickerContainer, expandIcon,
          contentLayout, backgroundList, colorList, colorText);
    }
    // id still holds the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
