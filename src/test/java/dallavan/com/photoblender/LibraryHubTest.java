/*
 * Drives FunctionActivity in modes 3 and 6 under Robolectric with native graphics. Each test opens
 * the hub and answers its photo picker with a PNG written to a temporary folder. It waits until
 * the shown bitmap is ImageHolder.currentBitmap, then presses tool buttons and checks the shown
 * bitmap, the dialogs found by tag and the SaveActivity intent. The helpers build on one another:
 * openHub feeds the photo, click and clickRow press views and let the main looper run, and splash
 * and save are made from them. The hub controller is kept in a field so tests can recreate the
 * activity.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import app.template2.ImageHolder;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.activity.SelectImageActivity;
import dallavan.com.photoblender.fragment.LibraryFragment;

/** Home modes 3 (splash) and 6 (mirror): the picked photo in the single-photo editor, its tools, save. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryHubTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @After
    public void resetPremium() {
        // The VIP test turns premium on; clearing it after every test keeps the other tests on the
        // non-premium path, where a VIP shape blocks saving.
        MyApplication.setSharedFlag(false);
    }

    /**
     * Reassigned by every openHub call, so a test that opens two hubs can only recreate the
     * second.
     */
    private ActivityController<FunctionActivity> hub;

    /** FunctionActivity in the given mode, the photo handed back by the picker as the app's picker does. */
    private FunctionActivity openHub(int mode) throws Exception {
        // makePhoto writes photo.png into the temporary folder; the splash test reads that file
        // back to compare its centre pixel.
        File photo = PhotoToolsTest.makePhoto(folder.getRoot());
        StudioPhotos.installMediaStore();
        hub = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_MODE, mode)).setup();
        FunctionActivity activity = hub.get();
        // setup() takes the hub through create and resume; the first activity it starts must be
        // the picker, checked before a result is handed back.
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectImageActivity.class.getName(), picker.getComponent().getClassName());
        ArrayList<PhotoModel> photos = new ArrayList<>();
        photos.add(new PhotoModel(photo.getAbsolutePath()));
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(GalleryActivity.EXTRA_CHANGED_PHOTOS, photos));
        // Finished only when the ImageView shows a bitmap and that bitmap is the one ImageHolder
        // holds as current, so the identity checks that follow start from the loaded photo.
        PhotoToolsTest.waitFor(() -> activity.findViewById(R.id.img_photo) != null
                && ((ImageView) activity.findViewById(R.id.img_photo)).getDrawable() instanceof BitmapDrawable
                && ImageHolder.currentBitmap == shown(activity));
        return activity;
    }

    private static Bitmap shown(Activity activity) {
        // The casts fail if the view holds no BitmapDrawable; callers use this only after openHub
        // has waited for one.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(R.id.img_photo)).getDrawable()).getBitmap();
    }

    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Screens.idle();
    }

    /** Taps a row of a list, scrolled into view, and lets the list settle as a user would. */
    private static void clickRow(Activity activity, int listId, int position, int viewId) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        // Half a second of looper time lets the scroll lay the row out, since
        // findViewHolderForAdapterPosition gives null for a row that is not laid out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** Splash over the hub: the shape at the given list position, saved back to the hub. */
    private static void splash(FunctionActivity activity, int position) throws Exception {
        click(activity, R.id.btn_Slash);
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The shape list is only tapped once the splash screen has added its content.
        PhotoToolsTest.waitFor(() -> container.getChildCount() > 0);
        clickRow(activity, R.id.splash_rview, position, R.id.img_splash);
        click(activity, R.id.btn_splash_save);
    }

    /** The hub's Save; returns the SaveActivity intent it started, or null. */
    static Intent save(FunctionActivity activity) throws Exception {
        click(activity, R.id.btn_library_save);
        // A one-element array, because the lambda can only write through an effectively final
        // holder.
        Intent[] started = new Intent[1];
        PhotoToolsTest.waitFor(() -> {
            // getNextStartedActivity takes intents off the queue, so any other started activity
            // seen while polling is dropped; only a SaveActivity intent is kept.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && SaveActivity.class.getName().equals(next.getComponent().getClassName())) {
                started[0] = next;
            }
            // Polling also stops when the upgrade dialog appears, so a blocked save returns null
            // instead of waiting on an intent that never comes.
            return started[0] != null || activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog") != null;
        });
        return started[0];
    }

    @Test
    public void splashModeSavesTheSplashedPhoto() throws Exception {
        FunctionActivity activity = openHub(3);
        splash(activity, 1);
        // the splash result replaced the hub's photo
        assertSame(ImageHolder.resultBitmap, shown(activity));
        assertSame(shown(activity), ImageHolder.currentBitmap);

        Intent saved = save(activity);
        assertNotNull(saved);
        Bitmap png = PhotoToolsTest.decode(new File(saved.getStringExtra("save_img_file_path")));
        // The width stays the photo's 240. The corner at (3,3) becomes gray, while the centre at
        // (120,80) stays within 12 of the same pixel in the original photo.
        assertEquals(240, png.getWidth());
        assertTrue(PhotoToolsTest.isGray(png.getPixel(3, 3)));
        assertTrue(PhotoToolsTest.near(png.getPixel(120, 80), PhotoToolsTest.decode(new File(folder.getRoot(), "photo.png")).getPixel(120, 80), 12));
    }

    @Test
    public void mirrorModeSavesThePhotoMirrored() throws Exception {
        FunctionActivity activity = openHub(6);
        click(activity, R.id.btn_Mirror);
        ViewGroup canvasParent = activity.findViewById(R.id.mirror_photo);
        PhotoToolsTest.waitFor(() -> canvasParent.getChildCount() > 0);
        clickRow(activity, R.id.mirror_recycler, 0, R.id.btn_mirror);
        Bitmap before = shown(activity);
        click(activity, R.id.btn_mirror_save);
        // Both must hold: the hub shows a new bitmap, and the mirror screen has been removed.
        PhotoToolsTest.waitFor(() -> shown(activity) != before && activity.findViewById(R.id.mirror_photo) == null);

        Intent saved = save(activity);
        assertNotNull(saved);
        Bitmap png = PhotoToolsTest.decode(new File(saved.getStringExtra("save_img_file_path")));
        int w = png.getWidth();
        // Samples every 37th row and every 13th column of the left half, staying 2 pixels clear of
        // the edge and the centre. Each sample must be within 8 of its mirrored column w-1-x; for
        // w=240, x=2 pairs with 237.
        for (int y = 5; y < png.getHeight(); y += 37) {
            for (int x = 2; x < w / 2 - 2; x += 13) {
                assertTrue(x + "," + y, PhotoToolsTest.near(png.getPixel(x, y), png.getPixel(w - 1 - x, y), 8));
            }
        }
        // the halves hold the photo, not a blank
        assertTrue(png.getPixel(2, png.getHeight() / 2) != png.getPixel(w / 2 - 3, png.getHeight() / 2));
    }

    @Test
    public void resetGoesBackToTheOpenedPhotoAndBackAsksBeforeLeaving() throws Exception {
        FunctionActivity activity = openHub(3);
        Bitmap opened = shown(activity);
        splash(activity, 5);
        click(activity, R.id.btn_library_reset);
        // The reset confirmation is the dialog under the "AdDialog" tag.
        DialogFragment reset = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AdDialog");
        reset.getDialog().findViewById(R.id.btn_ok).performClick();
        Screens.idle();
        // After reset, the hub shows a new bitmap object whose pixels equal the opened photo's,
        // and the VIP banner from shape 6 is hidden.
        assertTrue(shown(activity) != opened && shown(activity).sameAs(opened));
        assertEquals(View.GONE, activity.findViewById(R.id.layout_join_vip).getVisibility());

        activity.onBackPressed();
        Screens.idle();
        DialogFragment exit = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ExitDialogFragment");
        exit.getDialog().findViewById(R.id.dialog_exit).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void screensRecreatedWithoutTheirCallerClose() throws Exception {
        FunctionActivity activity = openHub(6);
        // crop, text input, mirror and the reset dialog keep their input or callback in fields only
        for (int tool : new int[] {R.id.btn_Edit, R.id.btn_text, R.id.btn_Mirror, R.id.btn_library_reset}) {
            click(activity, tool);
            activity = hub.recreate().get();
            Screens.idle();
            assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof LibraryFragment);
            assertNull(activity.getSupportFragmentManager().findFragmentByTag("AdDialog"));
        }
    }

    @Test
    public void aSplashRecreatedMidLoadDropsTheLoadAndCloses() throws Exception {
        FunctionActivity activity = openHub(3);
        List<Runnable> loads = new ArrayList<>();
        // AsyncTask work is queued rather than run, so the test decides which steps run before and
        // after recreation.
        ShadowPausedAsyncTask.overrideExecutor(loads::add);
        click(activity, R.id.btn_Slash);
        // the photo is decoded; its result waits on the main thread while the screen is recreated
        loads.remove(0).run();
        FunctionActivity recreated = hub.recreate().get();
        while (!loads.isEmpty()) loads.remove(0).run();
        Screens.idle();
        // the recreated splash has no callback for its result and closes
        assertTrue(recreated.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof LibraryFragment);
    }

    @Test
    public void flareWorksOnTheHubsPhotoAndItsResultReplacesIt() throws Exception {
        FunctionActivity activity = openHub(6);
        Bitmap before = shown(activity);
        click(activity, R.id.btn_Flare);
        click(activity, R.id.btn_flares_save);
        // The flare result is a new bitmap object of the same width that becomes the hub's photo.
        assertTrue(shown(activity) != before);
        assertSame(ImageHolder.resultBitmap, shown(activity));
        assertEquals(before.getWidth(), shown(activity).getWidth());
    }

    @Test
    public void photoTypeHidesTheToolsItDoesNotOffer() throws Exception {
        FunctionActivity splash = openHub(3);
        assertEquals(View.GONE, splash.findViewById(R.id.btn_Mirror).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_Slash).getVisibility());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btn_Blur).getVisibility());
        assertEquals(splash.getString(R.string.splash), ((TextView) splash.findViewById(R.id.title_lib)).getText().toString());

        FunctionActivity mirror = openHub(6);
        assertEquals(View.VISIBLE, mirror.findViewById(R.id.btn_Mirror).getVisibility());
        assertEquals(View.GONE, mirror.findViewById(R.id.btn_Slash).getVisibility());
        assertEquals(View.GONE, mirror.findViewById(R.id.btn_Blur).getVisibility());
    }

    @Test
    public void aVipShapeAsksForVipBeforeSavingUnlessPremium() throws Exception {
        FunctionActivity activity = openHub(3);
        splash(activity, 5); // splash 6 is a VIP shape
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_join_vip).getVisibility());
        // With premium off, save gives no SaveActivity intent because the upgrade dialog is shown
        // instead.
        assertNull(save(activity));
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog"));

        MyApplication.setSharedFlag(true);
        // Premium is set before a fresh hub is opened; the same VIP shape then saves.
        FunctionActivity premium = openHub(3);
        splash(premium, 5);
        assertNotNull(save(premium));
    }
}
