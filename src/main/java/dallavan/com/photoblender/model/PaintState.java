/*
 * Bundles what is needed to draw one layer: a bitmap, a matrix, a text paint, a shader and an
 * alpha. Every object is stored by reference, so later changes to it show through here.
 */
package dallavan.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.text.TextPaint;

public class PaintState {
    private Bitmap bitmap;
    private int alpha;
    private Matrix matrix;
    private Shader shader;
    private TextPaint textPaint;

    /**
     * Shader stays null and alpha stays 0 until their setters run.
     */
    public PaintState(Bitmap bitmap,  Matrix matrix, TextPaint textPaint) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.textPaint = textPaint;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getAlpha() {
        return alpha;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public Shader getShader() {
        return shader;
    }

    /**
     * Returns the object stored by the constructor or by setTextPaint.
     */
    public TextPaint getPaint() {
        return textPaint;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setShader(Shader shader) {
        this.shader = shader;
    }

    public void setTextPaint(TextPaint textPaint) {
        this.textPaint = textPaint;
    }

}
