package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Binds the nine required children of the fragment_blur layout to typed fields, holding the view
 * under layout_join_vip as a JoinVipBinding. inflate inflates the layout and passes its root to
 * bind; bind can also be called alone on a root inflated elsewhere. Lookups run in a fixed order,
 * and the first absent id aborts construction with a NullPointerException naming it, so a built
 * instance never holds a null field.
 */
public final class BlurFragmentBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Typed as plain View, so the child under add_view may be any view class and callers get only
     * View methods without a cast.
     */
    @NonNull
    public final View addView;

    @NonNull
    public final LinearLayout blurBottom;

    @NonNull
    public final FrameLayout blurContainer;

    @NonNull
    public final AppCompatSeekBar blurIntencity;

    @NonNull
    public final RelativeLayout blurPhoto;

    @NonNull
    public final RecyclerView blurRecycler;

    @NonNull
    public final ImageView btnBlurExit;

    @NonNull
    public final ImageView btnBlurSave;

    @NonNull
    public final JoinVipBinding layoutJoinVip;

    /**
     * Only bind calls this, after confirming each view exists; the arguments are stored as given.
     */
    private BlurFragmentBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
            @NonNull LinearLayout blurBottom, @NonNull FrameLayout blurContainer,
            @NonNull AppCompatSeekBar blurIntencity, @NonNull RelativeLayout blurPhoto,
            @NonNull RecyclerView blurRecycler, @NonNull ImageView btnBlurExit,
            @NonNull ImageView btnBlurSave, @NonNull JoinVipBinding layoutJoinVip) {
        this.rootView = rootView;
        this.addView = addView;
        this.blurBottom = blurBottom;
        this.blurContainer = blurContainer;
        this.blurIntencity = blurIntencity;
        this.blurPhoto = blurPhoto;
        this.blurRecycler = blurRecycler;
        this.btnBlurExit = btnBlurExit;
        this.btnBlurSave = btnBlurSave;
        this.layoutJoinVip = layoutJoinVip;
    }

    /**
     * Narrows the return type to RelativeLayout, matching the cast done in bind.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BlurFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlurFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed so the returned view is the layout root; parent is still used to build
        // its LayoutParams before the optional manual attach.
        View root = inflater.inflate(R.layout.fragment_blur, parent, false);
        // A true flag with a null parent makes this addView call throw NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlurFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // Checks follow field order; if blur_photo and btn_blur_save are both absent, id holds
        // blur_photo when the block is left, so only that name appears in the error.
        missingId: {
            id = R.id.add_view;
            View addView = ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.blur_bottom;
            LinearLayout blurBottom = ViewBindings.findChildViewById(rootView, id);
            if (blurBottom == null) {
                break missingId;
            }

            id = R.id.blur_container;
            FrameLayout blurContainer = ViewBindings.findChildViewById(rootView, id);
            if (blurContainer == null) {
                break missingId;
            }

            id = R.id.blur_intencity;
            // The generic lookup casts on assignment, so a view of a different class under
            // blur_intencity throws ClassCastException here instead of reaching the missing-id
            // path.
            AppCompatSeekBar blurIntencity = ViewBindings.findChildViewById(rootView, id);
            if (blurIntencity == null) {
                break missingId;
            }

            id = R.id.blur_photo;
            RelativeLayout blurPhoto = ViewBindings.findChildViewById(rootView, id);
            if (blurPhoto == null) {
                break missingId;
            }

            id = R.id.blur_recycler;
            RecyclerView blurRecycler = ViewBindings.findChildViewById(rootView, id);
            if (blurRecycler == null) {
                break missingId;
            }

            id = R.id.btn_blur_exit;
            ImageView btnBlurExit = ViewBindings.findChildViewById(rootView, id);
            if (btnBlurExit == null) {
                break missingId;
            }

            id = R.id.btn_blur_save;
            ImageView btnBlurSave = ViewBindings.findChildViewById(rootView, id);
            if (btnBlurSave == null) {
                break missingId;
            }

            id = R.id.layout_join_vip;
            View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
            if (layoutJoinVip == null) {
                break missingId;
            }
            // The last step before construction; its result, not the raw view, is what
            // layoutJoinVip holds.
            JoinVipBinding binding_layoutJoinVip = JoinVipBinding.bind(layoutJoinVip);

            return new BlurFragmentBinding((RelativeLayout) rootView, addView, blurBottom,
                    blurContainer, blurIntencity, blurPhoto, blurRecycler, btnBlurExit, btnBlurSave,
                    binding_layoutJoinVip);
        }
        // Reached only via a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
