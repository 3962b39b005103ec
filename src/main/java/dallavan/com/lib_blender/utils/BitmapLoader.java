/*
 * Process-wide singleton that turns a path string into a decoded Bitmap. A path starting with the
 * file separator is read from disk; any other string is opened from the assets of the context
 * given to init. Before init, asset loads return null, and read failures also give null.
 */
package dallavan.com.lib_blender.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the layers' images: files by absolute path, everything else from the app's assets.
 * The surface gives it the app context when it is created.
 */
public class BitmapLoader {
    private static final String TAG = "BitmapLoader";
    private static BitmapLoader instance;
    private Context context;

    public static synchronized BitmapLoader getInstance() {
        if (instance == null) instance = new BitmapLoader();
        return instance;
    }

    public void init(Context context) {
        // Keeping the application context rather than the caller's means the singleton does not
        // hold an activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * An absolute file path, or else an asset path; null when it cannot be read.
     */
    public Bitmap loadBitmap(String path) {
        if (path == null) return null;
        // For example, "/sdcard/a.jpg" is a file path and "overlay/a.png" an asset path.
        if (!path.startsWith(File.separator)) return loadAsset(path);
        try (InputStream in = new FileInputStream(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    public Bitmap loadAsset(String assetPath) {
        if (context == null) return null;
        try (InputStream in = context.getAssets().open(assetPath)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            Log.w(TAG, "no asset " + assetPath);
            return null;
        }
    }
}
