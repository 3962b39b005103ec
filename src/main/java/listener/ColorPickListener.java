/*
 * Callback for a background colour chosen as an int.
 */
package listener;

public interface ColorPickListener {
    void onBackgroundColorSelected(int color);
}
