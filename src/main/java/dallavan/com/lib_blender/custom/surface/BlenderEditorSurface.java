/*
 * Renders the first two items each into its own offscreen framebuffer texture, then has a
 * BlenderOverlay blend both textures on screen around a centre point (offsetX, offsetY) with a
 * blur value. onSurfaceSized rebuilds the framebuffers and hands their textures to the overlay.
 * drawContent re-renders a layer only when it is the one being moved or its pass flag was cleared.
 * Touches go through hitTest, which picks items[movingId] or, when movingId is past the item list,
 * a no-op layer whose drags move the blend point (one finger) or change the blur (two fingers).
 * setOperation resets that state when the first operation changes and queues the layer update on
 * the GL thread.
 */
package dallavan.com.lib_blender.custom.surface;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import dallavan.com.lib_blender.custom.surface.base.OverlayGLSurfaceView;
import dallavan.com.lib_blender.custom.surface.blender.BlenderEffectSource;
import dallavan.com.lib_blender.custom.surface.controller.TouchController;
import dallavan.com.lib_blender.custom.surface.overlay.BlenderOverlay;
import dallavan.com.lib_blender.custom.surface.overlay.Drawable2;
import dallavan.com.lib_blender.custom.surface.overlay.NoOpOverlay;
import dallavan.com.lib_blender.custom.surface.overlay.TransformOverlay;
import dallavan.com.lib_blender.utils.GlUtils;

import java.io.File;
import java.nio.IntBuffer;
import java.util.Collections;

import m1.RenderCallback;
import surface.SurfaceListener;

import static android.opengl.GLES20.GL_COLOR_ATTACHMENT0;
import static android.opengl.GLES20.GL_COLOR_BUFFER_BIT;
import static android.opengl.GLES20.GL_FRAMEBUFFER;
import static android.opengl.GLES20.GL_RGBA;
import static android.opengl.GLES20.GL_TEXTURE_2D;

public class BlenderEditorSurface extends OverlayGLSurfaceView {
    private static final String TAG = "BlenderEditorGLSV";

    /**
     * Two framebuffer names: index 0 renders items[0] into fbo1Texture, index 1 renders items[1]
     * into fbo2Texture. It is null until the first onSurfaceSized.
     */
    protected IntBuffer fboBuffers;
    protected int fbo1Texture;
    protected int fbo2Texture;
    /**
     * Each flag is set once its layer has been rendered into its framebuffer, and is cleared on
     * resize and swap so that the next frame renders that layer again.
     */
    private boolean pass2Done;
    private boolean pass1Done;
    /**
     * These values are captured when a gesture starts, and drag deltas are added to them rather
     * than to the current values.
     */
    private float blurAtStart;
    private float offsetXAtStart;
    private float offsetYAtStart;

    private final SurfaceListener blurListener;
    /**
     * A value of -1 means the two-finger blur drag has not yet recorded its starting x; hitTest
     * sets this value at the start of each blend-point drag.
     */
    private float blurDragStartX;
    private float movingBlur = 0.0f;
    private final Drawable2 identityLayer = new NoOpOverlay();
    /**
     * A value of 0 or 1 selects an item to drag. The default 2 is past a two-item list, so
     * gestures go to identityLayer and move the blend point or change the blur.
     */
    private int movingId = 2;
    /**
     * The blend point is held as fractions of the surface, 0 to 1, starting at the centre.
     */
    private float offsetX = 0.5f;
    private float offsetY = 0.5f;
    private final int overlayMode;

    public BlenderEditorSurface(Context context, RenderCallback callback, int overlayMode, SurfaceListener blurListener) {
        super(context, callback);
        this.overlayMode = overlayMode;
        this.blurListener = blurListener;
    }

    /**
     * Clamps the offsets and the blur.
     */
    private void clampOffsets() {
        // Offsets are kept in [0, 1] and blur in [0, 0.5]; for example, an offsetX of 1.3 after a
        // drag becomes 1.0.
        if (offsetX < 0.0f) {
            offsetX = 0.0f;
        } else if (offsetX > 1.0f) {
            offsetX = 1.0f;
        }
        if (offsetY < 0.0f) {
            offsetY = 0.0f;
        } else if (offsetY > 1.0f) {
            offsetY = 1.0f;
        }
        if (movingBlur < 0.0f) {
            movingBlur = 0.0f;
        } else if (movingBlur > 0.5f) {
            movingBlur = 0.5f;
        }
    }

