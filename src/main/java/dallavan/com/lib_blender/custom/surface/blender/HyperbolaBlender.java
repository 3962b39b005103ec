/*
 * Emits GLSL that splits by the sign of (s-ptX)²-(t-ptY)², so srcTexel fills the left and right
 * cones between the diagonals through (ptX, ptY) and desTexel fills the upper and lower ones.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class HyperbolaBlender extends BaseBlender{
    public HyperbolaBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // The blend band is ±blurV/10 wide; blurV 0.1 gives ±0.01, and absV 0 gives param 0.5, an
        // even mix.
        return "float absV= (s-ptX)*(s-ptX) - (t-ptY)*(t-ptY);\n" +
                "if(absV> blurV/10.0){texel=srcTexel;}\n" +
                "else if(absV< -blurV/10.0){texel=desTexel; }\n" +
                "else{" +
                "    float param= (absV+blurV/10.0)/(blurV/5.0);" +
                "      texel= mix(srcTexel,desTexel,1.0-param);" +
                "    //texel=vec3(1.0,1.0,1.0);\n" +
                "}\n";
    }
}
