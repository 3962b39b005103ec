/*
 * Returns GLSL with a hard parabolic edge: srcTexel where t lies below 0.5+ptY minus a scaled
 * (s-ptX)², and desTexel elsewhere.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class ParabolaBlender extends BaseBlender{
    public ParabolaBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.45.
        blurSize = 0.45f;
    }

    @Override
    public String getDescription() {
        // The curvature factor is (0.5-blurV)*100+1, for example 6 at blurV 0.45.
        return "float absV= (s-ptX)*(s-ptX)*((0.5-blurV)*100.0+1.0) + (t-0.5-ptY);\n" +
                "if(absV < 0.0){texel=srcTexel;}\n" +
                "else{texel=desTexel; }\n";
    }
}
