/*
 * Wraps a GPUImage contrast filter in the app's GPUFilter, so the contrast can be changed after
 * creation.
 */
package filters;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageContrastFilter;

/**
 * Scales contrast (1 = unchanged).
 */
public class ContrastFilter extends GPUFilter {

    public ContrastFilter(float contrast) {
        super(new GPUImageContrastFilter(contrast));
    }

    /**
     * The cast relies on the inherited filter field holding the GPUImageContrastFilter given to
     * super.
     */
    public void setContrast(float contrast) {
        ((GPUImageContrastFilter) filter).setContrast(contrast);
    }
}
