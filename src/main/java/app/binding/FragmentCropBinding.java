/*
 * Holds typed references to the views of the crop layout: the crop image view, the ratio list, the
 * flip and rotate icons, the done and exit icons and the banner container. inflate builds
 * R.layout.fragment_crop and passes its root to bind. bind looks up each required child by ID in a
 * fixed order and throws NullPointerException naming the first one it cannot find. Once built, the
 * object only holds these final references, and rootLayout and getRoot() both return the root view
 * itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentCropBinding implements ViewBinding {
    @NonNull
    public final ImageView btnCropDone;

    @NonNull
    public final ImageView btnCropExit;

    @NonNull
    public final FrameLayout containerAdsBanner;

    @NonNull
    public final LinearLayout cropBottom;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final ImageView icFlip;

    @NonNull
    public final ImageView icRotate90;

    @NonNull
    public final ImageView icRotate90Alt;

    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final RecyclerView recyclerRatio;

    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Takes the views that bind has already resolved and only stores them, with no checks of its
     * own.
     */
    private FragmentCropBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnCropDone, @NonNull ImageView btnCropExit, @NonNull FrameLayout containerAdsBanner, @NonNull LinearLayout cropBottom, @NonNull CropImageView cropImageView, @NonNull ImageView icFlip, @NonNull ImageView icRotate90,
                                 @NonNull ImageView icRotate90Alt, @NonNull ConstraintLayout rootLayout, @NonNull RecyclerView recyclerRatio) {
        this.rootView = rootView;
        this.btnCropDone = btnCropDone;
        this.btnCropExit = btnCropExit;
        this.containerAdsBanner = containerAdsBanner;
        this.cropBottom = cropBottom;
        this.cropImageView = cropImageView;
        this.icFlip = icFlip;
        this.icRotate90 = icRotate90;
        this.icRotate90Alt = icRotate90Alt;
        this.rootLayout = rootLayout;
        this.recyclerRatio = recyclerRatio;
    }

    @NonNull
    public static FragmentCropBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so after a null result it still names the view
        // being searched for, which the error path after the block reports.
        int id = R.id.btn_crop_done;
        // Each break leaves this labeled block early and skips the return inside it. Only a run
        // where all nine lookups below the root succeed builds the binding.
        missingId: {
        ImageView btnCropDone =  ViewBindings.findChildViewById(rootView, id);
        if (btnCropDone == null) {
            break missingId;
        }

        id = R.id.btn_crop_exit;
        ImageView btnCropExit =  ViewBindings.findChildViewById(rootView, id);
        if (btnCropExit == null) {
            break missingId;
        }

        id = R.id.container_ads_banner;
        FrameLayout containerAdsBanner =  ViewBindings.findChildViewById(rootView, id);
        if (containerAdsBanner == null) {
            break missingId;
        }

        id = R.id.crop_bottom;
        LinearLayout cropBottom =  ViewBindings.findChildViewById(rootView, id);
        if (cropBottom == null) {
            break missingId;
        }

        id = R.id.cropImageView;
        CropImageView cropImageView =  ViewBindings.findChildViewById(rootView, id);
        if (cropImageView == null) {
            break missingId;
        }

        id = R.id.ic_flip;
        ImageView icFlip =  ViewBindings.findChildViewById(rootView, id);
        if (icFlip == null) {
            break missingId;
        }

        id = R.id.ic_rotate90;
        ImageView icRotate90 =  ViewBindings.findChildViewById(rootView, id);
        if (icRotate90 == null) {
            break missingId;
        }

        // ic_rotate_90 is a separate resource ID from ic_rotate90 above, and the layout must
        // contain both.
        id = R.id.ic_rotate_90;
        ImageView icRotate90Alt =  ViewBindings.findChildViewById(rootView, id);
        if (icRotate90Alt == null) {
            break missingId;
        }

        // The root is not looked up. It is cast and reused as rootLayout, so a root of the wrong
        // type throws ClassCastException before recycler_ratio is checked.
        ConstraintLayout rootLayout = (ConstraintLayout) rootView;
        id = R.id.recycler_ratio;
        RecyclerView recyclerRatio =  ViewBindings.findChildViewById(rootView, id);
        if (recyclerRatio == null) {
            break missingId;
        }

        return new FragmentCropBinding((ConstraintLayout) rootView, btnCropDone, btnCropExit,
                containerAdsBanner, cropBottom, cropImageView, icFlip, icRotate90, icRotate90Alt,
                rootLayout, recyclerRatio);
        }
        // Example: if btn_crop_done is found but btn_crop_exit is not, id still equals
        // R.id.btn_crop_exit here, and getResourceName turns it into the full
        // package:id/btn_crop_exit name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params for the
        // root without adding it. The root is then added by hand, so bind sees the same view in
        // both cases.
        View root = inflater.inflate(R.layout.fragment_crop, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCropBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root's layout_ attributes have nothing to build layout params from
        // and are not applied.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
