/*
 * Emits GLSL that splits the image along the curve where the quadratic form x²+4xy−y² of the
 * offset from (ptX, ptY) is zero, and blends across a narrow band around that curve.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class ConicFadeBlender extends BaseBlender{
    public ConicFadeBlender(boolean previewMode) {
        super(previewMode);
        // Gives the inherited blurSize 0.01 once the base constructor returns.
        blurSize = 0.01f;
    }

    @Override
    public String getDescription() {
        // delta is blurV/10, so blurV 0.01 yields a band from -0.001 to 0.001 in which param rises
        // linearly from 0 to 1; at absV 0 the two texels mix half and half.
        return " float absV = (s-ptX)*(s-ptX) + 4.0*(s-ptX)*(t-ptY) - (t-ptY)*(t-ptY);\n" +
                "float delta=blurV/10.0;\n" +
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
