/*
 * Checks two tool rules, each with its fragment on the back stack of a new FunctionActivity whose
 * ActivityManager reports OpenGL ES 2.0. An overlay save with nothing chosen closes without a
 * result. Saving with a premium filter preset sets the StateFlags gate. The tests share a blank
 * 60x40 photo and a one-element slot that the fragments' callbacks write into.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import app.template2.StateFlags;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.fragment.OverlayEditFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Rules the tools keep: no result without a choice, and premium presets raise the VIP gate. */
@RunWith(RobolectricTestRunner.class)
public class ToolRulesTest {

    private final Bitmap photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
    /**
     * The slot stays null unless a fragment's callback hands back a bitmap.
     */
    private final Bitmap[] result = new Bitmap[1];

    private FunctionActivity host(Fragment fragment) {
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion keeps the major version in its upper 16 bits, so 0x20000 reports version
        // 2.0.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.content_main, fragment).addToBackStack(null).commit();
        Screens.idle();
        return activity;
    }

    @Test
    public void overlaySaveWithoutChoiceJustCloses() {
        Bundle args = new Bundle();
        args.putString("overlay", "TEXTURE");
        FunctionActivity activity = host(OverlayEditFragment.newInstance(args, b -> result[0] = b, photo));
        activity.findViewById(R.id.btn_overlay_save).performClick();
        Screens.idle();
        // No bitmap is returned, and content_main is empty afterwards, so the save removed the
        // fragment.
        assertNull(result[0]);
        assertNull(activity.getSupportFragmentManager().findFragmentById(R.id.content_main));
    }

    @Test
    public void premiumFilterUsedWithoutVipRaisesTheGate() {
        // The gate is reset first, so state left by an earlier test cannot make the first
        // assertion fail.
        StateFlags.resetFlags();
        FunctionActivity activity = host(FilterFragment.newInstance(photo, b -> result[0] = b, false));
        RecyclerView presets = activity.findViewById(R.id.filter_recycler);
        // Position 1 is a free preset, so saving with it must leave the gate down.
        presets.findViewHolderForAdapterPosition(1).itemView.performClick();
        activity.findViewById(R.id.btn_filter_save).performClick();
        assertFalse("a free preset keeps the gate down", StateFlags.isEnabled());

        // Choosing the FIRST_VIP_PRESET position in the same list and saving again must raise the
        // gate.
        presets.findViewHolderForAdapterPosition(FilterFragment.FIRST_VIP_PRESET).itemView.performClick();
        activity.findViewById(R.id.btn_filter_save).performClick();
        assertTrue(StateFlags.isEnabled());
        // The list shows every PRESETS entry, so the positions tapped above are indices into that
        // array.
        assertEquals(FilterFragment.PRESETS.length, presets.getAdapter().getItemCount());
    }
}
