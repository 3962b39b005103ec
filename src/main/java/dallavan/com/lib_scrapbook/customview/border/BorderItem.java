/*
 * Holds a decoded border bitmap along with its width, height, sample size and rotation, all set in
 * the constructor and readable both as public fields and through getters. recycleBitmap frees the
 * pixels and clears the reference, so getBitmap returns null afterwards.
 */
package dallavan.com.lib_scrapbook.customview.border;

import android.graphics.Bitmap;

public class BorderItem {
    public Bitmap bitmap;
    public int width;
    public int height;
    public int sampleSize;
    public int rotation;

    public BorderItem(Bitmap bitmap, int imageWidth, int imageHeight, int sampleSize, int rotation) {
        this.bitmap = bitmap;
        this.width = imageWidth;
        this.height = imageHeight;
        this.sampleSize = sampleSize;
        this.rotation = rotation;
    }

    public void recycleBitmap() {
        if (bitmap != null) {
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }
            // Nulling the field makes repeated calls do nothing.
            bitmap = null;
        }
    }

    public int getRotation() {
        return rotation;
    }


    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return width;
    }

    public int getSampleSize() {
        return sampleSize;
    }

    public int getHeight() {
        return height;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
