/*
 * Starts the process: network utilities, then billing, then TemplateRegistry is filled from the
 * bundled assets (sticker folders first, then layout thumbnails and frame pieces). It also keeps
 * the process-wide premium flag that screens and adapters read to decide on premium badges and
 * ads. sharedFlag, getSharedFlag and isPremium all read the same field.
 */
package dallavan.com.photoblender;

import android.app.Application;

import app.template.TemplateRegistry;
import model.StickerGroup;

import com.btbapps.core.utils.NetworkUtils;

import dallavan.com.photoblender.iap.BillingManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The application: holds the process-wide premium flag and starts billing.
 */
public class MyApplication extends Application {

    /**
     * Premium (VIP) state for this process; SplashActivity copies the stored value in, and
     * BillingManager sets it on grant or revoke.
     */
    public static boolean sharedFlag;
    public static boolean ratePromptEnabled;

    public static boolean getSharedFlag() {
        return sharedFlag;
    }

    public static void setSharedFlag(boolean flag) {
        sharedFlag = flag;
    }

    public static boolean isPremium() {
        return sharedFlag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtils.init(this);
        BillingManager.getInstance().start(this);
        registerStickers();
        registerScrapbookTemplates();
    }

    /**
     * Fills the sticker lists of TemplateRegistry from the assets shipped: each folder
     * assets/sticker/&lt;name&gt;/ becomes the list "&lt;name&gt;" of its image paths, sorted.
     */
    private void registerStickers() {
        Map<String, List<String>> stickers = new HashMap<>();
        try {
            for (String entry : getAssets().list(TemplateRegistry.STICKER)) {
                // Some asset managers list nested paths ("group/file"): the group is the first part.
                String group = entry.split("/")[0];
                // Nested entries can name the same group many times, so each group is read only
                // the first time.
                if (stickers.containsKey(group)) continue;
                String[] files = getAssets().list(TemplateRegistry.STICKER + "/" + group);
                // Plain string order decides the sticker order within a group, so "10.png" sorts
                // before "2.png".
                Arrays.sort(files);
                List<String> paths = new ArrayList<>();
                for (String file : files) {
                    paths.add(TemplateRegistry.STICKER + "/" + group + "/" + file);
                }
                stickers.put(group, paths);
            }
        } catch (IOException e) {
            // A listing failure keeps the groups read so far, and registration still runs with
            // them.
            e.printStackTrace();
        }
        // Stickers go in the first map with an empty second map; registerScrapbookTemplates calls
        // register again with the borders and layouts.
        TemplateRegistry.register(stickers, new HashMap<>());
    }

    /** Order of the nine pieces of a "border_<i>" list (BorderProvider reads them by index). */
    private static final String[] BORDER_PIECES = {"left", "thumb", "top_left", "bottom_left", "right",
            "top", "bottom_right", "bottom", "top_right"};

    /**
     * Fills TemplateRegistry from the shipped assets: "layout_<n>" = the compose thumbnails for n
     * photos (assets layout/layout_<n>/<index>.png; composes 4 and 5 are premium) and
     * "border_<i>" = the pieces of frame i (assets border/border_<i>/).
     */
    private void registerScrapbookTemplates() {
        Map<String, List<String>> borders = new HashMap<>();
        Map<String, List<StickerGroup>> layouts = new HashMap<>();
        try {
            for (String entry : getAssets().list("layout")) {
                // Some asset managers list the files below as "layout_<n>/<file>".
                String dir = entry.contains("/") ? entry.substring(0, entry.indexOf('/')) : entry;
                if (layouts.containsKey(dir)) continue;
                String[] files = getAssets().list("layout/" + dir);
                // Sorts by the number in the file name, so 2.png comes before 10.png. Every file
                // in a layout folder must be named "<integer>.png": any other name throws
                // NumberFormatException, which the IOException handler doesn't catch.
                Arrays.sort(files, (a, b) -> Integer.parseInt(a.replace(".png", "")) - Integer.parseInt(b.replace(".png", "")));
                List<StickerGroup> items = new ArrayList<>();
                for (int i = 0; i < files.length; i++) {
                    StickerGroup item = new StickerGroup("layout/" + dir + "/" + files[i]);
                    // Marks the items at positions 4 and 5 of that numeric order, i.e. the fifth
                    // and sixth files.
                    item.checked = i == 4 || i == 5;
                    items.add(item);
                }
                layouts.put(dir, items);
            }
            for (String entry : getAssets().list("border")) {
                String dir = entry.contains("/") ? entry.substring(0, entry.indexOf('/')) : entry;
                List<String> pieces = new ArrayList<>();
                // The piece paths are built from BORDER_PIECES without checking the assets, so
                // every frame folder must hold all nine files.
                for (String piece : BORDER_PIECES) pieces.add("border/" + dir + "/" + piece + ".png");
                borders.put(dir, pieces);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        TemplateRegistry.register(borders, layouts);
    }
}
