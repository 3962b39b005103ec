/*
 * Lets the user crop a bitmap handed in by the caller, with a crop view, a horizontal list of
 * ratio presets, rotate and flip buttons, and an ad banner. newInstance stores the bitmap and
 * result listener on the instance. onViewCreated then binds the views, loads the bitmap and builds
 * the ratio list, or pops the back stack when there is no bitmap. Picking a preset changes the
 * crop mode. The done button crops, scales the result to the screen, passes it to the listener and
 * pops. Static helpers build a media-store entry with a timestamped name under a folder on
 * external storage.
 */
package dallavan.com.photoblender.fragment;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.adapter.RatioAdapter;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppConstants;

import com.btbapps.core.utils.Analytics;
import com.isseiaoki.simplecropview.CropImageView;
import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.utils.AppLog;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropFragment extends BaseViewModelFragment implements View.OnClickListener, RatioAdapter.OnRatioSelectListener {
    /**
     * Static, so one value is shared by every instance. It is passed to the ratio adapter as its
     * selected index when the list is built.
     */
    public static int selectedRatio = 0;
    /**
     * Fixed to PNG, so saveCurrentCrop always builds a .png name and an image/png MIME type.
     */
    private final Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.PNG;
    private Bitmap sourceBitmap;
    private CropImageView cropView;
    private OnCropResultListener cropListener;
    private RecyclerView ratioView;

    /**
     * Builds metadata for a file named scv plus a yyyyMMdd_HHmmss stamp plus the format's
     * extension, inserts it into the external images collection through the content resolver, and
     * returns the resolver's URI for the new row. If getSaveDirectory returns an empty string, the
     * stored path becomes /scv<stamp>.png at the filesystem root.
     */
    public static Uri saveBitmapToGallery(Context context, Bitmap.CompressFormat format) {
        long timeStamp = System.currentTimeMillis();
        Date now = new Date(timeStamp);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String title = sdf.format(now);

        String dirPath = getSaveDirectory();
        String displayName = "scv" + title + "." + getFormatExtension(format);
        String saveFilePath = dirPath + "/" + displayName;
        File saveFile = new File(saveFilePath);
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.ImageColumns.TITLE, title);
        values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/" + getFormatExtension(format));
        values.put(MediaStore.Images.ImageColumns.DATA, saveFilePath);
        // The media store's date columns hold seconds, so the millisecond clock value is divided
        // by 1000.
        values.put(MediaStore.Images.ImageColumns.DATE_ADDED, (timeStamp / 1000));
        values.put(MediaStore.Images.ImageColumns.DATE_MODIFIED, (timeStamp / 1000));
        // SIZE is set only when a file already exists at that exact path; otherwise the column is
        // left out.
        if (saveFile.exists()) {
            values.put(MediaStore.Images.ImageColumns.SIZE, saveFile.length());
        }
        Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        AppLog.logDebug("SaveUri = " + uri);
        return uri;
    }

    /**
     * Returns the path of a simplecropview folder under the external storage root, creating the
     * folder when it is missing. It returns an empty string when either the root or the folder
     * cannot be written.
     */
    public static String getSaveDirectory() {
        File dir = null;
        File rootPath = Environment.getExternalStorageDirectory();
        if (rootPath.canWrite()) {
            dir = new File(rootPath.getPath() + "/simplecropview");
        }
        if (dir != null) {
            if (!dir.exists()) {
                // The mkdirs result is not checked; the canWrite test below decides whether the
                // path is returned.
                dir.mkdirs();
            }
            if (dir.canWrite()) {
                return dir.getPath();
            }
        }
        return "";
    }

    /**
     * Lays the presets out in one horizontal row and registers this fragment as the adapter's
     * ratio listener.
     */
    private void setupRatioList() {
        LinearLayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        ratioView.setLayoutManager(manager);
        RatioAdapter ratioAdapter = new RatioAdapter(getActivity(), AppConstants.getCropRatios(), selectedRatio).setListener(this);
        ratioView.setAdapter(ratioAdapter);
    }

    /**
     * Needs the inflated fragment_crop layout, and all five buttons route to onClick. The banner
     * loads only while an activity is attached, and the analytics event is logged every time the
     * views are bound.
     */
    private void bindViews(View view) {
        cropView = view.findViewById(R.id.cropImageView);
        ratioView = view.findViewById(R.id.recycler_ratio);
        view.findViewById(R.id.btn_crop_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_crop_done).setOnClickListener(this);
        view.findViewById(R.id.ic_rotate90).setOnClickListener(this);
        view.findViewById(R.id.ic_rotate_90).setOnClickListener(this);
        view.findViewById(R.id.ic_flip).setOnClickListener(this);
        if (getActivity() != null) {
            FrameLayout banner = view.findViewById(R.id.container_ads_banner);
            AdHelper.loadBanner(getActivity(), banner);
        }
        Analytics.logEvent("on_screen_crop");
    }

    public static CropFragment newInstance(Bitmap bitmap, OnCropResultListener listener) {
        CropFragment fragment = new CropFragment();
        fragment.cropListener = listener;
        fragment.sourceBitmap = bitmap;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_crop, container, false);
    }

    /**
     * JPEG maps to jpeg, and any other format, WEBP included, maps to png.
     */
    public static String getFormatExtension(Bitmap.CompressFormat compressFormat) {
        if (compressFormat == Bitmap.CompressFormat.JPEG) {
            return "jpeg";
        }
        return "png";
    }

    @Override
    public void goBack() {
    }

    /**
     * Uses getContext(), so the fragment must be attached when this is called.
     */
    public Uri saveCurrentCrop() {
        return saveBitmapToGallery(getContext(), outputFormat);
    }

    /**
     * The output size comes from the screen's pixels, not the bitmap's. If the bitmap's
     * width-to-height ratio exceeds the screen's, the width equals the screen width; otherwise
     * the height equals the screen height. Scaling is unfiltered. Needs an attached activity.
     */
    public Bitmap scaleToScreen(Bitmap cropBitmap) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = cropBitmap.getWidth();
        int height = cropBitmap.getHeight();

        // Example on a 1080x1920 screen (ratio 0.5625): a 2000x1000 crop has ratio 2, so wRatio is
        // 1 and hRatio is 0.28125, giving 1080x540. A 500x1000 crop has ratio 0.5, so wRatio is
        // about 0.889 and hRatio is 1, giving 960x1920. Either way the crop's shape is kept.
        float ratio = (float) width / height;
        float ratio2 = (float) displayMetrics.widthPixels / displayMetrics.heightPixels;
        float wRatio = ratio > ratio2 ? 1 : ratio / ratio2;
        float hRatio = ratio > ratio2 ? ratio2 / ratio : 1;

        // The int casts truncate, so a side can come out one pixel short of the exact product.
        int newWidth = (int) (displayMetrics.widthPixels * wRatio);
        int newHeight = (int) (displayMetrics.heightPixels * hRatio);

        return Bitmap.createScaledBitmap(cropBitmap, newWidth, newHeight, false);
    }

    // An x value of 0, 100 or 1000 selects fit-image, circle or free cropping instead of a fixed ratio
    @Override
    public void onRatioSelected(int position) {
        // Each branch reads the entry at position from AppConstants.getCropRatios(), so position
        // must be in range. The float comparisons are exact, so only an x of exactly 0, 100 or
        // 1000 selects a special mode. Any other entry has both coordinates truncated to int and
        // used as a custom ratio; for example, 16.0 and 9.0 give 16:9.
        if (AppConstants.getCropRatios().get(position).getPosX() == 0f) {
            cropView.setCropMode(CropImageView.CropMode.FIT_IMAGE);
        } else if (AppConstants.getCropRatios().get(position).getPosX() == 100f) {
            cropView.setCropMode(CropImageView.CropMode.CIRCLE);
        } else if (AppConstants.getCropRatios().get(position).getPosX() == 1000f) {
            cropView.setCropMode(CropImageView.CropMode.FREE);
        } else
            cropView.setCustomRatio((int) AppConstants.getCropRatios().get(position).getPosX(), (int) AppConstants.getCropRatios().get(position).getPosY());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_crop_exit:
                // Exit pops without calling the listener, so no result is delivered.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.ic_rotate90:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_90D);
                break;
            case R.id.ic_rotate_90:
                cropView.rotateImage(CropImageView.RotateDegrees.ROTATE_M90D);
                break;
            case R.id.ic_flip:
                cropView.flipHorizontal();
                break;
            case R.id.btn_crop_done:
                // With no listener, done still pops the screen but produces no crop. With a
                // listener, the crop goes through scaleToScreen first, so the listener receives a
                // screen-sized bitmap.
                if (cropListener != null) {
                    Bitmap cropBitmap = cropView.getCroppedBitmap();
                    cropListener.onCropped(scaleToScreen(cropBitmap));
                }
                getActivity().getSupportFragmentManager().popBackStack();

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The bitmap and listener live only in this instance, so a screen that the system
        // recreates has neither and closes.
        if (sourceBitmap == null) {
            getActivity().getSupportFragmentManager().popBackStack();
            return;
        }
        // bindViews must run first, because it assigns cropView and ratioView, which the next two
        // calls use.
        bindViews(view);
        cropView.setImageBitmap(sourceBitmap);
        setupRatioList();
    }

    public interface OnCropResultListener {
        void onCropped(Bitmap bitmap);
    }

}
