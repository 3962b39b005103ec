/*
 * Decodes a photo file on AsyncTask's worker thread in two passes. The first reads only the image
 * size; the second decodes it with a power-of-two sample chosen from that size. The result goes
 * back on the main thread to the listener together with the position given at construction, so a
 * caller loading several slots can tell them apart. A failed read or an out-of-memory error yields
 * a null bitmap with hasError true.
 */
package dallavan.com.photoblender.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

/**
 * Loads a photo file off the main thread, at most MAX_SIZE on its longer side.
 */
public class BitmapLoader extends AsyncTask<String, Void, Bitmap> {
    public static final int MAX_SIZE = 1280;
    private final int position;
    private final OnLoadListener listener;

    public interface OnLoadListener {
        void onBackgroundImageLoaded(int position, Bitmap bmp, boolean hasError);
    }

    public BitmapLoader(int position, OnLoadListener listener) {
        this.position = position;
        this.listener = listener;
    }

    @Override
    protected Bitmap doInBackground(String... paths) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            decodeStream(paths[0], options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIZE) sample *= 2;
            // Fresh options turn inJustDecodeBounds off, so this second pass returns pixels.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decodeStream(paths[0], options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (listener != null) listener.onBackgroundImageLoaded(position, bitmap, bitmap == null);
    }

    private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
        // The file is opened anew on each pass because the bounds pass has already consumed its
        // stream.
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
