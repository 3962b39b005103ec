/*
 * Emits GLSL that fills a wavy circle around (ptX, ptY) with desTexel and leaves srcTexel outside
 * it, with the number of ripples chosen from blurV.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class WavyRadialBlender extends BaseBlender{
    public WavyRadialBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.25.
        blurSize = 0.25f;
    }


    @Override
    public String getDescription() {
        // The edge radius is 0.3 plus sin(num·2·angle)/24, so it varies between about 0.258 and
        // 0.342; blurV 0.12 gives num 3 and six ripples.
        return "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float angle = atan((t-ptY), (s-ptX));\n" +
                "float num=floor(blurV/0.05)+1.0;\n" +
                "float absV= sin(num*2.0*angle)/24.0+0.3;\n" +
                "if(absV<r){\n" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n" +
                "}\n";
    }
}
