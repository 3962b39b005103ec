/*
 * Binds the fragment_sticker layout, exposing the RelativeLayout root as container and the sticker
 * RecyclerView as stickerList. bind searches only for sticker_rview; the container needs no lookup
 * because it is the root view itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentStickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView; both references always point to one view.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RecyclerView stickerList;

  private FragmentStickerBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull RecyclerView stickerList) {
    this.rootView = rootView;
    this.container = container;
    this.stickerList = stickerList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type fails with a
      // ClassCastException even if sticker_rview exists.
      RelativeLayout container = (RelativeLayout) rootView;

      // The field is stickerList but the layout id is sticker_rview. Keep that id when editing the
      // layout, because it is the only view bind can report missing.
      id = R.id.sticker_rview;
      RecyclerView stickerList = ViewBindings.findChildViewById(rootView, id);
      if (stickerList == null) {
        break missingId;
      }

      return new FragmentStickerBinding((RelativeLayout) rootView, container, stickerList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
