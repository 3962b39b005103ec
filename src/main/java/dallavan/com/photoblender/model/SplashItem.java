package dallavan.com.photoblender.model;

/**
 * A splash shape of the splash editor: its thumbnail (an asset path relative to assets/) and whether it is a VIP item.
 */
public class SplashItem {
    private final String indexText;
    private final boolean vipStatus;

    public SplashItem(String indexText, boolean vipStatus) {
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
