/*
 * Builds GLSL whose boundary is the line s = ptX - cos(10(t-ptY))/10, a line of constant s rippled
 * by a cosine in t, softened over a band of half-width 2*blurV in absV.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class CosineDiagonalBlender extends BaseBlender{
    public CosineDiagonalBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // Example: blurV 0.1 makes delta 0.2, so absV -0.2 gives param 0 (pure srcTexel), absV 0
        // gives an even mix and absV 0.2 reaches desTexel.
        return " float absV = cos((t-ptY)*10.0) + (s-ptX)*10.0 ;\n" +
                "float delta=blurV*2.0;\n" +
                "if(absV< -delta){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < delta){\n" +
                " \tfloat param= (absV+delta)/(2.0*delta);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }
}
