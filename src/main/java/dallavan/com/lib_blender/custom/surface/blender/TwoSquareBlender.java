/*
 * In preview mode, returns a snippet that draws two squares of half-size 0.2 at t 0.5, centred at
 * s 0.25 and s 0.75, each showing the image zoomed by 2.5. The second square's y lookup is
 * mirrored. Pixels outside both squares, including the whole band where |t-0.5| exceeds 0.2, are
 * blurred; outside preview mode the snippet is empty.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class TwoSquareBlender extends BaseBlender {
    public TwoSquareBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (!previewMode)
            return "";
        // t from 0.3 to 0.7 gives (t-0.3)*2.5 from 0 to 1. In the first square, s from 0.05 to
        // 0.45 gives (s-0.05)*2.5 from 0 to 1.
        return "float absS1= abs(textureCoordinate.s-0.25);\n"
                + "float absS2= abs(textureCoordinate.s-0.75);\n"
                + "float absT= abs(textureCoordinate.t-0.5);\n"
                + "if(absT <= 0.2){\n     if(absS1<=0.2){\n         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.3)*2.5), getCoordY((textureCoordinate.s-0.05)*2.5))).rgb; \n"
                + (hasEffect ? "texel=effect(texel);" : "")
                + "     }else if(absS2<=0.2){\n         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.3)*2.5), getCoordY(1.0-(textureCoordinate.s-0.55)*2.5))).rgb; \n"
                + (hasEffect ? "texel=effect(texel);" : "")
                + "     }else{texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; texel=blurPixel();}\n}else{texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; texel=blurPixel();}\n";
    }
}
