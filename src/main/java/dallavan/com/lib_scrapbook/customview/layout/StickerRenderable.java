/*
 * Positions one sticker by combining six matrices into a single transform and passes that
 * transform to a StickerRenderer for drawing and hit-testing. getMatrix applies C, F, B and E
 * about the sticker's centre, then applies A and D in outer space. draw and drawScaled write the
 * result into the renderer's public transform field just before calling its draw, so the renderer
 * paints with the matrix of whichever sticker drew last. The sticker's width and height are copied
 * from the renderer's display size only at construction and in setRenderer, so a later bitmap
 * change is not seen until setRenderer runs again.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.Log;

public class StickerRenderable extends Sticker implements Cloneable {
    private StickerRenderer renderer;
    private MatrixSet       matrices;
    private Boolean         flipped;

    /**
     * renderer must be non-null, because its display size is read before initMatrices runs; so
     * matrices are created here.
     */
    public StickerRenderable(StickerRenderer renderer) {
        Log.d("StickerRenderable "," "+renderer);
        this.renderer = renderer;
        this.width = renderer.getDisplayWidth();
        this.height = renderer.getDisplayHeight();

        initMatrices();
    }

    protected void initMatrices() {
        if(renderer!=null){
            matrices = new MatrixSet();
        }
    }

    /**
     * Shallow copy: the clone shares the renderer and the flipped value but gets its own new
     * MatrixSet, so transforming the copy leaves the original's matrices untouched.
     */
    @Override
    public StickerRenderable clone() throws CloneNotSupportedException {
        StickerRenderable result = (StickerRenderable)super.clone();
        result.matrices = new MatrixSet();
        return result;
    }
    /**
     * Hit-tests in the sticker's own space by mapping the point through the inverse transform and
     * checking it against 0..width by 0..height; e.g. with only a 2x scale, view point (150, 40)
     * maps to (75, 20). A non-invertible transform, such as a zero scale, reports no hit.
     */
    public boolean contains(float pX, float pY) {
        Matrix invert = new Matrix();

        if(!getMatrix().invert(invert)) {
            return false;
        }

        float[] mappedXY = new float[] {pX, pY};
        invert.mapPoints(mappedXY);

        return new RectF(0,0,width,height).contains(mappedXY[0],mappedXY[1]);
    }


    public void draw(Canvas canvas){
        renderer.transform = getMatrix();
        renderer.draw(canvas, 1);
    }
    /**
     * The zoom is post-applied, so it scales the already placed sticker about the view origin; it
     * is also passed on so that border strokes grow with it.
     */
    public void drawScaled(Canvas canvas, float scaleFactor){
        renderer.transform = getMatrix();
        renderer.transform.postScale(scaleFactor, scaleFactor);
        renderer.draw(canvas, scaleFactor);
    }

    /**
     * A point is shifted so the sticker centre is the origin, run through E, B, F and C in that
     * order, shifted back, and then run through A and D.
     */
    public Matrix getMatrix(){

            /*
                ( T * C * F * B * E * T^-1 ) * A * D
             */

        Matrix transform = new Matrix();
        transform.setTranslate(this.width/2f, this.height/2f);
        transform.preConcat(getMatrixC());
        transform.preConcat(getMatrixF());

        transform.preConcat(getMatrixB());
        transform.preConcat(getMatrixE());
        transform.preTranslate(-this.width/2f, -this.height/2f);

        transform.postConcat(getMatrixA());
        transform.postConcat(getMatrixD());

        return transform;
    }

    public void setRenderer(StickerRenderer renderer) {
        this.renderer = renderer;
        this.width = renderer.getDisplayWidth();
        this.height = renderer.getDisplayHeight();
    }

    public void loadResources(LayoutFrame frame) {
        this.renderer.setResources(frame);
    }

    public StickerRenderer getRenderer() {
        return this.renderer;
    }

    public Boolean getFlipped() {
        return this.flipped;
    }

    public MatrixSet getMatrices() {
        return this.matrices;
    }

    public Matrix getMatrixA() {
        return this.matrices.a;
    }

    public Matrix getMatrixB() {
        return this.matrices.b;
    }

    public Matrix getMatrixC() {
        return this.matrices.c;
    }

    public Matrix getMatrixD() {
        return this.matrices.d;
    }

    public Matrix getMatrixE() {
        return this.matrices.e;
    }

    public Matrix getMatrixF() {
        return this.matrices.f;
    }

    /**
     * A, B and C accumulate, because each call post-concatenates onto the stored matrix; the D, E
     * and F setters instead store the caller's Matrix object itself, so later edits to it show up
     * here.
     */
    public void postMatrixA(Matrix matrix) {
        this.matrices.a.postConcat(matrix);
    }

    public void postMatrixB(Matrix matrix) {
        this.matrices.b.postConcat(matrix);
    }

    public void postMatrixC(Matrix matrix) {
        this.matrices.c.postConcat(matrix);
    }

    public void setMatrixD(Matrix matrix) {
        this.matrices.d = matrix;
    }

    public void setMatrixE(Matrix matrix) {
        this.matrices.e = matrix;
    }

    public void setMatrixF(Matrix matrix) {
        this.matrices.f = matrix;
    }

    public void setFlipped(Boolean flipped) {
        this.flipped = flipped;
    }

    public void setMatrices(MatrixSet matrices) {
        this.matrices = matrices;
    }
}
