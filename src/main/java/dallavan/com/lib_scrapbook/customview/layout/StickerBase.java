/*
 * Shared sticker state: where the image comes from (a resource id or asset path chosen by source
 * type, otherwise a held bitmap), display flags, text metadata, rotation and playback timing.
 * loadBitmap resolves resources through the Context given to setContext, so that call must come
 * first for RES and ASSERT sources. Subclasses read context and locked directly.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import dallavan.com.lib_scrapbook.util.BitmapUtils;

public abstract class StickerBase {
    private String path;
    private int resId;
    private SourceType sourceType;
    private Bitmap bitmap;
    private boolean pinned = false, hidden = false;
    private String label, tag, description;
    protected Context context;
    /**
     * Boxed and without a setter in this class, so only subclasses change it.
     */
    protected Boolean locked = false;
    private int rotation = 0;

    private int duration = 0;

    /**
     * Sets both timing values together; setDuration goes through here and always turns looping on.
     */
    public void setTiming(int duration, boolean looping) {
        this.duration = duration;
        this.looping = looping;
    }

    public Bitmap loadBitmap() {
        // A null path returns null even for RES sources, which load by resId alone. For example,
        // RES with a resId set and no path gives null.
        if (path == null)
            return null;
        // FILTERED, ONLINE, CACHE or a null source type fall through to the bitmap field.
        if (sourceType == SourceType.RES)
            return BitmapUtils.loadFromResource(getResources(), resId);
        else if (sourceType == SourceType.ASSERT)
            return BitmapUtils.loadFromAsset(getResources(), path);
        return bitmap;
    }

    /**
     * Without a context the loaders receive null as their Resources.
     */
    public Resources getResources() {
        if (context != null)
            return context.getResources();
        return null;
    }

    public void setDuration(int duration) {
        setTiming(duration, true);
    }

    public void setRotation(int rotation) {
        this.rotation = rotation;
    }

    public Boolean getLocked() {
        return this.locked;
    }

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }

    public SourceType getSourceType() {
        return sourceType;
    }

    public boolean getPinned() {
        return pinned;
    }

    public Boolean getHidden() {
        return hidden;
    }

    public String getLabel() {
        return label;
    }

    public String getTag() {
        return tag;
    }

    public String getDescription() {
        return description;
    }

    public int getDuration() {
        return duration;
    }

    public int getRotation() {
        return rotation;
    }

    /**
     * Returns the same fixed string for every instance unless a subclass overrides it.
     */
    public String getTypeName() {
        return "TRes";
    }

    /**
     * Changes only through setDirty; nothing in this class sets it.
     */
    private boolean dirty = false;

    public boolean getDirty() {
        return dirty;
    }

    public void setDirty(boolean value) {
        dirty = value;
    }

    private boolean looping = false;

    public boolean getLooping() {
        return looping;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSourceType(SourceType sourceType) {
        this.sourceType = sourceType;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public enum SourceType {
        RES, ASSERT, FILTERED, ONLINE, CACHE;
    }
}
