/*
 * A test helper shared by the studio tests. It installs a content provider under
 * MediaStore.AUTHORITY: either a wrapper that forwards to Robolectric's FakeMediaProvider, or a
 * minimal legacy store. It also saves solid photos through the app's ImageSaveTask, lays a window
 * out, and decodes saved files. `installMediaStore` must run before `save` so that inserts and
 * file writes reach the store. `layout` pumps the main looper many times so that images loaded in
 * the background are shown before assertions run. The class has only static members and cannot be
 * instantiated.
 */
package dallavan.com.photoblender;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import dallavan.com.photoblender.utils.ImageSaveTask;

import org.robolectric.Robolectric;
import org.robolectric.fakes.FakeMediaProvider;
import org.robolectric.util.ReflectionHelpers;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

/** Test helper: a MediaStore for the host, and photos saved by the app's own ImageSaveTask. */
final class StudioPhotos {

    private StudioPhotos() {
    }

    /**
     * A fresh MediaStore standing for the device's (Android 11 and later): Robolectric's
     * FakeMediaProvider, wrapped by MediaStoreProvider. Each test has its own external storage, so
     * the FileProvider's roots, kept from an earlier test, are dropped.
     */
    static void installMediaStore() {
        // sCache is private and static, so it is replaced by reflection. FileProvider then builds
        // its roots again against the current test's storage.
        ReflectionHelpers.setStaticField(FileProvider.class, "sCache", new HashMap<>());
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        // This FakeMediaProvider instance holds the rows. It is kept in the static `store` that
        // the wrapper forwards to.
        MediaStoreProvider.store = Robolectric.buildContentProvider(FakeMediaProvider.class).create(info).get();
        // The wrapper is created second under the same authority, so resolver calls for MediaStore
        // reach it rather than the FakeMediaProvider.
        Robolectric.buildContentProvider(MediaStoreProvider.class).create(info);
    }

    /**
     * MediaStore up to Android 10, which took a row's file path (DATA) from the app; the rows are
     * seen in ShadowContentResolver's insert statements.
     */
    static void installLegacyMediaStore() {
        ProviderInfo info = new ProviderInfo();
        info.authority = MediaStore.AUTHORITY;
        Robolectric.buildContentProvider(LegacyMediaStore.class).create(info);
    }

    public static class LegacyMediaStore extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Every insert gets id 1 whatever the values, and nothing is kept. As a result query
            // returns null, and delete and update report 0 rows.
            return ContentUris.withAppendedId(uri, 1);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    /**
     * FakeMediaProvider, which deletes only by a photo's own uri; the device's MediaStore also
     * deletes the rows a selection on the collection matches (MediaStoreUtils.deleteImage).
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static and set by installMediaStore. Every wrapper call throws NullPointerException if
         * this has not been installed first.
         */
        static ContentProvider store;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            // With no selection, the uri is forwarded unchanged, which covers deleting one photo
            // by its own uri.
            if (selection == null) return store.delete(uri, null, null);
            int count = 0;
            // With a selection, the matching ids are queried and each row is deleted by its own
            // uri. For example, matches 3 and 4 delete .../3 and .../4 and return 2. The cursor is
            // closed by try-with-resources.
            try (Cursor cursor = store.query(uri, new String[]{MediaStore.MediaColumns._ID}, selection, selectionArgs, null)) {
                while (cursor.moveToNext()) {
                    count += store.delete(ContentUris.withAppendedId(uri, cursor.getLong(0)), null, null);
                }
            }
            return count;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            return store.query(uri, projection, selection, selectionArgs, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return store.getType(uri);
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return store.insert(uri, values);
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return store.update(uri, values, selection, selectionArgs);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The image bytes written by the save task go through this call into the store's
            // files.
            return store.openFile(uri, mode);
        }
    }

    /** Saves a solid photo of the given colour as an editor does; returns the path reported. */
    static String save(Context context, int color) {
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        String[] saved = new String[1];
        // `Runnable::run` runs the task's background work at once on the calling thread. The
        // reported path arrives through the callback and is read after Screens.idle; it stays null
        // if the callback never ran.
        new ImageSaveTask(context, bitmap, 1, path -> saved[0] = path).executeOnExecutor(Runnable::run);
        Screens.idle();
        return saved[0];
    }

    /** Lays the window out at 480x800 and draws a frame, as the device would. */
    static void layout(Activity activity) {
        Screens.idle();
        View root = activity.getWindow().getDecorView();
        // An exact 480x800 measure gives every view a fixed size, so lists bind their items.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        // This runs the pre-draw listeners that a real frame would trigger.
        root.getViewTreeObserver().dispatchOnPreDraw();
        // Images load off the main thread and are shown from the main looper.
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interruption fails the test instead of letting it continue with images half
                // loaded.
                throw new AssertionError(e);
            }
            Screens.idle();
        }
    }

    /** Reads a PNG back (BitmapFactory.decodeFile's close needs java.io opened to Robolectric). */
    static Bitmap decode(String path) throws IOException {
        try (InputStream in = new FileInputStream(path)) {
            // The stream is closed by try-with-resources. decodeStream returns null if the bytes
            // are not an image.
            return BitmapFactory.decodeStream(in);
        }
    }
}
