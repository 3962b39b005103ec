/*
 * Holds typed references to the views of a LinearLayout-rooted panel: a RecyclerView, a blur
 * SeekBar, a blur menu, and close, exit and save controls. bind resolves the six children by ID in
 * order and throws NullPointerException naming the first one missing. The inflate methods build
 * R.layout.fragment_sbackgroud and route its root through bind. Beyond these view references the
 * object keeps no state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentSbackgroudBinding implements ViewBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final LinearLayoutCompat btnSaveSbg;

    @NonNull
    public final ImageView imgExitSquareBg;

    @NonNull
    public final LinearLayout menuBlur;

    @NonNull
    public final RecyclerView recyclerSquareBg;

    @NonNull
    public final SeekBar squareBlurSeekbar;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Only stores the views that bind found; it does no lookups or checks.
     */
    private FragmentSbackgroudBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
                                      @NonNull LinearLayoutCompat btnSaveSbg, @NonNull ImageView imgExitSquareBg,
                                      @NonNull LinearLayout menuBlur, @NonNull RecyclerView recyclerSquareBg,
                                      @NonNull SeekBar squareBlurSeekbar) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSaveSbg = btnSaveSbg;
        this.imgExitSquareBg = imgExitSquareBg;
        this.menuBlur = menuBlur;
        this.recyclerSquareBg = recyclerSquareBg;
        this.squareBlurSeekbar = squareBlurSeekbar;
    }

    @NonNull
    public static FragmentSbackgroudBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that, after a break, the error path can name the missing
        // view.
        int id = R.id.btn_close;
        // A break skips the return and falls through to the exception below. Only when every
        // lookup finds its view is the binding created.
        missingId: {
        ImageView btnClose =  ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            break missingId;
        }

        id = R.id.btn_save_sbg;
        LinearLayoutCompat btnSaveSbg =  ViewBindings.findChildViewById(rootView, id);
        if (btnSaveSbg == null) {
            break missingId;
        }

        id = R.id.img_exit_square_bg;
        ImageView imgExitSquareBg =  ViewBindings.findChildViewById(rootView, id);
        if (imgExitSquareBg == null) {
            break missingId;
        }

        id = R.id.menu_blur;
        LinearLayout menuBlur =  ViewBindings.findChildViewById(rootView, id);
        if (menuBlur == null) {
            break missingId;
        }

        id = R.id.recycler_square_bg;
        RecyclerView recyclerSquareBg =  ViewBindings.findChildViewById(rootView, id);
        if (recyclerSquareBg == null) {
            break missingId;
        }

        id = R.id.square_blur_seekbar;
        SeekBar squareBlurSeekbar =  ViewBindings.findChildViewById(rootView, id);
        if (squareBlurSeekbar == null) {
            break missingId;
        }

        // The cast runs after all lookups, so a root that is not a LinearLayout throws
        // ClassCastException only when every child was found.
        return new FragmentSbackgroudBinding((LinearLayout) rootView, btnClose, btnSaveSbg,
                imgExitSquareBg, menuBlur, recyclerSquareBg, squareBlurSeekbar);
        }
        // Example: if only square_blur_seekbar is absent, the first five lookups pass and id
        // equals R.id.square_blur_seekbar here, so the message ends with that entry's full
        // resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSbackgroudBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching lets a non-null parent provide layout params. The manual
        // addView then attaches the root only if asked.
        View root = inflater.inflate(R.layout.fragment_sbackgroud, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSbackgroudBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the root's layout_ attributes are not turned into layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
