/*
 * Approximates a Gaussian blur by running three rounds of a horizontal then a vertical box blur
 * over an int pixel array, copying pixels out of the bitmap once and back in once. apply chooses
 * the target bitmap and the per-pass radius. boxBlur does one directional pass with a running sum.
 * clamp repeats edge pixels so windows near the border stay full.
 */
package blur;

import android.graphics.Bitmap;

/**
 * Blur of a bitmap: three box-blur passes each way (close to a Gaussian of the radius).
 */
public class BlurEffect {

    /**
     * Blurred copy of source, or source itself blurred in place when reuseInput and it is
     * mutable. A radius below 1 returns the source as it is.
     */
    public static Bitmap apply(Bitmap source, int radius, boolean reuseInput) {
        if (source == null || radius < 1) return source;
        // A copy is made when in-place writing is not allowed or not asked for; the copy is
        // mutable ARGB_8888, so setPixels can write into it.
        Bitmap bitmap = reuseInput && source.isMutable() ? source : source.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius is split over the three passes: radius 9 gives r = 3, a 7-pixel window, and
        // radius 1 or 2 still gives r = 1.
        int r = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            // Each round blurs rows from pixels into temp, then columns from temp back into
            // pixels, so the result always ends up in pixels.
            boxBlur(pixels, temp, w, h, r, true);
            boxBlur(temp, pixels, w, h, r, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Same as apply. */
    public static Bitmap blur(Bitmap source, int radius, boolean reuseInput) {
        return apply(source, radius, reuseInput);
    }

    /** One running-sum box blur of radius r along rows (horizontal) or columns, src into dst. */
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w, length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int a = 0, red = 0, green = 0, blue = 0;
            for (int i = -r; i <= r; i++) {
                // Seeds the window sum for position 0 with indices -r..r clamped, so the edge
                // pixel is counted r + 1 times.
                int c = src[start + clamp(i, length) * step];
                a += c >>> 24; red += (c >> 16) & 0xff; green += (c >> 8) & 0xff; blue += c & 0xff;
            }
            int div = 2 * r + 1;
            for (int i = 0; i < length; i++) {
                // Writes the mean of the current window, truncated by integer division, then
                // slides the window: the pixel at i - r leaves and the one at i + r + 1 enters, so
                // each output costs constant work. Alpha uses >>> so a high alpha byte is not
                // sign-extended.
                dst[start + i * step] = ((a / div) << 24) | ((red / div) << 16) | ((green / div) << 8) | (blue / div);
                int out = src[start + clamp(i - r, length) * step];
                int in = src[start + clamp(i + r + 1, length) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                green += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                blue += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
