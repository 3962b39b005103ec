/*
 * Binds the fragment_editer layout: a ConstraintLayout root with two ImageViews, a
 * ConstraintLayout container, a RecyclerView, two LinearLayouts and a DiscreteSeekBar. inflate
 * produces the view tree, and bind resolves seven children below the root in a fixed order,
 * stopping at the first absent one and throwing with its resource name. The root is exposed twice,
 * through getRoot and through the public root field, and bind fills both from the same view, so
 * they always refer to one object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

public final class FragmentEditerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView btnDone;

  @NonNull
  public final ConstraintLayout menuBottomContainer;

  @NonNull
  public final RecyclerView editorRecycler;

  @NonNull
  public final LinearLayout menuBottom;

  @NonNull
  public final LinearLayout menuSeekbar;

  @NonNull
  public final DiscreteSeekBar opacitySeekbar;

  private FragmentEditerBinding(@NonNull ConstraintLayout rootView,
                                @NonNull ConstraintLayout root, @NonNull ImageView btnBack,
      @NonNull ImageView btnDone, @NonNull ConstraintLayout menuBottomContainer,
      @NonNull RecyclerView editorRecycler, @NonNull LinearLayout menuBottom,
      @NonNull LinearLayout menuSeekbar, @NonNull DiscreteSeekBar opacitySeekbar) {
    this.rootView = rootView;
    this.root = root;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.menuBottomContainer = menuBottomContainer;
    this.editorRecycler = editorRecycler;
    this.menuBottom = menuBottom;
    this.menuSeekbar = menuSeekbar;
    this.opacitySeekbar = opacitySeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEditerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached, and layout parameters from the layout root's own layout
    // attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEditerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_editer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEditerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so it can be reported by name.
    int id;
    missingId: {
      // This cast comes before every lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException before any missing-child check runs.
      ConstraintLayout root = (ConstraintLayout) rootView;

      // Lookups run in this order, and only the first missing id is reported; later ones are never
      // checked, so restoring one missing view can expose the next.
      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btn_done;
      ImageView btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.container_menu_bottom;
      ConstraintLayout menuBottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (menuBottomContainer == null) {
        break missingId;
      }

      id = R.id.editer_rview;
      RecyclerView editorRecycler = ViewBindings.findChildViewById(rootView, id);
      if (editorRecycler == null) {
        break missingId;
      }

      id = R.id.menu_bottom;
      LinearLayout menuBottom = ViewBindings.findChildViewById(rootView, id);
      if (menuBottom == null) {
        break missingId;
      }

      id = R.id.menu_seekbar;
      LinearLayout menuSeekbar = ViewBindings.findChildViewById(rootView, id);
      if (menuSeekbar == null) {
        break missingId;
      }

      // The field is named opacitySeekbar, but the id is sticker_opacity_seekbar; it is the id,
      // not the field name, that must match the layout.
      id = R.id.sticker_opacity_seekbar;
      DiscreteSeekBar opacitySeekbar = ViewBindings.findChildViewById(rootView, id);
      if (opacitySeekbar == null) {
        break missingId;
      }

      // rootView is cast again here, and it is the same object as root, so both fields point at
      // one layout.
      return new FragmentEditerBinding((ConstraintLayout) rootView, root, btnBack, btnDone,
          menuBottomContainer, editorRecycler, menuBottom, menuSeekbar, opacitySeekbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
