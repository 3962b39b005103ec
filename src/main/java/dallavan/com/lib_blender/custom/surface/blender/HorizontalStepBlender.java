/*
 * Produces GLSL that stripes the frame in rows of constant t-ptY, giving even band indices
 * srcTexel and odd ones desTexel.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class HorizontalStepBlender extends BaseBlender{
    public HorizontalStepBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // With blurV 0.45 the multiplier is 9.5, so each row band is about 0.105 high in t;
        // smaller blurV tightens them.
        return "float r= t-ptY;\n" +
                "float step= floor(r*(90.0*(0.5-blurV)+5.0));\n" +
                "if(mod(step, 2.0)==0.0){" +
                "   texel=srcTexel;\n" +
                "}else{" +
                "   texel=desTexel;\n" +
                "}\n";
    }
}
