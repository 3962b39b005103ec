/*
 * Callback for a background image chosen by name.
 */
package listener;

public interface BackgroundImageListener {
    void onBackgroundImageSelected(String name);
}
