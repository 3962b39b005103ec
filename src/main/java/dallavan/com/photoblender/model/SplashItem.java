/*
 * Describes a splash shape entry by its thumbnail path and VIP flag. Both are final, so an item's
 * VIP state is fixed once it is built.
 */
package dallavan.com.photoblender.model;

/**
 * A splash shape of the splash editor: its thumbnail (an asset path relative to assets/) and whether it is a VIP item.
 */
public class SplashItem {
    private final String thumbnailPath;
    private final boolean vipStatus;

    public SplashItem(String thumbnailPath, boolean vipStatus) {
        this.thumbnailPath = thumbnailPath;
        this.vipStatus = vipStatus;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }
}
