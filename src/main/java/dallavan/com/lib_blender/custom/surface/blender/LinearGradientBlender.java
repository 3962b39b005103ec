package dallavan.com.lib_blender.custom.surface.blender;

public class LinearGradientBlender extends BaseBlender{
    public LinearGradientBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // param is (absV+blurV)/(2*blurV), so the point (ptX, ptY) gets 0.5; because t is weighted
        // 5 and s 2, the band is narrower along t than along s.
        return " float absV = 2.0*(s-ptX)+ 5.0*(t-ptY);\n" +
                "if(absV< -blurV){\n" +
                "\t\ttexel=srcTexel;\n" +
                "}else if(absV < blurV){\n" +
                " \tfloat param= (absV+blurV)/(2.0*blurV);\n" +
                " \ttexel= mix(srcTexel, desTexel, param);\n" +
                "}else{\n" +
                "\t\ttexel=desTexel;\n" +
                "}";
    }
}
