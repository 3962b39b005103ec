/*
 * Robolectric tests of FunctionActivity in mode 2, the square editor. pick builds the activity and
 * answers the intent it started with RESULT_OK and a one-photo list, as the gallery would. open
 * writes a red 300x200 PNG, picks it and polls until R.id.container_square has two children; the
 * first is the canvas. Tests then tap toolbar buttons and list items through click and clickItem.
 * They either draw the canvas directly or save through startedSave and decode the PNG passed to
 * SaveActivity. The VIP flag is cleared after every test.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.custom.text.CollageView;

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

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * Square (home mode 2): one photo picked, background and border chosen, saved as a PNG shown by
 * SaveActivity; and the editor's rules: close reverts, frame and colour border exclude each other,
 * premium effects pass the VIP gate, an unreadable photo closes the editor with a message.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquareModeTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Set by pick and read by every helper, so each test must call open or pick first.
     */
    private FunctionActivity activity;

    @After
    public void resetVip() {
        // Clearing the shared flag keeps a test that enabled VIP from letting a later test pass
        // the premium gate.
        MyApplication.setSharedFlag(false);
    }

    /** Mode 2 with a red 300x200 photo handed back as the picker does; returns the square canvas. */
    private View open() throws Exception {
        Bitmap photo = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        // A solid red photo lets any sampled photo pixel be checked against Color.RED.
        photo.eraseColor(Color.RED);
        File file = tmp.newFile("photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        pick(file);
        ViewGroup container = null;
        // Up to 100 rounds, each advancing the main looper 20 ms and sleeping 20 ms. The container
        // is looked up again every round because it may not exist until the photo has loaded.
        for (int i = 0; i < 100 && (container == null || container.getChildCount() < 2); i++) {
            wait(20);
            Thread.sleep(20);
            container = activity.findViewById(R.id.container_square);
        }
        assertNotNull(container);
        assertEquals(2, container.getChildCount());
        return container.getChildAt(0);
    }

    /** Mode 2 with file handed back as the picker does. */
    private void pick(File file) {
        activity = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_MODE, 2)).setup().get();
        ArrayList<PhotoModel> picked = new ArrayList<>();
        picked.add(new PhotoModel(file.getAbsolutePath()));
        // The activity started the picker on creation. Its queued intent is answered with the
        // picked list, as onActivityResult would receive it.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(GalleryActivity.EXTRA_CHANGED_PHOTOS, picked));
    }

    @Test
    public void unreadablePhotoClosesTheEditorWithAMessage() throws Exception {
        // A zero-byte file cannot be decoded, which should make the editor finish and show
        // R.string.imgerror.
        pick(tmp.newFile("broken.png"));
        for (int i = 0; i < 100 && !activity.isFinishing(); i++) {
            wait(20);
            Thread.sleep(20);
        }
        assertTrue(activity.isFinishing());
        assertEquals(activity.getString(R.string.imgerror), ShadowToast.getTextOfLatestToast());
    }

    private static void wait(int ms) {
        // Advances the paused main-looper clock by ms and runs every task due by then.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // 400 ms of looper time lets the click's posted work and transitions settle before the
        // next step.
        wait(400);
    }

    private void clickItem(int listId, int position, int childId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring at 1080x300 and laying out creates holders off screen; position must still fit
        // within that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (childId == 0 ? item : item.findViewById(childId)).performClick();
        wait(400);
    }

    private static Bitmap draw(View canvas) {
        // The canvas must already have a nonzero size; createBitmap rejects a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(canvas.getWidth(), canvas.getHeight(), Bitmap.Config.ARGB_8888);
        canvas.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static boolean near(int pixel, int colour) {
        // Strict per-channel tolerance under 16, alpha ignored: (240,10,10) is near red, (239,0,0)
        // is not.
        return Math.abs(Color.red(pixel) - Color.red(colour)) < 16
                && Math.abs(Color.green(pixel) - Color.green(colour)) < 16
                && Math.abs(Color.blue(pixel) - Color.blue(colour)) < 16;
    }

    private static int mean(Bitmap bitmap) {
        // The pixel count is a long product, so large bitmaps do not overflow. Each channel's mean
        // truncates, e.g. two pixels with red 255 and 0 average to 127.
        long r = 0, g = 0, b = 0, n = (long) bitmap.getWidth() * bitmap.getHeight();
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int p = bitmap.getPixel(x, y);
                r += Color.red(p);
                g += Color.green(p);
                b += Color.blue(p);
            }
        }
        return Color.rgb((int) (r / n), (int) (g / n), (int) (b / n));
    }

    private Intent startedSave() throws Exception {
        click(R.id.btn_square_save);
        Intent next = null;
        // Polls up to 100 times. A null return means nothing was started, which the VIP test
        // relies on.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            wait(50);
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void photoWithBackgroundAndBorderIsSaved() throws Exception {
        open();
        click(R.id.btn_square_bg);
        // Background item 2; the expected pattern colour below is the mean of asset
        // bg/ic_bag_2.png.
        clickItem(R.id.recycler_square_bg, 2, R.id.img_bg);
        click(R.id.btn_save_sbg);
        click(R.id.btn_square_color_border);
        clickItem(R.id.rv_color_sq, 1, 0);
        click(R.id.btn_save_scolor_gradient);
        Screens.shot(activity, "square-bg-border");

        Intent next = startedSave();
        assertNotNull("SaveActivity started", next);
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("save_img_file_path");
        Bitmap png = BitmapFactory.decodeFile(path);
        assertNotNull(path, png);
        // The saved picture must be square.
        assertEquals(png.getWidth(), png.getHeight());
        int w = png.getWidth();
        assertTrue(near(png.getPixel(w / 2, w / 2), Color.RED));  // the photo, fitted in the square
        int pattern = mean(BitmapFactory.decodeStream(activity.getAssets().open("bg/ic_bag_2.png")));
        // A heavily blurred pattern tends toward its average colour, so a pixel near the top edge
        // is compared with the asset's mean.
        assertTrue(near(png.getPixel(w / 2, 3), pattern));        // the blurred pattern around it
        int edge = png.getPixel(1, w / 2);                        // the border on the photo's edge
        // The left-edge pixel must match neither the photo nor the pattern, showing the colour
        // border is drawn.
        assertTrue(!near(edge, Color.RED) && !near(edge, pattern));
    }

    /** Frame chosen over a saved colour border, then closed: the colour border comes back. */
    @Test
    public void closeRevertsAndFrameReplacesColourBorder() throws Exception {
        View canvas = open();
        int h = canvas.getHeight();
        click(R.id.btn_square_color_border);
        clickItem(R.id.rv_color_sq, 1, 0);
        click(R.id.btn_save_scolor_gradient);
        // With the 3:2 photo fitted to the canvas width W, its height is 2W/3, so its top edge is
        // at h/2 - W/3. The sample row is the first one inside it; for W=900 that is h/2 - 299.
        int border = draw(canvas).getPixel(canvas.getWidth() / 2, h / 2 - canvas.getWidth() / 3 + 1);
        assertTrue(!near(border, Color.RED));

        click(R.id.btn_square_frame);
        clickItem(R.id.recycler_square_frame, 1, R.id.img_sframe);
        int frame = draw(canvas).getPixel(canvas.getWidth() / 2, h / 2 - canvas.getWidth() / 3 + 1);
        // The chosen frame must paint this spot gold, replacing the colour border.
        assertTrue(near(frame, Color.parseColor("#FFD700")));
        click(R.id.btn_close);
        // Close must restore the exact earlier border pixel and remove the bottom-bar fragment.
        assertEquals(border, draw(canvas).getPixel(canvas.getWidth() / 2, h / 2 - canvas.getWidth() / 3 + 1));
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.square_bottombar));
    }

    @Test
    public void premiumEffectAsksForVipBeforeSaving() throws Exception {
        open();
        click(R.id.btn_square_popular);
        // Item 2 in the popular list is the premium drop shadow.
        clickItem(R.id.recycler_popular, 2, R.id.img_popular);   // drop shadow: premium
        click(R.id.btn_save_popular);
        // Without VIP, save starts nothing and shows the "UpgradeDialog" fragment; once the flag
        // is set, the same save starts an activity.
        assertNull(startedSave());
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("UpgradeDialog"));

        MyApplication.setSharedFlag(true);
        assertNotNull(startedSave());
    }

    @Test
    public void stickerAndTextAreSavedOverThePhoto() throws Exception {
        open();
        click(R.id.btn_square_sticker);
        clickItem(R.id.rv_sticker_child, 1, R.id.img_icon);
        click(R.id.btn_done);
        click(R.id.btn_square_text);
        ((android.widget.EditText) activity.findViewById(R.id.txt_input)).setText("Hi");
        click(R.id.btn_save_input);
        CollageView layer = activity.findViewById(R.id.collageview_square);
        // The sticker and the text each add one item to the collage layer.
        assertEquals(2, layer.getListItem().size());
        Screens.shot(activity, "square-sticker-text");

        Intent next = startedSave();
        assertNotNull(next);
        Bitmap png = BitmapFactory.decodeFile(next.getStringExtra("save_img_file_path"));
        int w = png.getWidth(), other = 0;
        // Samples every 8th pixel in both directions over the square. It counts pixels that are
        // neither red nor white, and at least one must come from the sticker or text.
        for (int y = 0; y < w; y += 8) {
            for (int x = 0; x < w; x += 8) {
                int p = png.getPixel(x, y);
                if (!near(p, Color.RED) && !near(p, Color.WHITE)) other++;
            }
        }
        assertTrue(other > 0);
    }
}
