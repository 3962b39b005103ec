package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;

/**
 * Sharing of saved photos through the app's FileProvider.
 */
public class ShareUtils {
    /** Set once a collage is saved, so the save screen offers sharing. */
    public static boolean enabled;

    public static Uri getUriForFile(File file, Context context) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    public static Intent createShareIntent(Uri uri) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        return intent;
    }

    /** Starts the share, through the system chooser when asked. */
    public static void startShare(Activity activity, Intent intent, boolean chooser) {
        activity.startActivity(chooser ? Intent.createChooser(intent, activity.getString(R.string.share)) : intent);
    }

    public static void shareToPackage(String packageName, Activity activity, File file) {
        Intent intent = createShareIntent(getUriForFile(file, activity));
        intent.setPackage(packageName);
        startShare(activity, intent, false);
    }

    /** Opens the photo in a viewer app. */
    public static void viewImage(Activity activity, Uri uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "image/*");
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(intent);
    }

    public static void shareImages(Activity activity, Uri uri) {
        startShare(activity, createShareIntent(uri), true);
    }
}
