package dallavan.com.photoblender.model;

/**
 * A blur shape of the blur editor: its thumbnail (an asset path relative to assets/) and whether it is a VIP item.
 */
public class BlurItem {
    private final String indexText;
    private final boolean vipStatus;

    public BlurItem(String indexText, boolean vipStatus) {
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
