/*
 * Wraps the view tree of the dialog_delete_photo layout in an object whose public final fields
 * hold ten child views, among them a NativeAdView, a RatingBar, a Button and several TextViews.
 * Both inflate overloads build the tree and hand its root to bind. bind looks up every child by id
 * and either returns a fully populated binding or throws an exception naming the first id it could
 * not find. The binding holds only these references and keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * The constructor is private and bind is its only caller, so every field of a live binding refers
 * to a view that was actually found.
 */
public final class DialogDeletePhotoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView adAdvertiser;

    @NonNull
    public final TextView adBody;

    @NonNull
    public final Button adCallToAction;

    @NonNull
    public final TextView adHeadline;

    @NonNull
    public final ImageView adIcon;

    @NonNull
    public final RatingBar adStars;

    @NonNull
    public final NativeAdView adView;

    @NonNull
    public final TextView btnCancel;

    @NonNull
    public final TextView btnOk;

    @NonNull
    public final TextView tvMessage;

    /**
     * Stores the references exactly as bind found them, with no checks of its own, because bind
     * has already rejected every null.
     */
    private DialogDeletePhotoBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView adAdvertiser, @NonNull TextView adBody,
            @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull ImageView adIcon,
            @NonNull RatingBar adStars, @NonNull NativeAdView adView,
            @NonNull TextView btnCancel, @NonNull TextView btnOk, @NonNull TextView tvMessage) {
        this.rootView = rootView;
        this.adAdvertiser = adAdvertiser;
        this.adBody = adBody;
        this.adCallToAction = adCallToAction;
        this.adHeadline = adHeadline;
        this.adIcon = adIcon;
        this.adStars = adStars;
        this.adView = adView;
        this.btnCancel = btnCancel;
        this.btnOk = btnOk;
        this.tvMessage = tvMessage;
    }

    /**
     * Narrows ViewBinding's return type to ConstraintLayout. It is the same view that was passed
     * to bind.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout parameters are not resolved against any
     * container and nothing is attached.
     */
    @NonNull
    public static DialogDeletePhotoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogDeletePhotoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached even when attaching is requested. With attachToRoot true,
        // LayoutInflater would return the parent instead of this layout's own root, and bind needs
        // the root. The parent is still passed so that it can generate the root's LayoutParams.
        View root = inflater.inflate(R.layout.dialog_delete_photo, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in a fixed order and stop at the first miss. For example, if both ad_body and
     * btn_ok are absent, the exception names ad_body.
     */
    @NonNull
    public static DialogDeletePhotoBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.ad_advertiser;
            // findChildViewById is generic, so this typed assignment casts the result. A view with
            // this id but of another class throws ClassCastException instead of the missing-id
            // error.
            TextView adAdvertiser = ViewBindings.findChildViewById(rootView, id);
            if (adAdvertiser == null) {
                break missingId;
            }

            id = R.id.ad_body;
            TextView adBody = ViewBindings.findChildViewById(rootView, id);
            if (adBody == null) {
                break missingId;
            }

            id = R.id.ad_call_to_action;
            Button adCallToAction = ViewBindings.findChildViewById(rootView, id);
            if (adCallToAction == null) {
                break missingId;
            }

            id = R.id.ad_headline;
            TextView adHeadline = ViewBindings.findChildViewById(rootView, id);
            if (adHeadline == null) {
                break missingId;
            }

            id = R.id.ad_icon;
            ImageView adIcon = ViewBindings.findChildViewById(rootView, id);
            if (adIcon == null) {
                break missingId;
            }

            id = R.id.ad_stars;
            RatingBar adStars = ViewBindings.findChildViewById(rootView, id);
            if (adStars == null) {
                break missingId;
            }

            id = R.id.ad_view;
            NativeAdView adView = ViewBindings.findChildViewById(rootView, id);
            if (adView == null) {
                break missingId;
            }

            id = R.id.btn_cancel;
            TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btn_ok;
            TextView btnOk = ViewBindings.findChildViewById(rootView, id);
            if (btnOk == null) {
                break missingId;
            }

            id = R.id.tv_message;
            TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
            if (tvMessage == null) {
                break missingId;
            }

            // The root is cast only after every child has been found. A root that is not a
            // ConstraintLayout therefore throws ClassCastException here.
            return new DialogDeletePhotoBinding((ConstraintLayout) rootView, adAdvertiser, adBody,
                    adCallToAction, adHeadline, adIcon, adStars, adView, btnCancel, btnOk,
                    tvMessage);
        }
        // id still holds the last id tried, which is the one whose lookup returned null.
        // getResourceName turns it into the full package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
