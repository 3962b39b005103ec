/*
 * Opens FlaresFragment over FunctionActivity with a dark grey source in the static
 * ImageHolder.sourceBitmap, picks a flare and saves. The fragment reports back through the Bundle
 * callback, whose "fun_fragment" value is collected, and it leaves its output in
 * ImageHolder.resultBitmap.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import app.template2.ImageHolder;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.fragment.FlaresFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The flares screen as the editors open it: the source comes in ImageHolder.sourceBitmap. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FlaresToolTest {

    @Test
    public void flareResultDiffersFromSource() {
        Bitmap source = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        source.eraseColor(Color.DKGRAY);
        // Set before the fragment is created, because this static field is the only way the source
        // reaches the fragment here.
        ImageHolder.sourceBitmap = source;
        List<String> results = new ArrayList<>();
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, FlaresFragment.newInstance((Bundle b) -> results.add(b.getString("fun_fragment"))))
                .addToBackStack(null).commit();
        // Advances the main looper by 500 ms so the commit runs and the flare list is laid out; a
        // row that is not laid out gives a null view holder.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        RecyclerView flares = activity.findViewById(R.id.flares_rview);
        flares.findViewHolderForAdapterPosition(2).itemView.performClick();
        activity.findViewById(R.id.btn_flares_save).performClick();
        Screens.idle();

        // Exactly one callback with "FLARE", so a save reports once.
        assertEquals(List.of("FLARE"), results);
        Bitmap result = ImageHolder.resultBitmap;
        assertEquals(300, result.getWidth());
        // The result differs from the source while the source pixel is still DKGRAY, so the flare
        // is drawn into a separate bitmap and the input is left as it was.
        assertFalse(result.sameAs(source));
        assertEquals(Color.DKGRAY, source.getPixel(75, 50));
    }
}
