package m1;

import android.graphics.Bitmap;

import dallavan.com.lib_blender.custom.surface.overlay.Drawable2;

/**
 * What the blender's GL surfaces report to their host (CaptureGLSurfaceView,
 * OverlayGLSurfaceView). Calls may come from the GL thread.
 */
public interface RenderCallback {
    void onGlSurfaceCreated();

    void onGlInitialized();

    void onSurfaceReady();

    void onFirstFrame();

    /** The frame read back after a capture request. */
    void onBitmapCaptured(Bitmap bitmap);

    /** The overlay under a touch, or null for a miss. */
    void onItemSelected(Drawable2 item);
}
