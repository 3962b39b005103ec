/*
 * Registers files with the MediaStore by inserting a row built from the file's name, size, current
 * time, a wildcard MIME type and its path, removes rows whose stored path matches, and asks the
 * media scanner to index a file. The insert methods return the new row's Uri, or null when the
 * resolver throws a SecurityException; other exceptions reach the caller. Image and video rows go
 * to the external-volume collections returned by getImageUri and getVideoUri.
 */
package dallavan.com.photoblender.utils;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;

public class MediaStoreUtils {

    public static Uri insertImage(Context context, String pathFile) {
        Uri imagesUri = getImageUri();

        // The file is only queried for name and length; File.length() gives 0 if it does not
        // exist, and the insert is still attempted.
        File image = new File(pathFile);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, image.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        values.put(MediaStore.Images.Media.SIZE, image.length());
        // MediaStore keeps DATE_ADDED in seconds, so milliseconds are divided by 1000 and the
        // remainder dropped, e.g. 5999 ms becomes 5.
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        // This path is the value deleteImage matches on, so the same string must be used to remove
        // the row later.
        values.put(MediaStore.Images.Media.DATA, pathFile);

        Uri outputUri;
        try {
            outputUri = context.getContentResolver().insert(imagesUri, values);
        } catch (SecurityException e) {
            e.printStackTrace();
            outputUri = null;
        }

        return outputUri;
    }


    /**
     * Same row as insertImage plus a DESCRIPTION column.
     */
    public static Uri insertImageWithDescription(Context context, String pathFile, String description) {
        Uri imagesUri = getImageUri();

        File image = new File(pathFile);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, image.getName());
        values.put(MediaStore.Images.Media.DISPLAY_NAME, image.getName());
        values.put(MediaStore.Images.Media.SIZE, image.length());
        values.put(MediaStore.Images.Media.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
        values.put(MediaStore.Images.Media.DATA, pathFile);
        values.put(MediaStore.Images.Media.DESCRIPTION, description);

        Uri outputUri;
        try {
            outputUri = context.getContentResolver().insert(imagesUri, values);
        } catch (SecurityException e) {
            e.printStackTrace();
            outputUri = null;
        }

        return outputUri;
    }

    /**
     * Video counterpart of insertImage, inserting into getVideoUri().
     */
    public static Uri insertVideo(Context context, String path) {
        Uri videosUri = getVideoUri();

        File video = new File(path);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, video.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        values.put(MediaStore.MediaColumns.SIZE, video.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
        values.put(MediaStore.Video.Media.DATA, path);

        Uri outputUri;
        try {
            outputUri = context.getContentResolver().insert(videosUri, values);
        } catch (SecurityException e) {
            e.printStackTrace();
            outputUri = null;
        }

        return outputUri;
    }


    /**
     * Same row as insertVideo plus a DESCRIPTION column.
     */
    public static Uri insertVideoWithDescription(Context context, String path, String description) {
        Uri videosUri = getVideoUri();

        File video = new File(path);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.TITLE, video.getName());
        values.put(MediaStore.Video.Media.DISPLAY_NAME, video.getName());
        values.put(MediaStore.MediaColumns.SIZE, video.length());
        values.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        values.put(MediaStore.MediaColumns.MIME_TYPE, "video/*");
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.DESCRIPTION, description);


        Uri outputUri;
        try {
            outputUri = context.getContentResolver().insert(videosUri, values);
        } catch (SecurityException e) {
            e.printStackTrace();
            outputUri = null;
        }

        return outputUri;
    }

    /**
     * Missing files are skipped silently; the scan runs asynchronously and its completion callback
     * discards the path and Uri.
     */
    public static void scanMediaFile(Context context, String path) {
        File file = new File(path);
        if (file.exists()) {
            MediaScannerConnection.scanFile(context, new String[]{file.toString()},
                    null, (path1, uri) -> onMediaScanned(path1, uri));
        }
    }

    private static void onMediaScanned(String path, Uri uri) {}

    public static void deleteImage(Context context, String path) {
        // Deletes every image row whose DATA equals the path exactly; nothing happens if none
        // match, and the deleted count is not returned.
        context.getContentResolver().delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{path});
    }

    public static void deleteVideo(Context context, String path) {
        // Same exact-path delete for the video collection.
        context.getContentResolver().delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA + "=?", new String[]{path});
    }

    /**
     * Collection on the primary external volume used by both image inserts.
     */
    public static Uri getImageUri() {
        return MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    }

    public static Uri getVideoUri() {
        return MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    }
}
