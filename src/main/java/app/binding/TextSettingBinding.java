/*
 * Binds a layout whose ScrollView root contains two RecyclerViews, found by the ids
 * recycle_view_pattenr and recycle_view. inflate builds R.layout.text_setting_fragment and passes
 * the result to bind. bind throws a NullPointerException naming the first id it cannot find, or a
 * ClassCastException if the root is not a ScrollView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class TextSettingBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Bound from R.id.recycle_view_pattenr. The field name and the id are spelled differently, so a
   * text search for one will not find the other.
   */
  @NonNull
  public final RecyclerView patternRecycleView;

  @NonNull
  public final RecyclerView recycleView;

  private TextSettingBinding(@NonNull ScrollView rootView, @NonNull RecyclerView patternRecycleView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.patternRecycleView = patternRecycleView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.text_setting_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookup order is recycle_view_pattenr, then recycle_view. If both are missing, only the
    // first is named in the exception.
    missingId: {
      id = R.id.recycle_view_pattenr;
      RecyclerView patternRecycleView = ViewBindings.findChildViewById(rootView, id);
      if (patternRecycleView == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is any view other than a ScrollView.
      return new TextSettingBinding((ScrollView) rootView, patternRecycleView, recycleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
