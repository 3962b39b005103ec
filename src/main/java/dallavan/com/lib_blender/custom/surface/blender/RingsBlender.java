/*
 * Produces GLSL with concentric rings around (ptX, ptY), giving srcTexel to even ring indices and
 * desTexel to odd ones.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class RingsBlender extends BaseBlender{
    public RingsBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // With blurV 0.45 the multiplier is 9.5, so each ring is about 0.105 wide in radius;
        // smaller blurV packs more rings.
        return "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n" +
                "if(mod(step, 2.0)==0.0){" +
                "   texel=srcTexel;\n" +
                "}else{" +
                "   texel=desTexel;\n" +
                "}\n";
    }
}
