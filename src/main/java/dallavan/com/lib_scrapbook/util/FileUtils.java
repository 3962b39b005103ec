/*
 * Writes a bitmap to a PNG file, and turns a picked uri into a readable file path. A file uri
 * already gives its path; a content uri is copied into the app cache first, so path-based decoding
 * can read it.
 */
package dallavan.com.lib_scrapbook.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.IOException;

public class FileUtils {

    /** Writes the bitmap as a PNG to path; false when the file can't be written. */
    public static boolean saveBitmap(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the encoder ignores the quality of 100; the result is compress's
            // own success flag.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * File path for a picked uri: the path itself for file uris, else the content is copied into
     * the cache folder and that copy's path returned. Null when it can't be read.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) return uri.getPath();
        // The name uses the current time in milliseconds, so each pick gets a new cache file; the
        // copies are not deleted here.
        File out = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream os = new FileOutputStream(out)) {
            if (in == null) return null;
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) os.write(buffer, 0, n);
            return out.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
