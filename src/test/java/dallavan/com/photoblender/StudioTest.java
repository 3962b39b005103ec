/*
 * Tests the studio screen, opened as FunctionActivity with mode 7 under the "0x00" extra, against
 * photos that StudioPhotos saves into an installed media store. RxJava's io scheduler is replaced
 * with trampoline before each test and restored after it, so the photo scan finishes inside setup
 * and the grid can be checked at once. The tests start at the home button with an empty studio,
 * then cover preview and delete, a recreated delete dialog, and select, select-all and share.
 * ShareUtils.mediaItems is read as the list the studio shows.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.dialog.MessageDialog;
import dallavan.com.photoblender.fragment.StudioFragment;
import dallavan.com.photoblender.model.MediaItem;
import dallavan.com.photoblender.utils.ShareUtils;

import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;

/** Studio (mode 7): the photos the app saved, preview, delete, select, share. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StudioTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // The studio scans on the io scheduler; here the scan runs at once.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        StudioPhotos.installMediaStore();
    }

    @After
    public void tearDown() {
        // Without the reset, the trampoline handler would stay installed for later tests in the
        // same JVM.
        RxJavaPlugins.reset();
    }

    /**
     * Kept so a test can recreate the studio it opened.
     */
    private ActivityController<FunctionActivity> studio;

    private FunctionActivity openStudio() {
        Intent intent = new Intent(app, FunctionActivity.class).putExtra("0x00", 7);
        studio = Robolectric.buildActivity(FunctionActivity.class, intent).setup();
        FunctionActivity host = studio.get();
        StudioPhotos.layout(host);
        return host;
    }

    @Test
    public void modeSevenFromHomeOpensStudio() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        home.findViewById(R.id.btn_studio).performClick();
        Screens.idle();

        FunctionActivity host = Screens.next(home);
        Screens.shot(host, "studio-empty");
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof StudioFragment);
        // Nothing saved yet: the hint and "+", which starts the blender (mode 1).
        View add = host.findViewById(R.id.iv_add_iv);
        assertEquals(View.VISIBLE, add.getVisibility());
        add.performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), next.getComponent().getClassName());
        // The mode is read back under the same "0x00" key with 0 as the default, so a started
        // intent without the extra fails.
        assertEquals(1, next.getIntExtra("0x00", 0));
    }

    @Test
    public void listsSavedPhotosAndDeletesOneFromThePreview() throws Exception {
        StudioPhotos.save(app, Color.RED);
        StudioPhotos.save(app, Color.BLUE);
        FunctionActivity host = openStudio();
        RecyclerView grid = host.findViewById(R.id.rc_studio);
        // Each saved photo is one grid item: two saves give a count of 2.
        assertEquals(2, grid.getAdapter().getItemCount());
        Screens.shot(host, "studio");

        // Open the first photo, swipe to the second, delete it.
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
        StudioPhotos.layout(host);
        ViewPager pager = host.findViewById(R.id.view_pager);
        // The preview pager holds every studio photo, not only the one tapped.
        assertEquals(2, pager.getAdapter().getCount());
        pager.setCurrentItem(1, false);
        StudioPhotos.layout(host);
        Screens.shot(host, "studio-preview");
        // The paths are read before deleting. Index 1 is the page just selected, the one the
        // delete button acts on.
        File deleted = new File(ShareUtils.mediaItems.get(1).getPath());
        File kept = new File(ShareUtils.mediaItems.get(0).getPath());
        host.findViewById(R.id.btn_preview_delete).performClick();
        Screens.idle();
        MessageDialog dialog = (MessageDialog) host.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        // Nothing is deleted until the MessageDialog's OK is pressed.
        dialog.requireView().findViewById(R.id.btn_ok).performClick();
        StudioPhotos.layout(host);

        assertFalse(deleted.exists());
        assertTrue(kept.exists());
        assertTrue(host.getSupportFragmentManager().findFragmentById(R.id.content_main) instanceof StudioFragment);
        // The same RecyclerView now reports one item, and the remaining entry is the kept file.
        assertEquals(1, grid.getAdapter().getItemCount());
        assertEquals(kept.getPath(), ShareUtils.mediaItems.get(0).getPath());
    }

    @Test
    public void aDeleteDialogThatTheSystemRecreatesCloses() {
        StudioPhotos.save(app, Color.RED);
        FunctionActivity opened = openStudio();
        ((RecyclerView) opened.findViewById(R.id.rc_studio)).findViewHolderForAdapterPosition(0).itemView.performClick();
        StudioPhotos.layout(opened);
        opened.findViewById(R.id.btn_preview_delete).performClick();
        Screens.idle();

        // Recreated while the delete dialog is still showing.
        FunctionActivity host = studio.recreate().get();
        Screens.idle();
        // the recreated dialog has neither its message nor the delete to run
        assertNull(host.getSupportFragmentManager().findFragmentByTag("MessageDialog"));
    }

    @Test
    public void selectsOneThenAllAndSharesThem() {
        StudioPhotos.save(app, Color.RED);
        StudioPhotos.save(app, Color.BLUE);
        FunctionActivity host = openStudio();
        RecyclerView grid = host.findViewById(R.id.rc_studio);
        TextView title = host.findViewById(R.id.tv_studio);
        View selectAll = host.findViewById(R.id.btn_studio_select_all);
        View share = host.findViewById(R.id.btn_studio_share);
        // Select-all stays hidden until a photo is selected.
        assertEquals(View.GONE, selectAll.getVisibility());

        grid.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        // A long press starts selection, and the title shows the count in the form "1 items".
        assertEquals("1 items", title.getText().toString());
        assertEquals(View.VISIBLE, selectAll.getVisibility());

        selectAll.performClick();
        assertEquals("2 items", title.getText().toString());
        for (MediaItem item : ShareUtils.mediaItems) assertTrue(item.isEnabled());
        share.performClick();
        // Share starts a chooser; the send intent sits inside it under EXTRA_INTENT and carries
        // one stream for each selected photo.
        Intent send = shadowOf(host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<?> streams = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, streams.size());

        // Select-all again clears the selection and hides the actions.
        selectAll.performClick();
        // A second select-all, with everything already selected, clears every item, restores the
        // studio title and hides share.
        for (MediaItem item : ShareUtils.mediaItems) assertFalse(item.isEnabled());
        assertEquals(app.getString(R.string.my_studio), title.getText().toString());
        assertEquals(View.GONE, share.getVisibility());
    }
}
