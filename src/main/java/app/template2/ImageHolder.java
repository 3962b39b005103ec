package app.template2;

import android.graphics.Bitmap;

/**
 * Bitmaps handed between the editor screens: the hub's current photo, the photo a tool starts
 * from, and the result a tool leaves for the hub.
 */
public class ImageHolder {
    public static Bitmap sourceBitmap;
    public static Bitmap resultBitmap;
    public static Bitmap currentBitmap;
}
