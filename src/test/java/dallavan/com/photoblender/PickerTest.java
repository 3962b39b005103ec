/*
 * Robolectric tests of SelectImageActivity started with the extras the editors send. Those are the
 * selected slot index, the slot count, photo type 0 and the current PhotoModel slots. Each test
 * seeds photos of known solid colours through StudioPhotos, opens the first album and taps grid
 * thumbnails by their centre colour. It then reads the PhotoModel list that the finishing picker
 * returns under "EXTRA_CHANGED_PHOTOS". Slot semantics are checked both for replacing one filled
 * slot and for filling empty slots one by one.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.SelectImageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/** The photo picker as the collage and square editors start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PickerTest {

    /**
     * Robolectric's application, used as the intent context and as the target for saved photos.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the picker with the editor's photo slots and opens the first album. */
    private SelectImageActivity openPicker(ArrayList<PhotoModel> slots, int index) {
        Intent intent = new Intent(app, SelectImageActivity.class)
                .putExtra("EXTRA_CURRENT_INDEX_SELECTED", index)
                .putExtra("EXTRA_NUM_OF_PHOTOS", slots.size())
                .putExtra("EXTRA_PHOTO_STYPE", 0)
                .putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", slots);
        SelectImageActivity picker = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        // RecyclerView creates view holders only for laid-out items. The layout pass is needed
        // before the album holder at position 0 can be found, and again after the tap so the photo
        // grid has children.
        StudioPhotos.layout(picker);
        RecyclerView albums = picker.findViewById(R.id.rv_gallery_album);
        albums.findViewHolderForAdapterPosition(0).itemView.performClick();
        StudioPhotos.layout(picker);
        return picker;
    }

    /** Taps the photo whose thumbnail shows the given colour, once the thumbnail has loaded. */
    private static void pick(SelectImageActivity picker, int color) throws InterruptedException {
        RecyclerView grid = picker.findViewById(R.id.rv_gallery_photo);
        // Thumbnails load asynchronously, so the grid is rescanned up to 500 times with 10 ms
        // sleeps. Items whose drawable is not yet a BitmapDrawable are skipped until a later pass.
        for (int attempt = 0; attempt < 500; attempt++) {
            for (int i = 0; i < grid.getChildCount(); i++) {
                View item = grid.getChildAt(i);
                Drawable thumb = ((ImageView) item.findViewById(R.id.iv_photo)).getDrawable();
                if (!(thumb instanceof BitmapDrawable)) continue;
                Bitmap bitmap = ((BitmapDrawable) thumb).getBitmap();
                // Matching uses exact equality on the thumbnail's centre pixel, so scaling must
                // leave the solid colour unchanged there.
                if (bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2) == color) {
                    item.performClick();
                    return;
                }
            }
            Thread.sleep(10);
            Screens.idle();
        }
        // Reports the colour in hex, e.g. ff0000ff for Color.BLUE.
        throw new AssertionError("no thumbnail of colour " + Integer.toHexString(color));
    }

    private static int colorOf(PhotoModel photo) throws IOException {
        // Reads only pixel (0,0), enough for the solid-colour photos these tests save.
        return StudioPhotos.decode(photo.path).getPixel(0, 0);
    }

    private static ArrayList<PhotoModel> result(SelectImageActivity picker) {
        ShadowActivity shadow = shadowOf(picker);
        // The picker must already be finishing and have set RESULT_OK before its result list is
        // read.
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        return shadow.getResultIntent().getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
    }

    @Test
    public void returnsThePickedPhotoInTheChosenSlot() throws Exception {
        StudioPhotos.installMediaStore();
        String first = StudioPhotos.save(app, Color.RED);
        String second = StudioPhotos.save(app, Color.GREEN);
        StudioPhotos.save(app, Color.BLUE);
        // A full two-photo collage whose second photo is being replaced.
        ArrayList<PhotoModel> slots = new ArrayList<>(Arrays.asList(new PhotoModel(first), new PhotoModel(second)));
        // Index 1 marks the second slot as the one being replaced.
        SelectImageActivity picker = openPicker(slots, 1);
        Screens.shot(picker, "picker");
        // Three photos were saved, so the opened album must list exactly three.
        assertEquals(3, ((RecyclerView) picker.findViewById(R.id.rv_gallery_photo)).getAdapter().getItemCount());

        pick(picker, Color.BLUE);
        ArrayList<PhotoModel> photos = result(picker);
        assertEquals(2, photos.size());
        // Slot 0 keeps the identical path; only slot 1 takes the blue photo.
        assertEquals(first, photos.get(0).path);
        assertEquals(Color.BLUE, colorOf(photos.get(1)));
    }

    @Test
    public void fillsTheEmptySlotsThenReturnsTakingNoMore() throws Exception {
        StudioPhotos.installMediaStore();
        for (int color : new int[]{Color.RED, Color.GREEN, Color.BLUE}) StudioPhotos.save(app, color);
        // Two null entries stand for two empty slots, which the counter shows as "0 / 2".
        SelectImageActivity picker = openPicker(new ArrayList<>(Arrays.asList((PhotoModel) null, null)), 0);
        TextView count = picker.findViewById(R.id.tv_gallery_count);
        assertEquals("0 / 2", count.getText().toString());

        pick(picker, Color.RED);
        // One pick of two leaves the picker open and advances the counter.
        assertFalse(picker.isFinishing());
        assertEquals("1 / 2", count.getText().toString());
        pick(picker, Color.GREEN);
        // Blue is tapped after both slots are filled; the result must still hold only red then
        // green, in pick order.
        pick(picker, Color.BLUE);
        ArrayList<PhotoModel> photos = result(picker);
        assertEquals(2, photos.size());
        assertEquals(Color.RED, colorOf(photos.get(0)));
        assertEquals(Color.GREEN, colorOf(photos.get(1)));
    }
}