    // runs on the GL thread
    private void applyOperations(SurfaceItem[] operations) {
        // Operations that arrive before initGl has created the overlay are dropped.
        if (overlay == null) return;
        if (operations != null) {
            overlay.setLayers(operations);
            requestRender();
        }
    }

    public void addFiles(File... fileList) {
        if (fileList != null) {
            for (File imageFile : fileList) {
                // Uses the surface size at call time, and passes the item count before the add, so
                // the first file gets 0 and the next gets 1.
                items.add(new TransformOverlay(imageFile.getAbsolutePath(), 0, (int) surfaceWidth, (int) surfaceHeight, items.size(), 1));
            }
        }
    }

    public void swapImages() {
        // Needs at least two items, otherwise Collections.swap throws IndexOutOfBoundsException.
        // Both flags are cleared because each framebuffer must now hold the other image.
        Collections.swap(items, 0, 1);
        pass1Done = false;
        pass2Done = false;
        requestRender();
    }

    /**
     * Renders both layers into their framebuffers, then blends them on screen.
     */
    @Override
    protected void drawContent() {
        GLES20.glViewport(0, 0, (int) surfaceWidth, (int) surfaceHeight);
        if (items.size() > 0) {
            // When layer 1 or the blend point is being dragged, layer 0 is not redrawn, and its
            // framebuffer keeps the last render.
            if (movingId == 0 || !pass1Done) {
                GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fboBuffers.get(0));
                GLES20.glClear(GL_COLOR_BUFFER_BIT);
                GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
                items.get(0).draw();
                pass1Done = true;
            }

        }

