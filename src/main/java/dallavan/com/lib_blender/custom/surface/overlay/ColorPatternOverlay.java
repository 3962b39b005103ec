/*
 * Fills the quad with one flat colour or with a texture tiled four times in each direction, mixed
 * by a 0 or 1 flag. setColor switches to the colour and setLayers to the pattern. The colour and
 * flag are sent in bindUniforms.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

import android.graphics.Color;
import android.opengl.GLES20;

import dallavan.com.lib_blender.custom.surface.SurfaceItem;

import java.util.Map;

public class ColorPatternOverlay extends BaseOverlay {

    /**
     * fract(coord*4.0) repeats the texture four times along each axis.
     */
    protected static String fragmentShader = ""
            + "precision mediump float;\n varying vec2 textureCoordinate;\n uniform float isPatternF;\n uniform vec3 color;\n uniform sampler2D inputImageTexture;\n void main() { \n"
            + "     gl_FragColor = mix(vec4(color, 1.0), texture2D(inputImageTexture, fract(textureCoordinate*4.0)), isPatternF);\n}\n";
    protected float blue;
    protected float green;
    protected float patternFlag;
    protected float red;

    public ColorPatternOverlay() {
        super("", -1, 0, 0);
        translateEnabled = false;
        rotateEnabled = false;
        scaleEnabled = false;
        setColor(Color.GRAY);
        patternFlag = 0.0f;
    }

    @Override
    public void setLayers(SurfaceItem... items) {
        super.setLayers(items);
        // Set after the layer textures load, so the next draw shows the pattern.
        patternFlag = 1.0f;
    }

    @Override
    protected void bindUniforms() {
        if (textures.size() > 0) {
            for (Map.Entry<Integer, Integer> entry : textures.entrySet()) {
                GLES20.glActiveTexture(entry.getKey() + GLES20.GL_TEXTURE0);
                GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, entry.getValue());
            }
            // The sampler reads unit 0, so the pattern's texture must load at unit 0; that means
            // item type 0 for its first tag.
            GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "inputImageTexture"), 0);
        }
        GLES20.glUniform1f(GLES20.glGetUniformLocation(program, "isPatternF"), patternFlag);
        GLES20.glUniform3f(GLES20.glGetUniformLocation(program, "color"), red, green, blue);
    }

    public void setColor(int color) {
        // The alpha byte is dropped and each channel is divided by 256: Color.GRAY (0xFF888888)
        // gives 136/256 = 0.53125 per channel.
        red = ((float) ((color >> 16) & 255)) / 256.0f;
        green = ((float) ((color >> 8) & 255)) / 256.0f;
        blue = ((float) (color & 255)) / 256.0f;
        patternFlag = 0.0f;
    }

    @Override
    protected String getShaderSource() {
        return fragmentShader;
    }
}
