/*
 * Uses a GPUImage levels filter: input levels run from 0 to 1 with a fixed gamma, and output runs
 * from fade up to 1.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLevelsFilter;

/**
 * Fades the photo by lifting its blacks to the fade level (0 = unchanged), with the given gamma.
 */
public class FadeFilter extends GPUFilter {

    /**
     * Gamma is stored because each setFade resets all five level values.
     */
    private final float gamma;

    public FadeFilter(float fade, float gamma) {
        super(new GPUImageLevelsFilter());
        this.gamma = gamma;
        setFade(fade);
    }

    /**
     * For example, fade 0.2 maps pure black to 0.2 grey while white stays at 1; fade 0 leaves the
     * range unchanged.
     */
    public void setFade(float fade) {
        ((GPUImageLevelsFilter) filter).setMin(0f, gamma, 1f, fade, 1f);
    }
}
