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

    /** Asset folder of the background / text patterns (ic_bag_1..12.png). */
    public static final String PATTERN_ASSET_FOLDER = "bg/";

    /**
     * The collage ratios in list order: 1:2, 9:16, 2:3, 3:4, 4:5, 1:1, 5:4, 4:3, 16:9, 2:1;
     * 9:16, 3:4, 4:3 and 16:9 are for VIP.
     */
    public static List<RatioItem> getRatios() {
        List<RatioItem> ratios = new ArrayList<>();
        ratios.add(new RatioItem(1, 2, false));
        ratios.add(new RatioItem(9, 16, true));
        ratios.add(new RatioItem(2, 3, false));
        ratios.add(new RatioItem(3, 4, true));
        ratios.add(new RatioItem(4, 5, false));
        ratios.add(new RatioItem(1, 1, false));
        ratios.add(new RatioItem(5, 4, false));
        ratios.add(new RatioItem(4, 3, true));
        ratios.add(new RatioItem(16, 9, true));
        ratios.add(new RatioItem(2, 1, false));
        return ratios;
    }
}
