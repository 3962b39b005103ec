/*
 * Gives BaseBlender a shader snippet that shows image 1 left of ptX and image 2 right of it, using
 * the s, ptX, blurV and texel variables of the surrounding shader.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class SplitBlender extends BaseBlender {
    public SplitBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // Image 1 left of ptX, image 2 right of it; the seam eases over ±blurV (at least 0.001,
        // so smoothstep never gets equal edges).
        return "float edge= max(blurV, 0.001);\n" +
                "float param= smoothstep(ptX-edge, ptX+edge, s);\n" +
                "texel= mix(srcTexel, desTexel, param);\n";
    }
}
