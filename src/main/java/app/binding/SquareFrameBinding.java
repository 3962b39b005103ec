/*
 * Binds the fragment_sframe layout, whose LinearLayout root holds two ImageViews, a
 * LinearLayoutCompat and a RecyclerView. inflate creates the tree, attaches it only on request,
 * and passes it to bind. bind looks up btn_close, btn_save_square_frame, img_exit_square_frame and
 * recycler_square_frame in that order, and returns a binding only when all four are present.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class SquareFrameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final LinearLayoutCompat btnSaveSquareFrame;

  /**
   * The field name differs from its id img_exit_square_frame; renaming either side requires
   * keeping the id in bind in step with the layout.
   */
  @NonNull
  public final ImageView btnExit;

  @NonNull
  public final RecyclerView recyclerSquareFrame;

  private SquareFrameBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull LinearLayoutCompat btnSaveSquareFrame, @NonNull ImageView btnExit,
      @NonNull RecyclerView recyclerSquareFrame) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.btnSaveSquareFrame = btnSaveSquareFrame;
    this.btnExit = btnExit;
    this.recyclerSquareFrame = recyclerSquareFrame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SquareFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SquareFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout parameters for the root, but attaching is left to
    // addView so that bind receives the root itself.
    View root = inflater.inflate(R.layout.fragment_sframe, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SquareFrameBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_save_square_frame;
      // This matches only if the view with this id is a LinearLayoutCompat or a subclass of it;
      // otherwise the assignment throws ClassCastException.
      LinearLayoutCompat btnSaveSquareFrame = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveSquareFrame == null) {
        break missingId;
      }

      id = R.id.img_exit_square_frame;
      ImageView btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.recycler_square_frame;
      RecyclerView recyclerSquareFrame = ViewBindings.findChildViewById(rootView, id);
      if (recyclerSquareFrame == null) {
        break missingId;
      }

      // The root cast assumes a LinearLayout, and all four children were already confirmed
      // non-null.
      return new SquareFrameBinding((LinearLayout) rootView, btnClose, btnSaveSquareFrame, btnExit,
          recyclerSquareFrame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
