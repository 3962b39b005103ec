/*
 * Read-only description of an editor item: identifiers, path, tags, text, thumbnail, type code and
 * visibility, plus two directory names.
 */
package dallavan.com.lib_blender.custom.surface;

import android.graphics.Bitmap;

public interface SurfaceItem {

    public static final String TEXTURES_DIR = "textures/";
    public static final String THUMBS_DIR = "thumbs/";

    String getKey();
    String getPath();

    String[] getTags();

    String getDescription();

    String getName();

    Bitmap getThumbnail();

    int getType();

    boolean isVisible();
}
