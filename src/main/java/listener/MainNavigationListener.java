/*
 * Receives the chosen TemplateModel from template lists and a request to open navigation.
 */
package listener;

import dallavan.com.photoblender.model.TemplateModel;

/**
 * Implemented by the activity that hosts the collage screens: a template picked in the template
 * lists, and the navigation button of the collage home.
 */
public interface MainNavigationListener {
    void onTemplateSelected(TemplateModel templateModel);

    void openNavigation();
}
