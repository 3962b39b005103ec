/*
 * Wraps a GPUImage brightness filter in the app's GPUFilter, so the amount can be changed after
 * the filter is created.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageBrightnessFilter;

/**
 * Adds the given amount (-1..1) to each channel.
 */
public class BrightnessFilter extends GPUFilter {

    public BrightnessFilter(float brightness) {
        super(new GPUImageBrightnessFilter(brightness));
    }

    /**
     * The cast relies on the inherited filter field holding the GPUImageBrightnessFilter that the
     * constructor passed to super.
     */
    public void setBrightness(float brightness) {
        ((GPUImageBrightnessFilter) filter).setBrightness(brightness);
    }
}
