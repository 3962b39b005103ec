/*
 * Builds every asset path from id. For example, id 3 gives background/thumb/bg_3.png,
 * background/11/bg_3.png and background/45/bg_3.png. Id 0 gives empty strings for all three, and
 * both alt paths are always empty. The two-argument constructor sets position to the index and
 * marks premium items checked. The no-argument constructor leaves id at 0, which is the white
 * default.
 */
package model;

/**
 * One background of the freestyle background picker (StickerFactory.buildStickerList): index 0 is
 * the plain white default, n >= 1 the asset background "bg_n". Its asset paths: a thumbnail, the
 * picture for the square (1:1) compose and the one for the other ratios, each with an optional
 * foreground drawn over the photos ("" = none).
 */
public class PickerItem {
    public int id;
    public int position;
    public boolean isPremium;
    /** Shows the premium mark on the thumbnail. */
    public boolean checked;

    /**
     * Leaves every field at its default, so id 0 and no premium mark.
     */
    public PickerItem() {
    }

    public PickerItem(int index, boolean premium) {
        this.id = index;
        this.position = index;
        this.isPremium = premium;
        // Set from premium here; nothing else in this class changes it afterwards.
        this.checked = premium;
    }

    public String getName() {
        return "bg_" + id;
    }

    public String getTag() {
        return getName();
    }

    public String getPath() {
        return id == 0 ? "" : "background/thumb/" + getName() + ".png";
    }

    public String getComposePath() {
        return id == 0 ? "" : "background/11/" + getName() + ".png";
    }

    public String getCommonPath() {
        return id == 0 ? "" : "background/45/" + getName() + ".png";
    }

    public String getComposeAltPath() {
        return "";
    }

    public String getCommonAltPath() {
        return "";
    }
}
