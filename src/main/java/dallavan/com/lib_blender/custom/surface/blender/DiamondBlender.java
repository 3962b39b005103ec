/*
 * Returns the same snippet in both modes, based on the diamond distance |s-ptX|+|t-ptY| from the
 * point. Beyond 0.35+blurV it keeps srcTexel and below 0.25+blurV it uses desTexel; between them
 * it mixes linearly. With blurV 0, a distance of 0.30 gives param 1-(0.05/0.1) = 0.5, an even mix.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class DiamondBlender extends BaseBlender {
    public DiamondBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        return "float absV= abs(textureCoordinate.s-ptX) + abs(textureCoordinate.t-ptY);\n"
                + "if(absV>0.35+blurV){texel=srcTexel;}\n"
                + "else if(absV<0.25+blurV){texel=desTexel; }\n"
                + "else{    float param= 1.0 - (absV-0.25-blurV)/0.1;     texel= mix(srcTexel,desTexel,param); }\n";
    }
}
