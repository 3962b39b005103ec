/*
 * A sticker that holds an ordered list of PointInfo entries, starting empty; addPoint appends
 * without checking for null or duplicates.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import java.util.ArrayList;

public class PointsSticker extends StickerBase {
    public ArrayList<PointInfo> points;

    public PointsSticker() {
        super();
        this.points = new ArrayList<>();
    }

    public void addPoint(PointInfo pointInfo) {
        points.add(pointInfo);
    }
}
