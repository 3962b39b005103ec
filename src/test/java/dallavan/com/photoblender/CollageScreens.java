/*
 * Helpers the collage UI tests share. prepare resets the static state the app would load at start,
 * and photo writes solid-colour PNGs to click through the picker. The remaining helpers tap views,
 * click RecyclerView items and open collage mode's two-photo template. answerPicker is called
 * right after an action that opens the gallery picker, and it answers with chosen paths the way
 * the gallery would.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.photo.editor.collage.maker.photoblender.R;

import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import app.template2.TemplateCache;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.utils.BagIconList;

/** Test helper for collage mode: what the app loads at start, photos, taps, the picker. */
final class CollageScreens {

    private CollageScreens() {
    }

    /** What MainActivity loads at start, a photo folder and free space. */
    static void prepare(TemporaryFolder tmp) throws Exception {
        // Loads the same static data that MainActivity loads at start, which FunctionActivity
        // needs when it is started directly.
        BagIconList.loadBagIcons();
        TemplateCache.initMaps();
        // The template maps are static, so they are cleared before parsing. Otherwise entries from
        // an earlier test would stay, and the per-category counts would be off.
        TemplateCache.templatesByKey.clear();
        TemplateCache.templatesByType.clear();
        TemplateCache.parseTemplateInfo(RuntimeEnvironment.getApplication(), 17);
        MainActivity.photoFolderPath = tmp.newFolder("Pictures").getAbsolutePath();
        // Registers block counts for the external storage directory, so code that reads free space
        // there through StatFs finds space available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    /**
     * Writes a 300x300 PNG of one colour to the temp folder and returns its absolute path, a form
     * the picker's PhotoModel accepts. The name must differ within a test, because newFile fails
     * on a file that already exists.
     */
    static String photo(TemporaryFolder tmp, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /**
     * The down and up events are sent at the same point, 50 ms apart, and idling afterwards lets
     * the click handlers and fragment changes run.
     */
    static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    /** Clicks the item's view viewId (0: the item itself). */
    static void clickItem(RecyclerView list, int position, int viewId) {
        // Scrolls and then measures and lays the list out at 1000x400, twice. The first pass
        // scrolls and the second binds the target item, so findViewHolderForAdapterPosition finds
        // a holder instead of returning null.
        for (int i = 0; i < 2; i++) {
            list.scrollToPosition(position);
            list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1000, 400);
        }
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        (viewId == 0 ? item : item.findViewById(viewId)).performClick();
        Screens.idle();
    }

    /**
     * The extra "0x00" = 5 selects collage mode. The idle lets the home fragments attach before
     * they are looked up.
     */
    static FunctionActivity startCollageMode() {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra("0x00", 5)).setup().get();
        Screens.idle();
        return activity;
    }

    /** Opens the 2-photo square template of the collage home (square tab, second item). */
    static CollageFragment openTwoPhotoTemplate(FunctionActivity activity) {
        // Page 1 of the view pager is the square tab. Its child fragment is found by the
        // key_tab_index argument 259, and if none matches, list stays null and clickItem fails.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        Screens.idle();
        Fragment home = activity.getSupportFragmentManager().findFragmentById(R.id.content_main);
        RecyclerView list = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("key_tab_index") == 259) {
                list = f.getView().findViewById(R.id.recycle_view);
            }
        }
        // Item 1 of that list is the 2-photo template. The collage screen it opens is found
        // afterwards by its fragment tag.
        clickItem(list, 1, R.id.frame_item);
        return (CollageFragment) activity.getSupportFragmentManager().findFragmentByTag("CollageFragment");
    }

    /** Hands the picker's answer back, as the gallery does; returns the picker's request. */
    static Intent answerPicker(Activity activity, String... paths) {
        // Takes the pending request-for-result intent so the result can be delivered to it. It
        // also drains the plain started-activity queue, so a later getNextStartedActivity, as in
        // the save loop, sees only newer starts.
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (String path : paths) photos.add(new PhotoModel(path));
        // The chosen paths go back as PhotoModel objects under EXTRA_CHANGED_PHOTOS with
        // RESULT_OK. The request intent is returned so tests can check its extras.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos));
        Screens.idle();
        return request.intent;
    }
}
