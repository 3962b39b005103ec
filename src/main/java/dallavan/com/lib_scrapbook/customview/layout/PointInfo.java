/*
 * Mutable record of a point's position, scale pair and a selected flag that starts null.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.graphics.Point;

public class PointInfo {
    public Point position;
    public float scaleX, scaleY;
    public Boolean selected;
}
