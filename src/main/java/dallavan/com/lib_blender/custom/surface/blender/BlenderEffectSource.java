/*
 * Declares what a blender adds to a surface item: preview toggling, a blur amount, switching its
 * main effect, and two shared asset folder paths.
 */
package dallavan.com.lib_blender.custom.surface.blender;

import dallavan.com.lib_blender.custom.surface.SurfaceItem;

public interface BlenderEffectSource extends SurfaceItem {
    /**
     * Interface fields are implicitly public static final, so every implementer shares these
     * relative folders.
     */
    String texturePath = "textures/blenders/";
    String thumbPath = "thumbs/blenders/";

    void setPreview(boolean preview);

    float getBlurAmount();
    /**
     * Enable or disable main effect in blender
     * */
    void setEffectEnabled(boolean enableEffect);

}
