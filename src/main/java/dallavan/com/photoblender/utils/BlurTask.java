/*
 * Blurs a bitmap on AsyncTask's worker thread. The builder setters fix radius, scale and listener
 * before execute. doInBackground shrinks the source by the scale and divides the radius by the
 * same scale. It then runs a horizontal and then a vertical box pass over the pixel array and
 * writes the array back. onPostExecute hands the new bitmap to the listener unless the activity is
 * finishing.
 */
package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import callback.CollageCallback;

/**
 * Blurs a background off the main thread: the bitmap is shrunk by scale, box-blurred with the
 * radius (or the blur bar's progress) and handed to onBackgroundBitmapSelected.
 */
public class BlurTask extends AsyncTask<Bitmap, Void, Bitmap> {
    private final Activity activity;
    private int radius = 1;
    private int scale = 1;
    private CollageCallback listener;

    public BlurTask(Activity activity) {
        this.activity = activity;
    }

    public BlurTask setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /** The blur bar's progress (0..40) is the radius. */
    public BlurTask setBlurProgress(int progress) {
        this.radius = progress;
        return this;
    }

    public BlurTask setScale(int scale) {
        // Values below 1 become 1, so the divisions in doInBackground never divide by zero.
        this.scale = Math.max(1, scale);
        return this;
    }

    public BlurTask setListener(CollageCallback listener) {
        this.listener = listener;
        return this;
    }

    @Override
    protected Bitmap doInBackground(Bitmap... bitmaps) {
        Bitmap src = bitmaps[0];
        // Example: 1000x800 at scale 4 gives 250x200; each side is at least 1.
        int w = Math.max(1, src.getWidth() / scale);
        int h = Math.max(1, src.getHeight() / scale);
        // copy gives a mutable ARGB_8888 bitmap, which setPixels requires.
        Bitmap small = Bitmap.createScaledBitmap(src, w, h, true).copy(Bitmap.Config.ARGB_8888, true);
        int[] pixels = new int[w * h];
        small.getPixels(pixels, 0, w, 0, 0, w, h);
        // The radius shrinks with the image: radius 20 at scale 4 becomes 5, while radius 3 at
        // scale 4 becomes 0 and the blur is skipped.
        int r = Math.max(0, radius / scale);
        if (r > 0) {
            // A row pass followed by a column pass averages over a square box of side 2r+1 around
            // each pixel.
            boxBlur(pixels, w, h, r, true);
            boxBlur(pixels, w, h, r, false);
        }
        small.setPixels(pixels, 0, w, 0, 0, w, h);
        return small;
    }

    /** One pass of a box blur along rows (horizontal) or columns. */
    private static void boxBlur(int[] pixels, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        // A line's results go to out first and are copied back afterwards, so every window reads
        // only unblurred values of that line.
        int[] out = new int[length];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < length; i++) {
                int a = 0, red = 0, g = 0, b = 0, n = 0;
                // The window is clipped at the ends and n counts what remains: with r 5, pixel 0
                // averages 6 pixels and a middle pixel 11.
                for (int k = Math.max(0, i - r); k <= Math.min(length - 1, i + r); k++) {
                    int c = pixels[horizontal ? line * w + k : k * w + line];
                    // >>> keeps alpha unsigned; with >> an opaque pixel's alpha would turn
                    // negative.
                    a += c >>> 24;
                    red += (c >> 16) & 0xFF;
                    g += (c >> 8) & 0xFF;
                    b += c & 0xFF;
                    n++;
                }
                // Integer division truncates each channel's mean.
                out[i] = ((a / n) << 24) | ((red / n) << 16) | ((g / n) << 8) | (b / n);
            }
            for (int i = 0; i < length; i++) {
                pixels[horizontal ? line * w + i : i * w + line] = out[i];
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // When the activity is finishing, the blurred bitmap is dropped without reaching the
        // listener.
        if (listener != null && bitmap != null && !activity.isFinishing()) {
            listener.onBackgroundBitmapSelected(bitmap);
        }
    }
}
