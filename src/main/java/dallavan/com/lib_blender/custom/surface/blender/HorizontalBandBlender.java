/*
 * Yields one of two GLSL fragments depending on previewMode: a desTexel band around s = ptX with
 * soft edges, or a preview that blurs the outer columns and can apply the effect to the middle.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class HorizontalBandBlender extends BaseBlender{
    public HorizontalBandBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        if (!previewMode) {
            // Example: ptX 0.5 and blurV 0.1 give v1 0.32, v2 0.38, v3 0.62 and v4 0.68; each
            // 0.06-wide ramp mixes linearly, and srcTexel returns beyond v4.
            return "float v1= ptX-0.1-blurV/2.0-0.03;\n" +
                    "float v2=ptX-0.1-blurV/2.0+0.03;\n" +
                    "float v3=ptX+0.1+blurV/2.0-0.03;\n" +
                    "float v4=ptX+0.1+blurV/2.0+0.03;\n" +
                    "if(s<v1){texel=srcTexel;}\n" +
                    "else if(s<v2){" +
                    "   float param= (s-v1)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, param);\n" +
                    "}\n" +
                    "else if(s<v3){texel=desTexel; }\n" +
                    "else if(s<v4){" +
                    "   float param= (s-v3)/0.06;\n" +
                    "   texel=mix(srcTexel, desTexel, 1.0-param);\n" +
                    "}\n" +
                    "else{texel=srcTexel;}\n";
        }
        // Columns more than 0.3 from the centre in textureCoordinate.s go through blurPixel;
        // hasEffect decides whether the middle texel also passes through effect.
        return "float absV= abs(textureCoordinate.s-0.5);\n" +
                "texel = texture2D(inputImageTexture,vec2(coordX,coordY)).rgb;\n" +
                "if(absV > 0.3){texel=blurPixel();}\n" +
                "else{" + (hasEffect?"texel=effect(texel);":"")+" }\n";
    }
}
