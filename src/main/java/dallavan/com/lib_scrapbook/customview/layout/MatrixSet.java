/*
 * Bundles six matrices, each starting as the identity. The fields are public and not final, so
 * holders can edit or replace any of them.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Matrix;

/**
 * The six matrices a StickerRenderable composes into its transform (see getMatrix there).
 */
public class MatrixSet {
    public Matrix a = new Matrix();
    public Matrix b = new Matrix();
    public Matrix c = new Matrix();
    public Matrix d = new Matrix();
    public Matrix e = new Matrix();
    public Matrix f = new Matrix();
}
