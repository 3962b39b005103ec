/*
 * Callback for a background menu choice: a colour int or a hybrid background by name.
 */
package listener;

public interface BackgroundMenuListener {
    void onMenuColorBackgroundClick(int color);

    void onMenuHybridBackgroundClick(String name);
}
