package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.custom.text.BubbleTextItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.fragment.InputTextStickerFragment;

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
        assertEquals(List.of("Hello 2|false"), saved);

        CollageView collage = new CollageView(activity);
        ((FrameLayout) activity.findViewById(R.id.content_main)).addView(collage);
        Screens.idle();
        BubbleTextItem item = new BubbleTextItem(collage);
        item.setText("Hello 2");
        item.setTextColor(Color.RED);
        collage.addItem(item);
        Bitmap shot = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        collage.draw(new Canvas(shot));
        assertTrue("text drawn in red", countRed(shot) > 20);
    }

    @Test
    public void inputKeepsToAllowedCharactersAnd150() {
        FunctionActivity activity = openInput();
        EditText input = activity.findViewById(R.id.txt_input);
        input.setText("ok_-1 é");
        input.append("!");
        assertEquals("ok_-1 é", input.getText().toString());
        input.setText("a".repeat(150));
        input.append("b");
        assertEquals(150, input.getText().length());
    }

    private static int countRed(Bitmap bitmap) {
        int n = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int c = bitmap.getPixel(x, y);
                if (Color.red(c) > 200 && Color.green(c) < 60 && Color.alpha(c) > 200) n++;
            }
        }
        return n;
    }
}
