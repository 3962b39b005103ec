/*
 * Panel with a rounded thumbnail of a bitmap and a seek bar, forwarding user actions to the
 * AdjustListener given to newInstance. Seek bar moves are reported once, when the touch ends, as
 * onProgressCommitted. Taps on the preview, reset and back buttons become onPickImage, onReset and
 * onCancel. The bitmap, listener and start progress are plain fields, not bundle arguments, so a
 * fragment the system rebuilds through its empty constructor has none of them.
 */
package dallavan.com.lib_scrapbook.fragment;

import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

import com.photo.editor.collage.maker.photoblender.R;

public class AdjustFragment extends BaseFragment implements SeekBar.OnSeekBarChangeListener, View.OnClickListener {

    private Bitmap bitmap;
    private int progress = 0;
    private ImageView ivThumb;
    private AdjustListener listener;

    public static AdjustFragment newInstance(Bundle bundle, AdjustListener listener, Bitmap bitmap, int progress) {
        AdjustFragment fragment = new AdjustFragment();
        fragment.bitmap = bitmap;
        fragment.listener = listener;
        fragment.progress = progress;
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Crops to the view's shape before rounding 7-pixel corners, so the corners fall on the
     * visible frame. ivThumb is set only in initViews, so a host calling this to swap the picture
     * must wait until the view exists.
     */
    public void loadImage(Bitmap bitmap) {
        Glide.with(this).asBitmap().load(bitmap)
                .transform(new CenterCrop(), new RoundedCorners(7))
                .into(ivThumb);
    }

    @Override
    public void loadData() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_adjust, container, false);
    }

    @Override
    public void onClick(View v) {
        // Tapping the preview asks for another picture to blur.
        if (v.getId() == R.id.iv_preview) {
            if (listener != null)
                listener.onPickImage();
        } else if (v.getId() == R.id.btn_reset) {
            if (listener != null)
                listener.onReset();
        } else if (v.getId() == R.id.btn_back) {
            if (listener != null)
                listener.onCancel();
        }
    }

    @Override
    protected void initViews(View v) {
        // The seek bar is kept in no field; its changes reach the host only through the listener.
        SeekBar seekBar = v.findViewById(R.id.sb_adjust);
        ivThumb = v.findViewById(R.id.iv_preview);
        ivThumb.setOnClickListener(this);
        ImageView ivReset = v.findViewById(R.id.btn_reset);
        ivReset.setOnClickListener(this);
        seekBar.setThumb(getResources().getDrawable(R.drawable.seekbar_thumb));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.seekbar_progress), PorterDuff.Mode.SRC_IN);
        // The start position is set before the listener is attached, and the listener only reports
        // on touch release, so this does not reach onProgressCommitted.
        seekBar.setProgress(progress);
        seekBar.setOnSeekBarChangeListener(this);

        v.findViewById(R.id.btn_back).setOnClickListener(this);
        loadImage(bitmap);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // One call per drag with the final value; for example, dragging from 20 to 60 sends 60
        // only, and the values passed to onProgressChanged are ignored.
        if (seekBar.getId() == R.id.sb_adjust) {
            if (listener != null) {
                listener.onProgressCommitted(seekBar.getProgress());
            }
        }
    }

    /**
     * Lets the host route its own back press the same way as the back button.
     */
    public void goBack() {
        if (listener != null)
            listener.onCancel();
    }

    public interface AdjustListener {

        void onProgressCommitted(int p);

        void onReset();

        void onCancel();

        void onPickImage();
    }
}
