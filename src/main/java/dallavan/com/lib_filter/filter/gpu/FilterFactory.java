/*
 * Wraps a GPUImage mix-blend filter, built from a BlendMode shader, in the app's GPUFilter. It
 * also renders any GPUFilter onto a bitmap on one shared worker thread and posts the result back
 * to the main thread.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;

import java.util.Collections;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageMixBlendFilter;

/**
 * Builds overlay filters and renders filters onto bitmaps.
 */
public class FilterFactory {

    /**
     * One thread, so queued renders run one at a time, in the order submitted.
     */
    private static final ExecutorService RENDER_EXECUTOR = Executors.newSingleThreadExecutor();

    /** Filter laying the overlay bitmap on the photo in the given blend mode (intensity 1). */
    public static GPUFilter createFilter(Context context, BlendMode blendMode, Bitmap overlay) {
        // Mix starts at 1, the full blend, until setIntensity lowers it.
        GPUImageMixBlendFilter blend = new GPUImageMixBlendFilter(blendMode.getFragmentShader(), 1f);
        if (overlay != null) blend.setBitmap(overlay);
        return new GPUFilter(blend);
    }

    /**
     * Renders the filter onto a copy of source off the main thread (in an off-screen GL surface)
     * and hands the result to the callback on the main thread.
     */
    public static void renderToBitmap(Bitmap source, GPUFilter filter, RenderCallback callback) {
        // Bound to the main looper, so the result reaches the main thread whichever thread calls
        // this.
        Handler main = new Handler(Looper.getMainLooper());
        RENDER_EXECUTOR.execute(() -> {
            // The filter may be set up in the preview's GL context; it is set up again here.
            filter.destroy();
            GPUImage.getBitmapForMultipleFilters(source, Collections.<GPUImageFilter>singletonList(filter),
                    bitmap -> main.post(() -> callback.onRendered(bitmap)));
        });
    }

    public interface RenderCallback {
        void onRendered(Bitmap bitmap);
    }
}
