/*
 * Adds a blend mode to OverlayAsset; screen applies until setBlendMode picks another, as
 * OverlayAssetSource does for each folder.
 */
package dallavan.com.lib_filter.filter.gpu;

/**
 * An overlay with the way it is blended onto the photo.
 */
public class OverlayItem extends OverlayAsset {

    private BlendMode blendMode = BlendMode.BLEND_SCREEN;

    public void setBlendMode(BlendMode blendMode) {
        this.blendMode = blendMode;
    }

    /** What FilterFactory builds this overlay's filter from: its blend mode. */
    public BlendMode getBlendMode() {
        return blendMode;
    }
}
