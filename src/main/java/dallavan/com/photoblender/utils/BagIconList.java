/*
 * Fills a shared static list with asset names ic_bag_0.png through ic_bag_12.png. loadBagIcons
 * rebuilds the list, and clearBagIcons empties it and sets it to null, so loadBagIcons must run
 * again before the list is read.
 */
package dallavan.com.photoblender.utils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class BagIconList {
    public static final int BAG_ICON_COUNT = 13;
    public static final String bagIconFormat = "ic_bag_%d.png";
    public static String bgFolder = "bg/";
    private static final String logTag = "p";
    public static List<String> bagIcons = new ArrayList<>();

    public static void loadBagIcons() {
        if (bagIcons == null) {
            bagIcons = new ArrayList<>();
        }
        // Empties the list first so repeated loads do not add duplicate names.
        bagIcons.removeAll(bagIcons);

        for (int i = 0; i < BAG_ICON_COUNT; i++) {
            // A fixed English locale keeps the digits ASCII so the names match the asset files.
            String name = String.format(Locale.ENGLISH, bagIconFormat, i);

            bagIcons.add(name);
        }
    }

    public static void clearBagIcons() {
        if (bagIcons != null) {
            bagIcons.clear();
            bagIcons = null;
        }
    }
}
