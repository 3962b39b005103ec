/*
 * Holds the geometry of one mirror layout. Two copies of the crop are kept: sourceRect is the
 * floating-point rect a drag moves, and cropRect is its integer form handed to drawBitmap. They
 * match only after setSourceRect or updateCropRect, so in-place edits to sourceRect reach drawing
 * only after updateCropRect. With partCount 2, the third and fourth rects and matrices stay null.
 */
package mirror;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * One mirror layout: a crop of the photo drawn into two or four destination rects, the first as
 * it is and the others through their matrices (flips), all inside bounds. moveMode tells how a
 * drag pans the crop (see MirrorCanvasView.moveSlot).
 */
public class MirrorSlot {
    /**
     * 2 or 4. It tells drawing code how many of the destination rects and matrices to use.
     */
    public int partCount;
    public int moveMode;
    public RectF bounds;
    public RectF firstDst, secondDst, thirdDst, fourthDst;
    /**
     * The first part is drawn without a matrix; the others are mapped through these.
     */
    public Matrix secondMatrix, thirdMatrix, fourthMatrix;

    private RectF sourceRect;
    /**
     * Final and reused, so getCropRect always returns the same object and it always reflects the
     * last update.
     */
    private final Rect cropRect = new Rect();

    public MirrorSlot(int partCount, RectF srcCrop, RectF firstDst, RectF secondDst, RectF thirdDst, RectF fourthDst,
                      Matrix secondMatrix, Matrix thirdMatrix, Matrix fourthMatrix, int moveMode, RectF bounds) {
        this.partCount = partCount;
        this.firstDst = firstDst;
        this.secondDst = secondDst;
        this.thirdDst = thirdDst;
        this.fourthDst = fourthDst;
        this.secondMatrix = secondMatrix;
        this.thirdMatrix = thirdMatrix;
        this.fourthMatrix = fourthMatrix;
        this.moveMode = moveMode;
        this.bounds = bounds;
        // Each slot pans its own copy of the crop.
        setSourceRect(srcCrop);
    }

    /**
     * The two-part form passes null for the third and fourth rects and matrices.
     */
    public MirrorSlot(int partCount, RectF srcCrop, RectF firstDst, RectF secondDst, Matrix secondMatrix, int moveMode, RectF bounds) {
        this(partCount, srcCrop, firstDst, secondDst, null, null, secondMatrix, null, null, moveMode, bounds);
    }

    /** The crop in photo pixels, as drawBitmap's source. */
    public Rect getCropRect() {
        return cropRect;
    }

    /** The live crop; after changing it call updateCropRect. */
    public RectF getSourceRect() {
        return sourceRect;
    }

    public void setSourceRect(RectF rect) {
        // Copies the rect, so later changes to the caller's RectF do not move this slot's crop.
        sourceRect = new RectF(rect);
        updateCropRect();
    }

    public void updateCropRect() {
        // Rounds each edge to the nearest int. For example, (10.4, 0.6, 99.5, 50.2) becomes (10,
        // 1, 100, 50).
        sourceRect.round(cropRect);
    }
}
