/*
 * Shows a seek bar and a rounded, center-cropped preview of a bitmap, and forwards user actions to
 * a BlurListener supplied through newInstance. onCreateView inflates the layout, then
 * onViewCreated wires the buttons, preview and seek bar and draws the bitmap. The blur value is
 * sent only when the user lets go of the seek bar. The save, close and preview clicks each map to
 * one listener call, and every call is skipped when no listener was given.
 */
package dallavan.com.photoblender.fragment.square;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.photo.editor.collage.maker.photoblender.R;

public class BlurFragment extends Fragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    private ImageView previewView;
    private BlurListener listener;
    private  Bitmap bitmap;
    private int blurRadius = 15;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sblur, container, false);
    }
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Must run after the view exists, because each lookup goes through getView(). The seek bar
     * gets its starting value before its listener is attached, so that value is not echoed back.
     */
    private void initViews() {
        SeekBar seekBar = getView().findViewById(R.id.square_blur_seekbar);
        previewView = getView().findViewById(R.id.img_square_preview);
        getView().findViewById(R.id.btn_save_blur).setOnClickListener(this);
        getView().findViewById(R.id.btn_close).setOnClickListener(this);
        setPreview(bitmap);
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_blue), PorterDuff.Mode.SRC_IN);

        seekBar.setProgress(blurRadius);
        seekBar.setOnSeekBarChangeListener(this);
        previewView.setOnClickListener(this);
    }

    /**
     * Values are kept only in fields, not in an arguments bundle, so a copy rebuilt by the
     * framework starts with radius 15, no bitmap and no listener.
     */
    public  static BlurFragment newInstance(BlurListener listener, Bitmap bitmap,int blurRadius){
        BlurFragment blurFragment = new BlurFragment();
        blurFragment.listener = listener;
        blurFragment.bitmap = bitmap;
        blurFragment.blurRadius = blurRadius;
        return blurFragment;

    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    /**
     * Reporting here rather than in onProgressChanged sends one value per drag: dragging from 15
     * to 40 yields a single onBlurProgress(40).
     */
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if(listener != null){
            listener.onBlurProgress(seekBar.getProgress());
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_save_blur:
                if(listener != null){
                    listener.onSave();
                }
                break;
            case R.id.btn_close:
                if(listener != null){
                    listener.onCloseBlur();
                }
                break;
            case R.id.img_square_preview:
                if(listener != null){
                    listener.onPhotoPickRequest();
                }
        }
    }

    public interface BlurListener{
        void onBlurProgress (int progress);
        void onSave ();

        void onCloseBlur();
        void onPhotoPickRequest ();

    }

    /**
     * Needs previewView from initViews and an attached context, since requireContext throws
     * otherwise. Glide crops the bitmap to the view and rounds its corners with a radius of 7.
     */
    public void setPreview(Bitmap bitmap){
        Glide.with(requireContext())
                .asBitmap()
                .load(bitmap)
                .transform(new CenterCrop(), new RoundedCorners(7))
                .into(previewView);
    }
}
