/*
 * Tests the square editor's panels with native graphics, so bitmaps really draw and single pixels
 * can be read back. `show` puts a panel into a newly set-up FunctionActivity. `recorder` builds
 * dynamic proxies that append each listener call to the shared `calls` list. `tapItem` forces a
 * RecyclerView layout so that an item can be clicked. The drawing helpers (BorderFrameUtils,
 * GradientHelper presets, ScaledBlurCache) are checked on solid-colour photos by sampling a few
 * chosen pixels. Because every recorder of one test writes into the same list, a test clears it
 * before the clicks it checks.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.adapter.square.BackgroundAdapter;
import dallavan.com.photoblender.adapter.square.FrameBorderAdapter;
import dallavan.com.photoblender.adapter.square.PopularBorderAdapter;
import dallavan.com.photoblender.custom.square.BorderFrameUtils;
import dallavan.com.photoblender.custom.square.GradientHelper;
import dallavan.com.photoblender.custom.square.ScaledBlurCache;
import dallavan.com.photoblender.fragment.square.BlurFragment;
import dallavan.com.photoblender.fragment.square.CascadeFragment;
import dallavan.com.photoblender.fragment.square.ColorSquareFragment;
import dallavan.com.photoblender.fragment.square.FrameFragment;
import dallavan.com.photoblender.fragment.square.PopularFragment;
import dallavan.com.photoblender.fragment.square.SquareBackgroundFragment;
import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.model.IntArrayHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The square editor's panels and the drawing they drive: frames from assets, colour borders,
 * the blur slider, and each panel's save and close reaching the editor's own handler.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SquarePanelsTest {

    /**
     * JUnit creates a new instance for each test, so this list starts empty in every test. It
     * holds the listener calls in the order they happened.
     */
    private final List<String> calls = new ArrayList<>();

    /** A listener of any of the panels' interfaces that records the names of the calls. */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        // The proxy implements only the interface it is given, and every method returns null. Only
        // callbacks returning void or an object can be recorded, because unboxing null for a
        // primitive return type throws NullPointerException.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> {
                    // The first argument, when there is one, is appended after a colon: a call
                    // with argument 3 is stored as "name:3", and a call with no arguments as the
                    // bare name. The last test expects bare names, so it also checks that save and
                    // close pass no arguments.
                    calls.add(method.getName() + (args != null && args.length > 0 ? ":" + args[0] : ""));
                    return null;
                });
    }

    private FunctionActivity show(Fragment panel) {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // commitNow attaches the panel's view before returning, so the caller's findViewById calls
        // can reach the panel's buttons.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_main, panel).commitNow();
        Screens.idle();
        return activity;
    }

    /**
     * ARGB_8888 keeps a full alpha channel, so transparent overlay pixels read back with alpha 0.
     */
    private static Bitmap photo(int size, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    private static void tapItem(FunctionActivity activity, int recyclerId, int imageId, int position) {
        RecyclerView list = activity.findViewById(recyclerId);
        // A RecyclerView binds view holders only during layout. Measuring and laying it out at
        // exactly 1080x300 makes the holder at `position` exist, so
        // findViewHolderForAdapterPosition does not return null for an item inside that area.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(imageId).performClick();
    }

    @Test
    public void framePickedFromAssetsIsDrawnAroundThePhoto() {
        List<BorderFrameItem> picked = new ArrayList<>();
        // The adapter hands over the chosen BorderFrameItem. If the tap never reaches this
        // listener, `picked.get(0)` below throws IndexOutOfBoundsException.
        FrameBorderAdapter.OnFrameSelectedListener onPick = (position, item) -> picked.add(item);
        FunctionActivity activity = show(FrameFragment.newInstance(onPick,
                recorder(FrameFragment.FrameListener.class), null, 0));

        tapItem(activity, R.id.recycler_square_frame, R.id.img_sframe, 1);

        // The photo is solid blue, so any blue in the result would mean the photo was copied in.
        // Gold at corner (5,5) and at the top-edge middle (640,5), with full transparency at the
        // centre (640,640), shows the overlay holds only the frame.
        Bitmap overlay = BorderFrameUtils.composeFrame(activity, photo(1280, Color.BLUE), picked.get(0), true);
        assertGold(overlay.getPixel(5, 5));
        assertGold(overlay.getPixel(640, 5));
        assertEquals(Color.TRANSPARENT, overlay.getPixel(640, 640));
    }

    /** The colour of frame 1's pieces (#FFD700, give or take the PNG's rounding). */
    private static void assertGold(int pixel) {
        // The tolerances allow for PNG rounding: red above 250, green within 3 of 0xD7 (215), blue
        // below 4, and full opacity.
        assertTrue(Color.alpha(pixel) == 255 && Color.red(pixel) > 250
                && Math.abs(Color.green(pixel) - 0xD7) < 4 && Color.blue(pixel) < 4);
    }

    @Test
    public void colourBorderIsAStrokeOfThePreset() {
        IntArrayHolder preset = GradientHelper.getPresets().get(0);
        // On a 400x400 photo, column 2 lies at the edge and (200,200) at the centre. The result
        // must be opaque at the edge and fully transparent in the middle.
        Bitmap overlay = BorderFrameUtils.applyBorder(photo(400, Color.BLUE), preset, 14, 0F);
        assertNotNull(overlay);
        assertEquals(255, Color.alpha(overlay.getPixel(2, 200)));
        assertEquals(0, Color.alpha(overlay.getPixel(200, 200)));
    }

    @Test
    public void blurFollowsTheSliderAtAFixedLevel() {
        ScaledBlurCache cache = new ScaledBlurCache();
        Bitmap source = photo(100, Color.BLACK);
        // Columns 0 to 49 become white and the rest stays black, which gives a hard edge at x=50.
        // The sample point (22,20) is white and 28 columns from that edge.
        for (int x = 0; x < 50; x++) for (int y = 0; y < 100; y++) source.setPixel(x, y, Color.WHITE);

        // The two calls differ only in the third argument (4 and 20), so a different colour at
        // (22,20) shows that this argument changes how far black spreads in.
        int soft = cache.blur(source, 14, 4).getPixel(22, 20);
        Bitmap strong = cache.blur(source, 14, 20);
        assertNotEquals(soft, strong.getPixel(22, 20));
        // assertSame checks object identity: a repeated call with identical arguments must return
        // the stored bitmap, not a newly blurred one.
        assertSame(strong, cache.blur(source, 14, 20));
    }

    /** Each panel's buttons reach the handler the editor keeps for that panel. */
    @Test
    public void eachPanelSavesAndClosesThroughItsOwnHandler() {
        Bitmap preview = photo(50, Color.RED);
        // Each row holds the panel, the id of its save button, the expected save callback and the
        // expected close callback.
        Object[][] panels = {
                {BlurFragment.newInstance(recorder(BlurFragment.BlurListener.class), preview, 15),
                        R.id.btn_save_blur, "onSave", "onCloseBlur"},
                {CascadeFragment.newInstance(recorder(CascadeFragment.CascadeListener.class), 15, 3),
                        R.id.btn_save_square_cascade, "onCascadeApply", "onCascadeCancel"},
                {ColorSquareFragment.newInstance(recorder(ColorSquareFragment.ColorListener.class), 0, 4),
                        R.id.btn_save_scolor_gradient, "onColorApply", "onColorClose"},
                {FrameFragment.newInstance(null, recorder(FrameFragment.FrameListener.class), null, 0),
                        R.id.btn_save_square_frame, "onReset", "onClose"},
                {PopularFragment.newInstance(recorder(PopularBorderAdapter.OnPopularSelectListener.class),
                        recorder(PopularFragment.PopularListener.class)),
                        R.id.btn_save_popular, "onPopularSave", "onPopularClose"},
                {SquareBackgroundFragment.newInstance(null, recorder(BackgroundAdapter.OnBackgroundSelectedListener.class),
                        recorder(SquareBackgroundFragment.SquareBackgroundListener.class), null, 15),
                        R.id.btn_save_sbg, "onBackgroundSave", "onBackgroundClose"},
        };
        for (Object[] panel : panels) {
            // Each panel gets its own new activity, so panels from earlier rows cannot answer the
            // lookups.
            FunctionActivity activity = show((Fragment) panel[0]);
            // This drops anything recorded while the panel was being shown, so only the two clicks
            // below are compared.
            calls.clear();
            activity.findViewById((Integer) panel[1]).performClick();
            activity.findViewById(R.id.btn_close).performClick();
            // Order matters, save before close. An extra call, or an argument appended as ":arg",
            // makes the lists unequal.
            assertEquals(List.of(panel[2], panel[3]), calls);
        }
    }
}
