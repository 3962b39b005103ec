/*
 * Runs the freestyle editing canvas, where photos and stickers are items that each draw a bitmap
 * through their own matrix using a StickerRenderable. setBitmapList creates the photos,
 * layoutCompose (also run when the size changes) resets their matrices to a compose placement, and
 * touch input then edits the selected item's matrix. Both onDraw and createOutputBitmap draw
 * through drawContent, in the order background, photos, foreground, stickers; only onDraw adds the
 * selection outline. bgMode chooses which of the stored background bitmaps is painted.
 */
package dallavan.com.lib_scrapbook.customview.layout;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The freestyle canvas: the photos laid out by a compose, each one dragged, pinched (scale and
 * rotate) and selected by touch; a background (colour, background sticker of the compose type, or
 * a blurred picture) with an optional foreground over the photos; a frame around every photo;
 * stickers on top. The selected item shows an outline and a delete handle.
 */
public class FreeView extends View {

    /** Told when an item was deleted from the canvas. */
    public interface OnDeleteItemListener {
        void onSubMenuClosed();
    }

    /**
     * Selects the background drawContent paints. BG_BLUR and BG_STICKER fall back to bgColor when
     * their bitmap is missing.
     */
    private static final int BG_COLOR = 0, BG_STICKER = 1, BG_BLUR = 2;
    /**
     * The drawn radius of the delete handle. A tap counts as hitting the handle within 1.5 times
     * this.
     */
    private static final float HANDLE_RADIUS = 14f;

    /** A photo or sticker: its renderer draws the bitmap through the matrix. */
    private static class Item {
        /**
         * This matrix is final and edited in place by layout and touch code. It is handed to each
         * new renderable through setMatrixD whenever the bitmap is set.
         */
        final Matrix matrix = new Matrix();
        StickerRenderable renderable;
        Bitmap bitmap;

        Item(Bitmap bitmap, LayoutFrame frame) {
            setBitmap(bitmap, frame);
        }

        /**
         * Builds a fresh renderer and renderable on every call, so the frame pieces are loaded
         * again from frame when one is given. The renderer is sized to the bitmap's pixel size and
         * its border colour is made transparent.
         */
        void setBitmap(Bitmap bitmap, LayoutFrame frame) {
            this.bitmap = bitmap;
            StickerRenderer renderer = new StickerRenderer(true, 0);
            renderer.bitmapPaint.setFilterBitmap(true);
            renderer.bitmapPaint.setAntiAlias(true);
            renderer.borderColor = Color.TRANSPARENT;
            renderer.setBitmap(bitmap);
            renderer.width = bitmap.getWidth();
            renderer.height = bitmap.getHeight();
            renderable = new StickerRenderable(renderer);
            renderable.setMatrixD(matrix);
            if (frame != null) renderable.loadResources(frame);
        }
    }

    /** Number of photos handed over with setBitmapList. */
    public int bitmapCount;

    private final List<Item> photos = new ArrayList<>();
    private final List<Item> stickers = new ArrayList<>();
    /**
     * The item outlined and edited by touch, which may be a photo or a sticker; null means nothing
     * is selected. Code tells the two kinds apart by which list contains the item.
     */
    private Item selected;
    private OnDeleteItemListener deleteListener;
    private LayoutFrame frame;
    /**
     * The index passed to Compose.place. A change takes effect on the next layoutCompose.
     */
    private int composeIndex;
    /**
     * The size the compose was last laid out for. It is compared on size changes to decide whether
     * to lay out again.
     */
    private int layoutWidth, layoutHeight;

    private int bgMode = BG_COLOR;
    private int bgColor = Color.WHITE;
    private ComposeSticker bgSticker;
    private Bitmap bgBitmap, fgBitmap;
    private Bitmap blurBitmap;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Touch state kept between events: the last point (or two-finger midpoint), the finger
     * distance, and the finger angle in degrees.
     */
    private float lastX, lastY, lastDistance, lastAngle;
    /**
     * Set only while createOutputBitmap draws; onDraw skips the selection while it is true.
     */
    private boolean exporting;

