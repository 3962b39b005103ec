/*
 * Robolectric tests with native graphics that drive three single-photo tools inside
 * FunctionActivity, from their shape list to their saved output. Each test writes a synthetic
 * gradient PNG and stores its path under "img_path" in the default shared preferences. It then
 * starts the activity, adds the tool fragment into R.id.content_main, and polls until the tool's
 * view has filled in. Finally it taps the tool's save button and compares the result pixels with
 * the decoded source. The package-visible helpers makePhoto, decode, waitFor, near and isGray
 * carry the shared setup and pixel checks.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import app.template2.ImageHolder;
import app.template2.StateFlags;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.blur.BlurShapeView;
import dallavan.com.photoblender.fragment.BlurFragment;
import dallavan.com.photoblender.fragment.MirrorFragment;
import dallavan.com.photoblender.fragment.SplashFragment;

/** The single-photo tools: splash, mirror and blur, each from its list to its saved result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoToolsTest {

    /**
     * A fresh directory per test, deleted afterwards, so each test's photo.png starts from
     * nothing.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** A 240x160 photo whose hue runs left to right, fully saturated everywhere. */
    static File makePhoto(File dir) throws IOException {
        // Hue is x*300/240, so it spans 0 to about 299 degrees and the two edges get clearly
        // different hues. Value runs from 0.5 to about 0.997 down the rows. Pixel (120,80), for
        // example, has hue 150, saturation 1 and value 0.75.
        Bitmap photo = Bitmap.createBitmap(240, 160, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 160; y++) {
                // Saturation 1 everywhere keeps every source pixel far from gray, so isGray can
                // tell a desaturated output pixel from an untouched one.
                photo.setPixel(x, y, Color.HSVToColor(new float[]{x * 300f / 240, 1f, 0.5f + y / 320f}));
            }
        }
        File file = new File(dir, "photo.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so decode(file) gives back exactly these pixels as the reference
            // for every comparison.
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static Bitmap decode(File file) {
        return BitmapFactory.decodeFile(file.getAbsolutePath());
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with a 10 ms sleep each round. The sleep lets background threads
        // progress, and Screens.idle() runs the main-thread work they post.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            Screens.idle();
        }
        // Re-evaluating after the loop makes an exhausted loop fail with "timed out" instead of
        // silently continuing.
        assertTrue("timed out", done.getAsBoolean());
    }

    private FunctionActivity host(int mode, File photo, Fragment tool) {
        // commit() writes synchronously, so the photo path is stored before the activity is built
        // on the next line.
        PreferenceManager.getDefaultSharedPreferences(org.robolectric.RuntimeEnvironment.getApplication())
                .edit().putString("img_path", photo.getAbsolutePath()).commit();
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra(FunctionActivity.EXTRA_MODE, mode)).setup().get();
        // commitNow attaches the fragment before host returns, so its views can be looked up at
        // once.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_main, tool).commitNow();
        return activity;
    }

    private static void clickItem(View root, int listId, int position, int viewId) {
        RecyclerView list = root.findViewById(listId);
        // The item at position must already be laid out, or the holder lookup returns null and
        // this line throws.
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        // the list settles before the next tap, as it does for a user
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /**
     * Compares only red, green and blue, ignoring alpha; each channel may differ by up to
     * tolerance inclusive. With tolerance 12, (100,50,50) matches (112,38,50).
     */
    static boolean near(int a, int b, int tolerance) {
        return Math.abs(Color.red(a) - Color.red(b)) <= tolerance
                && Math.abs(Color.green(a) - Color.green(b)) <= tolerance
                && Math.abs(Color.blue(a) - Color.blue(b)) <= tolerance;
    }

    static boolean isGray(int c) {
        // Gray means red is within 2 of green and green within 2 of blue, e.g. (128,130,129).
        return Math.abs(Color.red(c) - Color.green(c)) <= 2 && Math.abs(Color.green(c) - Color.blue(c)) <= 2;
    }

    @Test
    public void splashKeepsColourInsideTheShapeOnly() throws Exception {
        File photo = makePhoto(folder.getRoot());
        // A one-element array lets the callback lambda store the bundle, since a lambda cannot
        // assign a local variable.
        Bundle[] result = new Bundle[1];
        FunctionActivity activity = host(3, photo, SplashFragment.newInstance(b -> result[0] = b));
        ViewGroup container = activity.findViewById(R.id.splash_container);
        // The tool adds its view asynchronously, so the test waits for the container's first child
        // before tapping.
        waitFor(() -> container.getChildCount() > 0);
        // shape 2: the square placeholder, centred on the photo
        clickItem(activity.getWindow().getDecorView(), R.id.splash_rview, 1, R.id.img_splash);
        // The result is checked right after the click with no waiting, so the splash save has to
        // deliver its bundle synchronously.
        activity.findViewById(R.id.btn_splash_save).performClick();

        assertNotNull(result[0]);
        assertEquals("SPLASH", result[0].getString("fun_fragment"));
        Bitmap out = ImageHolder.resultBitmap;
        assertEquals(240, out.getWidth());
        assertEquals(160, out.getHeight());
        Bitmap source = decode(photo);
        int centre = out.getPixel(120, 80);
        // The centre must keep its colour and stay within 12 per channel of the source. The corner
        // checks below expect gray output outside the shape.
        assertTrue(!isGray(centre) && near(centre, source.getPixel(120, 80), 12));
        assertTrue(isGray(out.getPixel(3, 3)));
        assertTrue(isGray(out.getPixel(236, 156)));
    }

    @Test
    public void mirror2dSavesTheLeftHalfMirroredToTheCacheFile() throws Exception {
        File photo = makePhoto(folder.getRoot());
        Bundle[] result = new Bundle[1];
        // Mode 6 here, and the mirror tool also gets the photo path directly.
        FunctionActivity activity = host(6, photo, MirrorFragment.newInstance(b -> result[0] = b, photo.getAbsolutePath()));
        ViewGroup canvasParent = activity.findViewById(R.id.mirror_photo);
        waitFor(() -> canvasParent.getChildCount() > 0);
        clickItem(activity.getWindow().getDecorView(), R.id.mirror_recycler, 0, R.id.btn_mirror);
        activity.findViewById(R.id.btn_mirror_save).performClick();
        // Mirror saving completes asynchronously, unlike splash, so the test polls for the result
        // bundle.
        waitFor(() -> result[0] != null);

        assertEquals("EDITOR", result[0].getString("fun_fragment"));
        Bitmap out = decode(new File(activity.getCacheDir(), "img_mirror"));
        int w = out.getWidth();
        // Samples every 37th row from 5 and every 13th column from 2 to w/2-3, pairing each with
        // its mirror column w-1-x. For w=240, x=2 pairs with 237 and must match within 8.
        for (int y = 5; y < out.getHeight(); y += 37) {
            for (int x = 2; x < w / 2 - 2; x += 13) {
                assertTrue(x + "," + y, near(out.getPixel(x, y), out.getPixel(w - 1 - x, y), 8));
            }
        }
        // the halves hold the photo, not a plain fill
        assertTrue(out.getPixel(2, out.getHeight() / 2) != out.getPixel(w / 2 - 3, out.getHeight() / 2));
    }

    @Test
    public void blurKeepsTheShapeSharpAndBlursTheRest() throws Exception {
        File photo = makePhoto(folder.getRoot());
        Bitmap[] result = new Bitmap[1];
        FunctionActivity activity = host(3, photo, BlurFragment.newInstance(b -> result[0] = b));
        ViewGroup container = activity.findViewById(R.id.blur_container);
        // The blur view is ready once the container's last child is a BlurShapeView; the save is
        // tapped only after that.
        waitFor(() -> container.getChildAt(container.getChildCount() - 1) instanceof BlurShapeView);
        activity.findViewById(R.id.btn_blur_save).performClick();

        assertNotNull(result[0]);
        assertEquals(240, result[0].getWidth());
        Bitmap source = decode(photo);
        // shape 1 is a circle in the middle: sharp there; the edge column is blurred
        assertTrue(near(source.getPixel(120, 80), result[0].getPixel(120, 80), 10));
        assertTrue(!near(result[0].getPixel(1, 80), source.getPixel(1, 80), 2));
        // After saving, the test expects StateFlags.isEnabled() to be false.
        assertTrue(!StateFlags.isEnabled());
    }
}
