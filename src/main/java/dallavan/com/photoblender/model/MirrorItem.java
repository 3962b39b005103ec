/*
 * Describes a mirror layout entry by its thumbnail path and VIP flag. Both are final, so an item's
 * VIP state is fixed once it is built.
 */
package dallavan.com.photoblender.model;

/**
 * A 2D or 3D mirror layout of the mirror editor: its thumbnail (an asset path relative to assets/) and whether it is a VIP item.
 */
public class MirrorItem {
    private final String thumbnailPath;
    private final boolean vipStatus;

    public MirrorItem(String thumbnailPath, boolean vipStatus) {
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
