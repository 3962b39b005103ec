/*
 * Declares five callbacks, two of which receive a StickerRenderer, that implementers provide to
 * react to renderer events.
 */
package dallavan.com.lib_scrapbook.customview.layout;

public interface StickerListener
{

    public void onRendererAttached(StickerRenderer stickerRenderer);

    public void onDetach();

    public void onRendererChanged(StickerRenderer rendererNew);

    public void onReset();

    public void onRelease();

}
