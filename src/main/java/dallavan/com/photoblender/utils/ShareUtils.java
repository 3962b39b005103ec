/*
 * Finds the photos the app saved through MediaStore and hands photos to other apps. loadImages
 * queries rows carrying the app's marker description and replaces the contents of the shared
 * static mediaItems list. Each share or view method turns a File into a content Uri through the
 * FileProvider, wraps it in an intent that grants read access, and starts it either directly or
 * through the system chooser. shareImages and viewImage take a Uri that is already built and skip
 * the FileProvider.
 */
package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.model.MediaItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The saved photos (mediaItems, filled by loadImages) and their sharing through the app's
 * FileProvider.
 */
public class ShareUtils {
    /** Set once a collage is saved, so the save screen offers sharing. */
    public static boolean enabled;

    /** The photos of the studio, newest first. Studio and preview share this one list. */
    public static List<MediaItem> mediaItems = new ArrayList<>();

    /**
     * Refills mediaItems with the photos the app saved (ImageSaveTask marks their MediaStore rows
     * with the description "0xblender") whose files still exist. Path and title hold the file
     * path, the thumbnail the content Uri of the row.
     */
    public static void loadImages(ContentResolver resolver) {
        // The new list is built first, so mediaItems never shows a half-filled result while the
        // query is running.
        List<MediaItem> items = new ArrayList<>();
        // The cursor reads these columns by position: 0 is the row id, 1 the file path, 2 the
        // width.
        String[] projection = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH};
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                MediaStore.Images.Media.DESCRIPTION + " = ?", new String[]{"0xblender"},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves items empty, so mediaItems ends up cleared.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String path = cursor.getString(1);
                // Rows whose file was deleted outside the app are skipped. A null path is skipped
                // too, because new File(null) would throw.
                if (path == null || !new File(path).exists()) continue;
                // The content Uri is built from the row id. For example, id 42 becomes
                // EXTERNAL_CONTENT_URI with /42 appended.
                Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(0));
                items.add(new MediaItem(path, path, cursor.getInt(2), 0, uri.toString()));
            }
            cursor.close();
        }
        // The list is cleared and refilled rather than replaced, so code holding the same list
        // object sees the new photos.
        mediaItems.clear();
        mediaItems.addAll(items);
    }

    public static Uri getUriForFile(File file, Context context) {
        // The authority is the package name plus ".provider". FileProvider throws
        // IllegalArgumentException when the file lies outside the paths configured for that
        // authority.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static Intent createShareIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        // Without this flag the receiving app could not open the content Uri.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Starts the share, through the system chooser when asked. */
    public static void startShare(Activity activity, Intent intent, boolean chooser) {
        // When chooser is false, no chooser stands between the intent and startActivity, so
        // ActivityNotFoundException reaches the caller if no app matches.
        activity.startActivity(chooser ? Intent.createChooser(intent, activity.getString(R.string.share)) : intent);
    }

    public static void shareToPackage(String packageName, Activity activity, File file) {
        Intent intent = createShareIntent(getUriForFile(file, activity));
        // The intent is limited to one package, and startShare is called without the chooser.
        intent.setPackage(packageName);
        startShare(activity, intent, false);
    }

    public static void shareFile(File file, Activity activity) {
        startShare(activity, createShareIntent(getUriForFile(file, activity)), true);
    }

    /**
     * Every file goes through the FileProvider. All Uris travel in one EXTRA_STREAM list, and a
     * single read grant covers them all.
     */
    public static void shareFiles(List<File> files, Activity activity) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (File file : files) {
            uris.add(getUriForFile(file, activity));
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startShare(activity, intent, true);
    }

    /** Opens the photo in the device's image viewer. */
    public static void viewFile(Activity activity, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // setDataAndType is used because calling setData and then setType separately would clear
        // the data.
        intent.setDataAndType(getUriForFile(file, activity), "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /** Opens the photo in a viewer app. */
    public static void viewImage(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The given Uri is used as it is, without going through the FileProvider.
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public static void shareImages(Activity activity, Uri uri) {
        startShare(activity, createShareIntent(uri), true);
    }
}
