/*
 * Checks the crop, background-crop and image-edit fragments on a known two-colour bitmap, each
 * added over content_main of a bare FunctionActivity. Each fragment hands its output to a
 * callback, which the tests store and then inspect for size and pixel colours.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.fragment.CropFragment;
import dallavan.com.photoblender.fragment.ImageEditFragment;
import dallavan.com.photoblender.fragment.ReplaceBgCropFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Crop, flip and rotate as the editors open them over content_main. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropToolTest {

    /**
     * Holds the crop callbacks' output, because a lambda can only assign into an array element of
     * an effectively final field, not into a local variable.
     */
    private final Bitmap[] result = new Bitmap[1];

    /** 200x100: left half red, right half blue. */
    private static Bitmap photo() {
        // The known layout lets pixel checks tell the orientation: red covers x 0..99 and blue
        // covers x 100..199.
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        android.graphics.Paint red = new android.graphics.Paint();
        red.setColor(Color.RED);
        new Canvas(bitmap).drawRect(0, 0, 100, 100, red);
        return bitmap;
    }

    private FunctionActivity host(androidx.fragment.app.Fragment fragment) {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // The fragment is added to the back stack, as the editors add it, and the idle runs the
        // commit so its views can be found.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_main, fragment).addToBackStack(null).commit();
        Screens.idle();
        return activity;
    }

    @Test
    public void cropReturnsTheChosenAreaFlipped() {
        FunctionActivity activity = host(CropFragment.newInstance(photo(), bitmap -> result[0] = bitmap));
        activity.findViewById(R.id.ic_flip).performClick();
        RecyclerView ratios = activity.findViewById(R.id.recycler_ratio);
        // Position 3 of the ratio list is 1:1.
        ratios.findViewHolderForAdapterPosition(3).itemView.performClick(); // 1:1
        activity.findViewById(R.id.btn_crop_done).performClick();
        Screens.idle();

        Bitmap out = result[0];
        assertNotNull(out);
        // A 1:1 crop must be square to within 2 pixels of rounding.
        assertEquals(out.getWidth(), out.getHeight(), 2);
        // The centre square of the flipped photo: blue on the left, red on the right.
        assertEquals(Color.BLUE, out.getPixel(out.getWidth() / 4, out.getHeight() / 2));
        assertEquals(Color.RED, out.getPixel(out.getWidth() * 3 / 4, out.getHeight() / 2));
    }

    @Test
    public void replaceBackgroundCropIsSquare() {
        FunctionActivity activity = host(ReplaceBgCropFragment.newInstance(photo(), bitmap -> result[0] = bitmap, false));
        activity.findViewById(R.id.btn_save).performClick();
        // A square crop of the 200x100 photo is limited by its height, so saving at once gives
        // 100x100.
        assertEquals(100, result[0].getWidth());
        assertEquals(100, result[0].getHeight());
    }

    @Test
    public void imageEditRotatesAndHandsBackACopy() {
        Bitmap[] edited = new Bitmap[1];
        FunctionActivity activity = host(ImageEditFragment.newInstance(null, (Bundle args, Bitmap b) -> edited[0] = b, photo()));
        activity.findViewById(R.id.btn_rotate_right).performClick();
        activity.findViewById(R.id.btn_edit_save).performClick();
        Screens.idle();

        // A right rotation turns 200 wide by 100 tall into 100 wide by 200 tall. The left (red)
        // half becomes the top half, so (50,50) is red.
        assertEquals(100, edited[0].getWidth());
        assertEquals(200, edited[0].getHeight());
        assertEquals(Color.RED, edited[0].getPixel(50, 50)); // red half turned to the top
    }
}
