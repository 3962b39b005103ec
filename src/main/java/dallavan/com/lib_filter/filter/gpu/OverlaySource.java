/*
 * Indexed access; valid indices run from 0 to getCount() - 1.
 */
package dallavan.com.lib_filter.filter.gpu;

/**
 * A list of overlays to choose from.
 */
public interface OverlaySource {
    int getCount();

    OverlayAsset getAsset(int index);
}
