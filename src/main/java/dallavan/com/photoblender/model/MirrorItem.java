package dallavan.com.photoblender.model;

/**
 * A 2D or 3D mirror layout of the mirror editor: its thumbnail (an asset path relative to assets/) and whether it is a VIP item.
 */
public class MirrorItem {
    private final String indexText;
    private final boolean vipStatus;

    public MirrorItem(String indexText, boolean vipStatus) {
        this.indexText = indexText;
        this.vipStatus = vipStatus;
    }

    public String getIndexText() {
        return indexText;
    }

    public boolean isVipStatus() {
        return vipStatus;
    }
}
