/*
 * Returns GLSL that shows two copies of the image side by side: the left copy is sampled 0.2
 * further right, the right copy is shifted left, flipped in t and optionally passed through the
 * effect, and the two crossfade between s 0.4 and 0.6.
 */
package dallavan.com.lib_blender.custom.surface.blender;

/**
 * Side by side
 * */
public class SideBySideBlender extends BaseBlender{
    public SideBySideBlender(boolean previewMode) {
        super(previewMode);
    }

    @Override
    public String getDescription() {
        // In the middle band param = (s-0.4)/0.2, so s 0.5 gives an even mix; both copies are read
        // from inputImageTexture at the local s and t taken from coordX and coordY.
        return "float s=coordX;\n" +
                "float t=coordY;\n" +
                "if(s<0.4){texel = texture2D(inputImageTexture, vec2(s+0.2,t)).rgb;}\n" +
                "else if(s>0.6){texel = texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;"+ (hasEffect?" texel=effect(texel);":"") + " }\n" +
                "else{vec3 t1=texture2D(inputImageTexture, vec2(s+0.2,t)).rgb; vec3 t2=texture2D(inputImageTexture, vec2(s-0.2,1.0-t)).rgb;" +
                (hasEffect?"t2=effect(t2);":"") + "float param= (s-0.4)/0.2; texel= mix(t1,t2,param); }\n";
    }
}
