/*
 * Returns GLSL that tiles the frame by the sign of a cosine in s plus a sine in t, giving srcTexel
 * where the sum is negative and desTexel elsewhere, with no soft edge.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineGridBlender extends BaseBlender{
    public CosineGridBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // blurV 0.45 gives a frequency of 0.2*100 = 20 radians per unit; blurV 0.65 makes absV 1
        // everywhere, so the whole frame takes desTexel.
        return " float absV=cos((s-ptX)*(0.65-blurV)*100.0)+sin((t-ptY)*(0.65-blurV)*100.0);\n" +
                "if(absV<0.0){" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n" +
                "}\n";
    }
}