    public FreeView(Context context) {
        this(context, null);
    }

    public FreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(3f);
        outlinePaint.setColor(0xFF2196F3);
        handlePaint.setColor(0xFFF44336);
    }

    public void setonDeleteItem(OnDeleteItemListener listener) {
        this.deleteListener = listener;
    }

    // ---- Photos and compose ----

    /** One photo per non-null bitmap, in order. */
    public void setBitmapList(List<Bitmap> bitmaps) {
        // Earlier photos are dropped, and so is the selection, which could refer to one of them.
        // Stickers stay. The current frame is applied to each new photo. The photos are not placed
        // until layoutCompose runs.
        photos.clear();
        selected = null;
        for (Bitmap bitmap : bitmaps) {
            // Null or recycled bitmaps are skipped, so bitmapCount can be smaller than the list
            // that was passed in.
            if (bitmap != null && !bitmap.isRecycled()) photos.add(new Item(bitmap, frame));
        }
        bitmapCount = photos.size();
    }

    public int getCountBitmapFromList() {
        return photos.size();
    }

    /** The photos are the free items the composes arrange. */
    public int getStickerFreeCount() {
        return photos.size();
    }

    public void setComposeIndex(int index) {
        composeIndex = index;
    }

    public int getComposeIndex() {
        return composeIndex;
    }

    /** Drops what the user did to the photos (drag, pinch) before a compose is laid out again. */
    public void resetCompose() {
        // Only photo matrices are reset; stickers keep their position.
        for (Item photo : photos) photo.matrix.reset();
    }

    /** Places the photos by the current compose in a w x h canvas. */
    public void layoutCompose(int w, int h) {
        // A non-positive size falls back to the view's size. If that is still zero because the
        // view is not measured yet, nothing is placed and the stored size stays 0, so
        // onSizeChanged lays the compose out later.
        layoutWidth = w > 0 ? w : getWidth();
        layoutHeight = h > 0 ? h : getHeight();
        if (layoutWidth <= 0 || layoutHeight <= 0) return;
        float[] place = new float[4];
        int count = photos.size();
        for (int i = 0; i < count; i++) {
            Item photo = photos.get(i);
            Compose.place(composeIndex, count, i, layoutWidth, layoutHeight, place);
            // The bitmap's longest side is scaled to the compose size. The matrix first moves the
            // bitmap's centre to the origin, so scaling and rotation happen around that centre,
            // and then moves it to the target centre. Example: a 1000 x 500 bitmap with size 300
            // gets scale 0.3 and ends up 300 x 150.
            float scale = place[2] / Math.max(photo.bitmap.getWidth(), photo.bitmap.getHeight());
            photo.matrix.setTranslate(-photo.bitmap.getWidth() / 2f, -photo.bitmap.getHeight() / 2f);
            photo.matrix.postScale(scale, scale);
            photo.matrix.postRotate(place[3]);
            photo.matrix.postTranslate(place[0], place[1]);
        }
        invalidate();
    }

    /** Lays the canvas out again at its current size, with sticker as the background if given. */
    public void refreshLayout(ComposeSticker sticker) {
        // A given sticker becomes the background, with its pictures chosen by the view's current
        // shape: a square view gives layer mode 0, and any other ratio gives 1.
        if (sticker != null) {
            bgSticker = sticker;
            bgMode = BG_STICKER;
            loadBackground(getWidth() == getHeight() ? 0 : 1);
        }
        // The photos are placed again only if the size changed since the last layout, which
        // discards the user's drags and pinches. At the same size, those edits are kept.
        if (getWidth() > 0 && getHeight() > 0 && (getWidth() != layoutWidth || getHeight() != layoutHeight)) {
            resetCompose();
            layoutCompose(getWidth(), getHeight());
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A compose laid out for another size (or before the view had one) is placed again.
        if (w != layoutWidth || h != layoutHeight) {
            resetCompose();
            layoutCompose(w, h);
        }
    }

    /** Bitmap of the selected photo (for the filter screen); null when no photo is selected. */
    public Bitmap getBitmapFilter() {
        // Stickers can be selected too, so the selection is checked against photos; a selected
        // sticker gives null.
        return selected != null && photos.contains(selected) ? selected.bitmap : null;
    }

    /** Replaces the selected photo's bitmap (the filter result), keeping its place and size. */
    public void setFilter(Bitmap bitmap) {
        if (selected == null || !photos.contains(selected) || bitmap == null) return;
        // Pre-scaling by the ratio of old to new width keeps the same on-screen size. Replacing a
        // 1000-wide bitmap with a 500-wide result gives scale 2. The pre-scale pivots on the
        // bitmap's top-left, so that corner stays in place.
        float scale = selected.bitmap.getWidth() / (float) bitmap.getWidth();
        selected.matrix.preScale(scale, scale);
        selected.setBitmap(bitmap, frame);
        invalidate();
    }

    // ---- Stickers ----

    /** Adds a sticker in the middle of the canvas, a third of its size, and selects it. */
    public void addSticker(Bitmap bitmap) {
        if (bitmap == null) return;
        Item sticker = new Item(bitmap, null);
        // The sticker's side is a third of the view's shorter side. In a 900 x 1200 view that is
        // 300, so a 600 x 400 sticker is scaled by 0.5 and its top-left lands at (300, 500).
        float side = Math.min(getWidth(), getHeight()) / 3f;
        float scale = side / Math.max(bitmap.getWidth(), bitmap.getHeight());
        sticker.matrix.setScale(scale, scale);
        sticker.matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f,
                (getHeight() - bitmap.getHeight() * scale) / 2f);
        stickers.add(sticker);
        selected = sticker;
        invalidate();
    }

    // ---- Frame ----

    /** Frame drawn around every photo; null for none. */
    public void setStickerBorderRes(LayoutFrame frame) {
        this.frame = frame;
        // The frame is applied to existing photos at once, and setBitmapList and setFilter apply
        // it to later photos. Stickers never get a frame.
        for (Item photo : photos) photo.renderable.loadResources(frame);
        invalidate();
    }

    // ---- Background ----

    @Override
    public void setBackgroundColor(int color) {
        // Super is not called: the colour is stored for drawContent to paint rather than becoming
        // the view background, and the mode switches back to colour.
        bgColor = color;
        bgMode = BG_COLOR;
        invalidate();
    }

    public void clearBackgroundSticker() {
        bgSticker = null;
        bgBitmap = null;
        fgBitmap = null;
        // The colour takes over only if a sticker background was showing; a blur background stays.
        if (bgMode == BG_STICKER) bgMode = BG_COLOR;
        invalidate();
    }

    /** Background sticker for the canvas shape: layerMode 0 square, else the other ratio. */
    public void setBackgroundSticker(ComposeSticker sticker, int layerMode) {
        bgSticker = sticker;
        bgMode = BG_STICKER;
        loadBackground(layerMode);
        invalidate();
    }

    /**
     * Lays the background out for a w x h canvas: mode 0 square and 1 other ratio reload the
     * sticker's pictures for that shape; a null sticker (mode 2, the blur menu) shows the blurred
     * picture.
     */
    public void layoutBackgroundSticker(ComposeSticker sticker, int w, int h, int mode) {
        // With no sticker, the blur background is shown only if a blur picture was set earlier;
        // otherwise the mode stays as it was.
        if (sticker == null) {
            if (blurBitmap != null) bgMode = BG_BLUR;
        } else {
            bgSticker = sticker;
            bgMode = BG_STICKER;
            loadBackground(mode);
        }
        invalidate();
    }

    private void loadBackground(int layerMode) {
        if (bgSticker == null) return;
        // Layer mode 0 picks the square pictures and any other value the 4:5 ones. The alt picture
        // is the foreground that drawContent draws over the photos.
        Compose.ComposeType type = layerMode == 0 ? Compose.ComposeType.COMPOSE_11 : Compose.ComposeType.COMPOSE_45;
        bgBitmap = bgSticker.loadBitmapForType(type);
        fgBitmap = bgSticker.loadAltBitmapForType(type);
    }

    public void setBlurBackground(BitmapDrawable drawable, Bitmap bitmap) {
        // The bitmap argument takes precedence; the drawable is read only when that bitmap is
        // null.
        blurBitmap = bitmap != null ? bitmap : drawable.getBitmap();
        bgMode = BG_BLUR;
        invalidate();
    }

    // ---- Drawing and export ----

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawContent(canvas, getWidth(), getHeight());
        if (selected != null && !exporting) drawSelection(canvas, selected);
    }

    private void drawContent(Canvas canvas, int w, int h) {
        // The background goes first. The sticker foreground is drawn between photos and stickers,
        // so it can cover photos while stickers stay above it. A recycled blur bitmap is skipped,
        // since drawing a recycled bitmap throws.
        if (bgMode == BG_BLUR && blurBitmap != null && !blurBitmap.isRecycled()) {
            drawCropped(canvas, blurBitmap, w, h);
        } else if (bgMode == BG_STICKER && bgBitmap != null) {
            drawCropped(canvas, bgBitmap, w, h);
        } else {
            canvas.drawColor(bgColor);
        }
        for (Item photo : photos) photo.renderable.draw(canvas);
        if (bgMode == BG_STICKER && fgBitmap != null) drawCropped(canvas, fgBitmap, w, h);
        for (Item sticker : stickers) sticker.renderable.draw(canvas);
    }

    /** Draws bitmap centre-cropped over the w x h canvas. */
    private void drawCropped(Canvas canvas, Bitmap bitmap, int w, int h) {
        // Scales by the larger of the two ratios so the picture covers the canvas, then takes a
        // centred source rectangle of the canvas's shape. A 1000 x 1000 picture on a 500 x 800
        // canvas gives scale 0.8 and a 625 x 1000 source starting at x = 187.
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        int sw = Math.round(w / scale), sh = Math.round(h / scale);
        int left = (bitmap.getWidth() - sw) / 2, top = (bitmap.getHeight() - sh) / 2;
        canvas.drawBitmap(bitmap, new Rect(left, top, left + sw, top + sh), new Rect(0, 0, w, h), paint);
    }

    private void drawSelection(Canvas canvas, Item item) {
        // The outline follows the mapped corners, so it turns and scales with the item. The delete
        // handle sits on the top-right corner.
        float[] corners = corners(item);
        Path outline = new Path();
        outline.moveTo(corners[0], corners[1]);
        outline.lineTo(corners[2], corners[3]);
        outline.lineTo(corners[4], corners[5]);
        outline.lineTo(corners[6], corners[7]);
        outline.close();
        canvas.drawPath(outline, outlinePaint);
        if (canDelete(item)) canvas.drawCircle(corners[2], corners[3], HANDLE_RADIUS, handlePaint);
    }

    /** Corners of the item on the canvas: top-left, top-right, bottom-right, bottom-left. */
    private static float[] corners(Item item) {
        // The bitmap's pixel size is used as the item's untransformed bounds.
        float w = item.bitmap.getWidth(), h = item.bitmap.getHeight();
        float[] pts = {0, 0, w, 0, w, h, 0, h};
        item.matrix.mapPoints(pts);
        return pts;
    }

    /** Stickers can always be deleted, photos while more than one is left. */
    private boolean canDelete(Item item) {
        // Because of this, deleting through the handle never removes the last photo.
        return stickers.contains(item) || photos.size() > 1;
    }

    /** Deselects, so the outline and handle are left out of the export. */
    public void prepareForExport() {
        selected = null;
        invalidate();
    }

    /**
     * The canvas as drawn in a viewW x viewH view, scaled by scale into an outW x outH bitmap.
     */
    public Bitmap createOutputBitmap(int outW, int outH, float scale, int viewW, int viewH) {
        // The canvas scale maps view coordinates onto the output. The bitmap is filled exactly
        // when outW = viewW * scale and outH = viewH * scale; any larger output leaves transparent
        // pixels.
        Bitmap out = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.scale(scale, scale);
        exporting = true;
        drawContent(canvas, viewW, viewH);
        exporting = false;
        return out;
    }

    // ---- Touch ----

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning true for every event keeps the rest of the gesture coming to this view after
        // ACTION_DOWN.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                onDown(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Records the start of a two-finger gesture from pointers 0 and 1, so move deltas
                // start from here rather than from the first finger's last point.
                if (event.getPointerCount() >= 2) {
                    lastDistance = distance(event);
                    lastAngle = angle(event);
                    lastX = (event.getX(0) + event.getX(1)) / 2f;
                    lastY = (event.getY(0) + event.getY(1)) / 2f;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (selected == null) break;
                // With two fingers, the item follows the midpoint, scales by the ratio of finger
                // distances (200 px to 300 px apart gives 1.5) and turns by the change in finger
                // angle, both about the midpoint. A zero starting distance skips scaling to avoid
                // dividing by it. The last values are updated on each event, so every step applies
                // only the change since the previous one.
                if (event.getPointerCount() >= 2) {
                    float midX = (event.getX(0) + event.getX(1)) / 2f;
                    float midY = (event.getY(0) + event.getY(1)) / 2f;
                    float d = distance(event), a = angle(event);
                    selected.matrix.postTranslate(midX - lastX, midY - lastY);
                    if (lastDistance > 0) selected.matrix.postScale(d / lastDistance, d / lastDistance, midX, midY);
                    selected.matrix.postRotate(a - lastAngle, midX, midY);
                    lastDistance = d;
                    lastAngle = a;
                    lastX = midX;
                    lastY = midY;
                } else {
                    // With one finger, the item moves by the distance the finger travelled since
                    // the last event.
                    selected.matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    lastX = event.getX();
                    lastY = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left keeps dragging from where it is.
                int left = event.getActionIndex() == 0 ? 1 : 0;
                // Uses pointer 1 if pointer 0 lifted, and pointer 0 otherwise. With three or more
                // fingers, pointer 0 is used when a later pointer lifts.
                lastX = event.getX(left);
                lastY = event.getY(left);
                break;
            default:
                break;
        }
        return true;
    }

    private void onDown(float x, float y) {
        lastX = x;
        lastY = y;
        // A tap near the selected item's top-right corner, within 21 px (1.5 x HANDLE_RADIUS),
        // deletes the item before any hit test runs.
        if (selected != null && canDelete(selected)) {
            float[] corners = corners(selected);
            if (Math.hypot(x - corners[2], y - corners[3]) <= HANDLE_RADIUS * 1.5f) {
                delete(selected);
                return;
            }
        }
        // Stickers are tested first because they are drawn above photos. A tap on empty space
        // clears the selection.
        selected = hit(stickers, x, y);
        if (selected == null) selected = hit(photos, x, y);
        invalidate();
    }

    /** Topmost item under the point, or null. */
    private static Item hit(List<Item> items, float x, float y) {
        // The search runs from the end because later items are drawn on top.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).renderable.contains(x, y)) return items.get(i);
        }
        return null;
    }

    private void delete(Item item) {
        // An item is in only one list: if it was not a sticker, it is removed as a photo and
        // bitmapCount follows. The listener hears of every deletion, whether sticker or photo.
        if (!stickers.remove(item)) {
            photos.remove(item);
            bitmapCount = photos.size();
        }
        selected = null;
        invalidate();
        if (deleteListener != null) deleteListener.onSubMenuClosed();
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    /**
     * This is the angle of the line from pointer 0 to pointer 1, in degrees from -180 to 180. Its
     * change between events drives the rotation.
     */
    private static float angle(MotionEvent event) {
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
