/*
 * Remembers the GPUFilter it was last given, so getFilter returns the app's own type. Callers can
 * then reach group members or intensity without a cast.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.util.AttributeSet;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

/**
 * GPUImage's preview view, holding the app's filters.
 */
public class GPUImageView extends jp.co.cyberagent.android.gpuimage.GPUImageView {

    private GPUFilter filter;

    public GPUImageView(Context context) {
        super(context);
    }

    public GPUImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFilter(GPUFilter filter) {
        this.filter = filter;
        super.setFilter(filter);
    }

    @Override
    public GPUFilter getFilter() {
        return filter;
    }
}
