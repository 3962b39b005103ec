/*
 * Holds one GL layer's position, angle and scale and turns them into mvpMatrix for draw. Gestures
 * change the state through applyTransform, and updateMatrix rebuilds the matrix from it. fitImage
 * picks the crop shown on the quad from the image and surface sizes, so it needs imageWidth and
 * imageHeight from loadImage, which is why setSurfaceSize loads before it fits. Subclasses supply
 * draw and the texture loading.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

import android.opengl.Matrix;

import dallavan.com.lib_blender.custom.surface.controller.TouchController;

/**
 * Base of every GL layer: where the image comes from, how it is fitted into the surface and how
 * gestures move, scale and rotate it. Positions are surface pixels from the surface centre, y
 * down; the angle is in radians, clockwise on screen.
 */
public abstract class Drawable2 {

    protected String imagePath;
    /**
     * 0 = a photo file decoded at the surface width, 1 = a path BitmapLoader reads; others load
     * nothing.
     */
    protected int sourceType;
    /**
     * Set when the image loads; while either is 0, fitImage shows the whole image.
     */
    protected int imageWidth;
    protected int imageHeight;

    protected float[] mvpMatrix = new float[16];
    protected float[] rotationMatrix = new float[16];
    protected float[] tempMatrix = new float[16];

    /**
     * Each flag gates both the gesture change in applyTransform and that step of updateMatrix.
     */
    protected boolean translateEnabled = true;
    protected boolean rotateEnabled = true;
    protected boolean scaleEnabled = true;
    protected boolean useExternalTexture;

    protected float translateX;
    protected float translateY;
    protected float angle;
    protected float scaleX = 1f;
    protected float scaleY = 1f;
    /**
     * Multiplies the gesture scale in both the matrix and the hit test.
     */
    protected float scaleFactorX = 1f;
    protected float scaleFactorY = 1f;

    protected int viewWidth;
    protected int viewHeight;
    protected int screenWidth;
    protected int screenHeight;

    /**
     * The part of the image the quad shows, as fractions of the image (shader uniforms sX, sY,
     * fW, fH): the image fills the surface and its centre part is kept.
     */
    protected float startX;
    protected float startY;
    protected float widthFactor = 1f;
    protected float heightFactor = 1f;

    /**
     * width and height are the surface size when known (0 before the surface is sized).
     */
    public Drawable2(String imagePath, int sourceType, int width, int height, int mode) {
        this.imagePath = imagePath;
        this.sourceType = sourceType;
        this.viewWidth = width;
        this.viewHeight = height;
        // An identity matrix lets a draw before the first update show the quad unmoved and full
        // size.
        Matrix.setIdentityM(mvpMatrix, 0);
    }

    public abstract void draw();

    /**
     * Loads the layer's texture; runs on the GL thread.
     */
    public void loadImage(int width, int height) {
    }

    public void clearTextures() {
    }

    /**
     * The matrix is translate times rotate times scale, so vertices are scaled first, then
     * rotated, then moved. Example: translateX 270 on a 1080-pixel surface moves the layer 0.5
     * clip units to the right.
     */
    protected void updateMatrix() {
        Matrix.setIdentityM(mvpMatrix, 0);
        if (translateEnabled && viewWidth > 0 && viewHeight > 0) {
            // clip space spans 2 units and its y points up
            Matrix.translateM(mvpMatrix, 0, translateX * 2f / viewWidth, -translateY * 2f / viewHeight, 0f);
        }
        if (rotateEnabled) {
            // The angle is negated because it turns clockwise on screen, while a positive rotation
            // about +z turns counter-clockwise in y-up clip space.
            Matrix.setRotateM(rotationMatrix, 0, (float) Math.toDegrees(-angle), 0f, 0f, 1f);
            // multiplyMM's result is undefined when it overlaps an input, so the left operand is
            // copied first.
            tempMatrix = mvpMatrix.clone();
            Matrix.multiplyMM(mvpMatrix, 0, tempMatrix, 0, rotationMatrix, 0);
        }
        if (scaleEnabled) {
            Matrix.scaleM(mvpMatrix, 0, scaleX * scaleFactorX, scaleY * scaleFactorY, 1f);
        }
    }

    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    /**
     * Called on the GL thread when the surface gets its size: the image is (re)loaded for it and
     * fitted.
     */
    public void setSurfaceSize(int width, int height) {
        viewWidth = width;
        viewHeight = height;
        loadImage(width, height);
        fitImage();
    }

