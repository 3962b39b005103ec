/*
 * Builds its item list once, in the constructor, by listing one asset folder. Each file becomes an
 * OverlayItem with that folder's blend mode, and no image is decoded until asked for.
 */
package dallavan.com.lib_filter.filter.gpu;

import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The overlays of one kind the app ships: TEXTURE (assets/overlay/texture/, blended as overlay)
 * or NOISE (assets/overlay/noise/, blended as screen), in name order.
 */
public class OverlayAssetSource implements OverlaySource {

    public static final int TEXTURE = 5;
    public static final int NOISE = 6;

    private final List<OverlayItem> items = new ArrayList<>();

    public OverlayAssetSource(Context context, int type) {
        // Any type other than NOISE, not only TEXTURE, picks the texture folder and its blend.
        String folder = type == NOISE ? "overlay/noise" : "overlay/texture";
        BlendMode mode = type == NOISE ? BlendMode.BLEND_SCREEN : BlendMode.BLEND_OVERLAY;
        String[] files;
        try {
            files = context.getAssets().list(folder);
        } catch (IOException e) {
            // A folder that cannot be listed gives an empty source with a count of 0.
            files = new String[0];
        }
        // Plain String order, so "B.png" comes before "a.png".
        Arrays.sort(files);
        for (String file : files) {
            OverlayItem item = new OverlayItem();
            item.setContext(context);
            item.setAssetPath(folder + "/" + file);
            item.setBlendMode(mode);
            items.add(item);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public OverlayAsset getAsset(int index) {
        return items.get(index);
    }
}
