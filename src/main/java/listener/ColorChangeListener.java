/*
 * Callback carrying a newly chosen colour as an int.
 */
package listener;

public interface ColorChangeListener {
    void onColorChanged(int color);
}
