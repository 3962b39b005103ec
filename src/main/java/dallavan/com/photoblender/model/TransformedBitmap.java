package dallavan.com.photoblender.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Ties a bitmap to a matrix and an index. Both objects are held by reference, so later changes to
 * them show through here.
 */
public class TransformedBitmap {
    private Bitmap bitmap;
    private Matrix matrix;
    private int index;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public int getIndex() {
        return index;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setMatrix(Matrix matrix) {
        this.matrix = matrix;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public TransformedBitmap(Bitmap bitmap, Matrix matrix, int index) {
        this.bitmap = bitmap;
        this.matrix = matrix;
        this.index = index;
    }
}
