/*
 * Gives typed access to the fragment_icon layout: an exit control, a top bar and a GridView of
 * stickers under a RelativeLayout root. inflate builds the tree and passes it to bind, and bind
 * can also be used on an existing tree. All three children are required. The first one not found
 * ends binding with a NullPointerException that carries its resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconFragmentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat exitButton;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * The binding only references this grid and assigns it no adapter.
   */
  @NonNull
  public final GridView stickerGrid;

  private IconFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat exitButton, @NonNull RelativeLayout topBar,
      @NonNull GridView stickerGrid) {
    this.rootView = rootView;
    this.exitButton = exitButton;
    this.topBar = topBar;
    this.stickerGrid = stickerGrid;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IconFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root gets layout params from parent but is attached only by the addView below, which
    // needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_icon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconFragmentBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block with its id set.
    int id;
    // Order is btn_icon_exit, icon_sticker_topbar, sticker_gridview. If the top bar and grid are
    // both absent, the error names icon_sticker_topbar.
    missingId: {
      id = R.id.btn_icon_exit;
      LinearLayoutCompat exitButton = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (exitButton == null) {
        break missingId;
      }

      id = R.id.icon_sticker_topbar;
      RelativeLayout topBar = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.sticker_gridview;
      GridView stickerGrid = (GridView) ViewBindings.findChildViewById(rootView, id);
      if (stickerGrid == null) {
        break missingId;
      }

      // The root is cast only after every child is found, so a non-RelativeLayout root throws
      // ClassCastException here, not a NullPointerException.
      return new IconFragmentBinding((RelativeLayout) rootView, exitButton, topBar, stickerGrid);
    }
    // Reached only through a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
