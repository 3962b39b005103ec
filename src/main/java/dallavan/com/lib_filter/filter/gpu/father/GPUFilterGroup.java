/*
 * Holds two lists kept in step: its own GPUFilter list for typed access and intensity, and the
 * inner GPUImageFilterGroup's list that draws. addFilter appends to both.
 */
package dallavan.com.lib_filter.filter.gpu.father;

import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilterGroup;

/**
 * Filters applied one after the other, in list order.
 */
public class GPUFilterGroup extends GPUFilter {

    private final List<GPUFilter> filters;

    public GPUFilterGroup(List<GPUFilter> filters) {
        super(new GPUImageFilterGroup(new ArrayList<GPUImageFilter>(filters)));
        // A copy, so later changes to the caller's list do not reach the group.
        this.filters = new ArrayList<>(filters);
    }

    public List<GPUFilter> getFilters() {
        return filters;
    }

    /** Appends a filter; a group already on screen takes it at its next draw. */
    public void addFilter(GPUFilter added) {
        filters.add(added);
        ((GPUImageFilterGroup) filter).addFilter(added);
    }

    @Override
    public void setIntensity(float intensity) {
        super.setIntensity(intensity);
        // Each member gets the same value, and nested groups pass it on.
        for (GPUFilter f : filters) {
            f.setIntensity(intensity);
        }
    }
}
