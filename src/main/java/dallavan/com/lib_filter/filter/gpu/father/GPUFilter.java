/*
 * The wrapper's own program is still set up by super.onInit, but onDraw never calls super, so only
 * the inner filter's program draws.
 */
package dallavan.com.lib_filter.filter.gpu.father;

import java.nio.FloatBuffer;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;

/**
 * A filter of the app, run by a GPUImage filter it holds: the GL work (init, size, draw,
 * destroy) is passed to that filter, so GPUImage can show or render any GPUFilter.
 */
public class GPUFilter extends GPUImageFilter {

    protected final GPUImageFilter filter;
    protected float intensity = 1f;

    public GPUFilter(GPUImageFilter filter) {
        this.filter = filter;
    }

    /** Strength 0..1; for a blend it is how much of the overlay is mixed in. */
    public void setIntensity(float intensity) {
        // intensity is kept for every filter, but here it reaches GL only for mix blends; other
        // inner filters ignore it.
        this.intensity = intensity;
        if (filter instanceof GPUImageMixBlendFilter) {
            ((GPUImageMixBlendFilter) filter).setMix(intensity);
        }
    }

    @Override
    public void onInit() {
        super.onInit();
        // ifNeedInit sets the inner filter up only if it is not set up already, and again after a
        // destroy.
        filter.ifNeedInit();
    }

    @Override
    public void onDestroy() {
        // Destroys the inner filter first, then the wrapper. FilterFactory destroys a filter
        // before rendering, so both are set up again in the new context.
        filter.destroy();
        super.onDestroy();
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        super.onOutputSizeChanged(width, height);
        filter.onOutputSizeChanged(width, height);
    }

    @Override
    public void onDraw(int textureId, FloatBuffer cubeBuffer, FloatBuffer textureBuffer) {
        filter.onDraw(textureId, cubeBuffer, textureBuffer);
    }
}
