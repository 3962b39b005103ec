/*
 * Chooses between a soft split along s at ptX and, in preview, a crossfade of two vertically
 * shifted samples of inputImageTexture, with the effect optionally applied to one of them.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class VerticalSmoothBlender extends BaseBlender {
    public VerticalSmoothBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        if (!previewMode) {
            // param runs from 0 to 1 across ptX±blurV; for example ptX 0.5, blurV 0.1 and s 0.45
            // give 0.05/0.2 = 0.25.
            return "if(s<(ptX-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(s<(ptX+blurV)){\n" +
                    " \tfloat param= (s-ptX+blurV)/(2.0*blurV);\n     " +
                    "texel= mix(srcTexel, desTexel, param);\n" +
                    "}else{\n" +
                    "\t\ttexel=desTexel;\n" +
                    "}\n";
        }
        // t1 reads 0.2 further along t and t2 0.2 back, both clamped to 0..1; smoothstep keeps t1
        // below t 0.3, t2 above 0.7, and mixes them evenly at 0.5.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(s,clamp(t+0.2, 0.0, 1.0))).rgb;\n"+
                "vec3 t2=texture2D(inputImageTexture, vec2(s,clamp(t-0.2, 0.0, 1.0))).rgb;" + (hasEffect?"t2=effect(t2);":"") +
                "float param=  smoothstep(0.3,0.7,t);\n" +
                "texel = mix(t1,t2,param);\n ";
    }
}
