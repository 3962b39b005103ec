/*
 * Yields one of two GLSL fragments depending on previewMode: a desTexel band around t = ptY with
 * soft edges, or a preview that blurs the outer rows and can apply the effect to the middle.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class VerticalBandBlender extends BaseBlender{
    public VerticalBandBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        if (!previewMode) {
            // Example: ptY 0.4 and blurV 0.2 give v1 0.17, v2 0.23, v3 0.57 and v4 0.63; the
            // 0.06-wide ramps mix in and out, and srcTexel fills both ends.
            return "float v1= ptY-0.1-blurV/2.0-0.03;\n" +
                    "float v2=ptY-0.1-blurV/2.0+0.03;\n" +
                    "float v3=ptY+0.1+blurV/2.0-0.03;\n" +
                    "float v4=ptY+0.1+blurV/2.0+0.03;\n" +
                    "if(t<v1){texel=srcTexel;}\n" +
                    "else if(t<v2){" +
                    "   float param= (t-v1)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, param);\n" +
                            "}\nelse if(t<v3){texel=desTexel; }\n" +
                            "else if(t<v4){" +
                            "   float param= (t-v3)/0.06;\n" +
                            "   texel=mix(srcTexel, desTexel, 1.0-param);\n" +
                            "}\n" +
                            "else{texel=srcTexel;}\n";
        }
        // Rows more than 0.3 from the centre in textureCoordinate.t go through blurPixel; the
        // centre keeps the plain sample, passed through effect only when hasEffect is set.
        return "float absV= abs(textureCoordinate.t-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                "if(absV > 0.3){texel=blurPixel();}\n" +
                "else{" + (hasEffect?"texel=effect(texel);":"")+" }\n";
    }
}
