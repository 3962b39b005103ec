/*
 * Draws desTexel petals radiating from (ptX, ptY): a pixel takes desTexel only when its distance
 * is at most a sine of its angle, so the petal count grows with blurV.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class RadialRaysBlender extends BaseBlender{
    public RadialRaysBlender(boolean previewMode) {
        super(previewMode);
        // Sets the inherited blurSize to 0.25.
        blurSize = 0.25f;
    }


    @Override
    public String getDescription() {
        // Example: blurV 0.12 gives num floor(2.4)+1 = 3, and sin(6·angle) has six positive lobes,
        // each reaching at most 0.5 from the centre.
        return "float r= sqrt((s-ptX)*(s-ptX) + (t-ptY)*(t-ptY));\n" +
                "float angle = atan((t-ptY), (s-ptX));\n" +
                "float num=floor(blurV/0.05)+1.0;\n" +
                "float absV= sin(num*2.0*angle)/2.0;\n" +
                "if(absV<r){\n" +
                "     texel=srcTexel;\n" +
                "}else{" +
                "     texel=desTexel;\n" +
                "}\n";
    }
}
