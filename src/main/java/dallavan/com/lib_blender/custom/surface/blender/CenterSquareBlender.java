/*
 * In preview mode, returns a GLSL snippet that blurs everything outside the central square where
 * both |s-0.5| and |t-0.5| are at most 0.3. Inside that square, the full image is stretched to
 * fill it; outside preview mode, the snippet is empty.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CenterSquareBlender extends BaseBlender {
    public CenterSquareBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (!previewMode)
            return "";
        // (c-0.2)*1.666 maps the square's 0.2..0.8 span to about 0..1, so t 0.5 gives 0.5. t feeds
        // the x lookup and s the y lookup.
        return "float absT= abs(textureCoordinate.t-0.5);\n"
                + "float absS= abs(textureCoordinate.s-0.5);\n"
                + "if(absT > 0.3 || absS>0.3){texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb; texel=blurPixel();}\n"
                + "else{ texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.2)*1.666), getCoordY((textureCoordinate.s-0.2)*1.666))).rgb; "
                + (hasEffect ? "texel=effect(texel);" : "") + " }\n";
    }
}
