package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.ViewPager;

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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.template2.TemplateCache;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.fragment.CollageFragment;
import dallavan.com.photoblender.utils.BagIconList;

/**
 * Collage mode (home "0x00" = 5) from the template list to the saved PNG.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageModeTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void loadTemplates() throws Exception {
        // what MainActivity loads at start
        BagIconList.loadBagIcons();
        TemplateCache.initMaps();
        TemplateCache.templatesByKey.clear();
        TemplateCache.templatesByType.clear();
        TemplateCache.parseTemplateInfo(RuntimeEnvironment.getApplication(), 17);
        MainActivity.photoFolderPath = tmp.newFolder("Pictures").getAbsolutePath();
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
    }

    private String photo(String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        File file = tmp.newFile(name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        Screens.idle();
    }

    private static void clickItem(RecyclerView list, int position, int viewId) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 400);
        list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        Screens.idle();
    }

    /** Opens the 2-photo square template of the collage home (square tab, second item). */
    static CollageFragment openTwoPhotoTemplate(FunctionActivity activity) {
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
        clickItem(list, 1, R.id.frame_item);
        return (CollageFragment) activity.getSupportFragmentManager().findFragmentByTag("CollageFragment");
    }

    /** Hands the picker's answer back to the collage, as the gallery does. */
    static void answerPicker(FunctionActivity activity, String... paths) {
        ShadowActivity.IntentForResult request = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).getNextStartedActivity();
        assertEquals(2, request.intent.getIntExtra("EXTRA_NUM_OF_PHOTOS", 0));
        ArrayList<PhotoModel> photos = new ArrayList<>();
        for (String path : paths) photos.add(new PhotoModel(path));
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS", photos));
        Screens.idle();
    }

    /** The PNG of that name in the media store (after Android 10 the save goes there). */
    static Bitmap readSavedPng(Activity activity, String name) throws Exception {
        Uri images = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL);
        try (Cursor cursor = activity.getContentResolver().query(images, new String[]{MediaStore.Images.Media.DATA},
                MediaStore.Images.Media.DISPLAY_NAME + "=?", new String[]{name}, null)) {
            assertTrue("no saved image " + name, cursor.moveToFirst());
            try (InputStream in = new FileInputStream(cursor.getString(0))) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    @Test
    public void twoPhotoCollageIsSavedAndShown() throws Exception {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class,
                new Intent().putExtra("0x00", 5)).setup().get();
        Screens.idle();
        assertEquals(17, MainActivity.pendingMode);
        CollageFragment collage = openTwoPhotoTemplate(activity);
        CollageView collageView = activity.findViewById(R.id.collageview);
        Screens.shot(activity, "collage-1-template");

        // a tap on the empty left slot opens the picker; both photos come back
        tap(collageView, collageView.getWidth() / 4f, collageView.getHeight() / 2f);
        answerPicker(activity, photo("red", Color.RED), photo("blue", Color.BLUE));

        // edit panel: ratio 4:5 (template from 45/), then a margin
        activity.findViewById(R.id.btn_edit).performClick();
        Screens.idle();
        TabLayout tabs = activity.findViewById(R.id.tab_layout_editor);
        tabs.getTabAt(2).select();
        Screens.idle();
        clickItem(activity.findViewById(R.id.rv_ratios), 4, R.id.txt_mirror);
        tabs.getTabAt(3).select();
        Screens.idle();
        ((SeekBar) activity.findViewById(R.id.discreteMargin)).setProgress(30);
        Screens.idle();
        Screens.shot(activity, "collage-2-edited");
        assertEquals(0.8f, collageView.getWidth() / (float) collageView.getHeight(), 0.02f);

        activity.findViewById(R.id.btn_save).performClick();
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(50);
            Screens.idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("SaveActivity not started", next);
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("save_img_file_path");
        Bitmap saved = readSavedPng(activity, new File(path).getName());
        assertNotNull("no PNG at " + path, saved);
        int y = saved.getHeight() / 2;
        assertEquals(Color.RED, saved.getPixel(saved.getWidth() / 4, y));
        assertEquals(Color.BLUE, saved.getPixel(saved.getWidth() * 3 / 4, y));
        // the margin keeps a background gap between the photos
        assertEquals(Color.WHITE, saved.getPixel(saved.getWidth() / 2, y));
    }
}
