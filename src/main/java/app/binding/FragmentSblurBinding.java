/*
 * Holds typed references to the views of a LinearLayout-rooted blur panel: a preview ImageView
 * inside a RelativeLayout group, a strength SeekBar with its label, a select-image text and the
 * close, save and create-new icons. bind resolves the eight children by ID in a fixed order and
 * throws NullPointerException naming the first one missing. The inflate methods build
 * R.layout.fragment_sblur and hand the root to bind. The object keeps only these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.photo.editor.collage.maker.photoblender.R;

public final class FragmentSblurBinding implements ViewBinding {
    @NonNull
    public final ImageView btnClose;

    @NonNull
    public final ImageView btnSaveBlur;

    @NonNull
    public final RelativeLayout groupViewPic;

    @NonNull
    public final ImageView imgCreateNew;

    @NonNull
    public final ImageView imgSquarePreview;

    @NonNull
    public final SeekBar squareBlurSeekbar;

    @NonNull
    public final TextView txtSelectImage;

    @NonNull
    public final TextView txtStrength;

    @NonNull
    private final LinearLayout rootView;

    /**
     * Stores the views resolved by bind without further checks.
     */
    private FragmentSblurBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
                                 @NonNull ImageView btnSaveBlur, @NonNull RelativeLayout groupViewPic,
                                 @NonNull ImageView imgCreateNew, @NonNull ImageView imgSquarePreview,
                                 @NonNull SeekBar squareBlurSeekbar, @NonNull TextView txtSelectImage,
                                 @NonNull TextView txtStrength) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSaveBlur = btnSaveBlur;
        this.groupViewPic = groupViewPic;
        this.imgCreateNew = imgCreateNew;
        this.imgSquarePreview = imgSquarePreview;
        this.squareBlurSeekbar = squareBlurSeekbar;
        this.txtSelectImage = txtSelectImage;
        this.txtStrength = txtStrength;
    }

    @NonNull
    public static FragmentSblurBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so on failure it names exactly the view that came
        // back null.
        int id = R.id.btn_close;
        // Each null result breaks out of this block, skipping the return. The binding is built
        // only when all eight views are found below the root.
        missingId: {
        ImageView btnClose =  ViewBindings.findChildViewById(rootView, id);
        if (btnClose == null) {
            break missingId;
        }

        id = R.id.btn_save_blur;
        ImageView btnSaveBlur =  ViewBindings.findChildViewById(rootView, id);
        if (btnSaveBlur == null) {
            break missingId;
        }

        id = R.id.group_view_pic;
        RelativeLayout groupViewPic =  ViewBindings.findChildViewById(rootView, id);
        if (groupViewPic == null) {
            break missingId;
        }

        id = R.id.img_create_new;
        ImageView imgCreateNew =  ViewBindings.findChildViewById(rootView, id);
        if (imgCreateNew == null) {
            break missingId;
        }

        id = R.id.img_square_preview;
        ImageView imgSquarePreview =  ViewBindings.findChildViewById(rootView, id);
        if (imgSquarePreview == null) {
            break missingId;
        }

        id = R.id.square_blur_seekbar;
        SeekBar squareBlurSeekbar =  ViewBindings.findChildViewById(rootView, id);
        if (squareBlurSeekbar == null) {
            break missingId;
        }

        id = R.id.txt_select_image;
        TextView txtSelectImage =  ViewBindings.findChildViewById(rootView, id);
        if (txtSelectImage == null) {
            break missingId;
        }

        id = R.id.txt_strength;
        TextView txtStrength =  ViewBindings.findChildViewById(rootView, id);
        if (txtStrength == null) {
            break missingId;
        }

        // The root is cast last, so a missing child is reported before any ClassCastException for
        // a root that is not a LinearLayout.
        return new FragmentSblurBinding((LinearLayout) rootView, btnClose, btnSaveBlur, groupViewPic,
                imgCreateNew, imgSquarePreview, squareBlurSeekbar, txtSelectImage, txtStrength);
        }
        // Example: if txt_select_image and txt_strength are both missing, the first six lookups
        // pass and the block is left at txt_select_image, so that name alone appears in the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static FragmentSblurBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false lets a non-null parent supply layout params for the
        // root without attaching it.
        View root = inflater.inflate(R.layout.fragment_sblur, parent, false);
        if (attachToParent) {
            // Adding the root by hand before bind means bind sees the same view whether or not it
            // was attached. parent must be non-null here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSblurBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent the root's layout_ attributes are not applied as layout params.
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
