/*
 * Wraps GPUImage's vignette with one setting. The end always sits 0.25 past the start, so 0.365
 * gives 0.615.
 */
package dallavan.com.lib_filter.filter.gpu.vignette;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageVignetteFilter;

/**
 * Darkens the corners: the shade starts at the given distance from the centre (0.75 reaches
 * only the far corners) and is full a quarter further out.
 */
public class VignetteFilter extends GPUFilter {

    public VignetteFilter() {
        super(new GPUImageVignetteFilter());
    }

    /**
     * Until this is called, the vignette keeps GPUImage's own defaults.
     */
    public void setVignette(float start) {
        ((GPUImageVignetteFilter) filter).setVignetteStart(start);
        ((GPUImageVignetteFilter) filter).setVignetteEnd(start + 0.25f);
    }
}
