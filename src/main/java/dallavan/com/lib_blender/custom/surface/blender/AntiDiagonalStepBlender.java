/*
 * Produces GLSL that cuts the frame into stripes along lines of constant (s-ptX)+(t-ptY), giving
 * srcTexel to even band indices and desTexel to odd ones.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class AntiDiagonalStepBlender extends BaseBlender{
    public AntiDiagonalStepBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45 after the base constructor has run.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // With blurV 0.45 the multiplier is 90*0.05+5 = 9.5, so each stripe spans about 0.105 of
        // r; lowering blurV narrows the stripes.
        return "float r= (s-ptX)+(t-ptY);\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n" +
                "if(mod(step, 2.0)==0.0){" +
                "   texel=srcTexel;\n" +
                "}else{" +
                "   texel=desTexel;\n" +
                "}\n";
    }
}
