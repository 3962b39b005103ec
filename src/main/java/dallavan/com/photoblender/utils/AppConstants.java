package dallavan.com.photoblender.utils;

import java.util.ArrayList;
import java.util.List;

import dallavan.com.photoblender.model.RatioItem;

/**
 * Values shared by the screens and editors.
 */
public class AppConstants {

    /** Folder under Pictures where the app saves its photos. */
    public static final String FOLDER_NAME = "PhotoBlender";

    /** Alpha (0..255) of the sticker last added or changed in the photo editor. */
    public static int stickerAlpha = 255;

    /** The mirror editor's aspect ratios, in the order of its ratio indices 0..10. */
    private static final int[][] RATIOS = {{1, 2}, {9, 16}, {2, 3}, {3, 4}, {4, 5}, {1, 1}, {5, 4}, {4, 3}, {3, 2}, {16, 9}, {2, 1}};

    private static final List<RatioItem> ratioList = new ArrayList<>();

    public static void initRatioList() {
        if (ratioList.isEmpty()) {
            for (int[] ratio : RATIOS) {
                ratioList.add(new RatioItem(ratio[0], ratio[1], false));
            }
        }
    }

    /** Marks the VIP ratios: the two extreme ones, 1:2 and 2:1. */
    public static void initRatioState() {
        for (int i = 0; i < ratioList.size(); i++) {
            ratioList.get(i).setVipItem(i == 0 || i == RATIOS.length - 1);
        }
    }

    public static List<RatioItem> getRatioList() {
        return ratioList;
    }
}
