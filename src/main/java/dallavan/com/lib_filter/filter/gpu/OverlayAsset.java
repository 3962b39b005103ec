/*
 * Lazy image holder: context and asset path are set first. getBitmap then decodes through
 * BitmapRecycler on its first call and reuses the result, decoding again only after it has been
 * recycled.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;

import dallavan.com.photoblender.utils.BitmapRecycler;

/**
 * An overlay image shipped in the app's assets; the image is decoded on first use.
 */
public class OverlayAsset {

    protected Context context;
    protected String assetPath;
    private Bitmap bitmap;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    /** The decoded image, or null without an asset path. */
    public Bitmap getBitmap() {
        // Without a context or path, the cached value is returned, which may be null.
        if ((bitmap == null || bitmap.isRecycled()) && context != null && assetPath != null) {
            bitmap = BitmapRecycler.loadBitmap(context.getResources(), assetPath);
        }
        return bitmap;
    }
}
