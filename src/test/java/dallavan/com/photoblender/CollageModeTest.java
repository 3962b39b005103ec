/*
 * Runs collage mode end to end, from the template list through the photo picker and the edit panel
 * to the saved PNG and the save screen. The test shares the static setup in CollageScreens.prepare
 * with the other collage tests. It checks the result in the saved file itself by reading one pixel
 * in each photo slot and one in the gap between them.
 */
package dallavan.com.photoblender;

import static dallavan.com.photoblender.CollageScreens.answerPicker;
import static dallavan.com.photoblender.CollageScreens.clickItem;
import static dallavan.com.photoblender.CollageScreens.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;
import com.photo.editor.collage.maker.photoblender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.activity.SaveActivity;

/**
 * Collage mode (home "0x00" = 5) from the template list to the saved PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageModeTest {
    /**
     * A fresh folder per test holds the generated photos and the photo folder that prepare points
     * MainActivity at.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void prepare() throws Exception {
        // Runs before each test, so template caches and static paths left by an earlier test are
        // reset.
        CollageScreens.prepare(tmp);
    }

    @Test
    public void twoPhotoCollageIsSavedAndShown() throws Exception {
        FunctionActivity activity = CollageScreens.startCollageMode();
        // MainActivity.pendingMode is static and must hold 17 once collage mode has started. 17 is
        // also the value prepare passes to parseTemplateInfo.
        assertEquals(17, MainActivity.pendingMode);
        CollageScreens.openTwoPhotoTemplate(activity);
        CollageView collageView = activity.findViewById(R.id.collageview);
        Screens.shot(activity, "collage-1-template");

        // a tap on the empty left slot opens the picker; both photos come back
        CollageScreens.tap(collageView, collageView.getWidth() / 4f, collageView.getHeight() / 2f);
        // Both photos arrive in one picker answer, and the request must ask for 2 photos, one per
        // slot of the two-photo template.
        Intent picker = answerPicker(activity, photo(tmp, "red", Color.RED), photo(tmp, "blue", Color.BLUE));
        assertEquals(2, picker.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));

        // edit panel: ratio 4:5 (template from 45/), then a margin
        activity.findViewById(R.id.btn_edit).performClick();
        // Each idle lets the clicked button or tab add its panel before the next lookup by id,
        // which would otherwise return null.
        Screens.idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_editor);
        tabs.getTabAt(2).select();
        Screens.idle();
        // Ratio row 4 is 4:5, so the view's width over its height should be 4 / 5 = 0.8. The 0.02
        // tolerance absorbs whole-pixel rounding of the view size.
        clickItem(activity.findViewById(R.id.rv_ratios), 4, R.id.txt_mirror);
        tabs.getTabAt(3).select();
        Screens.idle();
        ((SeekBar) activity.findViewById(R.id.discreteMargin)).setProgress(30);
        Screens.idle();
        Screens.shot(activity, "collage-2-edited");
        assertEquals(0.8f, collageView.getWidth() / (float) collageView.getHeight(), 0.02f);

        activity.findViewById(R.id.btn_save).performClick();
        Intent next = null;
        // Polls up to 100 times, 50 ms apart, so about 5 seconds, until the save has started the
        // next activity. A single check right after the click could find nothing started yet.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            Screens.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("SaveActivity not started", next);
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // The save screen receives the file path as an extra, and the written file is decoded from
        // that path.
        String path = next.getStringExtra("save_img_file_path");
        Bitmap saved;
        try (InputStream in = new FileInputStream(path)) {
            saved = BitmapFactory.decodeStream(in);
        }
        // For a saved width W, W/4 lies in the left slot and 3W/4 in the right slot. W/2 lies on
        // the margin between them.
        int y = saved.getHeight() / 2;
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 4, y));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 3 / 4, y));
        // the margin keeps a background gap between the photos
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, y));
        // Builds the save screen from the same intent to show what the user would see. Only a
        // screenshot is taken.
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class, next).setup().get();
        Screens.shot(save, "collage-3-saved");
    }
}
