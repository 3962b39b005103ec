/*
 * Produces GLSL only in preview mode: two squares centred at t 0.25 and 0.75 show the image with s
 * and t swapped, the second one also mirrored, and everything else is blurred.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class RectangleGridBlender extends BaseBlender {
    public RectangleGridBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // Outside preview mode the description is empty.
        if (!previewMode) return "";
        // Each square is 0.4 on a side. In the first, textureCoordinate.t 0.05→0 and 0.45→1 via
        // (t-0.05)*2.5, and s 0.3→0 and 0.7→1, so the whole frame fits. The second reverses its t
        // mapping with 1.0 minus. Pixels outside both squares read the base sample before
        // blurPixel.
        return "float absT1= abs(textureCoordinate.t-0.25);\n" +
                "float absT2= abs(textureCoordinate.t-0.75);\n" +
                "float absS= abs(textureCoordinate.s-0.5);\n" +
                "if(absS <= 0.2){\n" +
                "     if(absT1<=0.2){\n" +
                "         texel = texture2D(inputImageTexture,vec2(getCoordX((textureCoordinate.t-0.05)*2.5), getCoordY((textureCoordinate.s-0.3)*2.5))).rgb; \n"+
                (hasEffect?"texel=effect(texel);":"") +
                "     }else if(absT2<=0.2){\n" +
                "         texel = texture2D(inputImageTexture,vec2(getCoordX(1.0-(textureCoordinate.t-0.55)*2.5), getCoordY((textureCoordinate.s-0.3)*2.5))).rgb; \n"+
                (hasEffect?"texel=effect(texel);":"") +
                "     }else{" +
                "texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; " +
                "texel=blurPixel();" +
                "}\n" +
                "}else{" +
                "texel = texture2D(inputImageTexture, vec2(coordX, coordY)).rgb; " +
                "texel=blurPixel();" +
                "}\n";
    }
}
