/*
 * Builds asset-backed ComposeSticker instances from PickerItem entries and builds the fixed picker
 * list. createSticker copies the item's tag and paths, then applies fixed defaults: border width
 * -1, padding 3 on each side, no flips and the Background layer mode.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

import model.PickerItem;

public class StickerFactory {
    public enum LayerMode {
        Foreground_Background, Background
    }
    public static final int LAYER_COUNT = 17;

    /**
     * setContext is never called here, so StickerBase.getResources returns null for this sticker;
     * the ComposeSticker loaders use the constructor context instead.
     */
    public static ComposeSticker createSticker(Context context, PickerItem entry) {
        ComposeSticker sticker = new ComposeSticker(context);
        sticker.setTag(entry.getTag());
        sticker.setSourceType(StickerBase.SourceType.ASSERT);
        sticker.setPath(entry.getPath());
        sticker.setComposePath(entry.getComposePath());
        sticker.setCommonPath(entry.getCommonPath());
        sticker.setComposeAltPath(entry.getComposeAltPath());
        sticker.setCommonAltPath(entry.getCommonAltPath());
        sticker.setBorderWidth(-1);
        sticker.setPadding(new RectF(3, 3, 3, 3));
        sticker.setFlipX(false);
        sticker.setFlipY(false);
        sticker.setLayerMode(LayerMode.Background);
        return sticker;
    }

    /**
     * The list holds 18 items in this order: one default item, then 6 through 17 flagged true only
     * for 8, 10 and 14, then 1 through 5 flagged true only for 3.
     */
    public static List<PickerItem> buildStickerList() {
        List<PickerItem> items = new ArrayList<>();
        items.add(new PickerItem());
        for (int i = 6; i <= 17; i++) {
            items.add(new PickerItem(i, i == 8 || i == 10 || i == 14));
        }
        for (int i = 1; i <= 5; i++) {
            items.add(new PickerItem(i, i == 3));
        }
        return items;
    }
}
