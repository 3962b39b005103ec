/*
 * Shared helpers for the Robolectric tests. idle runs pending main-looper work. next takes the
 * intent an activity queued and builds and resumes its target activity. shot lays out and draws a
 * window at a fixed size and writes it as a PNG.
 */
package dallavan.com.photoblender;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test helper: follows the app's own navigation and saves screenshots. */
public final class Screens {

    private Screens() {
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one asked for, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) {
        // The intent is removed from the queue, so repeated calls walk through started activities
        // in order.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) throw new AssertionError(from.getClass().getSimpleName() + " started nothing");
        try {
            // Unchecked cast: the caller's T must match the intent's component class, or a
            // ClassCastException surfaces at the call site.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Draws the window into target/screenshots/NAME.png. */
    public static File shot(Activity activity, String name) throws IOException {
        idle();
        View root = activity.getWindow().getDecorView();
        // A fixed 480x800 canvas, measured EXACTLY, gives every screenshot the same size whatever
        // the emulated display is.
        int w = 480, h = 800;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The folder comes from the system property screenshot.dir, defaulting to
        // target/screenshots. An existing file of the same name is overwritten.
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
