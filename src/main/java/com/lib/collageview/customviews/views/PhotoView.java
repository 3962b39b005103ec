/*
 * Holds one slot's outline path and bounds, plus a photo placed by an image matrix. The matrix is
 * applied as a BitmapShader's local matrix, so drawing the path paints only the part of the photo
 * inside the shape. setShape and setBitmap refit the photo by centre-cropping, and translate,
 * scale, rotate and flip then add further transforms about the slot centre. draw layers the photo
 * or an empty fill, an optional border and a selection outline, all rounded by the same corner
 * effect.
 */
package com.lib.collageview.customviews.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;
import android.graphics.Shader;

/**
 * One photo slot of a collage: the template shape it fills and the photo shown inside it. The
 * photo is placed by its own matrix, so it can be moved, zoomed, rotated and flipped within the
 * shape.
 */
public class PhotoView {
    /**
     * Fill colour drawn for a slot with no photo.
     */
    private static final int EMPTY_COLOR = 0xFFDDDDDD;

    private final Path shape = new Path();
    private final RectF bounds = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint photoPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    /**
     * Flag carried along with the photo: copied on swap and cleared on load or reset; nothing in
     * this class reads it.
     */
    private boolean changed;
    private float cornerRadius;

    public PhotoView() {
        emptyPaint.setColor(EMPTY_COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        // no border until a colour or pattern is chosen
        borderPaint.setColor(Color.TRANSPARENT);
        borderPaint.setStrokeWidth(0);
        selectPaint.setStyle(Paint.Style.STROKE);
        selectPaint.setColor(0xFF2196F3);
        selectPaint.setStrokeWidth(4);
    }

    /** Sets the slot's outline in view coordinates; the photo is fitted again. */
    public void setShape(Path path) {
        shape.set(path);
        // bounds is cached here and used for fitting, for hit testing and as the pivot of scale,
        // rotate and flip.
        shape.computeBounds(bounds, true);
        fitPhoto();
    }

    public Path getShape() {
        return shape;
    }

    public RectF getBounds() {
        return bounds;
    }

    public boolean contains(float x, float y) {
        // The path is rasterised into a Region clipped to its own bounds, so coordinates are
        // truncated to whole pixels and non-rectangular slots are tested by their shape, not by
        // their box.
        Region clip = new Region((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom);
        Region region = new Region();
        region.setPath(shape, clip);
        return region.contains((int) x, (int) y);
    }

    /** Centre-crops the photo into the slot. */
    public void fitPhoto() {
        imageMatrix.reset();
        // With no photo or empty bounds the matrix stays identity.
        if (bitmap == null || bounds.isEmpty()) return;
        // Example: a 400 x 400 photo in a 200 x 100 slot gets scale max(0.5, 0.25) = 0.5, becomes
        // 200 x 200 and is centred, so 50 px overflow above and below.
        float scale = Math.max(bounds.width() / bitmap.getWidth(), bounds.height() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate(bounds.centerX() - bitmap.getWidth() * scale / 2f,
                bounds.centerY() - bitmap.getHeight() * scale / 2f);
    }

    public void draw(Canvas canvas, boolean selected) {
        CornerPathEffect corner = cornerRadius > 0 ? new CornerPathEffect(cornerRadius) : null;
        if (bitmap != null && !bitmap.isRecycled()) {
            // CLAMP repeats the photo's edge pixels wherever a moved or shrunk photo no longer
            // covers the shape.
            BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            shader.setLocalMatrix(imageMatrix);
            photoPaint.setShader(shader);
            photoPaint.setPathEffect(corner);
            canvas.drawPath(shape, photoPaint);
        } else {
            emptyPaint.setPathEffect(corner);
            canvas.drawPath(shape, emptyPaint);
        }
        // A border is drawn only with a positive width and either a pattern or a visible colour,
        // so the transparent default stays invisible even after layout sets the width.
        if (borderPaint.getStrokeWidth() > 0 && (borderPaint.getShader() != null || borderPaint.getAlpha() > 0)) {
            borderPaint.setPathEffect(corner);
            canvas.drawPath(shape, borderPaint);
        }
        if (selected) {
            selectPaint.setPathEffect(corner);
            canvas.drawPath(shape, selectPaint);
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitPhoto();
    }

    public void setBorderColor(int color) {
        borderPaint.setShader(null);
        borderPaint.setColor(color);
    }

    public void setBorderPattern(Bitmap pattern) {
        // Opaque black keeps the paint's alpha at full, so the pattern shows at full strength and
        // passes the visibility check in draw.
        borderPaint.setColor(Color.BLACK);
        borderPaint.setShader(new BitmapShader(pattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
    }

    public void setBorderWidth(float width) {
        borderPaint.setStrokeWidth(width);
    }

    public Paint getBorderPaint() {
        return borderPaint;
    }

    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }

    public boolean isChanged() {
        return changed;
    }

    /** Empties the slot. */
    public void resetPhoto() {
        bitmap = null;
        changed = false;
        // Unlike setBitmap this does not refit; with no bitmap, draw uses the empty fill anyway.
        imageMatrix.reset();
    }

    public void translate(float dx, float dy) {
        // All edits are post-concatenated, so each applies in view coordinates after the ones
        // before it.
        imageMatrix.postTranslate(dx, dy);
    }

    public void scale(float s) {
        imageMatrix.postScale(s, s, bounds.centerX(), bounds.centerY());
    }

    public void rotate(float degrees) {
        imageMatrix.postRotate(degrees, bounds.centerX(), bounds.centerY());
    }

    public void flip(float sx, float sy) {
        // Negative factors mirror the photo about the slot centre; flip(-1, 1) mirrors it left to
        // right.
        imageMatrix.postScale(sx, sy, bounds.centerX(), bounds.centerY());
    }
}
