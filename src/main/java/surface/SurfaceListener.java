/*
 * Host callbacks besides rendering: blur changes, an overlay being added, touch down and up on the
 * surface, and a busy flag.
 */
package surface;

import dallavan.com.lib_blender.custom.surface.overlay.Drawable2;

/**
 * What the blender surface tells its host besides rendering: the blur that gestures set.
 */
public interface SurfaceListener {

    void onBlurChanged(float blur);

    void onOverlayAdded(Drawable2 overlay);

    void onSurfaceTouchDown();

    void onSurfaceTouchUp();

    void onBusyChanged(boolean busy);
}
