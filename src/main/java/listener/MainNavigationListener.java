package listener;

import dallavan.com.photoblender.model.TemplateModel;

/**
 * Implemented by the host activity of the collage screens.
 */
public interface MainNavigationListener {
    void openNavigation();

    void onTemplateSelected(TemplateModel templateModel);
}
