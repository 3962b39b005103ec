/*
 * Describes one media entry (path, title, width, duration, thumbnail) plus public flags for ad
 * slots and selection. The one-argument constructor sets only type, leaving the other fields null
 * or 0; the five-argument one leaves type at "1".
 */
package dallavan.com.photoblender.model;

public class MediaItem {

    private String title;
    private long duration;
    private int width;
    private String path;
    private String thumbnail;
    /**
     * isAd and adPosition are public and writable without setters; adPosition stays 0 unless
     * assigned.
     */
    public boolean isAd = false;
    public int adPosition = 0;
    private boolean enabled = false;
    public boolean selected = false;
    /**
     * Field initializers, including type = "1" declared below, run before this body, so the passed
     * value always wins.
     */
    public MediaItem(String version) {
        this.type = version;
    }

    public String type = "1";

    public MediaItem(String path, String title, int width, long duration, String thumbnail) {
        this.title = title;
        this.duration = duration;
        this.width = width;
        this.path = path;
        this.thumbnail = thumbnail;
    }

    public String getTitle() {
        return title;
    }

    public long getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    /**
     * The MediaStore content Uri of the photo, which is also what its thumbnail is loaded from.
     */
    public String getUri() {
        // Reads the same field as getThumbnail, so setThumbnail changes what both return.
        return thumbnail;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
