package blur;

import android.graphics.Bitmap;

/**
 * Software blur: three box-blur passes per axis, which approach a Gaussian of the given radius.
 */
public class BlurEffect {

    /**
     * Blurs the bitmap. With reuse and a mutable bitmap the pixels are written back into it;
     * otherwise a blurred copy is returned. A radius below 1 returns the bitmap unchanged.
     */
    public static Bitmap blur(Bitmap bitmap, int radius, boolean reuse) {
        if (bitmap == null || radius < 1) return bitmap;
        Bitmap out = reuse && bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = out.getWidth();
        int h = out.getHeight();
        int[] pixels = new int[w * h];
        int[] temp = new int[w * h];
        out.getPixels(pixels, 0, w, 0, 0, w, h);
        int box = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pixels, temp, w, h, box, true);
            boxBlur(temp, pixels, w, h, box, false);
        }
        out.setPixels(pixels, 0, w, 0, 0, w, h);
        return out;
    }

    // One box pass along rows (horizontal) or columns, src -> dst, edges clamped.
    private static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int size = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = horizontal ? line * w : line;
            int a = 0, red = 0, g = 0, b = 0;
            for (int i = -r; i <= r; i++) {
                int c = src[base + Math.min(Math.max(i, 0), len - 1) * step];
                a += c >>> 24; red += (c >> 16) & 0xff; g += (c >> 8) & 0xff; b += c & 0xff;
            }
            for (int i = 0; i < len; i++) {
                dst[base + i * step] = ((a / size) << 24) | ((red / size) << 16) | ((g / size) << 8) | (b / size);
                int cOut = src[base + Math.max(i - r, 0) * step];
                int cIn = src[base + Math.min(i + r + 1, len - 1) * step];
                a += (cIn >>> 24) - (cOut >>> 24);
                red += ((cIn >> 16) & 0xff) - ((cOut >> 16) & 0xff);
                g += ((cIn >> 8) & 0xff) - ((cOut >> 8) & 0xff);
                b += (cIn & 0xff) - (cOut & 0xff);
            }
        }
    }
}
