/*
 * Routes the two kinds of pick from ColorPatternAdapter to two listener interfaces held by one
 * object: colours go to ColorPickListener, pattern names to BackgroundImageListener.
 */
package dallavan.com.photoblender.adapter.collage;

import android.content.Context;

import listener.BackgroundImageListener;
import listener.ColorPickListener;

/**
 * Background choices: the colours, then the patterns (ic_bag_0.png, the plain white one, first).
 */
public class BackgroundColorAdapter extends ColorPatternAdapter {
    private ColorPickListener colorListener;
    private BackgroundImageListener imageListener;

    public BackgroundColorAdapter(Context context) {
        super(context);
    }

    /**
     * The type bound requires one object implementing both interfaces, which is stored in both
     * fields. Until this is called, picks are dropped.
     */
    public <L extends ColorPickListener & BackgroundImageListener> BackgroundColorAdapter setListener(L listener) {
        this.colorListener = listener;
        this.imageListener = listener;
        return this;
    }

    @Override
    protected void onColorSelected(int color) {
        if (colorListener != null) colorListener.onBackgroundColorSelected(color);
    }

    @Override
    protected void onPatternSelected(String pattern) {
        if (imageListener != null) imageListener.onBackgroundImageSelected(pattern);
    }
}
