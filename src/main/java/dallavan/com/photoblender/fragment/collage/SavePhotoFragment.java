/*
 * Result screen shown after a collage is saved: it previews the saved image and offers back, open
 * in gallery, share and delete. The image Uri arrives in the arguments under key_uri_file_save and
 * is read in onViewCreated, which every button action relies on. Delete first asks for
 * confirmation through MessageDialog, whose callback runs deletePhoto. An interstitial ad is
 * requested each time the view is created.
 */
package dallavan.com.photoblender.fragment.collage;

import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import dallavan.com.lib_scrapbook.util.FileUtils;
import dallavan.com.photoblender.custom.collage.ToastHelper;
import dallavan.com.photoblender.dialog.MessageDialog;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.MediaStoreUtils;
import dallavan.com.photoblender.utils.ShareUtils;

import collage.CollageLog;

import com.photo.editor.collage.maker.photoblender.R;

import kotlin.Unit;

public class SavePhotoFragment extends BaseViewModelFragment implements View.OnClickListener {
    private static final String TAG = SavePhotoFragment.class.getSimpleName();

    /**
     * Location of the saved image, set in onViewCreated and used by all four button actions.
     */
    private Uri mUriPhoto;

    /**
     * Resolves the Uri to a file path, removes the image through MediaStoreUtils, shows a toast
     * and steps back. It is declared to return Unit so that this::deletePhoto fits the callback
     * type MessageDialog takes.
     */
    private Unit deletePhoto() {
        String path = FileUtils.getPathFromUri(getActivity(), mUriPhoto);
        MediaStoreUtils.deleteImage(getContext(), path);
        ToastHelper.showToast(getActivity(), getActivity(), getString(R.string.delete_photo_success));
        getActivity().onBackPressed();
        return null;
    }

    /**
     * The bundle is expected to carry the saved image Uri under key_uri_file_save.
     */
    public static SavePhotoFragment newInstance(@NonNull Bundle bundle) {

        SavePhotoFragment fragment = new SavePhotoFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The dialog is shown on the activity's fragment manager and tagged with MessageDialog's
     * simple class name.
     */
    public void showDeleteDialog() {
        MessageDialog.newInstance(getString(R.string.dialog_message), this::deletePhoto)
                .show(getActivity().getSupportFragmentManager(), MessageDialog.class.getSimpleName());

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_delete:
                showDeleteDialog();
                break;
            case R.id.iv_back:
                getActivity().onBackPressed();
                break;
            case R.id.iv_gallery:
                ShareUtils.viewImage(getActivity(), mUriPhoto);
                break;
            case R.id.bt_share:
                ShareUtils.shareImages(getActivity(), mUriPhoto);
                break;


        }
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.iv_back).setOnClickListener(this);
        view.findViewById(R.id.bt_delete).setOnClickListener(this);
        view.findViewById(R.id.bt_share).setOnClickListener(this);
        view.findViewById(R.id.iv_gallery).setOnClickListener(this);

        mUriPhoto = getArguments().getParcelable("key_uri_file_save");
        CollageLog.debug(TAG, "mUriPhoto=" + mUriPhoto.getPath());

        AppCompatImageView imageView = view.findViewById(R.id.save_image);

        // The preview is loaded only when a Uri was found.
        if (mUriPhoto != null) {
            com.bumptech.glide.Glide.with(this)
                    .load(mUriPhoto)
                    .into(imageView);
        }


        // Requested on every view creation, including when the screen is shown again from the back
        // stack.
        AdHelper.showInterstitial(getActivity());
    }

    @Override
    public void goBack() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_save, container, false);
        return root;
    }
}
