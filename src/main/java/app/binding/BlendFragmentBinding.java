package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

/**
 * Holds typed references to the views of the fragment_blend layout so callers never look them up
 * by id. A caller gets an instance from inflate, which inflates the layout and hands the root to
 * bind, or from bind directly on a root inflated elsewhere. bind looks up all fifteen required
 * children in a fixed order and throws, naming the first absent id, so every field of a built
 * instance is non-null. The view found under layout_join_vip is not stored as a view but wrapped
 * in its own JoinVipBinding.
 */
public final class BlendFragmentBinding implements ViewBinding {
    /**
     * Root of the inflated layout, exposed only through getRoot; bind casts the given view to
     * RelativeLayout, so a root of another class fails with ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout blendAdView;

    @NonNull
    public final LinearLayout blendBottom;

    @NonNull
    public final LinearLayoutCompat blendBtnExit;

    @NonNull
    public final ImageView blendBtnRandom;

    @NonNull
    public final TextView blendBtnSave;

    @NonNull
    public final ImageView blendBtnSwap;

    @NonNull
    public final LinearLayout blendMenu;

    @NonNull
    public final RadioButton blendMove1;

    @NonNull
    public final RadioButton blendMove2;

    @NonNull
    public final RadioButton blendMove3;

    @NonNull
    public final RecyclerView blendRecycler;

    @NonNull
    public final RelativeLayout blendTopbar;

    @NonNull
    public final FrameLayout containerSuface;

    /**
     * A nested binding rather than a view: the child under layout_join_vip is its root, and that
     * child's own views are reached through it.
     */
    @NonNull
    public final JoinVipBinding layoutJoinVip;

    @NonNull
    public final SeekBar seekBlender;

    /**
     * Private so that bind is the only way to build an instance; it stores each argument
     * unchecked, relying on bind to pass only views it actually found.
     */
    private BlendFragmentBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout blendAdView,
            @NonNull LinearLayout blendBottom, @NonNull LinearLayoutCompat blendBtnExit,
            @NonNull ImageView blendBtnRandom, @NonNull TextView blendBtnSave,
            @NonNull ImageView blendBtnSwap, @NonNull LinearLayout blendMenu,
            @NonNull RadioButton blendMove1, @NonNull RadioButton blendMove2,
            @NonNull RadioButton blendMove3, @NonNull RecyclerView blendRecycler,
            @NonNull RelativeLayout blendTopbar, @NonNull FrameLayout containerSuface,
            @NonNull JoinVipBinding layoutJoinVip, @NonNull SeekBar seekBlender) {
        this.rootView = rootView;
        this.blendAdView = blendAdView;
        this.blendBottom = blendBottom;
        this.blendBtnExit = blendBtnExit;
        this.blendBtnRandom = blendBtnRandom;
        this.blendBtnSave = blendBtnSave;
        this.blendBtnSwap = blendBtnSwap;
        this.blendMenu = blendMenu;
        this.blendMove1 = blendMove1;
        this.blendMove2 = blendMove2;
        this.blendMove3 = blendMove3;
        this.blendRecycler = blendRecycler;
        this.blendTopbar = blendTopbar;
        this.containerSuface = containerSuface;
        this.layoutJoinVip = layoutJoinVip;
        this.seekBlender = seekBlender;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, so callers can use layout-specific
     * methods without a cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the inflater has no container from which to build LayoutParams
     * for the root, and nothing is attached.
     */
    @NonNull
    public static BlendFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BlendFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching below keeps parent available for building the root's
        // LayoutParams while making inflate return the layout root itself rather than parent.
        View root = inflater.inflate(R.layout.fragment_blend, parent, false);
        // attachToParent true requires a non-null parent; with a null parent this addView call
        // throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BlendFragmentBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first view that is missing.
        int id;
        // ViewBindings.findChildViewById searches the root's descendants but not the root itself,
        // returning null when none has the id. Checks follow field order: with blend_menu and
        // seek_blender both absent, id is blend_menu when the block is left, and that name is
        // reported.
        missingId: {
            id = R.id.blend_adView;
            // The lookup is generic, so a view of another class under this id fails with
            // ClassCastException at this assignment rather than with the missing-id error.
            FrameLayout blendAdView = ViewBindings.findChildViewById(rootView, id);
            if (blendAdView == null) {
                break missingId;
            }

            id = R.id.blend_bottom;
            LinearLayout blendBottom = ViewBindings.findChildViewById(rootView, id);
            if (blendBottom == null) {
                break missingId;
            }

            id = R.id.blend_btn_exit;
            LinearLayoutCompat blendBtnExit = ViewBindings.findChildViewById(rootView, id);
            if (blendBtnExit == null) {
                break missingId;
            }

            id = R.id.blend_btn_random;
            ImageView blendBtnRandom = ViewBindings.findChildViewById(rootView, id);
            if (blendBtnRandom == null) {
                break missingId;
            }

            id = R.id.blend_btn_save;
            TextView blendBtnSave = ViewBindings.findChildViewById(rootView, id);
            if (blendBtnSave == null) {
                break missingId;
            }

            id = R.id.blend_btn_swap;
            ImageView blendBtnSwap = ViewBindings.findChildViewById(rootView, id);
            if (blendBtnSwap == null) {
                break missingId;
            }

            id = R.id.blend_menu;
            LinearLayout blendMenu = ViewBindings.findChildViewById(rootView, id);
            if (blendMenu == null) {
                break missingId;
            }

            id = R.id.blend_move1;
            RadioButton blendMove1 = ViewBindings.findChildViewById(rootView, id);
            if (blendMove1 == null) {
                break missingId;
            }

            id = R.id.blend_move2;
            RadioButton blendMove2 = ViewBindings.findChildViewById(rootView, id);
            if (blendMove2 == null) {
                break missingId;
            }

            id = R.id.blend_move3;
            RadioButton blendMove3 = ViewBindings.findChildViewById(rootView, id);
            if (blendMove3 == null) {
                break missingId;
            }

            id = R.id.blend_recycler;
            RecyclerView blendRecycler = ViewBindings.findChildViewById(rootView, id);
            if (blendRecycler == null) {
                break missingId;
            }

            id = R.id.blend_topbar;
            RelativeLayout blendTopbar = ViewBindings.findChildViewById(rootView, id);
            if (blendTopbar == null) {
                break missingId;
            }

            id = R.id.container_suface;
            FrameLayout containerSuface = ViewBindings.findChildViewById(rootView, id);
            if (containerSuface == null) {
                break missingId;
            }

            id = R.id.layout_join_vip;
            View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
            if (layoutJoinVip == null) {
                break missingId;
            }
            // Runs before seek_blender is checked, so any exception from JoinVipBinding.bind
            // surfaces ahead of a missing seek_blender.
            JoinVipBinding binding_layoutJoinVip = JoinVipBinding.bind(layoutJoinVip);

            id = R.id.seek_blender;
            SeekBar seekBlender = ViewBindings.findChildViewById(rootView, id);
            if (seekBlender == null) {
                break missingId;
            }

            // Reached only after every lookup succeeded; all fifteen locals are non-null here.
            return new BlendFragmentBinding((RelativeLayout) rootView, blendAdView, blendBottom,
                    blendBtnExit, blendBtnRandom, blendBtnSave, blendBtnSwap, blendMenu,
                    blendMove1, blendMove2, blendMove3, blendRecycler, blendTopbar, containerSuface,
                    binding_layoutJoinVip, seekBlender);
        }
        // getResourceName returns the full package:type/entry form, so the message names the exact
        // id that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
