/*
 * Keeps the whole collage state in memory and paints it in view coordinates. layoutSlots turns the
 * template's slot paths into PhotoView shapes, and drawCollage layers background, photos, magazine
 * and frame under an optional mirror, then draws the stickers unmirrored on top. Setting methods
 * change ratios or bitmaps, then relayout or invalidate. Touch events go first to the scale
 * detector, then to sticker or photo hit tests, and on release become taps, swaps or a cleared
 * selection reported through CollageCallback. An SVGItem must be set before slots get shapes.
 */
package com.lib.collageview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.lib.collageview.customviews.views.PhotoView;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.stickers.Sticker;

import java.util.ArrayList;

import callback.CollageCallback;
import collage.CollageConstants;
import dallavan.com.photoblender.utils.ImageSaveTask;
import photo.PhotoViewList;

/**
 * The collage canvas: a background (colour, pattern or gallery photo), one photo per template
 * shape, an optional magazine picture and outer frame, and stickers on top. Touches select, move,
 * zoom and swap photos and stickers; saveImage renders it all into one PNG.
 */
public class CollageView extends View {
    /** Type of a saved collage in ImageSaveTask. */
    public static final int SAVE_MODE_COLLAGE = 5;
    /**
     * Longest side, in pixels, that decodePhoto keeps when subsampling; saveImage also caps the
     * output width at twice this, 2560.
     */
    private static final int MAX_PHOTO_SIZE = 1280;
    /**
     * Pixels the selected photo moves per movePhotoUp, Down, Left or Right call.
     */
    private static final float MOVE_STEP = 10f;
    /**
     * Milliseconds within which a second tap on the same sticker counts as a double tap.
     */
    private static final long DOUBLE_TAP_TIME = 300;

    private int screenWidth;
    private int screenHeight;
    private int typeCollage;
    private CollageCallback listener;
    private SVGItem svgItem;
    /**
     * Slots in template order; index i gets the template's i-th path in layoutSlots.
     */
    private final PhotoViewList photoViewList = new PhotoViewList();
    /** Photos of slots a smaller template dropped, taken back by a larger one. */
    private final ArrayList<PhotoView> removedPhotoViews = new ArrayList<>();
    private final StickerList stickerList = new StickerList();

    /**
     * drawBackground uses the gallery bitmap first, then the pattern, then this colour.
     */
    private int backgroundColor = Color.WHITE;
    private Bitmap backgroundPattern;
    private Bitmap bgGalleryBmp;
    private Bitmap originBgGalleryBmp;
    private Bitmap magazine;
    private int frameColor = Color.WHITE;
    private Bitmap framePattern;
    /**
     * frameRatio and spacingRatio are fractions of the view's shorter side, and cornerRatio is a
     * fraction of half the slot's shorter side, so the look keeps its proportions at any render
     * size.
     */
    private float frameRatio = 0.02f;
    private float spacingRatio = 0.01f;
    private float cornerRatio = 0f;
    /** Width of the photo borders (3dp). */
    private float borderWidth;
    private float collageViewRatio = 1f;
    /**
     * When true, everything except the stickers is drawn mirrored, and touch handling mirrors x to
     * match.
     */
    private boolean flipped;

    /**
     * Shared by background, magazine and frame drawing; each user resets the shader and colour it
     * changed.
     */
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final ScaleGestureDetector scaleDetector;
    /**
     * Slot index or sticker grabbed on ACTION_DOWN, -1 or null when none; at most one of the two
     * is set per gesture.
     */
    private int touchedPhoto = -1;
    private Sticker touchedSticker;
    private float lastX, lastY, downX, downY;
    /**
     * Set once the finger strays more than 10 px from the down point, or on any pinch; on release
     * it decides between a tap and a drag.
     */
    private boolean moved;
    private long lastTapTime;
    private Sticker lastTapSticker;

