/*
 * Turns a MediaStore row id and a media type into a content Uri by picking that type's external
 * collection and appending the id.
 */
package dallavan.com.photoblender.utils;

import android.content.ContentUris;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

public class MediaUris {
    /**
     * Type codes accepted by buildMediaUri.
     */
    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_AUDIO = 2;
    public static final int TYPE_VIDEO = 3;

    /**
     * On Android 10 (Q) and later the collection comes from getContentUri with VOLUME_EXTERNAL,
     * earlier from EXTERNAL_CONTENT_URI; for example (42, TYPE_VIDEO) yields the video collection
     * Uri ending in "/42".
     */
    public static Uri buildMediaUri(long id, int type) {
        Uri baseUri = null;
        switch (type) {
            case TYPE_IMAGE:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    baseUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                break;
            case TYPE_VIDEO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    baseUri = MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    baseUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                }
                break;
            case TYPE_AUDIO:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    baseUri = MediaStore.Audio.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                break;
            // Any type code other than the three constants is treated as an image.
            default:
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    baseUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
                } else {
                    baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                }
                break;
        }
        return ContentUris.withAppendedId(baseUri, id);
    }
}
