/*
 * Holds typed references to the views of a crop layout rooted in a RelativeLayout: a top bar, a
 * crop image view, a rotate icon, a save text and the exit and reset controls. inflate builds
 * R.layout.fragment_crop_replace_bg_quare and passes the root to bind. bind resolves the six
 * required children by ID in a fixed order and throws NullPointerException naming the first
 * missing one. No field exposes the root; getRoot() is the only way to reach it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.isseiaoki.simplecropview.CropImageView;
import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentCropReplaceBgSquareBinding implements ViewBinding {
    @NonNull
    public final LinearLayoutCompat btnExit;

    @NonNull
    public final LinearLayoutCompat btnLibraryReset;

    @NonNull
    public final ImageView btnRotate;

    @NonNull
    public final TextView btnSave;

    @NonNull
    public final CropImageView cropImageView;

    @NonNull
    public final RelativeLayout topBar;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Only stores the views resolved by bind; no validation happens here.
     */
    private FragmentCropReplaceBgSquareBinding(@NonNull RelativeLayout rootView,
                                               @NonNull LinearLayoutCompat btnExit, @NonNull LinearLayoutCompat btnLibraryReset,
                                               @NonNull ImageView btnRotate, @NonNull TextView btnSave,
                                               @NonNull CropImageView cropImageView, @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.btnExit = btnExit;
        this.btnLibraryReset = btnLibraryReset;
        this.btnRotate = btnRotate;
        this.btnSave = btnSave;
        this.cropImageView = cropImageView;
        this.topBar = topBar;
    }

    @NonNull
    public static FragmentCropReplaceBgSquareBinding bind(@NonNull View rootView) {
        // id is updated before every lookup, so when a break leaves the block it holds the ID of
        // the view that was not found.
        int id = R.id.btn_exit;
        // Any null lookup breaks out of this block to the error path. The return inside it is
        // reached only when all six views exist.
        missingId: {
        LinearLayoutCompat btnExit =  ViewBindings.findChildViewById(rootView, id);
        if (btnExit == null) {
            break missingId;
        }

        id = R.id.btn_library_reset;
        LinearLayoutCompat btnLibraryReset =  ViewBindings.findChildViewById(rootView, id);
        if (btnLibraryReset == null) {
            break missingId;
        }

        id = R.id.btn_rotate;
        ImageView btnRotate =  ViewBindings.findChildViewById(rootView, id);
        if (btnRotate == null) {
            break missingId;
        }

        id = R.id.btn_save;
        TextView btnSave =  ViewBindings.findChildViewById(rootView, id);
        if (btnSave == null) {
            break missingId;
        }

        id = R.id.cropImageView;
        CropImageView cropImageView =  ViewBindings.findChildViewById(rootView, id);
        if (cropImageView == null) {
            break missingId;
        }

        id = R.id.topBar;
        RelativeLayout topBar =  ViewBindings.findChildViewById(rootView, id);
        if (topBar == null) {
            break missingId;
        }

        // The root is cast only after all six lookups succeed, so a layout missing a child reports
        // that child, not a ClassCastException for a wrong root type.
        return new FragmentCropReplaceBgSquareBinding((RelativeLayout) rootView, btnExit,
                btnLibraryReset, btnRotate, btnSave, cropImageView, topBar);
        }
        // Example: if btn_exit and btn_save are both missing, the block is left at the first
        // lookup, so only btn_exit appears in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentCropReplaceBgSquareBinding inflate(@NonNull LayoutInflater inflater,
                                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching it, so a non-null parent can supply layout
        // params. The root is attached below only on request, and bind then runs on it either way.
        View root = inflater.inflate(R.layout.fragment_crop_replace_bg_quare, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true, or this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentCropReplaceBgSquareBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent means the root gets no layout params from its layout_ attributes.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
