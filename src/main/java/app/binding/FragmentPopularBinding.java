/*
 * Binds fragment_popular, a LinearLayout root holding a close image, a save control, a background
 * image and a RecyclerView. inflate creates the tree and bind looks up these four children in
 * order. bind throws with the resource name of the first id not found. Otherwise all fields are
 * fixed and non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentPopularBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  /**
   * The btn_save_popular element must be a LinearLayoutCompat or a subclass. findChildViewById's
   * generic result is cast at assignment, so a wrong type throws ClassCastException there.
   */
  @NonNull
  public final LinearLayoutCompat savePopular;

  @NonNull
  public final ImageView exitBg;

  @NonNull
  public final RecyclerView popularRecycler;

  private FragmentPopularBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull LinearLayoutCompat savePopular, @NonNull ImageView exitBg,
      @NonNull RecyclerView popularRecycler) {
    this.rootView = rootView;
    this.close = close;
    this.savePopular = savePopular;
    this.exitBg = exitBg;
    this.popularRecycler = popularRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is a separate step, so the returned
    // binding always wraps the layout root, never the parent.
    View root = inflater.inflate(R.layout.fragment_popular, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPopularBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // If btn_close is missing, no other lookup runs and the exception names btn_close. A missing
    // recycler_popular is reached only after the first three lookups succeed.
    missingId: {
      id = R.id.btn_close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.btn_save_popular;
      LinearLayoutCompat savePopular = ViewBindings.findChildViewById(rootView, id);
      if (savePopular == null) {
        break missingId;
      }

      id = R.id.img_exit_bg;
      ImageView exitBg = ViewBindings.findChildViewById(rootView, id);
      if (exitBg == null) {
        break missingId;
      }

      id = R.id.recycler_popular;
      RecyclerView popularRecycler = ViewBindings.findChildViewById(rootView, id);
      if (popularRecycler == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentPopularBinding((LinearLayout) rootView, close, savePopular, exitBg,
          popularRecycler);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
