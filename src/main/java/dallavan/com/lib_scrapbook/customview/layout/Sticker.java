/*
 * Holds the content size. clone makes a shallow field copy, typed as Sticker, which works because
 * the class implements Cloneable.
 */
package dallavan.com.lib_scrapbook.customview.layout;

/**
 * Base of the drawable stickers of the canvas: the size of the content being transformed.
 */
public class Sticker implements Cloneable {
    public float width;
    public float height;

    @Override
    protected Sticker clone() throws CloneNotSupportedException {
        return (Sticker) super.clone();
    }
}
