package callback;

/**
 * Picks made in the text style panel: a colour or a pattern (asset path).
 */
public interface TextStyleCallback {
    void onColorPicked(int color);

    void onPatternPicked(String pattern);
}
