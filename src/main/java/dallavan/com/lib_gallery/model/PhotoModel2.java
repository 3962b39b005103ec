/*
 * Plain holder for an album entry. GalleryAdapter reads path and count directly, while rank and
 * title use accessors, and every field starts as null or 0.
 */
package dallavan.com.lib_gallery.model;

public class PhotoModel2 {
    public String path = null;
    public int count = 0;
    private int rank = 0;
    private String title = null;

    public int getRank() {
        return rank;
    }

    public String getTitle() {
        return title;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
