/*
 * Produces GLSL that alternates srcTexel and desTexel in bands stacked along s whose edges ripple
 * with a cosine in t, picked by the parity of a floored band index.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineStripesBlender extends BaseBlender{
    public CosineStripesBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // With blurV 0.45 the scale is 0.1, so one band covers 10 units of r, about 0.1 in s, and
        // the cosine moves each edge by up to 0.01.
        return " float r = cos((t-ptY)*100.0) + (s-ptX)*100.0 ;\n"+
                "float step= floor(r*(0.5-blurV+0.05));\n" +
                "if(mod(step, 2.0)==0.0){" +
                "   texel=srcTexel;\n" +
                "}else{" +
                "   texel=desTexel;\n" +
                "}\n";
    }
}
