/*
 * Returns GLSL for a checker-like split: cosine stripes across s whose colours swap on either side
 * of the row t = ptY.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineCheckBlender extends BaseBlender{
    public CosineCheckBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // The product v1*v2 is positive when both signs match, which picks srcTexel; blurV 0.45
        // gives a frequency of 150*0.1 = 15 radians per unit of s.
        return " float v1 =  cos((s-ptX)*150.0*(0.55 - blurV)) ;\n" +
                "float v2=  t- ptY;\n" +
                " if(v1*v2 > 0.0){texel=srcTexel;}\n" +
                " else{texel = desTexel;}\n";
    }
}
