/*
 * Outside preview mode, returns one line that mixes srcTexel and desTexel by ptX across the whole
 * image; ptX 0.25 gives 75% source and 25% destination. In preview mode it returns an empty
 * string.
 */
package dallavan.com.lib_blender.custom.surface.blender;

public class HorizontalBlender extends BaseBlender {
    public HorizontalBlender(boolean isEnable) {
        super(isEnable);
    }

    @Override
    public String getDescription() {
        if (previewMode)
            return "";
        else
            return "texel= mix(srcTexel, desTexel, ptX);\n";
    }
}
