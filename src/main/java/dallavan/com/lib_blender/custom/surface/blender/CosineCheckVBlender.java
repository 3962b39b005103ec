/*
 * Applies the same checker-like split with the axes swapped: cosine stripes run along t and their
 * colours swap across the column s = ptX.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineCheckVBlender extends BaseBlender{
    public CosineCheckVBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // blurV 0.45 gives 15 radians per unit of t; as blurV nears 0.55 the frequency falls
        // toward zero and the cells widen.
        return " float v1 = cos((t-ptY)*150.0*(0.55 - blurV)) ;\n" +
                "float v2=  s- ptX;\n" +
                " if(v1*v2 > 0.0){texel=srcTexel;}\n" +
                " else{texel = desTexel;}\n";
    }
}
