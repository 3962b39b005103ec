/*
 * Shows one bitmap for rotating, flipping and cropping, and hands an edited copy back through
 * EditCallback when the user saves. editBitmap is the single working image: each rotate or flip
 * swaps in a newly built bitmap, crop results come back through onCropped, and onDestroy recycles
 * whatever editBitmap holds at the end. When arguments are set, LoadImageTask decodes the
 * "crop_image" path off the main thread and replaces the bitmap that was passed to newInstance.
 * bindViews must run before showImage, because both the immediate display and the task's result
 * write to imageView.
 */
package dallavan.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dallavan.com.lib_scrapbook.util.BitmapDecoder;
import dallavan.com.photoblender.custom.asynctask1.BaseAsyncTask;
import dallavan.com.photoblender.custom.dialog.DialogFactory;

import com.btbapps.core.bads.AdManager;
import com.dallavan.core.NativeAdBinder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.ByteArrayOutputStream;

public class ImageEditFragment extends BaseViewModelFragment implements View.OnClickListener, CropFragment.OnCropResultListener {
    private EditCallback callback;
    private ImageView imageView;
    private Bitmap editBitmap;
    /**
     * The callback and the bitmap live only in fields, not in the arguments Bundle, so a fragment
     * rebuilt by the system from its arguments has neither. The bitmap is copied to a mutable
     * ARGB_8888 bitmap, so recycling editBitmap later does not touch the caller's bitmap.
     */
    public static ImageEditFragment newInstance(Bundle argument, EditCallback callback, Bitmap bitmap) {

        ImageEditFragment fragment = new ImageEditFragment();
        fragment.callback = callback;
        if (bitmap != null)
            fragment.editBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        fragment.setArguments(argument);
        return fragment;
    }
    private void flipHorizontal() {
        // A vertical mirror followed by a 180° turn gives a net scale(-1, 1), so the image is
        // mirrored left to right. The pivots use integer division, which is exact enough because a
        // 180° turn about the centre maps the bounds back onto themselves.
        Matrix matrix = new Matrix();
        matrix.postScale(1f, -1f, editBitmap.getWidth() / 2, editBitmap.getHeight() / 2);
        matrix.postRotate(180f, editBitmap.getWidth() / 2, editBitmap.getHeight() / 2);
        editBitmap = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matrix, false);
        imageView.setImageBitmap(editBitmap);
    }

    /**
     * The net transform is scale(1, -1): the image is mirrored top to bottom. Unlike flipHorizontal,
     * this one filters while resampling.
     */
    private void flipVertical() {
        Matrix matrix = new Matrix();
        matrix.postScale(-1f, 1f, editBitmap.getWidth()/2 , editBitmap.getHeight()/2);
        matrix.postRotate(180f, editBitmap.getWidth()/2 , editBitmap.getHeight() /2);
        editBitmap = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matrix, true);
        imageView.setImageBitmap(editBitmap);
    }

    /**
     * The ad slot is hidden when no native ad is ready, so no empty placeholder remains in the
     * layout.
     */
    private void loadNativeAd(View rootView) {
        NativeAd nativeAd = AdManager.getNativeAd(getContext());
        if (nativeAd != null) {
            NativeAdBinder.bind(nativeAd, rootView.findViewById(R.id.add_view), false);
        } else {
            rootView.findViewById(R.id.add_view).setVisibility(View.GONE);
        }
    }

    @Override
    public void goBack() {
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_edit, container, false);
    }

    private void bindViews(View rootView) {
        imageView = rootView.findViewById(R.id.img_edit);
        rootView.findViewById(R.id.btn_crop).setOnClickListener(this);
        rootView.findViewById(R.id.btn_rotate_left).setOnClickListener(this);
        rootView.findViewById(R.id.btn_rotate_right).setOnClickListener(this);
        rootView.findViewById(R.id.btn_flip_left).setOnClickListener(this);
        rootView.findViewById(R.id.btn_flip_top).setOnClickListener(this);
        rootView.findViewById(R.id.btn_edit_exit).setOnClickListener(this);
        rootView.findViewById(R.id.btn_edit_save).setOnClickListener(this);
    }

    /**
     * Shows a progress dialog, decodes the image at the path stored under "crop_image" using the
     * screen's pixel size, and then replaces editBitmap with the result. A null result leaves
     * editBitmap and the view unchanged, and the dialog is dismissed either way.
     */
    public class LoadImageTask extends BaseAsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;


        @Override
        protected void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();

            if (bitmap != null) {
                // Scaling to the bitmap's own width and height keeps its size unchanged.
                editBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth(), bitmap.getHeight(), false);
                imageView.setImageBitmap(editBitmap);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = DialogFactory.createProgressDialog(requireContext(), requireContext().getString(R.string.Please));
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            // This reads getArguments() without a null check. That is only reached through
            // showImage, which starts the task only when arguments are non-null.
            String path = getArguments().getString("crop_image", null);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return new BitmapDecoder(requireContext()).decode(path, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }

    private void rotateLeft() {
        Matrix matr = new Matrix();
        matr.postRotate(-90, (float) editBitmap.getWidth() / 2, (float) editBitmap.getHeight() / 2);
        // The rotated bitmap is built before the old one is recycled, because createBitmap reads
        // its pixels. A -90° turn swaps the sides, so a 400×300 image becomes 300×400.
        Bitmap temp = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matr, false);
        if (editBitmap != null && !editBitmap.isRecycled()) {
            editBitmap.recycle();
        }

        editBitmap = temp;
        imageView.setImageBitmap(editBitmap);
    }

    private void rotateRight() {
        Matrix matr = new Matrix();
        // Unlike rotateLeft, the pivot here is computed in integer division, but a 90° turn about
        // any pivot gives the same output bitmap because createBitmap places the transformed
        // bounds at the origin.
        matr.postRotate(90, editBitmap.getWidth() / 2, editBitmap.getHeight() / 2);
        Bitmap temp = Bitmap.createBitmap(editBitmap, 0, 0, editBitmap.getWidth(), editBitmap.getHeight(), matr, false);
        if (editBitmap != null && !editBitmap.isRecycled()) {
            editBitmap.recycle();
        }

        editBitmap = temp;
        imageView.setImageBitmap(editBitmap);
    }

    public Uri saveImage(Context context, Bitmap bitmap) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
        // insertImage adds the bitmap to the shared image collection under the title "Title" and
        // returns its content URI as a string, which is then parsed into a Uri.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        return Uri.parse(path);
    }

    /**
     * Returns a bitmap with the image's aspect ratio that fills the screen along one side. For a
     * 1080×1920 screen (ratio 0.5625), a 2000×1000 image (ratio 2) gets scaleY = 0.28125 and
     * becomes 1080×540. A 1000×2000 image (ratio 0.5) instead gets scaleX ≈ 0.889 and becomes
     * 960×1920.
     */
    public Bitmap fitToScreen(Bitmap bitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        float ratioImage = (float) (bitmap.getWidth()) / (float) (bitmap.getHeight());
        float ratioScreen = (float) (displayMetrics.widthPixels) / (float) (displayMetrics.heightPixels);
        float scaleX = 1f, scaleY = 1f;
        if (ratioImage > ratioScreen) {
            scaleY = ratioScreen / ratioImage;
        } else {
            scaleX = ratioImage / ratioScreen;
        }

        return Bitmap.createScaledBitmap(bitmap, (int) (displayMetrics.widthPixels * scaleX), (int) (displayMetrics.heightPixels * scaleY), false);
    }

    @Override
    public void onCropped(Bitmap bitmap) {
        // The cropped bitmap is fitted to the screen before it becomes the working image, so later
        // rotations and flips work on screen-sized pixels.
        editBitmap = fitToScreen(bitmap);
        imageView.setImageBitmap(editBitmap);
    }

    public void showImage() {
        if (getArguments() != null) {
            new LoadImageTask().executeOnExecutor(BaseAsyncTask.EXECUTOR);
        }

        // This runs before the task finishes, so the bitmap from newInstance, or null, is shown
        // until LoadImageTask delivers the decoded image.
        imageView.setImageBitmap(editBitmap);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop: {
                Matrix matrix = new Matrix();
                Bitmap bitmap =
                        Bitmap.createBitmap(editBitmap, 0, 0,
                                editBitmap.getWidth(), editBitmap.getHeight(),
                                matrix, false);

                // CropFragment is added on top instead of replacing this fragment, so this
                // instance stays alive and receives the result through onCropped. The back-stack
                // entry lets back remove the crop screen.
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.lidow_slide_right_enter,
                                R.anim.lidow_slide_left_exit,
                                R.anim.lidow_slide_left_enter,
                                R.anim.lidow_slide_left_exit)
                        .add(R.id.content_main, CropFragment.newInstance(bitmap, this))
                        .addToBackStack(CropFragment.class.getSimpleName())
                        .commit();
                break;
            }
            case R.id.btn_edit_exit: {
                // Leaves without calling the callback, so any edits are discarded.
                requireActivity().getSupportFragmentManager().popBackStack();
                break;
            }
            case R.id.btn_edit_save: {
                Bitmap bitmap = null;
                if (editBitmap != null) {
                    // A copy is handed out because onDestroy recycles editBitmap once this
                    // fragment is popped.
                    bitmap = editBitmap.copy(Bitmap.Config.ARGB_8888, true);
                }

                Bundle args = new Bundle();
                args.putString("fun_fragment", "EDIT");
                // With no callback set, save does nothing and the screen stays open.
                if (callback != null) {
                    callback.onEditDone(args, bitmap);
                    requireActivity().getSupportFragmentManager().popBackStack();
                }

                break;
            }
            case R.id.btn_flip_left:
                flipHorizontal();
                break;
            case R.id.btn_flip_top:
                flipVertical();
                break;
            case R.id.btn_rotate_left:
                rotateLeft();
                break;
            case R.id.btn_rotate_right:
                rotateRight();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Whatever bitmap is current at this point is recycled, including one produced by a crop,
        // rotation or load.
        if (editBitmap != null && !editBitmap.isRecycled()) {
            editBitmap.recycle();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindViews(view);
        showImage();
        loadNativeAd(view);
    }

    public interface EditCallback {
        void onEditDone(Bundle args, Bitmap bitmap);
    }
}
