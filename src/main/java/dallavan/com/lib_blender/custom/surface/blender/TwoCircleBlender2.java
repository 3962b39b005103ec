/*
 * Produces GLSL only in preview mode: two circles of radius 0.225 centred at (0.5, 0.25) and (0.5,
 * 0.75) show the image with s and t swapped, the second with s inverted, and the rest is blurred.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class TwoCircleBlender2 extends BaseBlender{
    public TwoCircleBlender2(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // Outside preview mode an empty string is returned.
        if (!previewMode) return "";
        // The 2.222 scale maps each circle's 0.45-wide bounding square onto 0..1: in the first, t
        // 0.025→0 and 0.475→1, and s 0.275→0 and 0.725→1. The second uses t-0.525 and inverts the
        // s mapping with 1.0 minus.
        return "float radius1= length(textureCoordinate - vec2(0.5,0.25));\n" +
                "float radius2= length(textureCoordinate - vec2(0.5,0.75));\n" +
                "if(radius1<=0.225){\n" +
                "         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.025)*2.222), getCoordY((textureCoordinate.s-0.275)*2.222))).rgb; "+
                    (hasEffect?"texel=effect(texel);":"") +
                "}else if(radius2<=0.225){\n" +
                "         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.525)*2.222), getCoordY(1.0-(textureCoordinate.s-0.275)*2.222))).rgb; "+
                    (hasEffect?"texel=effect(texel);":"")+
                "}else{"+
                    "texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; " +
                        "texel=blurPixel();" +
                "}";
    }
}
