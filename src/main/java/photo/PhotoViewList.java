/*
 * An ArrayList of photo views that also carries a selected index. The index is a plain field:
 * adding, removing or clearing views leaves it unchanged, so callers must keep it in range or
 * reset it to -1.
 */
package photo;

import com.lib.collageview.customviews.views.PhotoView;

import java.util.ArrayList;

/**
 * The collage's photo slots in template order, with the selected one (-1 = none).
 */
public class PhotoViewList extends ArrayList<PhotoView> {
    private int selectedIndex = -1;

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }
}
