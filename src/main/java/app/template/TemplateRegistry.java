/*
 * Keeps two process-wide static maps keyed by name, one of string lists and one of StickerGroup
 * lists, which register fills, next to four string constants.
 */
package app.template;

import model.StickerGroup;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemplateRegistry {
    public static final String LAYOUT_PREFIX = "layout_";
    public static final String BORDER_PREFIX = "border_";
    public static final String STICKER = "sticker";
    public static final String SQUARE_FRAME = "square_frame";
    public static Map<String, List<String>> layoutsByName = new HashMap<>();
    public static Map<String, List<StickerGroup>> itemsByName = new HashMap<>();

    /**
     * Copies every entry of both arguments: a key already present is replaced, not merged, and a
     * null argument makes putAll throw NullPointerException.
     */
    public static void register(Map<String, List<String>> map, Map<String, List<StickerGroup>> map2) {
        layoutsByName.putAll(map);
        itemsByName.putAll(map2);
    }
}
