/*
 * Callback passing one int menu id from the canvas to its host.
 */
package listener;

/**
 * A menu the canvas asks for: 258 sticker menu, 274 text menu, 306 photo selector, -1 a touch.
 */
public interface MenuActionListener {
    void onMenuAction(int menuId);
}
