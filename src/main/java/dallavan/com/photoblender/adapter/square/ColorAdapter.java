/*
 * Declares only the OnColorSelectedListener callback type and has no state or behaviour of its
 * own.
 */
package dallavan.com.photoblender.adapter.square;

/**
 * Holder of the solid-colour pick callback of the square editor.
 */
public class ColorAdapter {

    public interface OnColorSelectedListener {
        /** A solid colour picked as the square's background fill. */
        void onFillColorSelected(int color);
    }
}
