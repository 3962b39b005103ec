/*
 * Checks the rules collage mode rests on, at two levels. Direct calls cover TemplateCache counts
 * and SVGItemParser slots. Screen flows start FunctionActivity in mode 5 through CollageScreens,
 * open a two-photo template, and then drive taps, picker answers, and the text and template
 * panels. Each test gets a fresh TemporaryFolder, which is handed to CollageScreens.prepare before
 * the test runs. Photos are solid colours, so a single pixel shows which photo a slot holds.
 */
package dallavan.com.photoblender;

import static dallavan.com.photoblender.CollageScreens.answerPicker;
import static dallavan.com.photoblender.CollageScreens.clickItem;
import static dallavan.com.photoblender.CollageScreens.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.RectF;
import android.widget.EditText;
import android.widget.SeekBar;

import com.google.android.material.tabs.TabLayout;
import com.lib.collageview.CollageView;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.helpers.svg.SVGItemParser;
import com.photo.editor.collage.maker.photoblender.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.xmlpull.v1.XmlPullParserException;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import app.template2.TemplateCache;
import app.text.TextSticker;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;

/**
 * The rules collage mode rests on: templates read per category, template shapes, the text panel
 * relays, a photo replaced from the picker, photos kept across template changes.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageRulesTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void prepare() throws Exception {
        // Runs before each test with that test's own folder.
        CollageScreens.prepare(tmp);
    }

    @Test
    public void templateInfoSizesAreReadPerCategory() {
        // template_info.xml: square 1,2,2,2,1,1; circle and shape one each; magazine 1,1,1,0,0,0
        assertEquals(2, TemplateCache.getTemplates(4369, 2).size());
        assertEquals(1, TemplateCache.getTemplates(4097, 2).size());
        assertEquals(9, TemplateCache.countTemplates(4369));
        assertEquals(6, TemplateCache.countTemplates(4113));
        assertEquals(3, TemplateCache.countTemplates(8466));
        // The first template of the three-photo row is expected to hold three slots.
        assertEquals(3, TemplateCache.getTemplates(4369, 3).get(0).getSvgItem().getSlotCount());
        // The second template (index 1) of the four-photo row resolves to file square_2, which
        // puts the 1-based file number in the path.
        assertEquals("11/Square/4/square_2.xml", TemplateCache.getTemplates(4369, 4).get(1).buildFullPath());
    }

    @Test
    public void svgShapesBecomeSlots() throws Exception {
        // A 200x100 canvas with a square filling the left half and a circle of radius 50 centred
        // at (150, 50), drawn as two half arcs.
        String xml = "<svg width=\"200\" height=\"100\"><path d=\"M0,0 L100,0 L100,100 L0,100 Z\"/>"
                + "<path d=\"M100,50 A50,50 0 1,1 200,50 A50,50 0 1,1 100,50 Z\"/></svg>";
        SVGItem item = SVGItemParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        assertEquals(2, item.getSlotCount());
        RectF bounds = new RectF();
        // Scaling to 400x400 doubles x and multiplies y by 4. The circle's box of 100..200 by
        // 0..100 becomes 200..400 by 0..400.
        item.getSlotPath(1, 400, 400).computeBounds(bounds, true);
        // the circle of the right half, scaled from 200x100 to 400x400
        assertEquals(200, bounds.left, 0.01);
        assertEquals(0, bounds.top, 0.01);
        assertEquals(400, bounds.right, 0.01);
        assertEquals(400, bounds.bottom, 0.01);
        try {
            // An svg without a path is expected to throw XmlPullParserException; reaching the next
            // line fails the test.
            SVGItemParser.parse(new ByteArrayInputStream("<svg width=\"1\" height=\"1\"/>".getBytes(StandardCharsets.UTF_8)));
            throw new AssertionError("a template without a path was read");
        } catch (XmlPullParserException expected) {
            // no slot, no template
        }
    }

    @Test
    public void textSizeAndAlignReachTheirOwnHandlers() {
        FunctionActivity activity = CollageScreens.startCollageMode();
        CollageScreens.openTwoPhotoTemplate(activity);
        TextSticker sticker = addText(activity, "Hi");
        int color = sticker.getTextPaint().getColor();

        ((TabLayout) activity.findViewById(R.id.tab_layout_text)).getTabAt(2).select();
        Screens.idle();
        ((SeekBar) activity.findViewById(R.id.sb_size_text)).setProgress(50);
        activity.findViewById(R.id.ic_left_alignment).performClick();
        Screens.idle();

        // Progress 50 is expected to give size 64, and the alignment click must not undo it.
        assertEquals(64, sticker.getTextSize());
        // The colour is unchanged, so the size and align events did not reach the colour handler.
        assertEquals(color, sticker.getTextPaint().getColor());
        assertFalse(activity.getSupportFragmentManager().findFragmentById(R.id.bottom_menu) instanceof OpacityStickerFragment);
    }

    @Test
    public void aLineTooWideWrapsInsideTheSticker() {
        FunctionActivity activity = CollageScreens.startCollageMode();
        CollageScreens.openTwoPhotoTemplate(activity);
        TextSticker sticker = addText(activity, "WWWWWWWWWWWWWWWWWWWW");
        ((TabLayout) activity.findViewById(R.id.tab_layout_text)).getTabAt(2).select();
        Screens.idle();
        activity.findViewById(R.id.ic_left_alignment).performClick();
        Screens.idle();

        // Deselected so that the selection frame is not drawn into the strip that is checked.
        sticker.setSelected(false);
        Bitmap drawn = Bitmap.createBitmap(1000, 1000, Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(drawn));
        // the sticker is the wrap width (8/9 of the screen) plus its padding; left-aligned
        // pieces that keep to the wrap width leave that right padding clear
        RectF bounds = sticker.getMappedBounds();
        int screen = activity.getResources().getDisplayMetrics().widthPixels;
        // The bounds are in screen pixels, while the sticker's own width is the wrap width plus
        // its padding, so the padding is scaled by their ratio. The wrap width uses integer maths:
        // a 1080 px screen gives 1080 * 8 / 9 = 960.
        float padding = bounds.width() * sticker.getPadding() / (screen * 8 / 9 + sticker.getPadding());
        for (int x = (int) Math.ceil(bounds.right - padding); x < (int) bounds.right; x++) {
            for (int y = (int) bounds.top; y < (int) bounds.bottom; y++) {
                // Every pixel in the right padding strip must stay fully transparent.
                assertEquals(x + "," + y, 0, Color.alpha(drawn.getPixel(x, y)));
            }
        }
    }

    @Test
    public void photoIsReplacedFromThePicker() throws Exception {
        FunctionActivity activity = CollageScreens.startCollageMode();
        CollageScreens.openTwoPhotoTemplate(activity);
        CollageView collageView = activity.findViewById(R.id.collageview);
        float y = collageView.getHeight() / 2f;
        // A tap on the left slot opens the picker, which fills the template with red and blue.
        CollageScreens.tap(collageView, collageView.getWidth() / 4f, y);
        String red = photo(tmp, "red", Color.RED);
        answerPicker(activity, red, photo(tmp, "blue", Color.BLUE));

        // the right photo's tools: replace (row 1)
        CollageScreens.tap(collageView, collageView.getWidth() * 3 / 4f, y);
        // Row 1 of the right photo's tool list is replace.
        clickItem(activity.findViewById(R.id.listEditor), 1, 0);
        android.graphics.Bitmap left = collageView.getPhotoViewList().get(0).getBitmap();
        // The replace picker is expected to carry slot index 1, the right photo.
        assertEquals(1, answerPicker(activity, red, photo(tmp, "green", Color.GREEN))
                .getIntExtra("EXTRA_CURRENT_INDEX_SELECTED", -1));

        // Same object: replacing slot 1 leaves the left slot's bitmap untouched.
        assertTrue(left == collageView.getPhotoViewList().get(0).getBitmap());
        assertEquals(Color.GREEN, collageView.getPhotoViewList().get(1).getBitmap().getPixel(5, 5));
        // A green pixel in slot 1 shows the picked photo replaced blue there.
        assertNotEquals(Color.BLUE, collageView.getPhotoViewList().get(1).getBitmap().getPixel(5, 5));
    }

    @Test
    public void photosParkedByASmallerTemplateComeBackOnALargerOne() throws Exception {
        FunctionActivity activity = CollageScreens.startCollageMode();
        CollageScreens.openTwoPhotoTemplate(activity);
        CollageView collageView = activity.findViewById(R.id.collageview);
        chooseTemplate(activity, 4);
        CollageScreens.tap(collageView, collageView.getWidth() / 4f, collageView.getHeight() / 4f);
        // Four photos fill the four-slot template.
        answerPicker(activity, photo(tmp, "red", Color.RED), photo(tmp, "blue", Color.BLUE),
                photo(tmp, "green", Color.GREEN), photo(tmp, "yellow", Color.YELLOW));

        chooseTemplate(activity, 2);
        chooseTemplate(activity, 3);
        // Going down to 2 slots and back up to 4, no slot is expected to come back empty.
        chooseTemplate(activity, 4);

        assertEquals(4, collageView.getPhotoViewList().size());
        for (int i = 0; i < 4; i++) {
            assertTrue("slot " + i + " lost its photo", collageView.getPhotoViewList().get(i).getBitmap() != null);
        }
    }

    /** Text from the collage menu, typed and confirmed; returns the sticker that it adds. */
    private static TextSticker addText(FunctionActivity activity, String text) {
        // a touch beside the photos brings the collage menu
        CollageScreens.tap(activity.findViewById(R.id.collageview), 1, 1);
        activity.findViewById(R.id.btn_collage_text).performClick();
        Screens.idle();
        ((EditText) activity.findViewById(R.id.ed_input)).setText(text);
        activity.findViewById(R.id.btn_ok).performClick();
        Screens.idle();
        // The confirmed text is expected to become the collage's current sticker.
        return (TextSticker) ((CollageView) activity.findViewById(R.id.collageview)).getCurrentSticker();
    }

    /** The template panel (from the collage menu), its row of that photo count, its first template. */
    private static void chooseTemplate(FunctionActivity activity, int photoCount) {
        // Opens the panel only when it is not already showing, so repeated calls reuse it.
        if (activity.findViewById(R.id.main_list) == null) {
            CollageScreens.tap(activity.findViewById(R.id.collageview), 1, 1);
            activity.findViewById(R.id.btn_template).performClick();
            Screens.idle();
        }
        int row = 0;
        while (TemplateCache.collectTemplates(TemplateModel.SQUARE_TYPE).get(row).getImageCount() != photoCount) row++;
        clickItem(activity.findViewById(R.id.main_list), row, R.id.frame_item);
        // Picks the first template in that row.
        clickItem(activity.findViewById(R.id.sub_list), 0, R.id.frame_item);
    }
}
