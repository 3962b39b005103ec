/*
 * Tests text entry and text drawing. `openInput` puts InputTextStickerFragment on the back stack
 * of a new FunctionActivity, and every save it reports is recorded in `saved`. Drawing is checked
 * by counting red pixels after CollageView draws a BubbleTextItem. Input filtering is checked by
 * appending characters that must be refused. The text menu is opened folded, and a colour swatch
 * is then picked from its style page.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.text.BubbleTextItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.fragment.InputTextStickerFragment;
import dallavan.com.photoblender.fragment.text.TextMenuFragment;
import dallavan.com.photoblender.fragment.text.TextStyleFragment;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/** Text entry as the editors open it, and the text item it becomes. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextToolTest {

    /**
     * Each entry joins the text and the second listener argument with "|", for example "Hello
     * 2|false".
     */
    private final List<String> saved = new ArrayList<>();

    private FunctionActivity openInput() {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, InputTextStickerFragment.newInstance((text, edit) -> saved.add(text + "|" + edit), null, false))
                .addToBackStack(null).commit();
        Screens.idle();
        return activity;
    }

    @Test
    public void typedTextReachesListenerAndIsDrawn() {
        FunctionActivity activity = openInput();
        ((EditText) activity.findViewById(R.id.txt_input)).setText("Hello 2");
        activity.findViewById(R.id.btn_save_input).performClick();
        Screens.idle();
        // Exactly one save is recorded, and the listener receives false as its second argument.
        assertEquals(List.of("Hello 2|false"), saved);

        CollageView collage = new CollageView(activity);
        ((FrameLayout) activity.findViewById(R.id.content_main)).addView(collage);
        // Idling gives the collage a size, which the bitmap below needs; createBitmap throws for a
        // zero width or height.
        Screens.idle();
        BubbleTextItem item = new BubbleTextItem(collage);
        item.setText("Hello 2");
        item.setTextColor(Color.RED);
        collage.addItem(item);
        Bitmap shot = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(shot));
        // More than 20 strongly red pixels shows the text was drawn in its colour. A blank canvas
        // counts none.
        assertTrue("text drawn in red", countRed(shot) > 20);
    }

    @Test
    public void inputKeepsToAllowedCharactersAnd150() {
        FunctionActivity activity = openInput();
        EditText input = activity.findViewById(R.id.txt_input);
        // "ok_-1 é" survives whole, so letters including é, digits, underscore, hyphen and space
        // are accepted. The appended "!" is refused and the text is unchanged.
        input.setText("ok_-1 é");
        input.append("!");
        assertEquals("ok_-1 é", input.getText().toString());
        input.setText("a".repeat(150));
        // 150 characters are accepted and a 151st is refused, so the length stays 150.
        input.append("b");
        assertEquals(150, input.getText().length());
    }

    @Test
    public void textMenuOpensFoldedAndSendsTheColourPicked() {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        List<Integer> colours = new ArrayList<>();
        TextStyleFragment.TextStyleListener style = new TextStyleFragment.TextStyleListener() {
            public void onColorSelected(int color) { colours.add(color); }
            public void onPatternSelected(String pattern) { }
        };
        TextMenuFragment menu = TextMenuFragment.newInstance(R.id.content_main, () -> { }, style, null, null);
        Bundle args = new Bundle();
        args.putBoolean("EXPAND_KEY", false);
        // The arguments are set before the transaction adds the menu. With EXPAND_KEY set to
        // false, the menu opens folded and its view_pager is GONE.
        menu.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.container_menu_bottom, menu).commit();
        Screens.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.view_pager).getVisibility());

        activity.findViewById(R.id.btn_color_text).performClick();
        Screens.idle();
        // The colour button switches the menu to tab 1, where the style page lives.
        assertEquals(1, menu.getSelectedTab());
        // The style page: its colour row sits beside the pattern row.
        RecyclerView swatches = ((View) activity.findViewById(R.id.recycle_view_pattenr).getParent()).findViewById(R.id.recycle_view);
        swatches.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.color_container).performClick();
        // Swatch position 1 must send entry 1 of the color_picker array, and send it exactly once.
        assertEquals(List.of(activity.getResources().getIntArray(R.array.color_picker)[1]), colours);
    }

    private static int countRed(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                // Blue is not checked, so any pixel with high red, low green and high alpha
                // counts, magenta included.
                if (Color.red(c) > 200 && Color.green(c) < 60 && Color.alpha(c) > 200) n++;
            }
        }
        return n;
    }
}
