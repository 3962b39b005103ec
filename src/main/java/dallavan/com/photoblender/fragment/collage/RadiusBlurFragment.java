/*
 * Blur radius panel with a 0–40 slider that starts from the saved "KEY_RADIUS_BLUR" preference.
 * Nothing happens while the slider is dragged; on release the value is saved and reported through
 * OnBlurChangeListener together with the range 0 and the slider maximum. The expand button asks
 * the host editor found in bottom_menu to change tab, and a click on the panel's root is consumed.
 */
package dallavan.com.photoblender.fragment.collage;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;

import dallavan.com.photoblender.utils.PrefsHelper;

import collage.CollageLog;

import com.photo.editor.collage.maker.photoblender.R;

public class RadiusBlurFragment extends BaseCollageFragment implements SeekBar.OnSeekBarChangeListener {

    /**
     * Log tag used in onStopTrackingTouch.
     */
    private static final String TAG = RadiusBlurFragment.class.getSimpleName();
    private AppCompatSeekBar blurSeekBar;
    /**
     * Set through the chained setter only; when it is null, releasing the slider still saves the
     * value.
     */
    private OnBlurChangeListener blurListener;

    /**
     * CollageEditorFragment.selectTab ignores the index and removes the open panel, which
     * closes this one.
     */
    private void onExpandClicked(View view) {
        if (getPanelListener() != null) {
            getPanelListener().selectTab(0);
        }
    }

    public static RadiusBlurFragment newInstance() {
        RadiusBlurFragment fragment = new RadiusBlurFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void initBlurSeekBar(View rootView) {
        // Stays null if bottom_menu does not hold a CollageEditorFragment, and then the expand
        // button does nothing.
        setPanelListener(findEditorFragment());

        rootView.findViewById(R.id.ivExpand).setOnClickListener(this::onExpandClicked);

        blurSeekBar = rootView.findViewById(R.id.discreteRadiusBlur);
        blurSeekBar.setThumb(this.getResources().getDrawable(R.drawable.ic_oval_black));
        blurSeekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.color_text), PorterDuff.Mode.SRC_IN);
        // The maximum is set before the saved value, so a stored value above 40 is clamped to 40
        // by SeekBar.
        blurSeekBar.setMax(40);
        int savedRadius = PrefsHelper.getInstance().getInt("KEY_RADIUS_BLUR", 0);
        blurSeekBar.setProgress(savedRadius);
        // Registered after setProgress; programmatic changes only reach onProgressChanged, which
        // does nothing.
        blurSeekBar.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // the chosen radius is saved and applied once the user releases the slider
        int progress = seekBar.getProgress();
        CollageLog.debug(TAG, "onStopTrackingTouch=" + progress);
        // Only the discreteRadiusBlur slider is handled; other ids are ignored.
        switch (seekBar.getId()) {
            case R.id.discreteRadiusBlur:
                PrefsHelper.getInstance().setInt("KEY_RADIUS_BLUR", progress);
                if (blurListener != null) {
                    // Reports the range with the value, e.g. a release at 25 sends (25, 0, 40).
                    blurListener.onBlurChanged(progress, 0, blurSeekBar.getMax());
                }
                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initBlurSeekBar(view);

        view.setOnClickListener(RadiusBlurFragment::onRootClicked);
    }

    // consumes clicks so they do not reach the views below the panel
    private static void onRootClicked(View view) {

    }

    public RadiusBlurFragment setBlurListener(OnBlurChangeListener blurListener) {
        this.blurListener = blurListener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tab_radius_blur, container, false);
    }

    public interface OnBlurChangeListener {
        void onBlurChanged(int value, int min, int max);
    }
}
