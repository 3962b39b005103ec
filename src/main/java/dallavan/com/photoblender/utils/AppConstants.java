/*
 * Holds app-wide lists and values as static fields, filled by init and load methods that clear or
 * guard first so repeated calls add no duplicates. A screen must call the matching method before
 * reading a list: initPatterns for the patterns, prepare for FLARE_GROUPS, and initRatioList then
 * initRatioState for the ratio list. For the square editor it calls loadPopularList and
 * loadBackgroundList. getCropRatios builds its list once on first use, while getFrameItems and
 * getRatios build a new list on each call. The static lists are shared live, so a change made by
 * one screen is seen by every other.
 */
package dallavan.com.photoblender.utils;

import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.model.RatioItem;
import dallavan.com.photoblender.model.TextLabel;

import java.util.ArrayList;
import java.util.List;

/**
 * Values shared by the screens and editors.
 */
public class AppConstants {

    /** Folder under Pictures where the app saves its photos. */
    public static final String FOLDER_NAME = "PhotoBlender";

    /**
     * Built on the first getCropRatios call and reused afterwards.
     */
    private static List<TextLabel> cropRatios;

    /** Folder of the background patterns (bg/ic_bag_N.png of BagIconList). */
    public static final String PATTERN_ASSET_FOLDER = "bg/";

    /** Text patterns (asset paths) and their thumbnails, filled by initPatterns(). */
    public static List<String> patterns = new ArrayList<>();
    public static List<String> patternThumbs = new ArrayList<>();
    private static final int TEXT_PATTERN_COUNT = 5;

    /** Alpha of the sticker last added or set (0..255). */
    public static int stickerAlpha = 255;

    public static void initPatterns() {
        // Clearing first keeps a second call from doubling both lists.
        patterns.clear();
        patternThumbs.clear();
        // The names run from 1 to 5, so list index i holds pattern_(i+1). Both lists get the same
        // path, so each pattern serves as its own thumbnail.
        for (int i = 1; i <= TEXT_PATTERN_COUNT; i++) {
            patterns.add("pattern/pattern_" + i + ".png");
            patternThumbs.add("pattern/pattern_" + i + ".png");
        }
    }

    /** Assets of the flare screen: thumbs/flare_N.png and the pieces of group N in groupN/. */
    public static final String FLARE_FOLDER = "flares/";
    private static final int FLARE_COUNT = 6;

    /** Thumbnails of the flare groups, filled by prepare(). */
    public static ArrayList<String> FLARE_GROUPS = new ArrayList<>();

    /**
     * Called as the overlay screen opens. Its overlay choice and adjust values live in the screen
     * itself and start fresh there, so nothing shared is left to reset.
     */
    public static void resetOverlays() {
    }

    public static void resetAdjustments() {
    }

    public static void prepare() {
        // Cleared first; the result is "flares/thumbs/flare_1.png" through flare_6.
        FLARE_GROUPS.clear();
        for (int i = 1; i <= FLARE_COUNT; i++) {
            FLARE_GROUPS.add(FLARE_FOLDER + "thumbs/flare_" + i + ".png");
        }
    }

    /**
     * The crop screen's ratios: x:y as posX:posY; posX 0 = the image's own ratio, 100 = circle,
     * 1000 = free. A font name holding Ins/Fb/Youtube/Twitter shows that network's logo.
     */
    public static List<TextLabel> getCropRatios() {
        // The same list is returned on every later call, so a change a caller makes to it is seen
        // by every other caller.
        if (cropRatios == null) {
            cropRatios = new ArrayList<>();
            // The 0, 1000 and 100 pairs are the markers described above rather than real ratios;
            // "1:1" is the plain square.
            cropRatios.add(new TextLabel("", "Original", 0, 0));
            cropRatios.add(new TextLabel("", "Free", 1000, 1000));
            cropRatios.add(new TextLabel("", "Circle", 100, 100));
            cropRatios.add(new TextLabel("", "1:1", 1, 1));
            cropRatios.add(new TextLabel("Ins", "4:5", 4, 5));
            cropRatios.add(new TextLabel("", "3:4", 3, 4));
            cropRatios.add(new TextLabel("", "4:3", 4, 3));
            cropRatios.add(new TextLabel("Fb", "2:1", 2, 1));
            cropRatios.add(new TextLabel("Youtube", "16:9", 16, 9));
            cropRatios.add(new TextLabel("", "9:16", 9, 16));
            cropRatios.add(new TextLabel("Twitter", "3:1", 3, 1));
        }
        return cropRatios;
    }

    /** The mirror editor's aspect ratios, in the order of its ratio indices 0..10. */
    private static final int[][] RATIOS = {{1, 2}, {9, 16}, {2, 3}, {3, 4}, {4, 5}, {1, 1}, {5, 4}, {4, 3}, {3, 2}, {16, 9}, {2, 1}};

    private static final List<RatioItem> ratioList = new ArrayList<>();

    public static void initRatioList() {
        // The isEmpty guard makes this a one-time fill; a second call keeps the existing items,
        // including their VIP flags.
        if (ratioList.isEmpty()) {
            for (int[] ratio : RATIOS) {
                ratioList.add(new RatioItem(ratio[0], ratio[1], false));
            }
        }
    }

    /** Marks the VIP ratios: the two extreme ones, 1:2 and 2:1. */
    public static void initRatioState() {
        // Needs initRatioList first; on an empty list the loop does nothing. Index 0 is 1:2 and
        // index RATIOS.length - 1, which is 10, is 2:1. These match because the list was filled
        // from RATIOS in order. Every other item is set to non-VIP rather than left as it was.
        for (int i = 0; i < ratioList.size(); i++) {
            ratioList.get(i).setVipItem(i == 0 || i == RATIOS.length - 1);
        }
    }

    public static List<RatioItem> getRatioList() {
        // Returns the live shared list, not a copy.
        return ratioList;
    }

    /** Thumbnails of the square editor's Popular panel: white, blur, shadow, texture, fade. */
    public static ArrayList<String> popularList = new ArrayList<>();

    /** Background patterns of the square editor (asset paths; item 0 is "original"). */
    public static ArrayList<String> backgroundList = new ArrayList<>();

    private static final int POPULAR_COUNT = 5;
    private static final int FRAME_COUNT = 4;

    public static void loadPopularList() {
        popularList.clear();
        for (int i = 0; i < POPULAR_COUNT; i++) {
            // The names are zero-based: popular_0 to popular_4.
            popularList.add("popular/popular_" + i + ".png");
        }
    }

    public static void loadBackgroundList() {
        // loadBagIcons runs first so bagIcons is filled before it is read; each entry becomes
        // bgFolder followed by the icon name.
        BagIconList.loadBagIcons();
        backgroundList.clear();
        for (String name : BagIconList.bagIcons) {
            backgroundList.add(BagIconList.bgFolder + name);
        }
    }

    /** The square editor's frames, each of eight pieces in frame/frame_N/. */
    public static List<BorderFrameItem> getFrameItems() {
        // A new list on each call, holding frame_1 to frame_4.
        List<BorderFrameItem> items = new ArrayList<>();
        for (int i = 1; i <= FRAME_COUNT; i++) {
            items.add(new BorderFrameItem("frame/frame_" + i));
        }
        return items;
    }

    /**
     * The collage ratios in list order: 1:2, 9:16, 2:3, 3:4, 4:5, 1:1, 5:4, 4:3, 16:9, 2:1;
     * 9:16, 3:4, 4:3 and 16:9 are for VIP.
     */
    public static List<RatioItem> getRatios() {
        // A new list on each call, so a caller can change these VIP flags without affecting other
        // callers.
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
