/*
 * Builds a GLSL fragment that shows srcTexel where s+t lies below a split value derived from ptX
 * and ptY, desTexel above it, and mixes the two inside a band of half-width blurV.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class AntiDiagonalSplitBlender extends BaseBlender{
    public AntiDiagonalSplitBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // Example: ptX 0.2 and ptY 0.4 give splitV 0.8, so with blurV 0.1 the mix covers 0.7 ≤ s+t
        // < 0.9. The distance call takes five arguments, which the GLSL built-in does not, so the
        // shader that includes this text has to declare that overload.
        return " float splitV = (abs(ptX)+abs(ptY))/2.0+0.5;\n" +
                "if(t+s<(splitV - blurV)){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(t+s< (splitV + blurV)){\n" +
                " \tfloat dis= distance(s, t, 1.0, 1.0,-splitV-blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, 1.0- dis/(blurV*1.4142));\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }
}