        if (items.size() > 1) {
            if (movingId == 1 || !pass2Done) {
                GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fboBuffers.get(1));
                GLES20.glClear(GL_COLOR_BUFFER_BIT);
                GLES20.glClearColor(1.0f, 1.0f, 1.0f, 1.0f);
                if (items.size() > 1) items.get(1).draw();
                pass2Done = true;
            }

        }
        // Switches back to the default framebuffer for the on-screen blend pass.
        GLES20.glBindFramebuffer(GL_FRAMEBUFFER, 0);
        GLES20.glClear(GL_COLOR_BUFFER_BIT);

        (((BlenderOverlay) overlay)).setPtX(offsetX);
        (((BlenderOverlay) overlay)).setPtY(offsetY);
        (((BlenderOverlay) overlay)).setBlurV(movingBlur);

        // The overlay combines the two textures set in onSurfaceSized using the point and blur
        // just passed to it.
        overlay.draw();
    }

    /**
     * Recreates the two framebuffers and their textures for the current surface size.
     */
    @Override
    public void onSurfaceSized() {
        super.onSurfaceSized();

        int w = (int) surfaceWidth;
        int h = (int) surfaceHeight;

        // Previous framebuffers and their textures are deleted before regenerating to match the new size.
        if (fboBuffers != null) {
            GLES20.glDeleteFramebuffers(2, fboBuffers);
            GLES20.glDeleteTextures(2, new int[]{fbo1Texture, fbo2Texture}, 0);
        }
        // A new buffer is allocated on every resize, and drawContent binds the names it receives.
        GLES20.glGenFramebuffers(2, fboBuffers = IntBuffer.allocate(2));
        fbo1Texture = GlUtils.createTexture(w, h, GL_RGBA);

        GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fboBuffers.get(0));
        GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, fbo1Texture, 0);

        // The result is only logged, and setup continues either way.
        if (GLES20.glCheckFramebufferStatus(GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.d(TAG, "\tFBO1 setup successfully. ");
        } else {
            Log.d(TAG, "\tError to setup FBO1. ");
        }

        fbo2Texture = GlUtils.createTexture(w, h, GL_RGBA);
        GLES20.glBindFramebuffer(GL_FRAMEBUFFER, fboBuffers.get(1));
        GLES20.glFramebufferTexture2D(GL_FRAMEBUFFER, GL_COLOR_ATTACHMENT0, GL_TEXTURE_2D, fbo2Texture, 0);

        if (GLES20.glCheckFramebufferStatus(GL_FRAMEBUFFER) == GLES20.GL_FRAMEBUFFER_COMPLETE) {
            Log.d(TAG, "\tFBO2 setup successfully. ");
        } else {
            Log.d(TAG, "\tError to setup FBO2. ");
        }

        // The new textures are empty, so both layers must be rendered on the next frame.
        pass1Done = pass2Done = false;

        (((BlenderOverlay) overlay)).setTextureIds(fbo1Texture, fbo2Texture);

    }

    /**
     * Initializes OpenGL.
     */
    @Override
    protected void initGl() {
        // The casts of overlay to BlenderOverlay elsewhere in this class rely on this assignment.
        overlay = new BlenderOverlay((int) surfaceWidth, (int) surfaceHeight, overlayMode);
        (((BlenderOverlay) overlay)).initBuffers();
        super.initGl();
    }

    @Override
    protected Drawable2 hitTest(Drawable2 layer, TouchController.TouchPoint touchPoint) {
        if (layer != null) return layer;

        // With movingId 0 or 1 and that item present, the drag goes to that item whatever was
        // touched.
        if (movingId < items.size())
            return items.get(movingId);

        // A blend-point drag begins here: the blur start is marked unset and the current offsets
        // become the base for the deltas.
        blurDragStartX = -1.0f;
        offsetXAtStart = offsetX;
        offsetYAtStart = offsetY;

        return identityLayer;
    }

    public void setMovingBlur(float r) {
        // Not clamped here; only gesture updates go through clampOffsets.
        this.movingBlur = r;
        requestRender();
    }

    public void setMovingId(int id) {
        movingId = id;
        // Also written to a static field of TouchController, so every instance shares the value.
        TouchController.movingId = id;
    }

    private SurfaceItem currentBlender;

    /**
     * Resets offsets and blur when the first operation changes, then applies the operations on the GL thread.
     */
    @Override
    public void setOperation(SurfaceItem... operations) {
        // Operations are compared by identity. The same first operation keeps the user's point and
        // blur, while a new one moves the point back to the centre and takes its blur from the
        // operation.
        if (operations != null && operations.length > 0 && currentBlender != operations[0]) {
            currentBlender = operations[0];
            offsetY = 0.5f;
            offsetX = 0.5f;
            // operations[0] must be a BlenderEffectSource, otherwise the cast throws
            // ClassCastException.
            float dx = ((BlenderEffectSource) currentBlender).getBlurAmount();
            movingBlur = dx;
        }

        // The offsets change on the caller's thread, and the overlay layers are set on the GL
        // thread.
        queueEvent(() -> applyOperations(operations));
    }

    @Override
    public void onItemGesture(Drawable2 layer, TouchController.ItemTransformer transformer, TouchController.TouchPoint touchPoint) {
        if (layer == identityLayer) {
            if (touchPoint.getPointerCount() == 2) {
                // The first two-finger event records the starting x and blur, and later events
                // measure from them.
                if (blurDragStartX == -1.0f) {
                    blurDragStartX = transformer.getX();
                    blurAtStart = movingBlur;
                }

                // For example, a blur of 0.1 at the start with x increased by 0.3 gives 0.1 + 0.3
                // / 3 = 0.2.
                movingBlur = blurAtStart + (transformer.getX() - blurDragStartX) / 3.0f;
            } else {
                // Deltas become fractions of the surface; for example, a delta of 270 on a width
                // of 1080 moves offsetX from 0.5 to 0.75.
                offsetX = offsetXAtStart + transformer.getDeltaX() / surfaceWidth;
                offsetY = offsetYAtStart + transformer.getDeltaY() / surfaceHeight;
            }

            clampOffsets();
            requestRender();
        } else {
            super.transformLayer(layer, transformer, touchPoint);
        }


        // The listener is called after any gesture while in blend-point mode, including item
        // gestures.
        if (movingId == 2 && blurListener != null) {
            blurListener.onBlurChanged(movingBlur);
        }
    }

    public float getMovingBlur() {
        return movingBlur;
    }
}
