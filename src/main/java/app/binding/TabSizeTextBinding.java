/*
 * Binds the fragment_tab_size_text layout into one object with final fields: a LinearLayout root
 * holding three alignment ImageViews, an expand icon and two AppCompatSeekBars. Callers get an
 * instance from either inflate overload or from bind on an existing view. Every path ends in bind,
 * which resolves the six children in a fixed order and fails fast on the first absent id. Once
 * built, the fields never change, so the object stays tied to that one view tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TabSizeTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView centerAlignIcon;

  @NonNull
  public final ImageView leftAlignIcon;

  @NonNull
  public final ImageView rightAlignIcon;

  /**
   * Typed as AppCompatImageView, narrower than the alignment icons' ImageView, so the element with
   * id ivExpand must be that class or a subclass.
   */
  @NonNull
  public final AppCompatImageView expandIcon;

  @NonNull
  public final AppCompatSeekBar paddingSeekBar;

  @NonNull
  public final AppCompatSeekBar sizeSeekBar;

  /**
   * Parameter order must match the argument order in bind. The three ImageView parameters share a
   * type, as do the two seek bars, so swapping them compiles and silently crosses fields.
   */
  private TabSizeTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView centerAlignIcon,
      @NonNull ImageView leftAlignIcon, @NonNull ImageView rightAlignIcon,
      @NonNull AppCompatImageView expandIcon, @NonNull AppCompatSeekBar paddingSeekBar,
      @NonNull AppCompatSeekBar sizeSeekBar) {
    this.rootView = rootView;
    this.centerAlignIcon = centerAlignIcon;
    this.leftAlignIcon = leftAlignIcon;
    this.rightAlignIcon = rightAlignIcon;
    this.expandIcon = expandIcon;
    this.paddingSeekBar = paddingSeekBar;
    this.sizeSeekBar = sizeSeekBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabSizeTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot apply the root's layout_ attributes, so those are
    // ignored.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabSizeTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tab_size_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabSizeTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are absent the message names the earliest,
      // for example ic_left_alignment before sb_size_text.
      id = R.id.ic_center_alignment;
      ImageView centerAlignIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (centerAlignIcon == null) {
        break missingId;
      }

      id = R.id.ic_left_alignment;
      ImageView leftAlignIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftAlignIcon == null) {
        break missingId;
      }

      id = R.id.ic_right_alignment;
      ImageView rightAlignIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightAlignIcon == null) {
        break missingId;
      }

      id = R.id.ivExpand;
      AppCompatImageView expandIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (expandIcon == null) {
        break missingId;
      }

      id = R.id.sb_padding_text;
      AppCompatSeekBar paddingSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (paddingSeekBar == null) {
        break missingId;
      }

      id = R.id.sb_size_text;
      AppCompatSeekBar sizeSeekBar = (AppCompatSeekBar) ViewBindings.findChildViewById(rootView, id);
      if (sizeSeekBar == null) {
        break missingId;
      }

      return new TabSizeTextBinding((LinearLayout) rootView, centerAlignIcon, leftAlignIcon,
          rightAlignIcon, expandIcon, paddingSeekBar, sizeSeekBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
