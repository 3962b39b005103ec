/*
 * Draws a solid coloured frame along the quad's edges and discards interior fragments;
 * bindUniforms overrides the base without calling it, so only w and h are sent.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

import android.opengl.GLES20;

public class BorderOverlay extends BaseOverlay {

    protected static String fragmentShader = ""
            + "precision mediump float;\n varying vec2 textureCoordinate;\n uniform float w;\n uniform float h;\n void main() { \n"
            + "  float ds=abs(textureCoordinate.s-0.5);\n"
            + "  float dt=abs(textureCoordinate.t-0.5);\n"
            + "  if(ds>(0.5-w) || dt>(0.5-h)){gl_FragColor=vec4(0.617, 0.046, 0.0625, 1.0); }else{discard;}"
            + "}\n";
    private float height;
    private float width;

    @Override
    protected void bindUniforms() {
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "w"), width);
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "h"), height);
    }

    public void setBorderSize(float size) {
        // Converts a size into a fraction of the scaled image. For size 10, imageWidth 200 and
        // scaleX 1, w = 0.05, so fragments with |s-0.5| > 0.45 are coloured.
        width = size / (imageWidth * scaleX);
        height = size / (imageHeight * scaleY);
    }

    public BorderOverlay() {
        // Arguments are path, sizeType, imageType and textureUnit; the empty path means no image
        // is loaded.
        super("", -1, 0, 0);
    }

    @Override
    protected String getShaderSource() {
        return fragmentShader;
    }
}
