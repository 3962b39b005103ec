/*
 * Receives each color the picker reports as the user scrolls or taps a swatch.
 */
package uz.shift.colorpicker;

public interface OnColorSelectedListener {
    void onColorChanged(int color);
}
