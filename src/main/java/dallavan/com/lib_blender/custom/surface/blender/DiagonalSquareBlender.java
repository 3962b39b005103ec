/*
 * In preview mode, returns a snippet that first samples the plain image everywhere, with no blur.
 * It then replaces two squares of half-size 0.2, centred at s 0.75, t 0.25 and at s 0.25, t 0.75,
 * with the image zoomed by 2.5. The second square's y lookup is mirrored; outside preview mode the
 * snippet is empty.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class DiagonalSquareBlender extends BaseBlender {
    public DiagonalSquareBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (!previewMode)
            return "";
        // For the first square, t from 0.05 to 0.45 gives (t-0.05)*2.5 from 0 to 1. For the
        // second, s from 0.05 to 0.45 gives 1.0-(s-0.05)*2.5 from 1 to 0.
        return "float absS1= abs(textureCoordinate.s-0.75);\n"
                + "float absT1= abs(textureCoordinate.t-0.25);\n"
                + "float absS2= abs(textureCoordinate.s-0.25);\n"
                + "float absT2= abs(textureCoordinate.t-0.75);\n"
                + "texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb;\n"
                + "if(absS1<=0.2 && absT1<=0.2){\n         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.05)*2.5), getCoordY((textureCoordinate.s-0.55)*2.5))).rgb; "
                + (hasEffect ? "texel=effect(texel);" : "")
                + "}else if(absS2<=0.2 && absT2<=0.2){\n         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.55)*2.5), getCoordY(1.0-(textureCoordinate.s-0.05)*2.5))).rgb; "
                + (hasEffect ? "texel=effect(texel);" : "") + "}\n";
    }
}
