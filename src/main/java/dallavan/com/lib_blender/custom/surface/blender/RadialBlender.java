/*
 * Builds a circular falloff from the Euclidean distance. Outside preview mode, it works around
 * (ptX, ptY), keeping the source beyond 0.35+blurV and the destination below 0.25+blurV, with a
 * linear mix between. In preview mode, it centres on 0.5: beyond 0.35 it blurs, and below 0.25 it
 * shows the image zoomed by 1.43. The ring between mixes the plain sample with the zoomed one.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class RadialBlender extends BaseBlender {
    public RadialBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (!previewMode)
            return " float radius=length(textureCoordinate-vec2(ptX,ptY));\n if(radius>0.35+blurV){texel = srcTexel; }\nelse if(radius<0.25+blurV){texel = desTexel;  }\nelse {       float param= 1.0 - (radius-0.25-blurV)/0.1;        texel= mix(srcTexel,desTexel,param); }\n";
        else
            return " float radius=length(textureCoordinate-0.5);\n if(radius>0.35){texel = texture2D(inputImageTexture, vec2(coordX,coordY)).rgb; texel=blurPixel();}\nelse if(radius<0.25){texel = texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb; "
                    + (hasEffect ? "texel=effect(texel);" : "") + " }\nelse {       vec3 srcTexel=texture2D(inputImageTexture, vec2(coordX,coordY)).rgb;        vec3 desTexel=texture2D(inputImageTexture, vec2((coordX-0.5)*1.43+0.5, (coordY-0.5)*1.43+0.5)).rgb;"
                    + (hasEffect ? "desTexel=effect(desTexel);" : "") + "       float param= 1.0 - (radius-0.25)/0.1;        texel= mix(srcTexel,desTexel,param); }\n";
    }
}
