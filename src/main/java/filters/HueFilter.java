/*
 * Wraps a GPUImage hue filter in the app's GPUFilter, so the rotation in degrees can be changed
 * after creation.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueFilter;

/**
 * Turns the hue by the given degrees.
 */
public class HueFilter extends GPUFilter {

    public HueFilter(float hue) {
        super(new GPUImageHueFilter(hue));
    }

    /**
     * The cast relies on filter holding the GPUImageHueFilter given to super.
     */
    public void setHue(float hue) {
        ((GPUImageHueFilter) filter).setHue(hue);
    }
}
