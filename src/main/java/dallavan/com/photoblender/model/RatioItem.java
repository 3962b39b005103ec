package dallavan.com.photoblender.model;

/**
 * A width:height choice of a ratio list. Width 0 is "Default", width 100 the circle.
 */
public class RatioItem {
    private final int width;
    private final int height;
    private final boolean vipItem;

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
}
