/*
 * Resolves a sticker's bitmap from one of three places, chosen by the source field: an app
 * resource id, an asset path, or a file already downloaded under the app's files directory. load
 * hands the result to a LoadCallback, while getBitmap returns it directly but only for resource
 * and asset sources. isAvailable tells whether loading can go ahead without a download. Every
 * method branches on source, so setSource, and setAssetPath for asset stickers, must be called
 * before any of them.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

public class StickerImage extends StickerBase {

    public static final String MATERIAL_DIR = "material";
    public static final String GROUP_ICONS_DIR = "group_icons";
    public static final String ICON_DIR = "icon";
    public static final String JSON_INFO_FILE = "JSONInfo.txt";
    public static final String ICON_FOLDER_SUFFIX = "_icon";
    protected String assetPath;
    protected SourceType source;
    private ScaleMode mode;
    private int imageResId;

    // Path of the downloaded material file, or null if it is not on disk
    private String getLocalPath(Context context) {
        String localPath = context.getFilesDir().getAbsolutePath();
        // Creates the material folder if it is absent, even though this method otherwise only
        // looks files up.
        File materialRoot = new File(localPath + "/" + MATERIAL_DIR);
        if (!materialRoot.exists())
            materialRoot.mkdir();
        if (new File(localPath + "/" + MATERIAL_DIR + "/" + getTag()).exists()) {
            // A downloaded sticker sits in a folder named after its tag, holding a file with the
            // same name; for example, tag t1 gives <filesDir>/material/t1/t1. The folder is
            // checked first, so a missing folder returns null.
            String fullPath = localPath + "/" + MATERIAL_DIR + "/" + getTag() + "/" + getTag();
            if (new File(fullPath).exists())
                return fullPath;
        }
        return null;
    }

    public void load(Context context, LoadCallback callback) {
        StickerBase.SourceType sourceType = source;
        // With no source, onEmpty is called; no branch below matches null, so onLoaded is not
        // called as well.
        if (source == null)
            if (callback != null)
                callback.onEmpty();

        if (sourceType == StickerBase.SourceType.RES) {
            if (callback != null) {
                Bitmap bitmap = BitmapUtils.getBitmapFromRes(getResources(), imageResId);
                callback.onLoaded(bitmap);
            }
        } else if (sourceType == StickerBase.SourceType.ASSERT) {
            if (callback != null) {
                Bitmap bitmap = BitmapUtils.getBitmapFromAsset(getResources(), assetPath);
                callback.onLoaded(bitmap);
            }
        } else if (sourceType == StickerBase.SourceType.ONLINE) {
            // Unlike the other branches, the file is decoded even when no callback is given. A
            // CACHE source matches no branch, so its callback gets neither onLoaded nor onEmpty.
            Bitmap bitmap = BitmapFactory.decodeFile(getLocalPath(context));
            if (callback != null) {
                callback.onLoaded(bitmap);
            }

        }


    }

    public Bitmap getBitmap() {
        StickerBase.SourceType sourceType = source;
        if (source == null)
            return null;
        // ONLINE and CACHE stickers return null here; only load reads the downloaded file.
        if (sourceType == StickerBase.SourceType.RES)
            return BitmapUtils.getBitmapFromRes(getResources(), imageResId);
        else if (sourceType == StickerBase.SourceType.ASSERT)
            return BitmapUtils.getBitmapFromAsset(getResources(), assetPath);
        return null;
    }

    public boolean isAvailable(Context context) {
        StickerBase.SourceType sourceType;
        // A null source and CACHE both count as available; only ONLINE depends on the file being
        // on disk.
        if ((sourceType = source) == SourceType.RES || sourceType == SourceType.ASSERT || sourceType == null || sourceType == SourceType.CACHE)
            return true;
        if (sourceType == SourceType.ONLINE) {
            return getLocalPath(context) != null;
        }
        return false;
    }


    public ScaleMode getMode() {
        return mode;
    }

    public String getAssetPath() {
        return assetPath;
    }

    public StickerBase.SourceType getSource() {
        return source;
    }

    public ScaleMode getCurrentMode() {
        return mode;
    }

    public void setAssetPath(String assetPath) {
        this.assetPath = assetPath;
    }

    public void setSource(StickerBase.SourceType source) {
        this.source = source;
    }

    public void setMode(ScaleMode scaleMode) {
        this.mode = scaleMode;
    }

    public enum ScaleMode {
        TITLE, SCALE
    }

    public interface LoadCallback {
        void onLoaded(Bitmap bitmap);

        void onEmpty();
    }

    public interface PathCallback {
        void onPath(String path);

        void onNoPath();
    }
}