    /**
     * Keeps the centre of the image that fills the surface: a 2:1 image on a square surface shows
     * its middle half (sX 0.25, fW 0.5).
     */
    protected void fitImage() {
        startX = startY = 0f;
        widthFactor = heightFactor = 1f;
        // Until both the image and the surface have a size, the whole image is used.
        if (imageWidth <= 0 || imageHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) return;
        float imageRatio = (float) imageWidth / imageHeight;
        float viewRatio = (float) viewWidth / viewHeight;
        // A wider image keeps its middle columns and a taller image its middle rows: a 1000 x 2000
        // image on a 1000 x 500 surface gets heightFactor 0.25 and startY 0.375.
        if (imageRatio > viewRatio) {
            widthFactor = viewRatio / imageRatio;
            startX = (1f - widthFactor) / 2f;
        } else {
            heightFactor = imageRatio / viewRatio;
            startY = (1f - heightFactor) / 2f;
        }
    }

    public float getCenterX() {
        return translateX;
    }

    public float getCenterY() {
        return translateY;
    }

    public float getScaleX() {
        return scaleX;
    }

    public float getScaleY() {
        return scaleY;
    }

    public float getAngle() {
        return angle;
    }

    /**
     * Takes the gesture's position, scale and angle; scale and angle change only with two
     * fingers. modeFlags holds the bits the transformer's flags were set from. Returns true when
     * something changed.
     */
    public boolean applyTransform(TouchController.ItemTransformer transformer, int modeFlags, boolean multiTouch) {
        // Translation changes only when both the layer and the transformer allow it. change is
        // worked out before the new values are stored.
        boolean changed = false;
        if (translateEnabled && transformer.isTranslate()) {
            changed = translateX != transformer.getPixelX() || translateY != transformer.getPixelY();
            translateX = transformer.getPixelX();
            translateY = transformer.getPixelY();
        }
        if (multiTouch && scaleEnabled) {
            // The transformer's scaleXY flag only chooses per-axis pinch spans over the overall
            // span; scaling itself is gated by the layer flag and the finger count.
            float sx = transformer.isScaleXY() ? transformer.getScaleX() : transformer.getScale();
            float sy = transformer.isScaleXY() ? transformer.getScaleY() : transformer.getScale();
            // Each axis is held to 0.1 to 10, so a pinch giving 12 becomes 10.
            sx = Math.max(0.1f, Math.min(10f, sx));
            sy = Math.max(0.1f, Math.min(10f, sy));
            changed |= sx != scaleX || sy != scaleY;
            scaleX = sx;
            scaleY = sy;
        }
        if (multiTouch && rotateEnabled && transformer.isRotate()) {
            changed |= angle != transformer.getAngle();
            angle = transformer.getAngle();
        }
        return changed;
    }

    /**
     * (x, y) in surface pixels from the surface centre, y down.
     */
    public boolean contains(float x, float y) {
        // The quad covers the full surface at scale 1, so hits are tested against half the surface
        // size times the scales. At scale 0.5 on a 1000 x 800 surface, a point hits within 250
        // pixels across and 200 down of the centre, measured along the layer's own turned axes.
        float dx = x - translateX;
        float dy = y - translateY;
        // undo the rotation, then test against the scaled half size
        double cos = Math.cos(-angle);
        double sin = Math.sin(-angle);
        double localX = dx * cos - dy * sin;
        double localY = dx * sin + dy * cos;
        return Math.abs(localX) <= viewWidth / 2f * scaleX * scaleFactorX
                && Math.abs(localY) <= viewHeight / 2f * scaleY * scaleFactorY;
    }
}