    public CollageView(Context context) {
        this(context, null);
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3 dp converted to pixels, the border width layoutSlots gives to every slot.
        borderWidth = 3 * context.getResources().getDisplayMetrics().density;
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Stickers zoom by fixed steps in the pinch direction, while photos take the
                // detector's factor, scaled about the slot's centre. Setting moved stops the lift
                // from counting as a tap.
                float s = detector.getScaleFactor();
                if (touchedSticker != null) {
                    if (s > 1f) touchedSticker.zoomIn();
                    else if (s < 1f) touchedSticker.zoomOut();
                } else if (touchedPhoto >= 0) {
                    photoViewList.get(touchedPhoto).scale(s);
                }
                moved = true;
                invalidate();
                return true;
            }
        });
    }

    /** A list of stickers with the selected one (-1 = none). */
    public static class StickerList extends ArrayList<Sticker> {
        /**
         * Written directly by CollageView through selectSticker; other code can only read it.
         */
        private int selectedIndex = -1;

        public int getSelectedIndex() {
            return selectedIndex;
        }
    }

    //region setup
    public void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public void setTypeCollage(int typeCollage) {
        this.typeCollage = typeCollage;
    }

    public void setCollageListener(CollageCallback listener) {
        this.listener = listener;
    }

    public void setLayoutStyle(SVGItem svgItem) {
        this.svgItem = svgItem;
    }

    /**
     * Makes one slot per template shape. On a template with fewer slots, empty slots go first,
     * then photos from the end are parked; on more slots, parked photos come back, then empty
     * slots: the same rule as the host's photo list (CollageFragment.adjustPhotoCount).
     */
    public void setupViews() {
        // Example: four slots with photos in 0 and 2 change to a one-slot template, so remains =
        // 3. Empty slots 3 and 1 are dropped, then slot 2 is parked, leaving only slot 0. Going
        // back to three slots takes slot 2 back from the parked list and adds one new empty
        // PhotoView.
        int count = svgItem == null ? 0 : svgItem.getSlotCount();
        int remains = photoViewList.size() - count;
        if (remains > 0) {
            ArrayList<PhotoView> empty = new ArrayList<>();
            for (PhotoView photoView : photoViewList) {
                if (photoView.getBitmap() == null) empty.add(photoView);
            }
            // Empty slots are dropped from the end first, so the surviving photos keep their
            // order.
            for (int i = empty.size() - 1; i >= 0 && remains > 0; i--, remains--) {
                photoViewList.remove(empty.get(i));
            }
            for (; remains > 0; remains--) {
                // Parked photos are kept rather than discarded, so a later, larger template gets
                // them back.
                removedPhotoViews.add(photoViewList.remove(photoViewList.size() - 1));
            }
        } else if (remains < 0) {
            // Restoring from the end of the parked list undoes the parking order, so photos return
            // in their old order.
            for (int i = removedPhotoViews.size() - 1; i >= 0 && photoViewList.size() < count; i--) {
                photoViewList.add(removedPhotoViews.remove(i));
            }
            while (photoViewList.size() < count) photoViewList.add(new PhotoView());
        }
        // A selection pointing past the new slot count is cleared, so no index beyond the list
        // stays selected.
        if (photoViewList.getSelectedIndex() >= count) photoViewList.setSelectedIndex(-1);
        layoutSlots();
        invalidate();
    }

    public void setChangedLayout(SVGItem svgItem) {
        this.svgItem = svgItem;
        setupViews();
    }

    public void setChangedLayoutWithRatio(SVGItem svgItem, float ratio) {
        setCollageViewRatio(ratio);
        setChangedLayout(svgItem);
    }

    public void setChangedRatioLayout(float ratio) {
        setCollageViewRatio(ratio);
        // requestLayout lets the new ratio reach the view's size later; layoutSlots runs now on
        // the current size, and runs again in onSizeChanged if the size changes.
        requestLayout();
        layoutSlots();
        invalidate();
    }

    public void setCollageViewRatio(float ratio) {
        // Zero or negative ratios are ignored, keeping the previous one.
        if (ratio > 0) collageViewRatio = ratio;
    }

    public float getCollageViewRatio() {
        return collageViewRatio;
    }

    public void setMagazine(Bitmap magazine) {
        this.magazine = magazine;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Slot shapes depend on width and height, so they are rebuilt on every size change.
        layoutSlots();
        // stickers added before the view had a size are placed now
        for (Sticker sticker : stickerList) sticker.updateSize();
    }

    /** Places each template shape inside the frame, shrunk by the spacing. */
    private void layoutSlots() {
        // Example: a 1000 x 800 view with frameRatio 0.02 and spacingRatio 0.01 gives frame 16 and
        // spacing 8. Each slot path is made for the 968 x 768 inner area, shifted by 16, then
        // shrunk about its centre so 8 px are lost on each side.
        int w = getWidth();
        int h = getHeight();
        if (svgItem == null || w <= 0 || h <= 0) return;
        float frame = frameRatio * Math.min(w, h);
        float spacing = spacingRatio * Math.min(w, h);
        for (int i = 0; i < photoViewList.size(); i++) {
            Path path = svgItem.getSlotPath(i, w - 2 * frame, h - 2 * frame);
            path.offset(frame, frame);
            RectF b = new RectF();
            path.computeBounds(b, true);
            // Slots no wider or taller than twice the spacing are left unshrunk, since their scale
            // would reach zero or go negative.
            if (b.width() > 2 * spacing && b.height() > 2 * spacing) {
                Matrix m = new Matrix();
                m.setScale((b.width() - 2 * spacing) / b.width(), (b.height() - 2 * spacing) / b.height(),
                        b.centerX(), b.centerY());
                path.transform(m);
            }
            PhotoView photoView = photoViewList.get(i);
            // setShape refits the photo, so any move, zoom or rotation of it is reset whenever
            // layout runs: after a margin, padding, corner, border width or size change.
            photoView.setShape(path);
            // For a 200 x 100 slot and cornerRatio 0.5 the radius is 25.
            photoView.setCornerRadius(cornerRatio * Math.min(b.width(), b.height()) / 2f);
            photoView.setBorderWidth(borderWidth);
        }
    }

    public void refreshLayout() {
        layoutSlots();
        invalidate();
    }
    //endregion

    //region photos
    public PhotoViewList getPhotoViewList() {
        return photoViewList;
    }

    /** Loads new photos into the given slots; a null path empties the slot. */
    public void changePhotos(ArrayList<Integer> indexes, ArrayList<String> paths) {
        // indexes and paths are parallel lists. Out-of-range indexes are skipped, and a failed
        // decode leaves the slot's old photo in place and reports onPhotoLoadFailed.
        for (int i = 0; i < indexes.size(); i++) {
            int idx = indexes.get(i);
            if (idx < 0 || idx >= photoViewList.size()) continue;
            PhotoView photoView = photoViewList.get(idx);
            String path = paths.get(i);
            if (path == null) {
                photoView.resetPhoto();
                continue;
            }
            Bitmap bmp = decodePhoto(path);
            if (bmp == null) {
                if (listener != null) listener.onPhotoLoadFailed(idx);
                continue;
            }
            photoView.setBitmap(bmp);
            // A freshly loaded photo starts with its changed flag cleared.
            photoView.setChanged(false);
        }
        invalidate();
    }

    private static Bitmap decodePhoto(String path) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the size. The sample size then doubles until the longer
            // side fits 1280: 4000 x 3000 goes 4000, 2000, 1000, giving sample 4 and a 1000 x 750
            // bitmap.
            options.inJustDecodeBounds = true;
            decodeStream(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_PHOTO_SIZE) sample *= 2;
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            return decodeStream(path, options);
        } catch (OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Returns the slot that the arrow, zoom and rotate buttons act on, or null when no slot is
     * selected, which makes those calls do nothing.
     */
    private PhotoView selectedPhoto() {
        int idx = photoViewList.getSelectedIndex();
        return idx >= 0 && idx < photoViewList.size() ? photoViewList.get(idx) : null;
    }

    public void movePhotoUp() { movePhoto(0, -MOVE_STEP); }

    public void movePhotoDown() { movePhoto(0, MOVE_STEP); }

    public void movePhotoLeft() { movePhoto(-MOVE_STEP, 0); }

    public void movePhotoRight() { movePhoto(MOVE_STEP, 0); }

    private void movePhoto(float dx, float dy) {
        PhotoView photo = selectedPhoto();
        if (photo == null) return;
        photo.translate(dx, dy);
        invalidate();
    }

    public void zoomPhotoIn() { scalePhoto(CollageConstants.ZOOM_IN_SCALE); }

    public void zoomPhotoOut() { scalePhoto(CollageConstants.ZOOM_OUT_SCALE); }

    private void scalePhoto(float s) {
        PhotoView photo = selectedPhoto();
        if (photo == null) return;
        photo.scale(s);
        invalidate();
    }

    public void rotatePhoto90() {
        PhotoView photo = selectedPhoto();
        if (photo == null) return;
        // Rotates the photo's matrix about the slot centre; the slot shape itself never turns.
        photo.rotate(90);
        invalidate();
    }

    /** Mirrors the whole collage left to right. */
    public void flipCanvas() {
        flipped = !flipped;
        invalidate();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        layoutSlots();
    }
    //endregion

    //region stickers
    public StickerList getStickerViewList() {
        return stickerList;
    }

    public Sticker getCurrentSticker() {
        int idx = stickerList.selectedIndex;
        return idx >= 0 && idx < stickerList.size() ? stickerList.get(idx) : null;
    }

    public void addSticker(Sticker sticker) {
        // The sticker's index is its list position at insertion, and the new sticker becomes the
        // selection.
        sticker.setIndex(stickerList.size());
        stickerList.add(sticker);
        selectSticker(stickerList.size() - 1);
        invalidate();
    }

    private void selectSticker(int index) {
        // Only the sticker at index is marked selected, and -1 clears them all. Choosing a sticker
        // clears the photo selection, so at most one kind of item is selected.
        for (int i = 0; i < stickerList.size(); i++) stickerList.get(i).setSelected(i == index);
        stickerList.selectedIndex = index;
        if (index >= 0) photoViewList.setSelectedIndex(-1);
    }

    /** Clears the photo and sticker selection. */
    public void resetSelection() {
        photoViewList.setSelectedIndex(-1);
        selectSticker(-1);
    }
    //endregion

    //region background and frame
    @Override
    public void setBackgroundColor(int color) {
        // A plain colour clears any pattern or gallery image, because drawBackground would
        // otherwise show those instead.
        backgroundColor = color;
        backgroundPattern = null;
        bgGalleryBmp = null;
        invalidate();
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundPattern(Bitmap pattern) {
        // Clears the gallery image so the pattern shows; the colour is kept as the fallback.
        backgroundPattern = pattern;
        bgGalleryBmp = null;
        invalidate();
    }

    public void setBgGallery(Bitmap bmp) {
        bgGalleryBmp = bmp;
        invalidate();
    }

    public Bitmap getBgGalleryBmp() {
        return bgGalleryBmp;
    }

    public void setOriginBgGalleryBmp(Bitmap bmp) {
        originBgGalleryBmp = bmp;
    }

    public Bitmap getOriginBgGalleryBmp() {
        return originBgGalleryBmp;
    }

    public void setFrameColor(int color) {
        frameColor = color;
        // Clearing the pattern matters because drawFrame uses a pattern first when one is present.
        framePattern = null;
    }

    public void setFramePattern(Bitmap pattern) {
        framePattern = pattern;
    }

    public int getFrameBorderColor() {
        return frameColor;
    }

    /** Outer frame width: value in min..max of the bar, up to 8% of the collage side. */
    public void changeMargin(int value, int min, int max) {
        // Example: value 50 on a 0..100 bar gives 0.04, a frame 4% of the shorter side; an empty
        // range gives no frame.
        frameRatio = max > min ? 0.08f * (value - min) / (max - min) : 0f;
        refreshLayout();
    }

    /**
     * Space between the photos. The margin bar sends max - progress, so max means no space and
     * min the widest (5% of the collage side).
     */
    public void changePadding(int value, int min, int max) {
        // Example: value 25 on 0..100 gives 0.05 * 75 / 100 = 0.0375.
        spacingRatio = max > min ? 0.05f * (max - value) / (max - min) : 0f;
        refreshLayout();
    }

    /** Corner rounding of the photos: value in min..max, max rounds a side to a half circle. */
    public void changeRoundCorner(int value, int min, int max) {
        // Example: value 30 on 0..100 gives cornerRatio 0.3.
        cornerRatio = max > min ? (float) (value - min) / (max - min) : 0f;
        refreshLayout();
    }
    //endregion

    //region drawing
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawCollage(canvas, true);
    }

    private void drawCollage(Canvas canvas, boolean showSelection) {
        int w = getWidth();
        int h = getHeight();
        canvas.save();
        // Mirrors about the vertical centre line; stickers are drawn after restore, so they are
        // never mirrored.
        if (flipped) canvas.scale(-1, 1, w / 2f, h / 2f);
        drawBackground(canvas, w, h);
        for (int i = 0; i < photoViewList.size(); i++) {
            // Later slots paint over earlier ones where shapes overlap, which is why findPhoto
            // searches from the end.
            photoViewList.get(i).draw(canvas, showSelection && i == photoViewList.getSelectedIndex());
        }
        if (magazine != null && !magazine.isRecycled()) {
            // The magazine picture is stretched over the whole view, above the photos and below
            // the frame.
            canvas.drawBitmap(magazine, null, new Rect(0, 0, w, h), paint);
        }
        drawFrame(canvas, w, h);
        canvas.restore();
        for (Sticker sticker : stickerList) {
            boolean selected = sticker.isSelected();
            // When saving, each sticker's selection is switched off only while it draws and then
            // restored, so the on-screen selection survives.
            if (!showSelection) sticker.setSelected(false);
            sticker.draw(canvas);
            sticker.setSelected(selected);
        }
    }

    private void drawBackground(Canvas canvas, int w, int h) {
        // Starts from a paint with no shader so the gallery or colour path never inherits one.
        paint.setShader(null);
        if (bgGalleryBmp != null && !bgGalleryBmp.isRecycled()) {
            // Centre-crop: the larger scale covers the view. A 500 x 1000 image in a 1000 x 1000
            // view gets scale 2, is drawn 1000 x 2000 and is shifted up by 500.
            float scale = Math.max((float) w / bgGalleryBmp.getWidth(), (float) h / bgGalleryBmp.getHeight());
            Matrix m = new Matrix();
            m.setScale(scale, scale);
            m.postTranslate((w - bgGalleryBmp.getWidth() * scale) / 2f, (h - bgGalleryBmp.getHeight() * scale) / 2f);
            canvas.drawBitmap(bgGalleryBmp, m, paint);
        } else if (backgroundPattern != null && !backgroundPattern.isRecycled()) {
            paint.setShader(new BitmapShader(backgroundPattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            canvas.drawRect(0, 0, w, h, paint);
            paint.setShader(null);
        } else {
            canvas.drawColor(backgroundColor);
        }
    }

    private void drawFrame(Canvas canvas, int w, int h) {
        float frame = frameRatio * Math.min(w, h);
        if (frame <= 0) return;
        Path path = new Path();
        // Even-odd filling of the outer and inner rectangles paints only the ring between them.
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, w, h, Path.Direction.CW);
        path.addRect(frame, frame, w - frame, h - frame, Path.Direction.CW);
        if (framePattern != null && !framePattern.isRecycled()) {
            paint.setShader(new BitmapShader(framePattern, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
        } else {
            paint.setColor(frameColor);
        }
        canvas.drawPath(path, paint);
        // Resets the shared paint so the next background or magazine draw gets no shader and full
        // alpha.
        paint.setShader(null);
        paint.setColor(Color.BLACK);
    }

    /**
     * Renders the collage at the given width (the height follows the view's aspect) and saves it
     * as a PNG; the listener gets openSaveScreen(path), onSaveImageFailed() when there is nothing
     * to render yet, or onSaveError() when the bitmap can't be made.
     */
    public void saveImage(int width, int height) {
        // Before the first layout there is nothing to render.
        if (getWidth() <= 0 || getHeight() <= 0) {
            if (listener != null) listener.onSaveImageFailed();
            return;
        }
        Bitmap bitmap;
        try {
            // Width is clamped to 1..2560 and height follows the view's aspect: a 1080 x 1350 view
            // asked for 4000 gives 2560 x 3200.
            int outW = Math.max(1, Math.min(width, MAX_PHOTO_SIZE * 2));
            int outH = Math.round(outW * getHeight() / (float) getWidth());
            bitmap = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Scaling the canvas lets drawCollage keep working in view coordinates while it fills
            // the larger bitmap.
            canvas.scale(outW / (float) getWidth(), outH / (float) getHeight());
            drawCollage(canvas, false);
        } catch (OutOfMemoryError e) {
            if (listener != null) listener.onSaveError();
            return;
        }
        // ImageSaveTask receives the bitmap with SAVE_MODE_COLLAGE, and its callback's path is
        // forwarded to openSaveScreen.
        new ImageSaveTask(getContext(), bitmap, SAVE_MODE_COLLAGE, path -> {
            if (listener != null) listener.openSaveScreen(path);
        }).execute();
    }
    //endregion

    //region touch
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so pinches work alongside the single-finger
        // logic below.
        scaleDetector.onTouchEvent(event);
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                // Stickers are hit-tested before photos, so a sticker lying over a slot takes the
                // touch.
                touchedSticker = findSticker(x, y);
                touchedPhoto = touchedSticker == null ? findPhoto(x, y) : -1;
                return true;
            case MotionEvent.ACTION_MOVE:
                // While two fingers are down only the pinch acts, so the photo or sticker is not
                // dragged as well.
                if (event.getPointerCount() > 1) return true;
                float dx = x - lastX;
                float dy = y - lastY;
                // Beyond 10 px from the down point the gesture stays a drag; each step's delta is
                // taken from the last event.
                if (Math.abs(x - downX) > 10 || Math.abs(y - downY) > 10) moved = true;
                if (moved && touchedSticker != null) {
                    touchedSticker.translate(dx, dy);
                } else if (moved && touchedPhoto >= 0) {
                    // Under mirrored drawing, a rightward finger move has to push the photo left
                    // in its unmirrored coordinates.
                    photoViewList.get(touchedPhoto).translate(flipped ? -dx : dx, dy);
                    invalidate();
                }
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
                onTouchUp(x, y);
                // Clearing the grabbed targets ends the gesture, so the next ACTION_DOWN starts
                // fresh.
                touchedSticker = null;
                touchedPhoto = -1;
                return true;
        }
        return true;
    }

    private void onTouchUp(float x, float y) {
        if (touchedSticker != null) {
            if (!moved) onStickerTapped(touchedSticker);
            return;
        }
        if (touchedPhoto >= 0) {
            int target = findPhoto(x, y);
            // A drag released over another slot swaps the two photos, a drag released anywhere
            // else does nothing, and a tap selects the slot.
            if (moved && target >= 0 && target != touchedPhoto) {
                swap(touchedPhoto, target);
            } else if (!moved) {
                onPhotoTapped(touchedPhoto);
            }
            return;
        }
        // A tap on empty canvas clears all selection and reports action -1 to the host.
        if (!moved) {
            resetSelection();
            invalidate();
            if (listener != null) listener.onMenuAction(-1);
        }
    }

    private void onStickerTapped(Sticker sticker) {
        int index = stickerList.indexOf(sticker);
        selectSticker(index);
        invalidate();
        if (listener == null) return;
        long now = System.currentTimeMillis();
        // Only a second tap on the same sticker within 300 ms counts as a double tap; taps are
        // recorded only when a listener is set.
        boolean doubleTap = sticker == lastTapSticker && now - lastTapTime < DOUBLE_TAP_TIME;
        lastTapSticker = sticker;
        lastTapTime = now;
        // Text stickers are recognised by their class's simple name: a double tap asks to edit and
        // a single tap selects. Any other sticker reports menu action 258.
        if (sticker.getClass().getSimpleName().equals("TextSticker")) {
            if (doubleTap) listener.onEditTextSticker(index);
            else listener.onTextStickerSelected(index);
        } else {
            listener.onMenuAction(258);
        }
    }

    private void onPhotoTapped(int index) {
        selectSticker(-1);
        photoViewList.setSelectedIndex(index);
        invalidate();
        if (listener == null) return;
        // An empty slot reports menu action 306 instead of onPhotoTapped.
        if (photoViewList.get(index).getBitmap() == null) {
            listener.onMenuAction(306);
        } else {
            listener.onPhotoTapped(index);
        }
    }

    /** Swaps the photos of two slots, as a drag from one onto the other does. */
    public void swap(int src, int target) {
        PhotoView srcView = photoViewList.get(src);
        PhotoView targetView = photoViewList.get(target);
        // Only the bitmap and the changed flag move between slots; setBitmap refits each photo, so
        // earlier moves or zooms in either slot are reset.
        Bitmap bmp = srcView.getBitmap();
        boolean changed = srcView.isChanged();
        srcView.setBitmap(targetView.getBitmap());
        srcView.setChanged(targetView.isChanged());
        targetView.setBitmap(bmp);
        targetView.setChanged(changed);
        photoViewList.setSelectedIndex(target);
        invalidate();
        if (listener != null) listener.swapPhotos(src, target);
    }

    private Sticker findSticker(float x, float y) {
        // Searches from the last sticker, the one drawn on top.
        for (int i = stickerList.size() - 1; i >= 0; i--) {
            if (stickerList.get(i).contains(x, y)) return stickerList.get(i);
        }
        return null;
    }

    private int findPhoto(float x, float y) {
        // Photos are drawn mirrored when flipped, so the touch x is mirrored back before testing
        // the unmirrored shapes.
        float px = flipped ? getWidth() - x : x;
        for (int i = photoViewList.size() - 1; i >= 0; i--) {
            if (photoViewList.get(i).contains(px, y)) return i;
        }
        return -1;
    }
    //endregion

    public void release() {
        // Stickers release their own resources, both lists are emptied and the listener is
        // dropped, so later events report nothing.
        for (Sticker sticker : stickerList) sticker.release();
        stickerList.clear();
        photoViewList.clear();
        listener = null;
    }

    private static Bitmap decodeStream(String path, BitmapFactory.Options options) {
        // I/O errors, including a missing file, become null.
        try (java.io.InputStream in = new java.io.FileInputStream(path)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (java.io.IOException e) {
            return null;
        }
    }
}
