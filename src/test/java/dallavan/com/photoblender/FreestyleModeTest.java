/*
 * Runs free style end to end. open writes solid red, green and blue PNGs to a temporary folder,
 * starts FunctionActivity in mode 4, answers its picker request with those paths, then polls until
 * FreeView holds the photos. Tests press menu buttons through click and clickItem, which each
 * advance the main looper by 400 ms. save and saved read back the PNG whose path SaveActivity was
 * started with. VIP state lives in static flags, so resetVip clears them after every test.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import androidx.recyclerview.widget.RecyclerView;

import com.btbapps.core.AdsCore;
import com.btbapps.core.RewardedController;
import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.dialog.UpgradeDialog;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;

/**
 * Free style (home mode 4): photos picked, laid out, a background, saved as a PNG shown by
 * SaveActivity; and the rules of its menus.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FreestyleModeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private static final int[] PHOTO_COLORS = {Color.RED, Color.GREEN, Color.BLUE};
    /**
     * Set by open and used by every helper; a second open in the same test replaces it.
     */
    private FunctionActivity activity;

    @After
    public void resetVip() {
        // Both flags are static and outlive the test, so a reward granted in one test would
        // otherwise unlock premium saves in the next.
        MyApplication.setSharedFlag(false);
        RewardedController.setTestReward(false);
    }

    /** FunctionActivity in mode 4 with count solid-colour photos handed over as the picker does. */
    private FreeView open(int count) throws Exception {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
            // Colours are taken from PHOTO_COLORS by index, so count may be at most 3.
            photo.eraseColor(PHOTO_COLORS[i]);
            // The count in the file name keeps the files from two open calls in one test apart.
            File file = new File(tmp.getRoot(), "photo" + count + "_" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getAbsolutePath());
        }
        activity = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_MODE, 4)).setup().get();
        ArrayList<PhotoModel> picked = new ArrayList<>();
        for (String path : paths) picked.add(new PhotoModel(path));
        // The activity started the picker during setup; answering that intent delivers the photos
        // as the gallery would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(GalleryActivity.EXTRA_CHANGED_PHOTOS, picked));
        FreeView freeView = null;
        // Each round idles the looper and also sleeps 20 ms, so work that needs real time can
        // finish. It stops after 100 rounds, or once FreeView exists and holds count bitmaps. If
        // the rounds run out, only the null check below fails.
        for (int i = 0; i < 100 && (freeView == null || freeView.getCountBitmapFromList() < count); i++) {
            Screens.idle();
            Thread.sleep(20);
            freeView = activity.findViewById(R.id.free_view);
        }
        assertNotNull(freeView);
        return freeView;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        wait(400);
    }

    private static void wait(int ms) {
        // Advances the paused main looper's clock by ms and runs everything that falls due in that
        // span, including posted delays.
        ShadowLooper.idleMainLooper(ms, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Clicks view childId of item position in the list listId of the open menu. */
    private RecyclerView clickItem(int listId, int position, int childId) {
        RecyclerView list = activity.findViewById(listId);
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so only
        // positions already on screen can be used here.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(childId).performClick();
        wait(400);
        return list;
    }

    /** Save pressed: the PNG SaveActivity was started with. */
    private Bitmap save() throws Exception {
        click(R.id.free_save);
        return saved();
    }

    /** The PNG SaveActivity is started with. */
    private Bitmap saved() throws Exception {
        Intent next = null;
        // Polls for up to 100 rounds of a 20 ms sleep plus 50 ms of looper time.
        // getNextStartedActivity removes the intent it returns, so that intent can be read only
        // once.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            wait(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("SaveActivity started", next);
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("save_img_file_path");
        // The path doubles as the failure message, so a missing file is named in the report.
        assertTrue(path, new File(path).exists());
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static int count(Bitmap bitmap, int color) {
        int n = 0;
        // Samples every fourth pixel on each axis. A 1920×1920 output gives 480 × 480 = 230400
        // samples, so a count above 1000 means roughly 16000 pixels of exactly that colour.
        for (int y = 0; y < bitmap.getHeight(); y += 4) {
            for (int x = 0; x < bitmap.getWidth(); x += 4) {
                if (bitmap.getPixel(x, y) == color) n++;
            }
        }
        return n;
    }

    @Test
    public void threePhotosLaidOutWithBackgroundAreSaved() throws Exception {
        open(3);
        click(R.id.free_btn_layout);
        // Row 2 of the layout groups for three photos; the layout list is left through its close
        // button, not a confirm.
        clickItem(R.id.rv_groups, 2, R.id.iv_selectable);
        click(R.id.btn_close_list);

        click(R.id.free_btn_bg);
        // Row 1 of the background list; the corner check below requires it to differ from white.
        clickItem(R.id.rv_layouts, 1, R.id.iv_thumbnail);
        click(R.id.btn_layout_confirm);
        Screens.shot(activity, "freestyle-3-photos");

        Bitmap png = save();
        assertEquals(1920, png.getWidth());
        assertEquals(1920, png.getHeight());
        // Each photo's colour must appear in the output, so the layout placed all three photos.
        for (int color : PHOTO_COLORS) assertTrue(count(png, color) > 1000);
        // Corner: the chosen background, not the default white.
        assertNotEquals(Color.WHITE, png.getPixel(2, 2));
    }

    @Test
    public void layoutListFollowsPhotoCount() throws Exception {
        open(1);
        click(R.id.free_btn_layout);
        RecyclerView one = activity.findViewById(R.id.rv_groups);
        // One photo offers 3 layouts and two photos offer 6, so the list is rebuilt for each photo
        // count.
        assertEquals(3, one.getAdapter().getItemCount());

        open(2);
        click(R.id.free_btn_layout);
        RecyclerView two = activity.findViewById(R.id.rv_groups);
        assertEquals(6, two.getAdapter().getItemCount());
    }

    @Test
    public void ratio45IsPremiumAndChangesOutputAspect() throws Exception {
        open(2);
        click(R.id.btn_scale);
        click(R.id.free_save);
        // Not VIP: the upgrade dialog comes first; its ad finds no ad, so nothing is saved.
        watchAd();
        // Nothing is started, the shared flag is still false and the load-failure toast is shown,
        // so the failed ad neither saves nor grants VIP.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(MyApplication.getSharedFlag());
        assertEquals(activity.getString(R.string.load_fail), ShadowToast.getTextOfLatestToast());

        // Only a rewarded ad (granted here by the test) lets the premium save go on.
        AdsCore.getInstance().setRewardedAdUnit(R.string.admob_rewarded_id);
        // With a rewarded ad unit set and a reward granted, the same save goes through the dialog
        // and reaches SaveActivity.
        RewardedController.setTestReward(true);
        click(R.id.free_save);
        watchAd();
        Bitmap png = saved();
        assertEquals(1920, png.getWidth());
        // A width of 1920 and a height of 2400 is the 4:5 ratio (1920 × 5 / 4 = 2400). The delta
        // of 2 allows for rounding of the height.
        assertEquals(2400, png.getHeight(), 2);
    }

    private void watchAd() {
        // The dialog is found by the tag it was shown with; a null here means save went ahead
        // without asking.
        UpgradeDialog dialog = (UpgradeDialog) activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog");
        assertNotNull(dialog);
        dialog.getDialog().findViewById(R.id.btn_watch_ads).performClick();
        wait(400);
    }

    @Test
    public void vipFilterPresetIsGatedOnSave() throws Exception {
        FreeView freeView = open(1);
        // Taps FreeView at its middle, over the single photo, before the filter button is pressed.
        CollageScreens.tap(freeView, freeView.getWidth() / 2f, freeView.getHeight() / 2f);
        // A device with OpenGL ES 2, which the filter screen's preview needs.
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        click(R.id.btn_free_filter);
        // The row at FilterFragment.FIRST_VIP_PRESET is the preset whose gating is checked, and
        // its name view takes the tap.
        clickItem(R.id.filter_recycler, FilterFragment.FIRST_VIP_PRESET, R.id.txt_filter_name);
        click(R.id.btn_filter_save);

        click(R.id.free_save);
        // The dialog shows and no activity starts, so a VIP filter on one photo holds back the
        // whole save.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void backgroundChoiceRevertsOnBack() throws Exception {
        FreeView freeView = open(2);
        click(R.id.free_btn_bg);
        clickItem(R.id.rv_layouts, 1, R.id.iv_thumbnail);
        int w = freeView.getWidth(), h = freeView.getHeight();
        // Renders the view's current state at its own size without saving; the tapped background
        // already shows before any confirm.
        int previewed = freeView.createOutputBitmap(w, h, 1f, w, h).getPixel(1, 1);
        assertNotEquals(Color.WHITE, previewed);

        // Back without a confirm brings the white default back, so a background is kept only after
        // btn_layout_confirm.
        activity.onBackPressed();
        wait(400);
        assertEquals(Color.WHITE, freeView.createOutputBitmap(w, h, 1f, w, h).getPixel(1, 1));
    }
}
