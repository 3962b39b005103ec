/*
 * Wraps the layout_join_vip layout and exposes its crown image and its join text. inflate creates
 * the tree and calls bind. bind checks the two children in turn and constructs the binding through
 * the private constructor. A binding therefore exists only when both children were found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class JoinVipBinding implements ViewBinding {
  /**
   * Top view, cast to ConstraintLayout in bind after both children are found.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivCrown;

  @NonNull
  public final TextView tvJoinVip;

  private JoinVipBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView ivCrown,
      @NonNull TextView tvJoinVip) {
    this.rootView = rootView;
    this.ivCrown = ivCrown;
    this.tvJoinVip = tvJoinVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static JoinVipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static JoinVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies layout params without being attached to, so the inflater returns the
    // layout's own top view.
    View root = inflater.inflate(R.layout.layout_join_vip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static JoinVipBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Only two lookups run: iv_crown, then tv_join_vip. A break leaves id on whichever one
    // returned null first.
    missingId: {
      id = R.id.iv_crown;
      AppCompatImageView ivCrown = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCrown == null) {
        break missingId;
      }

      id = R.id.tv_join_vip;
      TextView tvJoinVip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvJoinVip == null) {
        break missingId;
      }

      // The root cast is the last step; a top view of another class throws ClassCastException
      // here, not the missing-view exception.
      return new JoinVipBinding((ConstraintLayout) rootView, ivCrown, tvJoinVip);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
