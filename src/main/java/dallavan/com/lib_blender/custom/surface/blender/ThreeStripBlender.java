/*
 * Returns a soft split on s around splitV outside preview. In preview it returns three vertical
 * strips: the outer ones repeat the image through mod(s, 0.33) and the middle one is a shifted
 * copy with the optional effect, joined by smoothstep edges.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class ThreeStripBlender extends BaseBlender{
    public ThreeStripBlender(boolean previewMode) {
        super(previewMode);
    }


    @Override
    public String getDescription() {
        if (!previewMode) {
            // This branch compares s with splitV rather than ptX; param (s-splitV+blurV)/(2*blurV)
            // rises from 0 to 1 across the band.
            return "if(s<(splitV-blurV)){\n" +
                    "\t\ttexel=srcTexel;\n" +
                    "}else if(s<(splitV+blurV)){\n" +
                    " \tfloat param= (s-splitV+blurV)/(2.0*blurV);\n     " +
                    "texel= mix(srcTexel, desTexel, param);\n" +
                    "}else{\n" +
                    "\t\ttexel=desTexel;\n" +
                    "}\n";
        }
        // t1 wraps s into 0..0.33, so it repeats, while t2 reads 0.25 to the left, clamped. Below
        // s 0.5 the mix turns from t1 to t2 between 0.25 and 0.35 (s 0.3 gives 0.5); above it, the
        // mix returns to t1 between 0.65 and 0.75.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "vec3 t1=texture2D(inputImageTexture, vec2(mod(s,0.33),t)).rgb;\n"+
                "vec3 t2=texture2D(inputImageTexture, vec2(clamp(s-0.25, 0.0, 1.0), t)).rgb;" + (hasEffect?"t2=effect(t2);":"") +
                "if(s<0.5){\n" +
                "     float param=  smoothstep(0.25,0.35,s);\n" +
                "     texel = mix(t1,t2,param);\n" +
                " }else{\n" +
                "     float param=  smoothstep(0.65,0.75,s);\n" +
                "     texel = mix(t2,t1,param);\n" +
                " }\n";
    }
}
