/*
 * Tests the sticker picker and the CollageView sticker layer inside a FunctionActivity with native
 * graphics. The picker receives the first path of each registry sticker list and is tapped through
 * its category strip and then its grid. It must report the chosen asset path and then signal done.
 * The layer tests drive a StickerItem directly: a move shifts its matrix translation, and, after
 * one draw, a touch on its mapped top-right corner removes it. Callbacks are recorded by the
 * package-visible static `recorder`.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import app.template.TemplateRegistry;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.fragment.StickerFragment;
import dallavan.com.photoblender.utils.BitmapRecycler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import itemmenu.ItemMenuFragment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/** The sticker picker as the editors open it, and the sticker layer it feeds. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StickerToolTest {

    @Test
    public void stickerChosenReachesListenerWithItsAssetPath() {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // The editors pass the first sticker of each of the 13 lists the app filled at start.
        ArrayList<String> categories = new ArrayList<>();
        // The keys run from "sticker1" to "sticker13", so the list passed in has 13 entries in
        // that order.
        for (int i = 1; i <= 13; i++) {
            categories.add(TemplateRegistry.layoutsByName.get("sticker" + i).get(0));
        }
        List<String> picked = new ArrayList<>();
        // A one-element array lets the lambda set the flag, because captured locals must be
        // effectively final.
        boolean[] done = new boolean[1];
        // commit is asynchronous, so the views can be looked up only after the Screens.idle call
        // that follows.
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container_menu_bottom, StickerFragment.newInstance(categories, picked::add, () -> done[0] = true))
                .commit();
        Screens.idle();

        RecyclerView strip = activity.findViewById(R.id.sticker_rview);
        // Strip position 2 is the third category. Tapping it fills the grid, and grid position 1
        // is that category's second sticker, which is the path "sticker/sticker3/s3_2.png"
        // expected below.
        strip.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.img_icon).performClick();
        Screens.idle();
        RecyclerView grid = activity.findViewById(R.id.rv_sticker_child);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_icon).performClick();
        activity.findViewById(R.id.btn_done).performClick();

        assertEquals(List.of("sticker/sticker3/s3_2.png"), picked);
        assertEquals(true, done[0]);
    }

    @Test
    public void stickerControlsMoveAndDelete() {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // The collage is added to content_main and the looper is idled so the view gets a size.
        // The draw below creates a bitmap from getWidth and getHeight, and createBitmap throws for
        // a zero size.
        CollageView collage = new CollageView(activity);
        ((FrameLayout) activity.findViewById(R.id.content_main)).addView(collage);
        Screens.idle();
        StickerItem sticker = new StickerItem(collage);
        List<String> calls = new ArrayList<>();
        sticker.setOnItemListener(recorder(CollageItem.OnCollageItemListener.class, calls));
        sticker.setBitmap(BitmapRecycler.loadBitmap(activity.getResources(), "sticker/sticker1/s1_1.png"));
        collage.addItem(sticker);
        // The sticker becomes the current item, and the assertSame confirms the collage now tracks
        // it.
        collage.selectLastItem();
        assertSame(sticker, collage.getCurrentItem());

        float[] before = new float[9];
        // Index 2 of a Matrix's values is MTRANS_X. The assertion shows that move(4, 5, 0) raises
        // the x translation by 5, so it is the second argument that shifts x.
        sticker.getMatrix().getValues(before);
        sticker.move(4, 5, 0);
        float[] after = new float[9];
        sticker.getMatrix().getValues(after);
        assertEquals(before[2] + 5, after[2], 0.01f);

        // Draw once so the controls are placed, then tap the delete icon.
        collage.draw(new android.graphics.Canvas(Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888)));
        // The bitmap's top-right corner (width, 0), mapped through the item's matrix, gives the
        // screen point where the delete control sits.
        float[] corner = {sticker.getBitmap().getWidth(), 0};
        sticker.getMatrix().mapPoints(corner);
        long now = SystemClock.uptimeMillis();
        // A single ACTION_DOWN at that point is enough to trigger removal. No move or up event is
        // sent.
        collage.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, corner[0], corner[1], 0));
        // Removal is reported only through onItemRemoved, and the collage no longer has a current
        // item.
        assertEquals(List.of("onItemRemoved"), calls);
        assertNull(collage.getCurrentItem());
    }

    @Test
    public void itemMenuControlsReachTheEditor() {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        List<String> calls = new ArrayList<>();
        ItemMenuFragment.ItemMenuCallback editor = recorder(ItemMenuFragment.ItemMenuCallback.class, calls);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.container_menu_bottom, ItemMenuFragment.newInstance(editor, null, 255)).commit();
        Screens.idle();
        RecyclerView controls = activity.findViewById(R.id.editer_rview);
        // Positions 0, 2 and 3 map to onRotateRight, onMoveUp and onMoveDown. Position 1 is
        // skipped. Done then adds closeMenuAndPop, giving the order asserted below.
        for (int i : new int[]{0, 2, 3}) {
            controls.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.btn_editer_icon).performClick();
        }
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(List.of("onRotateRight", "onMoveUp", "onMoveDown", "closeMenuAndPop"), calls);
    }

    /** A host that records which of its callbacks were called. */
    @SuppressWarnings("unchecked")
    static <T> T recorder(Class<T> type, List<String> calls) {
        // The proxy uses the test class's loader and records only method names, not arguments. The
        // `? null : null` form runs the add and always returns null, so callbacks with a primitive
        // return type cannot be recorded.
        return (T) Proxy.newProxyInstance(StickerToolTest.class.getClassLoader(), new Class<?>[]{type},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null);
    }
}
