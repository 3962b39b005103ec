/*
 * Builds a square falloff from the larger of the two axis distances. Outside preview mode, it
 * works around (ptX, ptY) with the same 0.25/0.35 thresholds plus blurV as DiamondBlender. In
 * preview mode, it centres on 0.5: beyond 0.35 it blurs, and below 0.25 it shows the image zoomed
 * 2x about the centre, with effect applied if enabled. Between the two it mixes the plain and
 * zoomed samples.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class MaxSquareBlender extends BaseBlender {
    public MaxSquareBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (!previewMode)
            return "float absV= max(abs(textureCoordinate.s-ptX),abs(textureCoordinate.t-ptY));\n" + "if(absV>0.35+blurV){texel=srcTexel;}\n"
                    + "else if(absV<0.25+blurV){texel=desTexel; }\n" + "else{    float param= 1.0 - (absV-0.25-blurV)/0.1;     texel= mix(srcTexel,desTexel,param); }\n";
        else
            return "float absV= max(abs(textureCoordinate.s-0.5),abs(textureCoordinate.t-0.5));\n"
                    + " if(absV>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\n"
                    + " else if(absV<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb; "
                    + (hasEffect ? "texel=effect(texel);" : "")
                    + " }\n"
                    + " else{       float param= 1.0 - (absV-0.25)/0.1;        vec3 srcTexel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;       vec3 desTexel=  texture2D(inputImageTexture, vec2((coordX-0.5)*2.0+0.5,(coordY-0.5)*2.0+0.5)).rgb;"
                    + (hasEffect ? "desTexel=effect(desTexel);" : "") + "       texel= mix(srcTexel,desTexel,param);  }\n";
    }
}
