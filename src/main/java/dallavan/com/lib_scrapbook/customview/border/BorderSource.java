/*
 * Lets callers look up border stickers either by tag, which hasBorder tests for, or by position,
 * with getCount giving the number of positions.
 */
package dallavan.com.lib_scrapbook.customview.border;

import dallavan.com.lib_scrapbook.customview.layout.StickerBase;

/**
 * A source of borders, by tag or by position.
 */
public interface BorderSource {
    StickerBase findBorder(String tag);

    boolean hasBorder(String tag);

    StickerBase getBorder(int pos);

    int getCount();
}
