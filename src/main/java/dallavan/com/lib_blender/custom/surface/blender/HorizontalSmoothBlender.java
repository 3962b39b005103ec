/*
 * Chooses between a soft split along t at ptY and, in preview, a crossfade of two horizontally
 * shifted samples of inputImageTexture, with the effect optionally applied to one of them.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class HorizontalSmoothBlender extends BaseBlender {
    public HorizontalSmoothBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        if (!previewMode) {
            // param runs from 0 to 1 across ptY±blurV; for example ptY 0.5, blurV 0.1 and t 0.55
            // give 0.15/0.2 = 0.75.
            return "if(t<(ptY-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(t< (ptY+blurV)){\n" +
                    " \tfloat param= (t-ptY+blurV)/(2.0*blurV);\n" +
                    " \ttexel= mix(srcTexel, desTexel, param);\n" +
                    "}else{\n" +
                    "\t\ttexel=desTexel;\n" +
                    "}";
        }
        // t1 reads 0.2 to the right and t2 0.2 to the left, both clamped to 0..1; smoothstep keeps
        // t1 below s 0.3, t2 above 0.7, and mixes them evenly at 0.5.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(clamp(s+0.2, 0.0, 1.0), t)).rgb;\n"+
                "vec3 t2=texture2D(inputImageTexture, vec2(clamp(s-0.2, 0.0, 1.0), t)).rgb;" + (hasEffect?"t2=effect(t2);":"") +
                "float param=  smoothstep(0.3,0.7,s);\n" +
                "texel = mix(t1,t2,param);\n ";
    }
}
