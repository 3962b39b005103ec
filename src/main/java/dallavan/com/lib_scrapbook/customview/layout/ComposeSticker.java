/*
 * A sticker that holds two pairs of asset paths, one pair for COMPOSE_11 and one for every other
 * compose type, each pair with a main and an alternate image. The load methods pick a path by type
 * and decode it from the assets through the Context given at construction, returning null when the
 * chosen path is null or empty. The path getters return the chosen path exactly as stored. Layer,
 * layer mode, border width, flips and padding are only stored for callers.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

public class ComposeSticker extends StickerImage {
    /**
     * composePath and composeAltPath serve COMPOSE_11; commonPath and commonAltPath serve any
     * other type, null included.
     */
    private String composePath, commonPath, composeAltPath, commonAltPath;
    private StickerFactory.LayerMode layerMode;
    private int layer, borderWidth;
    private boolean flipX = false, flipY = false;
    private RectF padding;
    /**
     * Kept apart from StickerBase.context; the load methods here read only this field, so it must
     * be non-null before a non-empty path is loaded.
     */
    private Context assetContext;

    public ComposeSticker(Context context) {
        super();
        assetContext = context;
    }

    /**
     * There is no fallback between pairs: COMPOSE_11 with an empty composePath returns null even
     * when commonPath is set.
     */
    public Bitmap loadBitmapForType(Compose.ComposeType composeType) {
        if (composeType == Compose.ComposeType.COMPOSE_11) {
            if (composePath != null && composePath.length() > 0) {
                return BitmapUtils.loadFromAsset(assetContext.getResources(), composePath);
            }
        } else {
            if (commonPath != null && commonPath.length() > 0) {
                return BitmapUtils.loadFromAsset(assetContext.getResources(), commonPath);
            }
        }
        return null;
    }

    /**
     * Unlike loadBitmapForType, this can hand back null or an empty string as stored.
     */
    public String getPathForType(Compose.ComposeType composeType) {
        if (composeType == Compose.ComposeType.COMPOSE_11) {
            return composePath;
        } else {
            return commonPath;
        }
    }

    /**
     * Same type selection as loadBitmapForType, applied to the alternate paths.
     */
    public Bitmap loadAltBitmapForType(Compose.ComposeType composeType) {
        if (composeType == Compose.ComposeType.COMPOSE_11) {
            if (composeAltPath != null && composeAltPath.length() > 0) {
                return BitmapUtils.loadFromAsset(assetContext.getResources(), composeAltPath);
            }
        } else {
            if (commonAltPath != null && commonAltPath.length() > 0) {
                return BitmapUtils.loadFromAsset(assetContext.getResources(), commonAltPath);
            }
        }
        return null;
    }

    public String getAltPathForType(Compose.ComposeType composeType) {
        if (composeType == Compose.ComposeType.COMPOSE_11) {
            return composeAltPath;
        } else {
            return commonAltPath;
        }
    }

    public int getLayer() {
        return layer;
    }

    public String getComposePath() {
        return composePath;
    }

    public String getCommonPath() {
        return commonPath;
    }

    public StickerFactory.LayerMode getLayerMode() {
        return layerMode;
    }

    public String getComposeAltPath() {
        return composeAltPath;
    }

    public String getCommonAltPath() {
        return commonAltPath;
    }

    public boolean getFlipX() {
        return flipX;
    }

    public boolean getFlipY() {
        return flipY;
    }

    public RectF getPadding() {
        return padding;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public void setComposePath(String composePath) {
        this.composePath = composePath;
    }

    public void setCommonPath(String commonPath) {
        this.commonPath = commonPath;
    }

    public void setLayerMode(StickerFactory.LayerMode layerMode) {
        this.layerMode = layerMode;
    }

    public void setComposeAltPath(String composeAltPath) {
        this.composeAltPath = composeAltPath;
    }

    public void setCommonAltPath(String commonAltPath) {
        this.commonAltPath = commonAltPath;
    }

    public void setFlipX(boolean flipX) {
        this.flipX = flipX;
    }

    public void setFlipY(boolean flipY) {
        this.flipY = flipY;
    }

    public void setPadding(RectF padding) {
        this.padding = padding;
    }

    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
    }
}
