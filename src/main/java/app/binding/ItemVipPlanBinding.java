/*
 * Holds typed references to the views of the item_vip_plan layout: a selection image and five text
 * views for plan name, plan price, discount, price and sale price. The views are obtained through
 * inflate, which delegates to bind, or by calling bind on a tree that already exists. bind finds
 * the children in a fixed order and either returns a complete binding or throws. It never returns
 * a binding with some fields unset.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemVipPlanBinding implements ViewBinding {
  /**
   * The top view. bind casts it to ConstraintLayout only after all six lookups have succeeded, so
   * a missing child is reported before a wrong root class would be.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivSelect;

  @NonNull
  public final TextView tvPlanDiscount;

  @NonNull
  public final TextView tvPlanName;

  @NonNull
  public final TextView tvPlanPrice;

  @NonNull
  public final TextView tvPrice;

  @NonNull
  public final TextView tvPriceSale;

  private ItemVipPlanBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSelect,
      @NonNull TextView tvPlanDiscount, @NonNull TextView tvPlanName, @NonNull TextView tvPlanPrice,
      @NonNull TextView tvPrice, @NonNull TextView tvPriceSale) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.tvPlanDiscount = tvPlanDiscount;
    this.tvPlanName = tvPlanName;
    this.tvPlanPrice = tvPlanPrice;
    this.tvPrice = tvPrice;
    this.tvPriceSale = tvPriceSale;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemVipPlanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given so the top view's layout_ attributes are turned into params, but the
    // view is not attached here; attaching happens only below, and only if the caller asks for it.
    View root = inflater.inflate(R.layout.item_vip_plan, parent, false);
    // A true flag with a null parent fails at addView, so callers that pass no parent must pass
    // false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemVipPlanBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // Each failed check leaves id set to the id it just searched for. For example, if tv_price is
    // the first one absent, id is R.id.tv_price and the exception names that entry.
    missingId: {
      id = R.id.iv_select;
      ImageView ivSelect = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      id = R.id.tv_plan_discount;
      TextView tvPlanDiscount = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanDiscount == null) {
        break missingId;
      }

      id = R.id.tv_plan_name;
      TextView tvPlanName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanName == null) {
        break missingId;
      }

      id = R.id.tv_plan_price;
      TextView tvPlanPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPrice == null) {
        break missingId;
      }

      id = R.id.tv_price;
      TextView tvPrice = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_sale;
      TextView tvPriceSale = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPriceSale == null) {
        break missingId;
      }

      // Every argument passed here has passed its null check, which is what lets the constructor
      // take them as @NonNull.
      return new ItemVipPlanBinding((ConstraintLayout) rootView, ivSelect, tvPlanDiscount,
          tvPlanName, tvPlanPrice, tvPrice, tvPriceSale);
    }
    // The name is looked up only on failure, so a successful bind makes no call into Resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
