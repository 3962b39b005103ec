/*
 * Sticker subclass that only sets the inherited type to 0 after the base constructor runs; all
 * other behaviour comes from Sticker.
 */
package sticker;

import com.lib.collageview.CollageView;
import com.lib.collageview.stickers.Sticker;

/**
 * A sticker showing an image from the assets.
 */
public class ImageSticker extends Sticker {

    public ImageSticker(CollageView collageView) {
        super(collageView);
        type = 0;
    }
}
