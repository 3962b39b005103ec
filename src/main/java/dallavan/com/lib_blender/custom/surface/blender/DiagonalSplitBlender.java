/*
 * Emits GLSL that separates srcTexel and desTexel by comparing t-s with a split value from ptY and
 * ptX, and blends inside a band of half-width blurV.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class DiagonalSplitBlender extends BaseBlender{
    public DiagonalSplitBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // splitV reduces to (ptY-ptX)/2; for example ptX 0.3 and ptY 0.5 give 0.1, so with blurV
        // 0.05 the mix spans 0.05 ≤ t-s < 0.15. The five-argument distance is not the GLSL
        // built-in.
        return " float splitV = (1.0+ptY-ptX)/2.0-0.5;\n" +
                "if(t-s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t-s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(t, s, 1.0, -1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }
}
