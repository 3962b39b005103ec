package listeners;

/**
 * The blur amount (0..1) changed by a drag on the blender surface.
 */
public interface BlurListener {
    void onBlurChanged(float blur);
}
