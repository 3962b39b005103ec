/*
 * Callback for a new frame colour given as an int.
 */
package listener;

public interface FrameColorListener {
    void onFrameColorChanged(int color);
}
