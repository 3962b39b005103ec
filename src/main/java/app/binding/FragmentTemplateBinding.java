/*
 * Binds fragment_template, a LinearLayout root with two RecyclerViews found by the ids main_list
 * and sub_list. inflate builds the tree and passes it to bind. bind looks up main_list before
 * sub_list and throws with the resource name of whichever is first missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final RecyclerView subList;

  /**
   * Both lists share the type RecyclerView, so swapped arguments in bind would compile yet bind
   * each field to the other list. bind must pass mainList first.
   */
  private FragmentTemplateBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView mainList,
      @NonNull RecyclerView subList) {
    this.rootView = rootView;
    this.mainList = mainList;
    this.subList = subList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if any, only supplies layout params. Attaching is a separate step so that the
    // returned binding always wraps the layout root.
    View root = inflater.inflate(R.layout.fragment_template, parent, false);
    // A true attachToParent requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.main_list;
      RecyclerView mainList = ViewBindings.findChildViewById(rootView, id);
      if (mainList == null) {
        break missingId;
      }

      id = R.id.sub_list;
      RecyclerView subList = ViewBindings.findChildViewById(rootView, id);
      if (subList == null) {
        break missingId;
      }

      // Throws ClassCastException if the inflated root is not a LinearLayout.
      return new FragmentTemplateBinding((LinearLayout) rootView, mainList, subList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
