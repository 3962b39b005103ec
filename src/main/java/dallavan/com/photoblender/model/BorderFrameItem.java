/*
 * Describes one border frame by nine asset paths: a thumbnail and eight pieces. The folder
 * constructor builds every path by appending a fixed file name to the folder, so each frame folder
 * must hold the same set of files. The no-arg constructor leaves every path null. The getters
 * return the paths unchanged and load nothing, so the code that draws a frame opens the files
 * itself.
 */
package dallavan.com.photoblender.model;

/**
 * A frame of eight asset pieces (four corners, four edges) and its thumbnail. The no-arg
 * instance has no pieces: the "no frame" entry.
 */
public class BorderFrameItem {
    private String imagePath;
    private String topLeftPath, topRightPath, bottomLeftPath, bottomRightPath;
    private String topCenterPath, bottomCenterPath, leftCenterPath, rightCenterPath;

    public BorderFrameItem() {
    }

    /** All pieces of the frame in folder: thumb.png, top_left.png ... right.png. */
    public BorderFrameItem(String folder) {
        // Example: folder "frame/frame_1" gives "frame/frame_1/thumb.png" and
        // "frame/frame_1/top_left.png"; nothing is trimmed, so a folder ending in "/" yields a
        // double slash.
        imagePath = folder + "/thumb.png";
        topLeftPath = folder + "/top_left.png";
        topRightPath = folder + "/top_right.png";
        bottomLeftPath = folder + "/bottom_left.png";
        bottomRightPath = folder + "/bottom_right.png";
        // The centre pieces use the short file names top, bottom, left and right.
        topCenterPath = folder + "/top.png";
        bottomCenterPath = folder + "/bottom.png";
        leftCenterPath = folder + "/left.png";
        rightCenterPath = folder + "/right.png";
    }

    public String getImagePath() { return imagePath; }
    public String getTopLeftPath() { return topLeftPath; }
    public String getTopRightPath() { return topRightPath; }
    public String getBottomLeftPath() { return bottomLeftPath; }
    public String getBottomRightPath() { return bottomRightPath; }
    public String getTopCenterPath() { return topCenterPath; }
    public String getBottomCenterPath() { return bottomCenterPath; }
    public String getLeftCenterPath() { return leftCenterPath; }
    public String getRightCenterPath() { return rightCenterPath; }
}
