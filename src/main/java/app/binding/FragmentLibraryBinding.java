/*
 * Binds the fragment_library layout, a RelativeLayout root whose children include
 * LinearLayoutCompat and TextView controls, FrameLayouts, a HorizontalScrollView, an ImageView and
 * a CollageView. Both inflate overloads create the tree and pass its root to bind. bind resolves
 * twenty-one children by id in a fixed order and wraps the layout_join_vip subtree in its own
 * JoinVipBinding. It returns a binding only if every lookup succeeds. contentLayout is the root
 * itself, so the binding exposes the root through two fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import dallavan.com.photoblender.custom.text.CollageView;

import com.photo.editor.collage.maker.photoblender.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is final and set once by the private constructor, and bind is that
 * constructor's only caller, so a binding never holds a null view.
 */
public final class FragmentLibraryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared as a plain View, so bind checks only that a view with this id exists, not what
     * class it is.
     */
    @NonNull
    public final View addView;

    @NonNull
    public final LinearLayoutCompat btnBlur;

    @NonNull
    public final LinearLayoutCompat btnEdit;

    @NonNull
    public final LinearLayoutCompat btnFilter;

    @NonNull
    public final LinearLayoutCompat btnFlare;

    @NonNull
    public final LinearLayoutCompat btnLibraryExit;

    @NonNull
    public final LinearLayoutCompat btnLibraryReset;

    @NonNull
    public final TextView btnLibrarySave;

    @NonNull
    public final LinearLayoutCompat btnMirror;

    @NonNull
    public final LinearLayoutCompat btnOverlay;

    @NonNull
    public final LinearLayoutCompat btnSlash;

    @NonNull
    public final LinearLayoutCompat btnSticker;

    @NonNull
    public final LinearLayoutCompat btnText;

    @NonNull
    public final CollageView collageviewPhoto;

    /**
     * This is the same object that getRoot returns. No id lookup backs it.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final FrameLayout containerMenuBottom;

    @NonNull
    public final FrameLayout containerPhoto;

    @NonNull
    public final HorizontalScrollView hscrollView;

    @NonNull
    public final ImageView imgPhoto;

    /**
     * Holds the binding built from the layout_join_vip view, not the view itself. Callers reach
     * that subtree through JoinVipBinding.
     */
    @NonNull
    public final JoinVipBinding layoutJoinVip;

    @NonNull
    public final TextView titleLib;

    @NonNull
    public final RelativeLayout topBar;

    /**
     * Receives the views in bind's lookup order. The root arrives twice, once as rootView and once
     * as contentLayout.
     */
    private FragmentLibraryBinding(@NonNull RelativeLayout rootView, @NonNull View addView,
            @NonNull LinearLayoutCompat btnBlur, @NonNull LinearLayoutCompat btnEdit,
            @NonNull LinearLayoutCompat btnFilter, @NonNull LinearLayoutCompat btnFlare,
            @NonNull LinearLayoutCompat btnLibraryExit,
            @NonNull LinearLayoutCompat btnLibraryReset, @NonNull TextView btnLibrarySave,
            @NonNull LinearLayoutCompat btnMirror, @NonNull LinearLayoutCompat btnOverlay,
            @NonNull LinearLayoutCompat btnSlash, @NonNull LinearLayoutCompat btnSticker,
            @NonNull LinearLayoutCompat btnText, @NonNull CollageView collageviewPhoto,
            @NonNull RelativeLayout contentLayout, @NonNull FrameLayout containerMenuBottom,
            @NonNull FrameLayout containerPhoto, @NonNull HorizontalScrollView hscrollView,
            @NonNull ImageView imgPhoto, @NonNull JoinVipBinding layoutJoinVip,
            @NonNull TextView titleLib, @NonNull RelativeLayout topBar) {
        this.rootView = rootView;
        this.addView = addView;
        this.btnBlur = btnBlur;
        this.btnEdit = btnEdit;
        this.btnFilter = btnFilter;
        this.btnFlare = btnFlare;
        this.btnLibraryExit = btnLibraryExit;
        this.btnLibraryReset = btnLibraryReset;
        this.btnLibrarySave = btnLibrarySave;
        this.btnMirror = btnMirror;
        this.btnOverlay = btnOverlay;
        this.btnSlash = btnSlash;
        this.btnSticker = btnSticker;
        this.btnText = btnText;
        this.collageviewPhoto = collageviewPhoto;
        this.contentLayout = contentLayout;
        this.containerMenuBottom = containerMenuBottom;
        this.containerPhoto = containerPhoto;
        this.hscrollView = hscrollView;
        this.imgPhoto = imgPhoto;
        this.layoutJoinVip = layoutJoinVip;
        this.titleLib = titleLib;
        this.topBar = topBar;
    }

    /**
     * Returns the same RelativeLayout that contentLayout holds.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Passes no parent, so the root's XML layout parameters are not applied and nothing is
     * attached.
     */
    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentLibraryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached so that inflate returns this layout's root rather than the parent.
        // bind then searches the right tree, and the parent can still supply LayoutParams.
        View root = inflater.inflate(R.layout.fragment_library, parent, false);
        // A true attachToParent requires a non-null parent, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Stops at the first missing id in the order below. For example, if both btn_Edit and topBar
     * are absent, only btn_Edit is named.
     */
    @NonNull
    public static FragmentLibraryBinding bind(@NonNull View rootView) {
        // Breaking out of missingId reports the id of the view that was not found.
        int id;
        missingId: {
            id = R.id.add_view;
            // Assigned to a View, so any class carrying this id is accepted.
            View addView = ViewBindings.findChildViewById(rootView, id);
            if (addView == null) {
                break missingId;
            }

            id = R.id.btn_Blur;
            LinearLayoutCompat btnBlur = ViewBindings.findChildViewById(rootView, id);
            if (btnBlur == null) {
                break missingId;
            }

            id = R.id.btn_Edit;
            LinearLayoutCompat btnEdit = ViewBindings.findChildViewById(rootView, id);
            if (btnEdit == null) {
                break missingId;
            }

            id = R.id.btn_Filter;
            LinearLayoutCompat btnFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnFilter == null) {
                break missingId;
            }

            id = R.id.btn_Flare;
            LinearLayoutCompat btnFlare = ViewBindings.findChildViewById(rootView, id);
            if (btnFlare == null) {
                break missingId;
            }

            id = R.id.btn_library_exit;
            LinearLayoutCompat btnLibraryExit = ViewBindings.findChildViewById(rootView, id);
            if (btnLibraryExit == null) {
                break missingId;
            }

            id = R.id.btn_library_reset;
            LinearLayoutCompat btnLibraryReset = ViewBindings.findChildViewById(rootView, id);
            if (btnLibraryReset == null) {
                break missingId;
            }

            id = R.id.btn_library_save;
            TextView btnLibrarySave = ViewBindings.findChildViewById(rootView, id);
            if (btnLibrarySave == null) {
                break missingId;
            }

            id = R.id.btn_Mirror;
            LinearLayoutCompat btnMirror = ViewBindings.findChildViewById(rootView, id);
            if (btnMirror == null) {
                break missingId;
            }

            id = R.id.btn_Overlay;
            LinearLayoutCompat btnOverlay = ViewBindings.findChildViewById(rootView, id);
            if (btnOverlay == null) {
                break missingId;
            }

            id = R.id.btn_Slash;
            LinearLayoutCompat btnSlash = ViewBindings.findChildViewById(rootView, id);
            if (btnSlash == null) {
                break missingId;
            }

            id = R.id.btn_sticker;
            LinearLayoutCompat btnSticker = ViewBindings.findChildViewById(rootView, id);
            if (btnSticker == null) {
                break missingId;
            }

            id = R.id.btn_text;
            LinearLayoutCompat btnText = ViewBindings.findChildViewById(rootView, id);
            if (btnText == null) {
                break missingId;
            }

            id = R.id.collageview_photo;
            // CollageView is checked like the platform types: the id must exist and the found view
            // must be a CollageView, or the assignment throws ClassCastException.
            CollageView collageviewPhoto = ViewBindings.findChildViewById(rootView, id);
            if (collageviewPhoto == null) {
                break missingId;
            }

            // This is not a lookup; the root is cast directly. A root that is not a RelativeLayout
            // throws ClassCastException here, before container_menu_bottom and the later ids are
            // checked.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            id = R.id.container_menu_bottom;
            FrameLayout containerMenuBottom = ViewBindings.findChildViewById(rootView, id);
            if (containerMenuBottom == null) {
                break missingId;
            }

            id = R.id.container_photo;
            FrameLayout containerPhoto = ViewBindings.findChildViewById(rootView, id);
            if (containerPhoto == null) {
                break missingId;
            }

            id = R.id.hscrollView;
            HorizontalScrollView hscrollView = ViewBindings.findChildViewById(rootView, id);
            if (hscrollView == null) {
                break missingId;
            }

            id = R.id.img_photo;
            ImageView imgPhoto = ViewBindings.findChildViewById(rootView, id);
            if (imgPhoto == null) {
                break missingId;
            }

            id = R.id.layout_join_vip;
            // Looked up as a plain View. Only its presence is checked here before it is handed on.
            View layoutJoinVip = ViewBindings.findChildViewById(rootView, id);
            if (layoutJoinVip == null) {
                break missingId;
            }
            // Any exception thrown by JoinVipBinding.bind propagates straight out of this method,
            // bypassing the missing-id message, and title_lib and topBar are then never checked.
            JoinVipBinding binding_layoutJoinVip = JoinVipBinding.bind(layoutJoinVip);

            id = R.id.title_lib;
            TextView titleLib = ViewBindings.findChildViewById(rootView, id);
            if (titleLib == null) {
                break missingId;
            }

            id = R.id.topBar;
            RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
            if (topBar == null) {
                break missingId;
            }

            // rootView is cast again here and passed next to contentLayout, which is the same
            // object.
            return new FragmentLibraryBinding((RelativeLayout) rootView, addView, btnBlur, btnEdit,
                    btnFilter, btnFlare, btnLibraryExit, btnLibraryReset, btnLibrarySave, btnMirror,
                    btnOverlay, btnSlash, btnSticker, btnText, collageviewPhoto, contentLayout,
                    containerMenuBottom, containerPhoto, hscrollView, imgPhoto, binding_layoutJoinVip,
                    titleLib, topBar);
        }
        // id holds whatever the failed lookup set. The contentLayout step sets no id, so it can
        // never be the one reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
