/*
 * A drawable whose draw renders nothing.
 */
package dallavan.com.lib_blender.custom.surface.overlay;

public class NoOpOverlay extends Drawable2 {
    @Override
    public void draw() {
    }

    public NoOpOverlay() {
        super("", 0, 0, 0, 0);
    }
}
