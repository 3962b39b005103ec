/*
 * Emits GLSL that splits the quadrants around (ptX, ptY) by the sign of the product of the
 * offsets, giving desTexel where they share a sign and srcTexel where they differ, softened near
 * the axes.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class ProductFadeBlender extends BaseBlender{
    public ProductFadeBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // delta is blurV/25, so blurV 0.25 gives a band where |absV| < 0.01; offsets 0.1 and 0.05
        // give 0.005 and param 0.75.
        return " float absV = (s-ptX)*(t-ptY);\n" +
                "float delta=blurV/25.0;\n" +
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
