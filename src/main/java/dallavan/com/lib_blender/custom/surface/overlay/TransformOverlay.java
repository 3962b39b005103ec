/*
 * Uses the transform fragment shader and builds the MVP matrix from whichever of translate, rotate
 * and scale are enabled. Vertices are scaled first, then rotated, then translated.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

import android.opengl.Matrix;

import dallavan.com.lib_blender.helper.ShaderSnippets;

public class TransformOverlay extends BaseOverlay {
    public TransformOverlay(String path, int sourceType, int sizeType, int imageType, int textureUnit, int mode) {
        super(path, sourceType, sizeType, imageType, textureUnit, mode);

    }

    @Override
    protected String getShaderSource() {

        return ShaderSnippets.TRANSFORM_FRAGMENT_SHADER;
    }

    @Override
    protected void updateMatrix() {
        Matrix.setIdentityM(this.mvpMatrix, 0);
        if (this.translateEnabled) {
            // Clip space spans 2 units, so pixels are scaled by 2/view size: translateX 540 on a
            // 1080-wide view moves 1.0.
            Matrix.translateM(this.mvpMatrix, 0, translateX * 2.0f / viewWidth, translateY * 2.0f / viewHeight, 0.0f);
        }
        if (this.rotateEnabled) {
            // angle is in radians, converted to degrees for the rotation matrix
            Matrix.setRotateM(this.rotationMatrix, 0, (float) (180.0d - angle * 180.0f / 3.141592653589793d), 0.0f, 0.0f, -1.0f);
            // A copy is used because multiplyMM's result must not overlap its inputs.
            this.tempMatrix = this.mvpMatrix.clone();
            Matrix.multiplyMM(this.mvpMatrix, 0, this.tempMatrix, 0, this.rotationMatrix, 0);
        }
        if (this.scaleEnabled) {
            Matrix.scaleM(this.mvpMatrix, 0, scaleX * scaleFactorX, scaleY * scaleFactorY, 1.0f);
        }
    }
}
