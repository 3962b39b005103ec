/*
 * Holds the asset names of an eight-piece frame and loads each piece only when first asked for,
 * keeping the bitmap for later calls. Renderers can call the getters repeatedly. The inset getters
 * derive how far the frame reaches past the photo from the corner sizes, loading those corners if
 * needed.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Bitmap;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

/**
 * A frame drawn around each photo, built from eight asset pieces (four corners, four edges that
 * are tiled); the renderer lets each corner hang 40% outside the photo.
 */
public class LayoutFrame extends StickerBase {

    public enum FrameShape {
        NINE, SIMPLE
    }

    /**
     * Asset names must be set before the matching getter is first called. Setting one after its
     * piece is cached does not replace the cached bitmap.
     */
    private String topLeft, top, topRight, left, right, bottomLeft, bottom, bottomRight;
    private Bitmap topLeftBmp, topBmp, topRightBmp, leftBmp, rightBmp, bottomLeftBmp, bottomBmp, bottomRightBmp;
    /**
     * Defaults to NINE until setFrameShape changes it.
     */
    private FrameShape frameShape = FrameShape.NINE;

    /**
     * Returns the cached bitmap if there is one and otherwise loads the asset. When the load gives
     * null, nothing is cached, so the next call tries again.
     */
    private Bitmap piece(Bitmap cached, String asset) {
        return cached != null ? cached : BitmapUtils.loadFromAsset(getResources(), asset);
    }

    public Bitmap getTopLeftCorner() {
        // Assigning the result back to the field is what fills the cache.
        return topLeftBmp = piece(topLeftBmp, topLeft);
    }

    public Bitmap getTopRightCorner() {
        return topRightBmp = piece(topRightBmp, topRight);
    }

    public Bitmap getBottomLeftCorner() {
        return bottomLeftBmp = piece(bottomLeftBmp, bottomLeft);
    }

    public Bitmap getBottomRightCorner() {
        return bottomRightBmp = piece(bottomRightBmp, bottomRight);
    }

    public Bitmap getLeftEdge() {
        return leftBmp = piece(leftBmp, left);
    }

    public Bitmap getTopEdge() {
        return topBmp = piece(topBmp, top);
    }

    public Bitmap getRightEdge() {
        return rightBmp = piece(rightBmp, right);
    }

    public Bitmap getBottomEdge() {
        return bottomBmp = piece(bottomBmp, bottom);
    }

    /** The part of the left corners outside the photo (40% of their width). */
    public int getLeftInset() {
        // Integer maths rounds down: a 55 px wide corner gives 55 * 4 / 10 = 22.
        return getTopLeftCorner().getWidth() * 4 / 10;
    }

    public int getRightInset() {
        return getTopRightCorner().getWidth() * 4 / 10;
    }

    public int getTopInset() {
        // Top and left both come from the top-left corner; the bottom-right corner is used by no
        // inset.
        return getTopLeftCorner().getHeight() * 4 / 10;
    }

    public int getBottomInset() {
        return getBottomLeftCorner().getHeight() * 4 / 10;
    }

    public FrameShape getFrameShape() {
        return frameShape;
    }

    public void setFrameShape(FrameShape frameShape) {
        this.frameShape = frameShape;
    }

    public void setTopLeft(String topLeft) {
        this.topLeft = topLeft;
    }

    public void setTop(String top) {
        this.top = top;
    }

    public void setTopRight(String topRight) {
        this.topRight = topRight;
    }

    public void setLeft(String left) {
        this.left = left;
    }

    public void setRight(String right) {
        this.right = right;
    }

    public void setBottomLeft(String bottomLeft) {
        this.bottomLeft = bottomLeft;
    }

    public void setBottom(String bottom) {
        this.bottom = bottom;
    }

    public void setBottomRight(String bottomRight) {
        this.bottomRight = bottomRight;
    }
}
