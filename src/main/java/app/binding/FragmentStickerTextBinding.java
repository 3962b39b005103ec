/*
 * Binds the fragment_sticker_text layout, giving a FrameLayout text host and a Material TabLayout
 * under a ConstraintLayout root. inflate builds the view tree and calls bind, which finds fl_text
 * and then tab_layout_text. It returns the binding only when both exist; otherwise it throws with
 * the resource name of the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentStickerTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout textFrame;

  @NonNull
  public final TabLayout tabLayout;

  private FragmentStickerTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout textFrame, @NonNull TabLayout tabLayout) {
    this.rootView = rootView;
    this.textFrame = textFrame;
    this.tabLayout = tabLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStickerTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStickerTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. With attachToParent true it must be non-null,
    // since addView is called on it directly.
    View root = inflater.inflate(R.layout.fragment_sticker_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStickerTextBinding bind(@NonNull View rootView) {
    // On a missing child view, id still holds the id that was not found.
    int id;
    missingId: {
      // fl_text is checked first, so a layout lacking both views reports fl_text; tab_layout_text
      // is reported only when fl_text is present.
      id = R.id.fl_text;
      FrameLayout textFrame = ViewBindings.findChildViewById(rootView, id);
      if (textFrame == null) {
        break missingId;
      }

      id = R.id.tab_layout_text;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      // Requires a ConstraintLayout root, or the cast throws.
      return new FragmentStickerTextBinding((ConstraintLayout) rootView, textFrame, tabLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
