/*
 * Linear maps from slider integers to filter parameters. Nothing clamps the input, so values
 * outside 0..100 stretch the ranges.
 */
package dallavan.com.lib_filter.filter;

/**
 * Maps the adjust slider (0..100) to each filter's own scale; 50 (0 for fade and vignette)
 * leaves the photo unchanged.
 */
public class AdjustMapper {

    /** -0.5..0.5, added to each channel. */
    public static float brightness(int value) {
        return (value - 50) / 100f;
    }

    /** 0.5..2, 1 = unchanged. */
    public static float contrast(int value) {
        // Two slopes that meet at 1: 25 gives 0.75 and 75 gives 1.5.
        return value < 50 ? 0.5f + value / 100f : 1f + (value - 50) / 50f;
    }

    /** Gamma 1.5..0.5: higher slider, lighter midtones. */
    public static float tone(int value) {
        return 1.5f - value / 100f;
    }

    /** Black lifted up to 0.3. */
    public static float fade(int value) {
        // 60 gives 0.18.
        return value * 0.3f / 100f;
    }

    /** Red channel 0.8..1.2. */
    public static float warmth(int value) {
        return 0.8f + value * 0.4f / 100f;
    }

    /** Hue turn in degrees, -180..180. */
    public static float hue(int value) {
        // 70 gives 72 degrees; 0 gives -180.
        return (value - 50) * 3.6f;
    }

    /** Distance from the centre where the shade starts: 0.75 (corners only) down to 0.2. */
    public static float vignette(int value) {
        // 70 gives 0.75 - 0.385 = 0.365.
        return 0.75f - value * 0.55f / 100f;
    }
}
