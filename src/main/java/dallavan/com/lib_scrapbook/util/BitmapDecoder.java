package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Decodes a photo file at most at the given size (see ScrapbookBitmapUtil.decodeScaled).
 */
public class BitmapDecoder {

    public BitmapDecoder(Context context) {
        // The context is not needed to decode a file.
    }

    public Bitmap decode(String path, int maxWidth, int maxHeight) {
        return ScrapbookBitmapUtil.decodeScaled(path, maxWidth, maxHeight);
    }
}
