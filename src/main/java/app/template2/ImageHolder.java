/*
 * Process-wide static bitmap fields: one screen assigns a field and another reads it, so each
 * reader gets whatever was stored last, possibly null.
 */
package app.template2;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between an editor and the tool screens it opens: sourceBitmap is the tool's
 * input, resultBitmap its output, currentBitmap the editor's photo as it stands.
 */
public class ImageHolder {
    public static Bitmap sourceBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap currentBitmap;
}
