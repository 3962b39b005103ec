/*
 * Listener with one method per kind of pick: a packed ARGB colour int, or a pattern given as a
 * string.
 */
package callback;

import androidx.annotation.ColorInt;

/**
 * A text colour or pattern picked in the text style lists (adapter.text ColorPickerAdapter /
 * PatternAdapter).
 */
public interface TextStyleCallback {
    void onColorPicked(@ColorInt int color);

    void onPatternPicked(String pattern);
}
