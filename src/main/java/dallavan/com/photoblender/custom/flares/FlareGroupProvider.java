/*
 * Loads groups lazily and caches them. getGroup fills the list in index order up to the index
 * asked for, so asking for group 3 first also loads groups 0 to 2. Each group is read once per
 * provider, and later calls return the same FlareGroup object.
 */
package dallavan.com.photoblender.custom.flares;

import android.content.Context;
import android.graphics.Bitmap;

import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BitmapRecycler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The flare groups the app ships: group i is built from the images in
 * assets/flares/group&lt;i+1&gt;/, in name order, spread along the flare line with shrinking size.
 * Group i matches thumbnail i of AppConstants.FLARE_GROUPS.
 */
public class FlareGroupProvider {

    private final Context context;
    private final List<FlareGroup> groups = new ArrayList<>();

    public FlareGroupProvider(Context context) {
        this.context = context;
    }

    public FlareGroup getGroup(int index) {
        // Every missing group below and at index is loaded in order, because the list position is
        // the group number.
        while (groups.size() <= index) {
            groups.add(load(groups.size()));
        }
        return groups.get(index);
    }

    /**
     * The folder is FLARE_FOLDER followed directly by group and index + 1; for example, index 0
     * reads group1.
     */
    private FlareGroup load(int index) {
        FlareGroup group = new FlareGroup();
        String folder = AppConstants.FLARE_FOLDER + "group" + (index + 1);
        String[] files;
        try {
            files = context.getAssets().list(folder);
        } catch (IOException e) {
            // A folder that can't be listed yields an empty group, which is still cached by
            // getGroup.
            return group;
        }
        Arrays.sort(files);
        for (int i = 0; i < files.length; i++) {
            // Files that fail to decode are skipped but keep their index, so the positions and
            // sizes of later pieces are unchanged.
            Bitmap bitmap = BitmapRecycler.loadBitmap(context.getResources(), folder + "/" + files[i]);
            if (bitmap == null) continue;
            // The first piece is the glow at the light; the others follow it across the centre.
            float position = files.length == 1 ? 0f : 2f * i / (files.length - 1);
            // The first piece is 0.6 of the shorter side, and later ones shrink as 0.25 / i,
            // giving 0.25, 0.125, 0.083 and so on.
            float size = i == 0 ? 0.6f : 0.25f / i;
            group.addPiece(new FlareGroup.Piece(bitmap, position, size));
        }
        return group;
    }
}
