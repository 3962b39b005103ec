/*
 * Sends colour picks from ColorPatternAdapter to FrameColorListener.onFrameColorChanged and
 * pattern names to FrameItemListener, both held by one listener object.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;

import listener.FrameColorListener;

/**
 * Frame choices: the colours, then the patterns (ic_bag_0.png, no frame, first).
 */
public class FramePatternAdapter extends ColorPatternAdapter {
    private FrameColorListener colorListener;
    private FrameItemAdapter.FrameItemListener imageListener;

    public FramePatternAdapter(Context context) {
        super(context);
    }

    /**
     * One object must implement both interfaces; picks are dropped while no listener is set.
     */
    public <L extends FrameColorListener & FrameItemAdapter.FrameItemListener> FramePatternAdapter setListener(L listener) {
        this.colorListener = listener;
        this.imageListener = listener;
        return this;
    }

    @Override
    protected void onColorSelected(int color) {
        if (colorListener != null) colorListener.onFrameColorChanged(color);
    }

    @Override
    protected void onPatternSelected(String pattern) {
        if (imageListener != null) imageListener.onFramePatternSelected(pattern);
    }
}
