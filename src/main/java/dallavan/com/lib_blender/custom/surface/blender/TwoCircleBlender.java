/*
 * In preview mode, returns a snippet that draws two circles of radius 0.225, centred at s 0.25 and
 * s 0.75 with t 0.5, each showing the image zoomed by 2.222. The second circle's y lookup is
 * mirrored, and everything else is blurred. Outside preview mode the snippet is empty.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class TwoCircleBlender extends BaseBlender {
    public TwoCircleBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (!previewMode)
            return "";
        // At the first centre, t 0.5 gives (0.5-0.275)*2.222 ≈ 0.5 and s 0.25 gives
        // (0.25-0.025)*2.222 ≈ 0.5, so each circle maps to about 0..1.
        return "float radius1= length(textureCoordinate - vec2(0.25,0.5));\n"
                + "float radius2= length(textureCoordinate - vec2(0.75,0.5));\n"
                + "if(radius1<=0.225){\n         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.275)*2.222), getCoordY((textureCoordinate.s-0.025)*2.222))).rgb; "
                + (hasEffect ? "texel=effect(texel);" : "")
                + "}else if(radius2<=0.225){\n         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.275)*2.222), getCoordY(1.0-(textureCoordinate.s-0.525)*2.222))).rgb; "
                + (hasEffect ? "texel=effect(texel);" : "")
                + "}else{texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; texel=blurPixel();}";

    }
}
