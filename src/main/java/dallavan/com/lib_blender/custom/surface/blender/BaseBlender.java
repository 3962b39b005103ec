/*
 * Supplies blender metadata and a lazily loaded thumbnail; subclasses override getDescription to
 * return a GLSL snippet. Name, path, key and description default to null, tags to an empty array
 * and type to 0. The thumbnail asset is named after the runtime class, with .png in preview mode
 * and .jpg otherwise. enabled is reported by isVisible, and hasEffect lets subclasses append an
 * effect call to their snippet.
 */
package dallavan.com.lib_blender.custom.surface.blender;

import android.graphics.Bitmap;

import dallavan.com.lib_blender.utils.BitmapLoader;

public class BaseBlender implements BlenderEffectSource {

    private Bitmap thumbnail;
    protected boolean previewMode;
    protected String shaderName;
    protected float blurSize;
    protected boolean hasEffect;
    protected boolean enabled;
    public BaseBlender(boolean enabled){
        // Uses the runtime subclass name, so CenterSquareBlender outside preview loads
        // thumbs/blenders/CenterSquareBlender.jpg.
        shaderName = getClass().getSimpleName();
        blurSize = 0.05f;
        this.enabled = enabled;
    }

    @Override
    public String getName() {
        return null;
    }

    @Override
    public String getPath() {
        return null;
    }

    @Override
    public String getKey() {
        return null;
    }

    @Override
    public String[] getTags() {
        return new String[0];
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public String getDescription() {
        return null;
    }

    @Override
    public Bitmap getThumbnail() {
        // Cached after the first successful load, so a later setPreview does not change the
        // extension; a null result is retried on the next call.
        if (thumbnail == null) {
            thumbnail = BitmapLoader.getInstance().loadAsset("thumbs/blenders/" + shaderName + (previewMode ? ".png" : ".jpg"));
        }
        return thumbnail;
    }

    @Override
    public void setPreview(boolean preview) {
        previewMode = preview;
    }

    @Override
    public float getBlurAmount() {
        return blurSize;
    }

    @Override
    public boolean isVisible() {
        return enabled;
    }

    @Override
    public void setEffectEnabled(boolean effect) {
        // Read by subclasses when they build their snippet, to decide whether effect() is applied
        // to the zoomed texel.
        hasEffect = effect;
    }
}
