/*
 * Wraps a GPUImage RGB filter in the app's GPUFilter. Warmth is the red scale, and green and blue
 * keep the scales given at creation.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageRGBFilter;

/**
 * Warms or cools the photo by scaling its red channel (warmth, 1 = unchanged); green and blue
 * keep the given scales.
 */
public class WarmthFilter extends GPUFilter {

    public WarmthFilter(float warmth, float green, float blue) {
        super(new GPUImageRGBFilter(warmth, green, blue));
    }

    /**
     * Only the red scale changes here; green and blue keep their constructor values.
     */
    public void setWarmth(float warmth) {
        ((GPUImageRGBFilter) filter).setRed(warmth);
    }
}
