/*
 * Describes a blur shape entry by its thumbnail path and VIP flag. Both are final with no setters,
 * so an item's VIP state cannot change after it is built.
 */
package dallavan.com.photoblender.model;

/**
 * A blur shape of the blur editor: its thumbnail (an asset path relative to assets/) and whether it is a VIP item.
 */
public class BlurItem {
    private final String thumbnailPath;
    private final boolean vipStatus;

    public BlurItem(String thumbnailPath, boolean vipStatus) {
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
