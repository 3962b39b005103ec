/*
 * Slider screen that sets a sticker's opacity from 0 to 255 and reports each change to an
 * OpacityListener. The start value comes from the arguments under OPACITY and defaults to 255.
 * setOpacity moves the slider later, and because the seek bar's callback fires for changes made in
 * code as well as by touch, that also notifies the listener.
 */
package dallavan.com.photoblender.fragment.collage;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.fragment.BaseViewModelFragment;

import com.photo.editor.collage.maker.photoblender.R;

public class OpacityStickerFragment extends BaseViewModelFragment implements SeekBar.OnSeekBarChangeListener {

    public static final String OPACITY = "OPACITY";

    public interface OpacityListener {

        void onOpacityChanged(int opacity);

    }

    /**
     * May be null, in which case onProgressChanged drops the change.
     */
    private OpacityListener listener;

    private AppCompatSeekBar seekBar;

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
        if (listener != null) {
            listener.onOpacityChanged(i);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void goBack() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Expects the arguments to be set; when the key is missing the slider starts at full
        // opacity, 255.
        final int opacity = getArguments().getInt(OPACITY, 255);
        seekBar = view.findViewById(R.id.sb_opacity_sticker);
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval_black));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setOnSeekBarChangeListener(this);
        // Max is raised before the progress is applied so the start value is not clamped to the
        // default max of 100; a value of 200 set first would end up as 100.
        seekBar.setMax(255);
        seekBar.setProgress(opacity);
    }

    public OpacityStickerFragment setOpacityListener(OpacityListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Works only after onViewCreated has assigned seekBar.
     */
    public void setOpacity(int opacity) {
        seekBar.setProgress(opacity);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_opacity_sticker_editor, container, false);
        return root;
    }
}
