/*
 * Wraps a GPUImage gamma filter in the app's GPUFilter. The tone value is the gamma, and setTone
 * changes it later.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageGammaFilter;

/**
 * Midtone tone as a gamma curve (1 = unchanged, lower = lighter).
 */
public class ToneFilter extends GPUFilter {

    public ToneFilter(float tone) {
        super(new GPUImageGammaFilter(tone));
    }

    /**
     * The cast relies on filter holding the GPUImageGammaFilter given to super; the value is
     * passed to setGamma unchanged.
     */
    public void setTone(float tone) {
        ((GPUImageGammaFilter) filter).setGamma(tone);
    }
}
