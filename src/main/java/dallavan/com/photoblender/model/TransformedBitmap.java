package dallavan.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Ties a bitmap to a matrix and an alpha. Both objects are held by reference, so later changes to
 * them show through here.
 */
public class TransformedBitmap {
    private Bitmap bitmap;
    private Matrix matrix;
    private int alpha;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getAlpha() {
        return alpha;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setAlpha(int alpha) {
        this.alpha = alpha;
    }

    public TransformedBitmap(Bitmap bitmap, Matrix matrix, int alpha) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.alpha = alpha;
    }
}
