/*
 * Crops a copy of the caller's bitmap to a square, with handles always shown. Save passes the
 * cropped bitmap to the listener and pops the back stack, and rotate turns the image 90 degrees.
 * Exit either finishes the activity or pops, depending on the flag given to newInstance.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.isseiaoki.simplecropview.CropImageView;
import com.photo.editor.collage.maker.photoblender.R;

public class ReplaceBgCropFragment extends BaseViewModelFragment implements View.OnClickListener {
    private Bitmap bitmap;
    private OnCropSaveListener listener;
    private CropImageView cropView;
    /**
     * Defaults to true, and newInstance overwrites it. When true, exit closes the whole activity
     * instead of popping the back stack.
     */
    private boolean finishOnExit = true;

    private void bindViews(View view) {
        cropView = view.findViewById(R.id.cropImageView);
        view.findViewById(R.id.btn_save).setOnClickListener(this);
        view.findViewById(R.id.btn_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_rotate).setOnClickListener(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop_replace_bg_quare, container, false);
    }

    public static ReplaceBgCropFragment newInstance(Bitmap model, OnCropSaveListener listener,boolean finishOnExit) {
        ReplaceBgCropFragment fragment = new ReplaceBgCropFragment();
        fragment.listener = listener;
        // Keeps an immutable ARGB_8888 copy, so the crop view works on its own pixels rather than
        // on the caller's bitmap.
        fragment.bitmap = model.copy(Bitmap.Config.ARGB_8888, false);
        fragment.finishOnExit= finishOnExit;
        return fragment;
    }

    @Override
    public void goBack() {
        // Once detached there is no activity to finish or pop, so it returns early.
        if (getActivity() == null) return;
        if (finishOnExit){
            getActivity().finish();
        }else {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_exit) {
            goBack();
        } else if (id == R.id.btn_save) {
            if (listener != null) listener.onCropSaved(cropView.getCroppedBitmap());
            // Save always pops the back stack, even when finishOnExit is true, so only the exit
            // button can close the activity.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.btn_rotate) {
            cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindViews(view);
        cropView.setImageBitmap(bitmap);
        cropView.setHandleShowMode(CropImageView.ShowMode.SHOW_ALWAYS);
        // Locks the crop frame to 1:1, so the saved crop is square.
        cropView.setCustomRatio(1, 1);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public interface OnCropSaveListener {
        void onCropSaved(Bitmap cropped);
    }
}
