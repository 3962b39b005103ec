/*
 * Drives the overlay editor inside FunctionActivity on a grey photo, then checks which filters end
 * up on the GPUImageView preview and how AdjustMapper turns slider positions into filter values.
 * The first test reads the preview's filter twice: once after an overlay is picked, when it is a
 * lone filter, and once after three adjust tools are tapped, when it is a group. The second test
 * checks the slider mapping on its own.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.lib_filter.filter.AdjustMapper;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;
import dallavan.com.lib_filter.filter.gpu.father.GPUFilterGroup;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter;
import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.fragment.OverlayEditFragment;

import filters.BrightnessFilter;
import filters.ContrastFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The overlay and adjust screen as the editors open it. GL does not render here: the lists, the
 * filters put on the preview and the slider mapping are checked.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FilterToolTest {

    @Test
    public void overlayAndAdjustComposeTheirFilters() {
        Bitmap photo = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.GRAY);
        Bundle args = new Bundle();
        // The overlay kind goes in under this key, and the five rows asserted below are for this
        // texture set.
        args.putString("overlay", "TEXTURE");
        FunctionActivity activity = Robolectric.buildActivity(FunctionActivity.class).setup().get();
        // A device with OpenGL ES 2 (GPUImage asks before it builds its view).
        ConfigurationInfo gles2 = new ConfigurationInfo();
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE)).setDeviceConfigurationInfo(gles2);
        activity.getSupportFragmentManager().beginTransaction()
                .add(R.id.content_main, OverlayEditFragment.newInstance(args, bitmap -> { }, photo))
                .addToBackStack(null).commit();
        // Runs the pending commit so the fragment's views, the preview among them, exist before
        // they are looked up.
        Screens.idle();
        GPUImageView preview = activity.findViewById(R.id.img_overlay_gpu);

        RecyclerView overlays = activity.findViewById(R.id.overlay_recycler);
        assertEquals(5, overlays.getAdapter().getItemCount()); // "none" + 4 textures
        // With only an overlay picked, the preview carries a single filter, so the adjust taps
        // below are what turn it into a GPUFilterGroup.
        overlays.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.btn_item_overlay).performClick();
        assertFalse(preview.getFilter() instanceof GPUFilterGroup);

        activity.findViewById(R.id.btn_adjust).performClick();
        activity.findViewById(R.id.img_adjust_2).performClick();
        activity.findViewById(R.id.img_adjust_7).performClick();
        List<Class<?>> kinds = new ArrayList<>();
        // The cast throws ClassCastException if the adjust taps leave a lone filter on the
        // preview.
        for (GPUFilter f : ((GPUFilterGroup) preview.getFilter()).getFilters()) kinds.add(f.getClass());
        // The expected list fixes both the kinds and their order in the group, and an extra or
        // missing filter also fails it.
        assertEquals(List.of(BrightnessFilter.class, ContrastFilter.class, VignetteFilter.class), kinds);
    }

    @Test
    public void sliderMiddleLeavesThePhotoUnchanged() {
        // At 50, the slider's middle, each two-sided adjustment maps to its neutral value: an
        // offset of 0 for brightness and hue, and a factor of 1 for contrast, tone and warmth.
        assertEquals(0f, AdjustMapper.brightness(50), 1e-6);
        assertEquals(1f, AdjustMapper.contrast(50), 1e-6);
        assertEquals(0f, AdjustMapper.hue(50), 1e-6);
        assertEquals(1f, AdjustMapper.tone(50), 1e-6);
        assertEquals(1f, AdjustMapper.warmth(50), 1e-6);
        // Fade is one-sided, so its neutral point is the slider's 0 rather than 50.
        assertEquals(0f, AdjustMapper.fade(0), 1e-6);
        // A new vignette starts at 0.75, the slider's zero.
        assertEquals(0.75f, AdjustMapper.vignette(0), 1e-6);
        // Contrast rises above 1 as the slider passes the middle, and vignette falls below its
        // starting 0.75 as the slider moves toward 100.
        assertTrue(AdjustMapper.contrast(100) > AdjustMapper.contrast(50));
        assertTrue(AdjustMapper.vignette(100) < AdjustMapper.vignette(0));
    }
}
