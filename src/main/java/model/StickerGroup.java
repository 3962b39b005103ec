/*
 * Mutable holder with public fields; a new group starts unchecked.
 */
package model;

/**
 * One selectable asset group (a layout or sticker thumbnail): its asset path and whether it is
 * checked in a list.
 */
public class StickerGroup {

    public String path;
    public boolean checked;

    public StickerGroup(String path) {
        this.path = path;
    }
}
