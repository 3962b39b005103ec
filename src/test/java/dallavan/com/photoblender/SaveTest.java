/*
 * Tests of where StudioPhotos.save puts a picture under two SDK levels, and of the buttons on
 * SaveActivity. On the running SDK the file must land in Pictures/PhotoBlender on external
 * storage. Exactly one MediaStore row must carry its path, the description "0xblender", the
 * relative path and a cleared pending flag. With SDK_INT forced to Q, the file must land in
 * MainActivity.photoFolderPath, named photo_*.png, with one recorded insert. The last test follows
 * share, full view and home from the save screen, in that order.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.activity.PreviewPhotoActivity;
import dallavan.com.photoblender.activity.SaveActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.List;

/** ImageSaveTask's PNG per Android version, and the save screen: share, full view, home. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void aboveAndroid10SavesThroughMediaStoreAndReportsItsFile() throws Exception {
        StudioPhotos.installMediaStore();
        String path = StudioPhotos.save(app, Color.RED);

        File folder = new File(Environment.getExternalStorageDirectory(), "Pictures/PhotoBlender");
        // The returned path's parent must be exactly the app's folder under external storage.
        assertEquals(folder.getPath(), new File(path).getParent());
        assertEquals(Color.RED, StudioPhotos.decode(path).getPixel(0, 0));
        // One published row, marked as the app's.
        String[] columns = {MediaStore.Images.Media.DATA, MediaStore.Images.Media.DESCRIPTION,
                MediaStore.Images.Media.RELATIVE_PATH, MediaStore.Images.Media.IS_PENDING};
        // A null selection returns every row, so a count of 1 proves exactly one image was
        // published.
        try (Cursor row = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
            assertEquals(1, row.getCount());
            row.moveToFirst();
            assertEquals(path, row.getString(0));
            assertEquals("0xblender", row.getString(1));
            assertEquals("Pictures/PhotoBlender/", row.getString(2));
            // IS_PENDING 0 means the row is published and visible to other apps, not left
            // mid-write.
            assertEquals(0, row.getInt(3));
        }
    }

    @Test
    public void upToAndroid10WritesTheFileAndRegistersIt() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is static final, so it is overwritten by reflection. The finally block restores
        // it even when an assertion fails, so later code in this sandbox sees the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", Build.VERSION_CODES.Q);
        try {
            StudioPhotos.installLegacyMediaStore();
            String path = StudioPhotos.save(app, Color.GREEN);

            assertEquals(MainActivity.photoFolderPath, new File(path).getParent());
            // The file name must start with "photo_" and end in ".png".
            assertTrue(new File(path).getName().matches("photo_.*\\.png"));
            assertEquals(Color.GREEN, StudioPhotos.decode(path).getPixel(0, 0));
            // The shadow resolver records every insert, so a single statement means the file was
            // registered once.
            List<ShadowContentResolver.InsertStatement> inserts = shadowOf(app.getContentResolver()).getInsertStatements();
            assertEquals(1, inserts.size());
            ContentValues row = inserts.get(0).getContentValues();
            assertEquals(path, row.getAsString(MediaStore.Images.Media.DATA));
            assertEquals("0xblender", row.getAsString(MediaStore.Images.Media.DESCRIPTION));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void sharesTheSavedFileShowsItAndGoesHome() throws Exception {
        StudioPhotos.installMediaStore();
        String path = StudioPhotos.save(app, Color.BLUE);
        Intent intent = new Intent(app, SaveActivity.class).putExtra("save_img_file_path", path);
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, intent).setup().get();
        StudioPhotos.layout(save);
        Screens.shot(save, "save");

        save.findViewById(R.id.btn_preview_share).performClick();
        // getNextStartedActivity pops the oldest queued intent. The share, preview and home
        // intents must therefore be consumed in click order, including the one Screens.next takes.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is served by the app's own provider, whose authority is the package name plus
        // ".provider".
        assertEquals(app.getPackageName() + ".provider", uri.getAuthority());
        // The uri opens the saved file for the receiving app.
        String[] columns = {OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
        // Querying the uri's openable columns proves it resolves to the saved file, with the same
        // name and byte length.
        try (Cursor file = app.getContentResolver().query(uri, columns, null, null, null)) {
            file.moveToFirst();
            assertEquals(new File(path).getName(), file.getString(0));
            assertEquals(new File(path).length(), file.getLong(1));
        }

        save.findViewById(R.id.iv_preview).performClick();
        PreviewPhotoActivity preview = Screens.next(save);
        assertEquals(path, preview.getIntent().getStringExtra("KEY_PHOTO_PATH"));

        save.findViewById(R.id.btn_save_home).performClick();
        Intent home = shadowOf(save).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // Exact equality: the home intent carries NEW_TASK and CLEAR_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(save.isFinishing());
    }
}
