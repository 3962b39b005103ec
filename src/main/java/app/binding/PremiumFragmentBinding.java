package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Holds typed references to the thirteen required children of the fragment_premium layout under a
 * ConstraintLayout root. inflate inflates the layout, attaching it to a parent only when asked,
 * and passes the root to bind; bind can also be used alone on a root inflated elsewhere. bind
 * looks up each child in field order and aborts with a NullPointerException naming the first
 * absent id, so every public field of a built instance is non-null.
 */
public final class PremiumFragmentBinding implements ViewBinding {
    /**
     * Set from the view given to bind, cast to ConstraintLayout, so a root of any other class
     * fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnClose;

    /**
     * A ConstraintLayout child distinct from the root; it is found through the same descendant
     * search as the other fields.
     */
    @NonNull
    public final ConstraintLayout btnFreeTrial;

    @NonNull
    public final LinearLayout btnVip;

    @NonNull
    public final ImageView ivBg;

    /**
     * Bound from layout_1; layout2 and layout3 come from layout_2 and layout_3 in the same way.
     */
    @NonNull
    public final LinearLayout layout1;

    @NonNull
    public final LinearLayout layout2;

    @NonNull
    public final LinearLayout layout3;

    @NonNull
    public final RecyclerView rvVipPlan;

    @NonNull
    public final TextView tvAppName;

    @NonNull
    public final TextView tvAutoRenewal;

    @NonNull
    public final TextView tvDesTrial;

    @NonNull
    public final TextView tvFreeTrial;

    @NonNull
    public final TextView tvIapHint;

    /**
     * Private, so instances exist only through bind, which passes views it has already found.
     */
    private PremiumFragmentBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnClose,
            @NonNull ConstraintLayout btnFreeTrial, @NonNull LinearLayout btnVip,
            @NonNull ImageView ivBg, @NonNull LinearLayout layout1, @NonNull LinearLayout layout2,
            @NonNull LinearLayout layout3, @NonNull RecyclerView rvVipPlan,
            @NonNull TextView tvAppName, @NonNull TextView tvAutoRenewal,
            @NonNull TextView tvDesTrial, @NonNull TextView tvFreeTrial,
            @NonNull TextView tvIapHint) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnFreeTrial = btnFreeTrial;
        this.btnVip = btnVip;
        this.ivBg = ivBg;
        this.layout1 = layout1;
        this.layout2 = layout2;
        this.layout3 = layout3;
        this.rvVipPlan = rvVipPlan;
        this.tvAppName = tvAppName;
        this.tvAutoRenewal = tvAutoRenewal;
        this.tvDesTrial = tvDesTrial;
        this.tvFreeTrial = tvFreeTrial;
        this.tvIapHint = tvIapHint;
    }

    /**
     * Returns the narrowed ConstraintLayout type, so callers need no cast to use it as one.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent the inflater cannot build LayoutParams for the root, and nothing is attached.
     */
    @NonNull
    public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PremiumFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes the call return the layout root while parent still shapes its LayoutParams.
        View root = inflater.inflate(R.layout.fragment_premium, parent, false);
        // Needs a non-null parent whenever attachToParent is true; otherwise this call throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PremiumFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If tv_app_name and tv_iap_hint are both absent, the block is left at tv_app_name, so
        // only that id is reported and tv_iap_hint shows up on a later run once the first is
        // restored.
        missingId: {
            id = R.id.btn_close;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }

            id = R.id.btn_free_trial;
            // A view of another class under this id throws ClassCastException at this assignment,
            // since the generic lookup casts to the declared type.
            ConstraintLayout btnFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (btnFreeTrial == null) {
                break missingId;
            }

            id = R.id.btn_vip;
            LinearLayout btnVip = ViewBindings.findChildViewById(rootView, id);
            if (btnVip == null) {
                break missingId;
            }

            id = R.id.iv_bg;
            ImageView ivBg = ViewBindings.findChildViewById(rootView, id);
            if (ivBg == null) {
                break missingId;
            }

            id = R.id.layout_1;
            LinearLayout layout1 = ViewBindings.findChildViewById(rootView, id);
            if (layout1 == null) {
                break missingId;
            }

            id = R.id.layout_2;
            LinearLayout layout2 = ViewBindings.findChildViewById(rootView, id);
            if (layout2 == null) {
                break missingId;
            }

            id = R.id.layout_3;
            LinearLayout layout3 = ViewBindings.findChildViewById(rootView, id);
            if (layout3 == null) {
                break missingId;
            }

            id = R.id.rv_vip_plan;
            RecyclerView rvVipPlan = ViewBindings.findChildViewById(rootView, id);
            if (rvVipPlan == null) {
                break missingId;
            }

            id = R.id.tv_app_name;
            TextView tvAppName = ViewBindings.findChildViewById(rootView, id);
            if (tvAppName == null) {
                break missingId;
            }

            id = R.id.tv_auto_renewal;
            TextView tvAutoRenewal = ViewBindings.findChildViewById(rootView, id);
            if (tvAutoRenewal == null) {
                break missingId;
            }

            id = R.id.tv_des_trial;
            TextView tvDesTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvDesTrial == null) {
                break missingId;
            }

            id = R.id.tv_free_trial;
            TextView tvFreeTrial = ViewBindings.findChildViewById(rootView, id);
            if (tvFreeTrial == null) {
                break missingId;
            }

            id = R.id.tv_iap_hint;
            TextView tvIapHint = ViewBindings.findChildViewById(rootView, id);
            if (tvIapHint == null) {
                break missingId;
            }

            // Reached only after all thirteen lookups returned non-null.
            return new PremiumFragmentBinding((ConstraintLayout) rootView, btnClose, btnFreeTrial,
                    btnVip, ivBg, layout1, layout2, layout3, rvVipPlan, tvAppName, tvAutoRenewal,
                    tvDesTrial, tvFreeTrial, tvIapHint);
        }
        // getResourceName turns the failing id into its full package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
