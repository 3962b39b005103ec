/*
 * Describes an aspect ratio whose width and height are fixed but whose VIP flag can change after
 * creation. This lets a shared list of ratios be re-marked in place, as
 * AppConstants.initRatioState does.
 */
package dallavan.com.photoblender.model;

/**
 * An aspect ratio width:height offered in a ratio list, and whether it is a VIP item.
 */
public class RatioItem {
    private final int width;
    private final int height;
    private boolean vipItem;

    public RatioItem(int width, int height, boolean vipItem) {
        this.width = width;
        this.height = height;
        this.vipItem = vipItem;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public boolean isVipItem() {
        return vipItem;
    }

    public void setVipItem(boolean vipItem) {
        this.vipItem = vipItem;
    }
}
