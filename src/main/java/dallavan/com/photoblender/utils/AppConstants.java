package dallavan.com.photoblender.utils;

/**
 * Values shared by the screens and editors.
 */
public class AppConstants {

    /** Folder under Pictures where the app saves its photos. */
    public static final String FOLDER_NAME = "PhotoBlender";
}
