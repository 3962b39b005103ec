/*
 * Lists the callbacks a GL surface makes to its host. Most arrive on the GL thread, so an
 * implementation that touches views or other main-thread state must post that work to the main
 * thread. onGlSurfaceCreated and onFirstFrame have empty defaults, so a host overrides only the
 * ones it needs.
 */
package m1;

import android.graphics.Bitmap;

import dallavan.com.lib_blender.custom.surface.overlay.Drawable2;

/**
 * What a GL surface (CaptureGLSurfaceView and its subclasses) tells its host. Every call but
 * onItemSelected/onItemRemoved comes on the GL thread.
 */
public interface RenderCallback {

    /**
     * The frame read back after requestCapture; null if it could not be read.
     */
    void onBitmapRendered(Bitmap bitmap);

    /**
     * The surface has the wanted width/height ratio and is ready to draw.
     */
    void onSurfaceReady();

    /**
     * GL state and the surface's overlays exist: operations set now reach them.
     */
    void onGlInitialized();

    void onItemSelected(Drawable2 item);

    void onItemRemoved(Drawable2 item);

    /**
     * Empty by default; a host overrides it only if it needs to know when the surface is created.
     */
    default void onGlSurfaceCreated() {
    }

    /**
     * The first frame after each surface creation, which draws nothing.
     */
    default void onFirstFrame() {
    }
}
