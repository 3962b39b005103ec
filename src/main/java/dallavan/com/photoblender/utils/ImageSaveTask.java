/*
 * Saves a bitmap as a PNG off the main thread and then reports the result. onPreExecute builds a
 * timestamped path under MainActivity.photoFolderPath and creates the folder. doInBackground
 * writes the file directly up to Android 10. On later versions it creates a pending MediaStore row
 * under Pictures and the app folder, streams the PNG into it, clears the pending flag and reads
 * back the stored path. onPostExecute registers the file when it was written directly, passes the
 * bitmap to BitmapRecycler, then either calls the callback and logs a success event or shows a
 * toast and logs a failure event. filePath and saved carry state between these phases.
 */
package dallavan.com.photoblender.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.widget.Toast;

import dallavan.com.lib_scrapbook.util.FileUtils;
import dallavan.com.photoblender.activity.MainActivity;

import com.btbapps.core.utils.Analytics;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;

public class ImageSaveTask extends AsyncTask<Void, Void, Void> {
    private SaveCallback callback;
    /**
     * Starts false, so every early return from doInBackground counts as a failure.
     */
    private boolean saved;
    private Bitmap bitmap;
    private Context context;
    /**
     * Set in onPreExecute; on newer systems it may be replaced by the path MediaStore chose.
     */
    private String filePath;
    /**
     * Chooses the analytics event: 1 blender, 2 square, 3 or 6 image, 4 free style, and any other
     * value logs nothing.
     */
    private int saveMode;
    private Uri savedUri;

    public ImageSaveTask(Context context, Bitmap b, int saveMode, SaveCallback callback) {
        this.context = context;
        bitmap = b;
        this.saveMode = saveMode;
        this.callback = callback;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (bitmap != null) {
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
                saved = saveBitmap(bitmap);
            } else {
                // Nothing has been written to this path, so only its name is used, and
                // file.length() gives 0 for the size.
                File file = new File(filePath);

                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.ImageColumns.TITLE, file.getName());
                values.put(MediaStore.Images.ImageColumns.DISPLAY_NAME, file.getName());
                values.put(MediaStore.Images.ImageColumns.SIZE, file.length());
                // MediaStore expects DATE_ADDED in seconds, hence the division by 1000.
                values.put(MediaStore.Images.ImageColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
                values.put(MediaStore.Images.ImageColumns.DESCRIPTION, "0xblender");
                values.put(MediaStore.Images.ImageColumns.MIME_TYPE, "image/png");
                values.put(MediaStore.Images.ImageColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + File.separator + AppConstants.FOLDER_NAME + File.separator);
                // A pending row stays hidden from other apps until the flag is cleared after
                // writing.
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 1);
                Uri collection = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);

                savedUri = context.getContentResolver().insert(collection, values);

                // If the insert fails, saved stays false and onPostExecute reports a failure.
                if (savedUri == null) return null;
                boolean written = false;
                try (OutputStream os = context.getContentResolver().openOutputStream(savedUri, "w")) {
                    // PNG is lossless, so the quality value 100 has no effect; a null stream
                    // counts as not written.
                    written = os != null && bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (!written) {
                    // Deletes the row so a failed write leaves no empty pending entry behind.
                    context.getContentResolver().delete(savedUri, null, null);
                    return null;
                }

                values.clear();
                values.put(MediaStore.Images.ImageColumns.IS_PENDING, 0);
                int update = context.getContentResolver().update(savedUri, values, null, null);

                // update returns the number of rows changed, so success requires exactly one.
                saved = update == 1;

                // MediaStore names the file itself (a name already taken gets a suffix), so the
                // path reported is the one the row holds.
                try (Cursor cursor = context.getContentResolver().query(savedUri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                        // If the row has no path, the name built in onPreExecute is kept.
                        filePath = cursor.getString(0);
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);

        // Only the file written directly needs a MediaStore row; above Android 10 the row exists.
        if (saved && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            MediaStoreUtils.insertImageWithDescription(context, filePath, "0xblender");
        }

        if (bitmap != null) {
            // Runs whatever the outcome and before the callback, so callers should not keep using
            // this bitmap after starting the task.
            BitmapRecycler.recycle(bitmap);
        }
        if (saved) {
            if (callback != null) {
                callback.onImageSaved(filePath);
            }
            switch (saveMode) {
                case 1:
                    Analytics.logEvent("on_save_blender_success");
                    break;

                case 2:
                    Analytics.logEvent("on_save_square_success");
                    break;

                case 3:
                case 6:
                    Analytics.logEvent("on_save_image_success");
                    break;

                case 4:
                    Analytics.logEvent("on_save_free_style_success");
                    break;
            }
            // Returning here skips the failure toast and events below.
            return;
        }
        Toast.makeText(context, context.getResources().getString(R.string.save_image_failed), Toast.LENGTH_SHORT).show();
        switch (saveMode) {
            case 1:
                Analytics.logEvent("on_save_blender_falied");
                break;

            case 2:
                Analytics.logEvent("on_save_square_failed");
                break;

            case 3:
            case 6:
                Analytics.logEvent("on_save_image_failed");
                break;

            case 4:
                Analytics.logEvent("on_save_free_style_failed");
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The name has one-second resolution, so two saves in the same second produce the same
        // name.
        DateFormat df = new DateFormat();
        File file = new File(MainActivity.photoFolderPath, "photo_" + df.format("yyyy-MM-dd_HH-mm-ss", new Date()) + ".png");
        File folder;

        folder = new File(MainActivity.photoFolderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        filePath = file.getAbsolutePath();
    }

    /**
     * Writes the bitmap straight to filePath (used up to Android 10).
     */
    private boolean saveBitmap(Bitmap bitmap) {
        return FileUtils.saveBitmap(bitmap, filePath);
    }

    /**
     * Called only on success, on the main thread, with the final file path.
     */
    public interface SaveCallback {
        void onImageSaved(String imgPath);
    }
}
