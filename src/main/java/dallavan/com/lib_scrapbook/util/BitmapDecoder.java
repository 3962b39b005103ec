package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;



/**
 * Decodes photo files at display size: sampled down on load, fitted into the requested box and
 * turned upright by the photo's EXIF orientation. Returns null when the file can't be read.
 */
public class BitmapDecoder {

    private final Context context;

    public BitmapDecoder(Context context) {
        this.context = context;
    }

    /** Decodes the file to fit within maxWidth x maxHeight (aspect kept). */
    public Bitmap decode(String path, int maxWidth, int maxHeight) {
        return ScrapbookBitmapUtil.decodeScaled(path, maxWidth, maxHeight);
    }

    /** Decodes the file scaled to the given width (aspect kept). */
    public Bitmap decodeToWidth(String path, int width) {
        return ScrapbookBitmapUtil.decodeScaled(path, width, Integer.MAX_VALUE);
    }
}
