/*
 * Loads a photo from a file path on a background task, then shows it in a custom view that draws
 * it through one of several mirror layouts, each built from a source crop, two or four destination
 * rectangles and flip matrices. Tabs swap the one horizontal list between 2D layouts, 3D frame
 * overlays and aspect ratios; each pick sets the fragment's ratioW/ratioH or the view's slot index
 * and rebuilds the geometry through refreshLayout. The flip matrices are created in onCreate and
 * the photo bitmap is set before the view is constructed, because the constructor reads both.
 * Saving sets an exporting flag so drawing and layout callbacks pause, re-lays out at a larger
 * size on a background thread, writes a PNG named img_mirror into the cache directory, restores
 * the layout, then reports to the listener and pops the screen.
 */
package dallavan.com.photoblender.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_scrapbook.util.BitmapDecoder;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.adapter.MirrorAdapter;
import dallavan.com.photoblender.adapter.collage.RatioAdapter;
import dallavan.com.photoblender.custom.asynctask1.BaseAsyncTask;
import dallavan.com.photoblender.custom.dialog.DialogFactory;
import dallavan.com.photoblender.model.MirrorItem;
import dallavan.com.photoblender.model.RatioItem;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.MemoryUtils;

import com.btbapps.core.bads.AdManager;
import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import mirror.MirrorSlot;
import app.template2.StateFlags;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The fragment handles its own button clicks, 2D/3D list picks and ratio picks; each listener
 * setter below is handed this instance.
 */
public class MirrorFragment extends BaseViewModelFragment implements View.OnClickListener, MirrorAdapter.OnMirrorSelectListener, RatioAdapter.OnRatioSelectedListener {
    // ==================== ASPECT RATIO INDICES ====================
    public static final int RATIO_1_2 = 0;
    public static final int RATIO_9_16 = 1;
    /**
     * Index 5 is shared with DEFAULT_RATIO, so the default selection applies 1:1 in
     * applyAspectRatio; indices 8 to 10 are handled there by literal values.
     */
    public static final int RATIO_1_1 = 5;
    public static final int RATIO_2_3 = 2;
    public static final int RATIO_3_4 = 3;
    public static final int RATIO_4_5 = 4;
    public static final int DEFAULT_RATIO = 5;
    public static final int RATIO_5_4 = 6;
    public static final int RATIO_4_3 = 7;

    // ==================== TAB MODES ====================
    private static final int MODE_2D = 1;
    /**
     * selectedMode holds one of these three values, and both onMirrorSelected and updateTabColors
     * branch on it.
     */
    private static final int MODE_3D = 2;
    private static final int MODE_RATIO = 3;

    // ==================== CONSTANTS ====================
    int mirror3dCount = 24;
    int ratioCount = 16;
    int defaultRatioIndex = 11;
    int noSelection = -1;
    int defaultMode = DEFAULT_RATIO;
    /**
     * Starts at MODE_2D to match the 2D list that onViewCreated shows first.
     */
    private int selectedMode = MODE_2D;
    /**
     * Adapter position highlighted in the 2D list; onMirrorSelected stores current + 1 here and
     * resets it to -1 when a 3D item is picked.
     */
    private int selected2d = 0;
    /**
     * -1 means no 3D item is chosen, and isCurrent3dPremium then reports false.
     */
    private int selected3d = -1;
    /**
     * Copied into currentRatio when the view is created and set from currentRatio on save; the
     * save task reads it to decide flagFour.
     */
    private int savedRatio = DEFAULT_RATIO;

    // ==================== STATE ====================
    private int currentRatio = DEFAULT_RATIO;
    /**
     * Set only by newInstance and read by MirrorLoadTask.doInBackground.
     */
    private String photoPath = "";
    /**
     * When non-null it is drawn through the slot instead of photoBitmap, both on screen and in the
     * export.
     */
    Bitmap backgroundBitmap;
    /**
     * Assigned by MirrorLoadTask just before createCanvas, whose view constructor reads its width
     * and height.
     */
    private Bitmap photoBitmap;
    /**
     * One drawable per 3D list position, filled in onCreate and indexed by apply3dMirror.
     */
    private int[] mirror3dResIds;

    // ==================== VIEWS & ADAPTERS ====================
    private RecyclerView recyclerView;
    /**
     * Rebuilt on every 2D or 3D tab click; onMirrorSelected notifies it about the old and new
     * selection.
     */
    private MirrorAdapter mirrorAdapter;
    private RatioAdapter ratioAdapter;
    private NativeAdView adView;
    private RelativeLayout photoContainer;
    private LinearLayout bottomBar;
    /**
     * Stays null until the photo has decoded and createCanvas runs, which is why the save click
     * and onMirrorSelected check it first.
     */
    private MirrorCanvasView canvasView;
    private ViewGroup vipJoinLayout;

    /**
     * Filled in onViewCreated; createCanvas later reads its density.
     */
    private DisplayMetrics displayMetrics;
    /**
     * 92dp and 140dp in pixels, set in createCanvas; thumbHeight is taken off the height the
     * single-photo view fits into, and thumbWidth is added to the vertical offset in the
     * single-photo export.
     */
    private float thumbWidth, thumbHeight;
    /**
     * Start as the screen's pixel size; every layout subtracts the ad and bottom bar heights from
     * canvasHeight, except applyAspectRatio and the export, which pass it whole.
     */
    int canvasHeight, canvasWidth;

    /**
     * Fourteen 2D entries; list position p draws through slot p + 1.
     */
    private List<MirrorItem> mirror2dItems;
    private List<MirrorItem> mirror3dItems;

    // ==================== CALLBACK INTERFACE ====================
    public interface MirrorListener {
        /**
         * After a save, data holds the key fun_fragment with the value EDITOR.
         */
        void onResult(Bundle data);
    }

    /**
     * Held only in this instance; onViewCreated closes the screen when it is null.
     */
    private MirrorListener listener;

    // ==================== MATRIX ====================
    Matrix matrixFlipH, matrixFlipV, matrixFlipHV, matrixIdentity;
    /**
     * Added to the top of every destination rectangle; onCreate sets it to 0, which centres the
     * layouts vertically.
     */
    int topOffset;
    /**
     * Aspect of the whole composed layout, width to height; onCreate starts with 16:16, a square,
     * until applyAspectRatio sets a chosen ratio.
     */
    float ratioW, ratioH;

    // ==================== NATIVE AD ====================
    private void showNativeAd(View rootView) {
        // With the shared application flag set the ad view is removed from the layout with GONE; a
        // missing ad uses INVISIBLE instead, which keeps the space it occupies.
        if (MyApplication.getSharedFlag()) {
            adView.setVisibility(View.GONE);
            return;
        }
        NativeAd nativeAd = AdManager.getNativeAd(getContext());
        if (nativeAd != null) {
            NativeAdBinder.populateNativeAd(nativeAd, adView, false);
        } else {
            adView.setVisibility(View.INVISIBLE);
        }
    }

    // ==================== RATIO / 2D LIST ====================
    private void setupMirrorList(List<MirrorItem> items, int selectedIndex, boolean is3d) {
        // The same RecyclerView serves all three tabs, so every tab switch installs a fresh layout
        // manager and adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        mirrorAdapter = new MirrorAdapter(getActivity(), items, selectedIndex, is3d).setListener(this);
        recyclerView.setAdapter(mirrorAdapter);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the list spans the full width and takes
        // the height of its items.
        recyclerView.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        recyclerView.requestLayout();
    }

    // ==================== COLLAGE / RATIO LIST ====================
    private void setupRatioList(List<RatioItem> items) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // currentRatio is passed so the ratio list opens with the active ratio selected.
        ratioAdapter = new RatioAdapter(getActivity(), items, recyclerView, currentRatio).setListener(this);
        recyclerView.setAdapter(ratioAdapter);
    }

    // ==================== VIEW BINDING ====================
    private void bindViews(View view) {
        // The txt2d, txt3d and txtRatio fields are also assigned here, so this must run before
        // updateTabColors.
        vipJoinLayout = view.findViewById(R.id.layout_join_vip);
        vipJoinLayout.setOnClickListener(v -> openPremium(v));

        recyclerView = view.findViewById(R.id.mirror_recycler);
        photoContainer = view.findViewById(R.id.mirror_photo);
        bottomBar = view.findViewById(R.id.mirror_bottombar);
        adView = view.findViewById(R.id.add_view);
        view.findViewById(R.id.btn_mirror2d).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_3d).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_rario).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_mirror_save).setOnClickListener(this);
        txt2d = view.findViewById(R.id.txt_2d);
        txt3d = view.findViewById(R.id.txt_3d);
        txtRatio = view.findViewById(R.id.txt_ratio);
    }

    /**
     * Out-of-range selections, including the -1 used for no 3D selection, count as not premium.
     */
    private boolean isCurrent3dPremium() {
        if (selected3d < 0 || selected3d >= mirror3dItems.size()) return false;
        return mirror3dItems.get(selected3d).isVipStatus();
    }

    private TextView txt2d, txt3d, txtRatio;

    /**
     * Runs on every layout pass of the bottom bar and rebuilds the geometry without invalidating,
     * so on-screen rectangles follow the bar and ad heights.
     */
    private void onBottomBarLayoutChange(View v, int left, int top, int right, int bottom,
                                         int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // While a save exports on its background thread, the geometry it uses is left alone.
        if (canvasView.exporting) return;
        // For example, canvasHeight 2000 with a 300 px ad and a 250 px bar leaves 1450 px for the
        // mirror layout.
        int newHeight = canvasHeight - adView.getHeight() - bottomBar.getHeight();
        MirrorCanvasView.refreshStatic(canvasView, canvasWidth, newHeight, false);
    }

    /**
     * Posted from createCanvas so it runs after the bar has been laid out; before the first layout
     * pass getHeight() returns 0 and the layout would use the full height.
     */
    private void updateCanvasSize() {
        int newWidth = canvasWidth;
        int newHeight = canvasHeight - adView.getHeight() - bottomBar.getHeight();
        MirrorCanvasView.refreshStatic(canvasView, newWidth, newHeight, false);
    }

    // ==================== DATA INITIALIZATION ====================
    private void init2dItems() {
        // Builds asset paths m1.png to m14.png; the loop stops before 15, giving 14 items.
        mirror2dItems = new ArrayList<>();
        for (int i = 1; i < 15; i++) {
            mirror2dItems.add(new MirrorItem("mirror/mirror1/m" + i + ".png", false));
        }
    }

    private void init3dItems() {
        mirror3dItems = new ArrayList<>();
        for (int i = 1; i <= 24; i++) {
            // The test uses the 1-based file number, so list positions 7, 11, 15, 17, 19 and 21
            // are the premium ones.
            boolean isVip = i == 8 || i == 12 || i == 16 || i == 18 || i == 20 || i == 22;
            mirror3dItems.add(new MirrorItem("mirror/mirror_3d/mirror_3d_" + i + ".png", isVip));
        }
    }

    // ==================== BITMAP LOADING ====================
    @SuppressLint("NewApi")
    private void loadMirrorBitmap(int resId) {
        // One options object is used for both decode passes, so flags set in the first pass carry
        // into the second.
        BitmapFactory.Options options = new BitmapFactory.Options();
        // On the first call, or after the overlay has been recycled, only the image bounds are
        // read and an ARGB_8888 bitmap of that size is allocated to receive the decode.
        if (canvasView.overlayBitmap == null || canvasView.overlayBitmap.isRecycled()) {
            options.inJustDecodeBounds = true;
            options.inMutable = true;
            BitmapFactory.decodeResource(getResources(), resId, options);
            canvasView.overlayBitmap = Bitmap.createBitmap(options.outWidth, options.outHeight, Bitmap.Config.ARGB_8888);
        }
        // Must be cleared after the bounds pass, or decodeResource would return null instead of
        // pixels.
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        // inBitmap makes the decoder write into the existing overlay's memory rather than allocate
        // a new bitmap for each 3D pick.
        options.inBitmap = canvasView.overlayBitmap;
        try {
            canvasView.overlayBitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        } catch (Exception ex) {
            // If the decoder rejects the reused bitmap, the old one is recycled and the resource
            // is decoded again without reuse.
            if (canvasView.overlayBitmap != null && !canvasView.overlayBitmap.isRecycled()) {
                canvasView.overlayBitmap.recycle();
            }
            canvasView.overlayBitmap = BitmapFactory.decodeResource(getResources(), resId);
        }
    }

    // ==================== PHOTO LOADING TASK ====================
    public class MirrorLoadTask extends BaseAsyncTask<Void, Void, Bitmap> {
        /**
         * Runs on the main thread after the decode.
         */
        @Override protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // A fragment no longer attached skips createCanvas, which needs its activity.
            if (!MirrorFragment.this.isAdded()) return;
            progressDialog.dismiss();
            // The result is null when the file does not exist; no canvas is then built and the
            // save button does nothing.
            if (result != null) {
                photoBitmap = result;
                createCanvas();
            }
        }
        /**
         * Created in onPreExecute and dismissed in onPostExecute.
         */
        ProgressDialog progressDialog;
        @Override protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogFactory.createProgressDialog(requireContext(), requireContext().getString(R.string.Please));
            progressDialog.show();
        }
        @Override
        protected Bitmap doInBackground(Void... voids) {
            // Copied once so the whole decode works from one path.
            String path = photoPath;
            DisplayMetrics metrics = new DisplayMetrics();
            // The screen size in pixels is the target size handed to BitmapDecoder.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
            File imgFile = new File(path);
            return imgFile.exists() ? new BitmapDecoder(getActivity().getApplicationContext())
                    .decode(path, metrics.widthPixels, metrics.heightPixels) : null;
        }
    }

    // ==================== CANVAS VIEW ====================
    class MirrorCanvasView extends View {
        // Source and display dimensions
        int bitmapWidth, bitmapHeight, viewWidth, slotHeight;
        /**
         * Like every field here, it is read from the fragment, because this is an inner class
         * whose geometry uses the fragment's ratioW, ratioH, topOffset, thumbHeight and matrices.
         */
        float offsetY;
        /**
         * moveSlot negates a horizontal drag when this is set, except in move mode 6.
         */
        boolean touchLeft;          // touch started in the left half
        /**
         * moveSlot negates a vertical drag when this is set, except in move mode 5.
         */
        boolean touchTop;              // touch started in the top half
        boolean flipEnabled;
        int selectedIndex;
        /**
         * 21 entries filled by initRectSlots; entries 0 and 1 hold the same slot, as do entries 4
         * and 16.
         */
        MirrorSlot[] slots;
        /**
         * Fits the whole photo, centred, into viewWidth by slotHeight minus thumbHeight; drawing
         * uses it only while slotIndex is 0.
         */
        Matrix fitMatrix;
        /**
         * slotIndex picks the entry of slots to draw and pan; it starts at 1.
         */
        int rotation, slotIndex;
        /**
         * exporting is set by MirrorSaveTask to pause onDraw and the bottom-bar callback; drawAll
         * is true only in 3D mode and turns on the frame overlay.
         */
        boolean exporting, drawAll;

        // Destination rects
        RectF rectA;        // quad: top-left
        RectF rectB;        // horizontal: left half
        RectF rectC;        // vertical: top half
        RectF rectD;        // quad: top-right
        RectF rectE;        // horizontal: right half
        RectF rectF;        // vertical: bottom half
        RectF rectG;        // quad: bottom-left
        RectF rectH;        // quad: bottom-right
        /**
         * Four equal strips, each a quarter of the 2D layout's width, all computed in
         * computeRect2d.
         */
        RectF rectI, rectJ, rectK, rectL; // four vertical strips

        // Source crop rects in the photo
        RectF ratioRectFull;    // quad layouts
        /**
         * The left half of ratioRectWide, so its aspect matches a single strip.
         */
        RectF ratioRectHalf;    // strip layouts
        RectF ratioRectTop;     // vertical layouts
        RectF ratioRectWide;    // horizontal layouts
        // Destination bounds
        RectF rectFullSpan;     // quad layouts
        RectF rect2dFull;       // horizontal and strip layouts
        RectF rect2dTop;        // vertical layouts

        // Movement modes passed to the slots
        int modeFlip, mode2d, modeRatio;
        /**
         * Base transform for on-screen drawing, reset to identity in initFlipMatrices.
         */
        Matrix matrixMain;
        /**
         * Scratch matrices reused by drawSlot to hold a slot matrix combined with the base matrix,
         * avoiding allocation on each frame.
         */
        Matrix matrixSlotA, matrixSlotB, matrixSlotC;
        /**
         * Drawn last, over the slot bounds or over the fitted photo; resetBitmap recycles it.
         */
        Bitmap extraBitmap;
        // Mirror layouts, indexed through slots[]
        MirrorSlot slotQuadLeftColumn, slotQuadDiagonal, slotQuadAntiDiagonal, slotQuadTopLeft, slotQuadTopRight;
        /**
         * slotStrips is built by initRectSlots but is not placed in slots, so no index reaches it.
         */
        MirrorSlot slotQuadBottomLeft, slotQuadBottomRight, slotRepeatHorizontal, slotRepeatVertical;
        MirrorSlot slotRotateLeft, slotRotateTop;
        MirrorSlot slotStrips, slotStripsFirstThird, slotStripsSecondFourth, slotStripsFirstSecond, slotStripsFourthThird;
        MirrorSlot slotMirrorLeft, slotMirrorRight, slotMirrorTop, slotMirrorBottom;

        // Touch tracking
        float touchX, touchY;

        Paint paint = new Paint();
        Paint overlayPaint = new Paint();
        /**
         * The current 3D frame image, loaded and reused in place by loadMirrorBitmap.
         */
        Bitmap overlayBitmap;

        /**
         * Draws in three layers, each with canvas.setMatrix, which replaces rather than combines
         * the canvas transform: the image through the slot, then the 3D frame stretched over the
         * slot bounds, then extraBitmap.
         */
        @Override
        public void onDraw(Canvas canvas) {
            // While a save exports on its background thread, the slots and matrices it rebuilds
            // are not drawn from.
            if (exporting) return;
            // Draw the photo through the selected slot
            if (backgroundBitmap == null) {
                // backgroundBitmap, when present, takes the photo's place.
                drawSlot(canvas, photoBitmap, slots[slotIndex], matrixMain);
            } else {
                drawSlot(canvas, backgroundBitmap, slots[slotIndex], matrixMain);
            }

            // 3D frame overlay
            if (drawAll && overlayBitmap != null && !overlayBitmap.isRecycled()) {
                // The frame fills slots[slotIndex].bounds, which covers the whole mirror layout
                // rather than one cell.
                canvas.setMatrix(matrixMain);
                canvas.drawBitmap(overlayBitmap, null, slots[slotIndex].bounds, paint);
            }
            // Extra overlay bitmap
            if (extraBitmap != null && !extraBitmap.isRecycled()) {
                // Slot 0 shows only the fitted photo, so the extra image is sized to the photo's
                // on-screen rectangle: the bitmap's full rectangle mapped through fitMatrix.
                if (slotIndex == 0) {
                    tmpRect.set(0, 0, bitmapWidth, bitmapHeight);
                    fitMatrix.mapRect(tmpRect);
                    canvas.setMatrix(matrixMain);
                    canvas.drawBitmap(extraBitmap, null, tmpRect, paint);
                } else {
                    canvas.setMatrix(matrixMain);
                    canvas.drawBitmap(extraBitmap, null, slots[slotIndex].bounds, paint);
                }
            }
            super.onDraw(canvas);
        }

        /**
         * Builds the geometry in a fixed order: flip matrices, the three rectangle sets, then the
         * slots, since initRectSlots reads the rectangles and move modes the compute methods
         * produce. It reads photoBitmap and the fragment's flip matrices, so the photo must have
         * loaded and onCreate must have run.
         */
        public MirrorCanvasView(Context context, int width, int height) {
            super(context);

            paint = new Paint();
            matrixMain = new Matrix();
            rotation = 1;
            // Room for indices 0 to 20, the only values setSlotIndex is called with from this
            // fragment.
            slots = new MirrorSlot[21];
            // Slot 1 is the left-half mirror, the same layout the 2D list's highlighted position 0
            // selects.
            slotIndex = 1;
            selectedIndex = -1;
            flipEnabled = false;
            exporting = false;
            drawAll = false;
            overlayPaint = new Paint();
            matrixSlotA = new Matrix();
            matrixSlotB = new Matrix();
            matrixSlotC = new Matrix();
            bitmapWidth = photoBitmap.getWidth();
            bitmapHeight = photoBitmap.getHeight();
            viewWidth = width;
            slotHeight = height;
            initFlipMatrices(viewWidth, slotHeight);
            computeRect2d(viewWidth, slotHeight);
            computeRectRatioTop(viewWidth, slotHeight);
            computeRectRatio(viewWidth, slotHeight);
            initRectSlots();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            paint.setDither(true);

            // Worked example: a 1080 by 1500 view with thumbHeight 420 leaves 1080 by 1080; a 2000
            // by 1000 photo scales by min(0.54, 1.08) = 0.54 to 1080 by 540, so offsetX is 0 and
            // offsetY is 270.
            float availableWidth = (float) this.viewWidth;
            float availableHeight = (float) this.slotHeight - MirrorFragment.this.thumbHeight;
            float scale = Math.min(availableWidth / (float) bitmapWidth, availableHeight / (float) bitmapHeight);
            float scaledWidth = (float) bitmapWidth * scale;
            float scaledHeight = (float) bitmapHeight * scale;
            float offsetX = (availableWidth - scaledWidth) / 2.0f;
            float offsetY = (availableHeight - scaledHeight) / 2.0f;

            if (fitMatrix == null) {
                fitMatrix = new Matrix();
            }
            fitMatrix.reset();
            fitMatrix.postScale(scale, scale);
            fitMatrix.postTranslate(offsetX, offsetY);
        }

        /**
         * Every flip maps the view onto itself: scaling by -1 and then translating by the width
         * sends x to width - x, so with width 1080 a point at x 100 lands at 980.
         */
        private void initFlipMatrices(int viewWidth, int viewHeight) {
            matrixMain.reset();

            // Horizontal flip
            matrixFlipH.reset();
            matrixFlipH.postScale(-1.0f, 1.0f);
            // The translation uses the size passed in, so the flips must be rebuilt whenever the
            // layout size changes, which refreshLayout does.
            matrixFlipH.postTranslate((float) viewWidth, 0.0f);
            // Vertical flip
            matrixFlipV.reset();
            matrixFlipV.postScale(1.0f, -1.0f);
            matrixFlipV.postTranslate(0.0f, (float) viewHeight);
            // Flip on both axes
            matrixFlipHV.reset();
            matrixFlipHV.postScale(-1.0f, -1.0f);
            matrixFlipHV.postTranslate((float) viewWidth, (float) viewHeight);
        }

        /**
         * Side-by-side layout: two halves that together have the ratioW:ratioH aspect, plus four
         * strips of the same span, and a centred crop of the photo matching one half.
         */
        private void computeRect2d(int viewWidth, int viewHeight) {
            float width = (float) viewWidth;
            float ratioH = MirrorFragment.this.ratioH, ratioW = MirrorFragment.this.ratioW;
            // Height the full width would need; with width 1080 and 1:1 that is 1080, which fits a
            // 1450 px slot and gives top 185 with halves at x 0 to 540 and 540 to 1080.
            float usedHeight = ratioH / ratioW * width;
            float halfWidth = width / 2.0f;
            float slotHeight = (float) viewHeight;
            float srcLeft = 0.0f;
            float halfUsedWidth, left;
            // Too tall, so the height is capped and the width shrinks about the centre: for 9:16
            // in 1080 by 1450, each half is 9/16 x 1450 / 2 = 407.8 wide and starts at 132.2.
            if (usedHeight > slotHeight) {
                halfUsedWidth = ratioW / ratioH * slotHeight / 2.0f;
                left = halfWidth - halfUsedWidth;
                usedHeight = slotHeight;
            } else {
                halfUsedWidth = halfWidth;
                left = 0.0f;
            }
            float top = MirrorFragment.this.topOffset + (slotHeight - usedHeight) / 2.0f;
            float srcRight = (float) bitmapWidth;
            float srcBottom = (float) bitmapHeight;
            float mid = halfUsedWidth + left;
            float bottom = usedHeight + top;
            rectB = new RectF(left, top, mid, bottom);
            float right = halfUsedWidth + mid;
            rectE = new RectF(mid, top, right, bottom);
            rect2dFull = new RectF(left, top, right, bottom);
            mode2d = 1;
            float srcTop;
            // True when the photo is at least as wide, relative to its height, as one half cell;
            // the crop then keeps the full height and trims the sides, and mode2d 1 allows
            // horizontal panning.
            if (bitmapHeight * ratioW <= ratioH * 2.0f * bitmapWidth) {
                // A 1000 by 1000 photo at 1:1 gives a crop from x 250 to 750, 500 by 1000,
                // matching a 540 by 1080 half.
                srcLeft = (bitmapWidth - ratioW / ratioH * bitmapHeight / 2.0f) / 2.0f;
                srcRight = srcLeft + ratioW / ratioH * bitmapHeight / 2.0f;
                srcTop = 0.0f;
            } else {
                // Otherwise the crop keeps the full width and trims top and bottom, and mode2d 5
                // allows vertical panning.
                srcTop = (bitmapHeight - bitmapWidth * 2 * (ratioH / ratioW)) / 2.0f;
                mode2d = 5;
                srcBottom = srcTop + bitmapWidth * 2 * (ratioH / ratioW);
            }
            ratioRectWide = new RectF(srcLeft, srcTop, srcRight, srcBottom);
            // In the 1000 by 1000 example this spans x 250 to 500, a quarter-width strip of the
            // photo for each 270 px strip.
            ratioRectHalf = new RectF(srcLeft, srcTop, (srcRight - srcLeft) / 2.0f + srcLeft, srcBottom);
            float stripWidth = halfUsedWidth / 2.0f;
            float stripRight1 = stripWidth + left;
            rectI = new RectF(left, top, stripRight1, bottom);
            float stripRight2 = stripWidth + stripRight1;
            rectJ = new RectF(stripRight1, top, stripRight2, bottom);
            float stripRight3 = stripWidth + stripRight2;
            rectK = new RectF(stripRight2, top, stripRight3, bottom);
            rectL = new RectF(stripRight3, top, stripWidth + stripRight3, bottom);
        }

        /**
         * Two-by-two grid in which every cell has the ratioW:ratioH aspect and so does the whole
         * grid; the photo crop has that same aspect.
         */
        private void computeRectRatio(int viewWidth, int viewHeight) {
            float width = (float) viewWidth;
            float ratioH = MirrorFragment.this.ratioH, ratioW = MirrorFragment.this.ratioW;
            // Cell height for a half-width cell: with width 1080 at 1:1 that is 540, so the grid
            // is 1080 tall, starts at 185 in a 1450 px slot, and rectA runs from y 185 to 725.
            float usedHeight = ratioH / ratioW * width / 2.0f;
            float halfWidth = width / 2.0f;
            float slotHeight = (float) viewHeight;
            float srcLeft = 0.0f;
            float halfUsedWidth, left;
            // Two cells stacked would overflow, so the grid height is capped at the slot height
            // and the width is narrowed around the centre.
            if (usedHeight * 2.0f > slotHeight) {
                halfUsedWidth = ratioW / ratioH * slotHeight / 2.0f;
                left = halfWidth - halfUsedWidth;
                usedHeight = slotHeight / 2.0f;
            } else {
                halfUsedWidth = halfWidth;
                left = 0.0f;
            }
            float top = MirrorFragment.this.topOffset + (slotHeight - usedHeight * 2.0f) / 2.0f;
            float srcRight = (float) bitmapWidth;
            float srcBottom = (float) bitmapHeight;
            float mid = halfUsedWidth + left;
            float bottom = usedHeight + top;
            rectA = new RectF(left, top, mid, bottom);
            float right = halfUsedWidth + mid;
            rectD = new RectF(mid, top, right, bottom);
            float lowerBottom = usedHeight + bottom;
            rectG = new RectF(left, bottom, mid, lowerBottom);
            rectH = new RectF(mid, bottom, right, lowerBottom);
            rectFullSpan = new RectF(left, top, right, lowerBottom);
            float srcTop;
            // Photo at least as wide as the cell aspect: trim the sides and pan horizontally
            // (modeFlip 1); a 2000 by 1000 photo at 1:1 is cropped to x 500 to 1500.
            if (bitmapHeight * ratioW <= bitmapWidth * ratioH) {
                srcLeft = (bitmapWidth - ratioW / ratioH * bitmapHeight) / 2.0f;
                modeFlip = 1;
                srcRight = srcLeft + ratioW / ratioH * bitmapHeight;
                srcTop = 0.0f;
            } else {
                srcTop = (bitmapHeight - bitmapWidth * (ratioH / ratioW)) / 2.0f;
                modeFlip = 0;
                srcBottom = srcTop + bitmapWidth * (ratioH / ratioW);
            }
            ratioRectFull = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        }

        /**
         * Two stacked cells that together have the ratioW:ratioH aspect, each a full-width band of
         * half the height, with a photo crop matching one band.
         */
        private void computeRectRatioTop(int viewWidth, int viewHeight) {
            float width = (float) viewWidth;
            float ratioH = MirrorFragment.this.ratioH, ratioW = MirrorFragment.this.ratioW;
            // Band height: with width 1080 at 1:1 each band is 540 tall, so rectC runs from y 185
            // to 725 in a 1450 px slot.
            float usedHeight = ratioH / ratioW * width / 2.0f;
            float slotHeight = (float) viewHeight;
            float srcLeft = 0.0f;
            float usedWidth, left;
            // The stacked pair would overflow, so each band is half the slot height and the width
            // is narrowed to keep the aspect.
            if (usedHeight * 2.0f > slotHeight) {
                usedWidth = ratioW / ratioH * slotHeight;
                left = (width - usedWidth) / 2.0f;
                usedHeight = slotHeight / 2.0f;
            } else {
                usedWidth = width;
                left = 0.0f;
            }
            float top = MirrorFragment.this.topOffset + (slotHeight - usedHeight * 2.0f) / 2.0f;
            float right = usedWidth + left;
            float bottom = usedHeight + top;
            rectC = new RectF(left, top, right, bottom);
            float lowerBottom = usedHeight + bottom;
            rectF = new RectF(left, bottom, right, lowerBottom);
            rect2dTop = new RectF(left, top, right, lowerBottom);
            float srcRight = (float) bitmapWidth;
            float srcBottom = (float) bitmapHeight;
            modeRatio = 0;
            float srcTop;
            // Photo taller than one band: trim top and bottom and pan vertically (modeRatio 0); a
            // 1000 by 1000 photo at 1:1 is cropped to y 250 to 750.
            if (ratioW * 2.0f * bitmapHeight > bitmapWidth * ratioH) {
                srcTop = (bitmapHeight - ratioH / ratioW * bitmapWidth / 2.0f) / 2.0f;
                srcBottom = srcTop + ratioH / ratioW * bitmapWidth / 2.0f;
            } else {
                // Otherwise trim the sides, and modeRatio 6 allows horizontal panning.
                srcLeft = (bitmapWidth - bitmapHeight * 2 * (ratioW / ratioH)) / 2.0f;
                srcRight = bitmapHeight * 2 * (ratioW / ratioH) + srcLeft;
                modeRatio = 6;
                srcTop = 0.0f;
            }
            ratioRectTop = new RectF(srcLeft, srcTop, srcRight, srcBottom);
        }

        /**
         * Each slot pairs a source crop with two or four destination rectangles and the matrices
         * that mirror the later copies, plus a move mode and the bounds used for the overlays. It
         * captures the rectangles and mode values current at the time of the call, so it must
         * follow the three compute methods, and it replaces every slot, discarding any panning.
         */
        private void initRectSlots() {
            slotQuadLeftColumn = new MirrorSlot(4, ratioRectFull, rectA, rectA, rectG, rectG, matrixFlipH, matrixMain, matrixFlipH, modeFlip, rectFullSpan);
            slotQuadDiagonal = new MirrorSlot(4, ratioRectFull, rectA, rectH, rectA, rectH, matrixFlipH, matrixFlipH, matrixMain, modeFlip, rectFullSpan);
            slotQuadAntiDiagonal = new MirrorSlot(4, ratioRectFull, rectG, rectD, rectG, rectD, matrixFlipH, matrixFlipH, matrixMain, modeFlip, rectFullSpan);
            slotQuadTopLeft = new MirrorSlot(4, ratioRectFull, rectA, rectA, rectA, rectA, matrixFlipH, matrixFlipV, matrixFlipHV, modeFlip, rectFullSpan);
            // Turning horizontal mode 1 into 4 makes moveSlot reverse horizontal drags for this
            // layout; vertical mode 0 is kept.
            slotQuadTopRight = new MirrorSlot(4, ratioRectFull, rectD, rectD, rectD, rectD, matrixFlipH, matrixFlipV, matrixFlipHV, modeFlip == 0 ? 0 : 4, rectFullSpan);
            // Vertical mode 0 becomes 3, which reverses vertical drags; horizontal mode 1 is kept.
            slotQuadBottomLeft = new MirrorSlot(4, ratioRectFull, rectG, rectG, rectG, rectG, matrixFlipH, matrixFlipV, matrixFlipHV, modeFlip == 1 ? 1 : 3, rectFullSpan);
            // Both axes are reversed here: 0 becomes 3 and 1 becomes 4.
            slotQuadBottomRight = new MirrorSlot(4, ratioRectFull, rectH, rectH, rectH, rectH, matrixFlipH, matrixFlipV, matrixFlipHV, modeFlip == 0 ? 3 : 4, rectFullSpan);
            // Draws the left half twice, the second copy through the horizontal flip, which moves
            // it mirrored into the right half: x 0 to 540 maps to 1080 down to 540.
            slotMirrorLeft = new MirrorSlot(2, ratioRectWide, rectB, rectB, matrixFlipH, mode2d, rect2dFull);
            // mode2d 1 becomes 4, reversing horizontal drags, while vertical mode 5 stays 5.
            slotMirrorRight = new MirrorSlot(2, ratioRectWide, rectE, rectE, matrixFlipH, mode2d == 0 ? 0 : (mode2d == 5 ? 5 : 4), rect2dFull);
            slotMirrorTop = new MirrorSlot(2, ratioRectTop, rectC, rectC, matrixFlipV, modeRatio, rect2dTop);
            // With modeRatio 0 this slot gets 3, reversing vertical drags; with 6 it keeps 6.
            slotMirrorBottom = new MirrorSlot(2, ratioRectTop, rectF, rectF, matrixFlipV, modeRatio == 1 ? 1 : (modeRatio == 6 ? 6 : 3), rect2dTop);
            slotRepeatHorizontal = new MirrorSlot(2, ratioRectWide, rectB, rectE, matrixIdentity, mode2d, rect2dFull);
            slotRepeatVertical = new MirrorSlot(2, ratioRectTop, rectC, rectF, matrixIdentity, modeRatio, rect2dTop);
            slotRotateLeft = new MirrorSlot(2, ratioRectWide, rectB, rectB, matrixFlipHV, mode2d, rect2dFull);
            slotRotateTop = new MirrorSlot(2, ratioRectTop, rectC, rectC, matrixFlipHV, modeRatio, rect2dTop);
            // Four strips from the same crop, the later ones through matrices that mirror them.
            slotStrips = new MirrorSlot(4, ratioRectHalf, rectI, rectJ, rectK, rectL, matrixFlipH, matrixFlipH, matrixMain, mode2d, rect2dFull);
            slotStripsFirstThird = new MirrorSlot(4, ratioRectHalf, rectI, rectK, rectK, rectI, matrixMain, matrixFlipH, matrixFlipH, mode2d, rect2dFull);
            slotStripsSecondFourth = new MirrorSlot(4, ratioRectHalf, rectJ, rectL, rectJ, rectL, matrixMain, matrixFlipH, matrixFlipH, mode2d, rect2dFull);
            slotStripsFirstSecond = new MirrorSlot(4, ratioRectHalf, rectI, rectJ, rectJ, rectI, matrixMain, matrixFlipH, matrixFlipH, mode2d, rect2dFull);
            slotStripsFourthThird = new MirrorSlot(4, ratioRectHalf, rectL, rectK, rectK, rectL, matrixMain, matrixFlipH, matrixFlipH, mode2d, rect2dFull);
            // Index 0 reuses the left-mirror slot only as a placeholder: for slot 0, drawSlot and
            // onDraw draw the whole photo through fitMatrix and ignore the slot's rectangles.
            slots[1] = slots[0] = slotMirrorLeft;
            slots[2] = slotMirrorRight;
            slots[3] = slotMirrorTop;
            slots[4] = slotMirrorBottom;
            slots[5] = slotQuadTopLeft;
            slots[6] = slotQuadTopRight;
            slots[7] = slotQuadBottomLeft;
            slots[8] = slotQuadBottomRight;
            slots[9] = slotRepeatHorizontal;
            slots[10] = slotRepeatVertical;
            slots[11] = slotRotateLeft;
            slots[12] = slotRotateTop;
            slots[13] = slotQuadLeftColumn;
            slots[14] = slotQuadDiagonal;
            slots[15] = slotQuadAntiDiagonal;
            // Index 16 holds the same slot as index 4; apply3dMirror reaches it for the 3D item at
            // position 20.
            slots[16] = slotMirrorBottom;
            slots[17] = slotStripsFirstThird;
            slots[18] = slotStripsSecondFourth;
            slots[19] = slotStripsFirstSecond;
            slots[20] = slotStripsFourthThird;
        }

        // Pre-allocated objects to avoid per-frame allocation
        RectF tmpRect = new RectF();

        /**
         * Slot 0 draws the whole photo through fitMatrix. Other slots draw the crop into the first
         * rectangle under the given matrix, then into each further rectangle under that slot's
         * matrix combined with the given one.
         */
        private void drawSlot(Canvas canvas, Bitmap src, MirrorSlot slot, Matrix matrix) {
            canvas.setMatrix(matrix);
            // The given matrix is set before this draw too, so both the view and the export
            // transform reach the fitted photo.
            if (slotIndex == 0) {
                if (src != null && !src.isRecycled()) {
                    canvas.drawBitmap(src, fitMatrix, paint);
                }
            } else {
                if (src != null && !src.isRecycled()) {
                    canvas.drawBitmap(src, slot.getCropRect(), slot.firstDst, paint);
                }
                // set followed by postConcat applies the slot's flip in layout space first and the
                // given matrix after it, so the mirroring stays correct under the export's
                // translation.
                matrixSlotA.set(slot.secondMatrix);
                matrixSlotA.postConcat(matrix);
                canvas.setMatrix(matrixSlotA);
                if (src != null && !src.isRecycled()) {
                    canvas.drawBitmap(src, slot.getCropRect(), slot.secondDst, paint);
                }

                // Only four-part slots carry a third and fourth rectangle and matrix.
                if (slot.partCount == 4) {
                    matrixSlotB.set(slot.thirdMatrix);
                    matrixSlotB.postConcat(matrix);
                    canvas.setMatrix(matrixSlotB);
                    if (src != null && !src.isRecycled()) {
                        canvas.drawBitmap(src, slot.getCropRect(), slot.thirdDst, paint);
                    }
                    matrixSlotC.set(slot.fourthMatrix);
                    matrixSlotC.postConcat(matrix);
                    canvas.setMatrix(matrixSlotC);
                    if (src != null && !src.isRecycled()) {
                        canvas.drawBitmap(src, slot.getCropRect(), slot.fourthDst, paint);
                    }
                }
            }
        }

        /**
         * Recomputes everything the constructor does except fitMatrix, in the same order, for a
         * new size. Because new slots replace the old ones, the crop each slot had been panned to
         * is lost unless the caller saves it, as exportMirror does.
         */
        private void refreshLayout(int viewWidth, int viewHeight, boolean invalidate) {
            initFlipMatrices(viewWidth, viewHeight);
            computeRect2d(viewWidth, viewHeight);
            computeRectRatioTop(viewWidth, viewHeight);
            computeRectRatio(viewWidth, viewHeight);
            initRectSlots();
            if (invalidate) {
                postInvalidate();
            }
        }

        /**
         * Runs on the save task's background thread while exporting keeps onDraw and the
         * bottom-bar callback away from the geometry it rebuilds. It renders the current slot into
         * an offscreen bitmap larger than the screen, optionally writes it as a PNG, then lays the
         * geometry out again at the size passed in.
         */
        private void exportMirror(boolean saveToCache, int srcWidth, int srcHeight) {
            Matrix exportMatrix = new Matrix();
            Bitmap exportBitmap;
            Canvas exportCanvas;
            FileOutputStream outputStream;

            // The single-photo view exports only the fitted photo area, scaled so its longer side
            // equals MemoryUtils.getMaxSampleSize().
            if (slotIndex == 0) {
                float srcW = (float) bitmapWidth;
                float srcH = (float) bitmapHeight;
                float availW = (float) viewWidth;
                float availH = (float) ((int) ((float) slotHeight - MirrorFragment.this.thumbHeight));
                float scale = Math.min(availW / srcW, availH / srcH);
                float scaledW = srcW * scale;
                float offsetX = (availW - scaledW) / 2.0f;
                float offsetY = (float) MirrorFragment.this.thumbWidth + (availH - srcH * scale) / 2.0f;
                int outW = (int) scaledW;
                int outH = (int) (srcH * scale);
                // For example, a 1080 by 540 fitted photo with a maximum of 2048 gives a scale of
                // about 1.896 and a 2048 by 1024 output.
                float memScale = (float) MemoryUtils.getMaxSampleSize() / (float) Math.max(outH, outW);
                int targetW = (int) ((float) outW * memScale);
                int targetH = (int) ((float) outH * memScale);
                // When the scaled size truncates to 0 the unscaled fitted size is used instead,
                // since createBitmap needs positive dimensions.
                exportBitmap = Bitmap.createBitmap(targetW > 0 ? targetW : outW, targetH > 0 ? targetH : outH, Bitmap.Config.ARGB_8888);
                exportCanvas = new Canvas(exportBitmap);
                exportMatrix.reset();
                // The translation moves the fitted photo's corner to the origin before scaling, so
                // the output holds only the photo.
                exportMatrix.postTranslate(-offsetX, -offsetY);
                exportMatrix.postScale(memScale, memScale);
                exportCanvas.setMatrix(exportMatrix);
                MirrorSlot slot = slots[slotIndex];
                if (MirrorFragment.this.backgroundBitmap != null && !MirrorFragment.this.backgroundBitmap.isRecycled()) {
                    drawSlot(exportCanvas, MirrorFragment.this.backgroundBitmap, slot, exportMatrix);
                }
                drawSlot(exportCanvas, MirrorFragment.this.photoBitmap, slot, exportMatrix);
            } else {
                // Scale that takes the shorter side of the canvas to the memory limit, further
                // divided by ratioH for tall ratios and never below 1; 1080 by 2000 with a limit
                // of 2048 gives about 1.896 and a 2048 by 3793 layout.
                float memScale = (float) MemoryUtils.getMaxSampleSize() / Math.min((float) srcWidth, (float) srcHeight);
                if (MirrorFragment.this.ratioH > MirrorFragment.this.ratioW) {
                    memScale /= MirrorFragment.this.ratioH;
                }
                if (memScale <= 1.0f) {
                    memScale = 1.0f;
                }
                int scaledWidth = Math.round((float) srcWidth * memScale);
                int scaledHeight = Math.round((float) srcHeight * memScale);
                // Saved before refreshLayout replaces the slots, then put back on the new slot so
                // the export keeps the on-screen panning.
                RectF savedRect = slots[slotIndex].getSourceRect();
                refreshLayout(scaledWidth, scaledHeight, false);
                // The output is only the layout's bounds: at 1:1 in 2048 by 3793 that is 2048 by
                // 2048, sitting 872.5 px from the top.
                int exportW = Math.round(MirrorFragment.this.canvasView.currentSlot().bounds.width());
                int exportH = Math.round(MirrorFragment.this.canvasView.currentSlot().bounds.height());
                // Odd widths or heights are reduced by one so both sides are even.
                if (exportW % 2 == 1) exportW--;
                if (exportH % 2 == 1) exportH--;
                exportBitmap = Bitmap.createBitmap(exportW, exportH, Bitmap.Config.ARGB_8888);
                exportCanvas = new Canvas(exportBitmap);
                exportMatrix.reset();
                // Shifts the centred bounds to the origin; in the example the shift is 0
                // horizontally and -872.5 vertically.
                exportMatrix.postTranslate(-(float) (scaledWidth - exportW) / 2.0f, -(float) (scaledHeight - exportH) / 2.0f);
                MirrorSlot slot = slots[slotIndex];
                slot.setSourceRect(savedRect);
                if (MirrorFragment.this.backgroundBitmap == null) {
                    drawSlot(exportCanvas, MirrorFragment.this.photoBitmap, slot, exportMatrix);
                } else {
                    drawSlot(exportCanvas, MirrorFragment.this.backgroundBitmap, slot, exportMatrix);
                }
                // The 3D frame is exported only on this path, drawn over the same bounds as on
                // screen.
                if (drawAll && overlayBitmap != null && !overlayBitmap.isRecycled()) {
                    exportCanvas.setMatrix(exportMatrix);
                    exportCanvas.drawBitmap(overlayBitmap, null, slots[slotIndex].bounds, paint);
                }
            }
            // The extra image is placed as in onDraw: over the fitted photo for slot 0, otherwise
            // over the slot bounds.
            if (extraBitmap != null && !extraBitmap.isRecycled()) {
                if (slotIndex == 0) {
                    RectF dstRect = new RectF();
                    dstRect.set(0, 0, bitmapWidth, bitmapHeight);
                    fitMatrix.mapRect(dstRect);
                    exportCanvas.setMatrix(exportMatrix);
                    exportCanvas.drawBitmap(extraBitmap, null, dstRect, paint);
                } else {
                    RectF dstRect = new RectF();
                    dstRect.set(slots[slotIndex].bounds);
                    exportCanvas.setMatrix(exportMatrix);
                    exportCanvas.drawBitmap(extraBitmap, null, dstRect, paint);
                }
            }
            // Overwrites the same cache file named img_mirror on every save; PNG is lossless, so
            // the quality value 100 has no effect.
            if (saveToCache && MirrorFragment.this.getActivity() != null) {
                File cacheDir = MirrorFragment.this.getActivity().getCacheDir();
                File outputFile = new File(cacheDir, "img_mirror");
                try {
                    try {
                        outputStream = new FileOutputStream(outputFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        outputStream = null;
                    }
                    exportBitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                    outputStream.flush();
                    outputStream.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
            // The export bitmap is recycled after writing because it can be much larger than the
            // screen.
            if (exportBitmap != null && !exportBitmap.isRecycled()) {
                exportBitmap.recycle();
            }

            // Restores the layout at the size passed in, which the save task gives as the full
            // canvas size.
            refreshLayout(srcWidth, srcHeight, false);
            RectF restoredRect = slots[slotIndex].getSourceRect();
            slots[slotIndex].setSourceRect(restoredRect);
        }

        /**
         * Builds the drawing cache, copies it into a new bitmap, then disables the cache again.
         */
        public Bitmap getCanvasBitmap() {
            setDrawingCacheEnabled(true);
            buildDrawingCache();
            Bitmap bitmap = Bitmap.createBitmap(getDrawingCache());
            setDrawingCacheEnabled(false);
            return bitmap;
        }

        /**
         * Pans a slot's source rectangle in photo pixels along the one axis its move mode allows,
         * clamped to the photo. For example, a crop from 250 to 750 in a 1000-wide photo dragged
         * 300 right stops at 500 to 1000.
         */
        void moveSlot(RectF slotRect, float dx, float dy) {
            // Modes 1, 4 and 6 move horizontally; mode 4 reverses the drag, and a touch begun in
            // the left half reverses it again, so both together cancel out.
            if (slots[slotIndex].moveMode == 1 || slots[slotIndex].moveMode == 4 || slots[slotIndex].moveMode == 6) {
                if (slots[slotIndex].moveMode == 4) {
                    dx *= -1.0f;
                }
                if (touchLeft && slots[slotIndex].moveMode != 6) {
                    dx *= -1.0f;
                }
                // The clamps keep the crop inside the photo, so the crop keeps its size at the
                // edges instead of being cut.
                if (slotRect.left + dx < 0.0f) {
                    dx = -slotRect.left;
                }
                if (slotRect.right + dx >= (float) bitmapWidth) {
                    dx = (float) bitmapWidth - slotRect.right;
                }
                slotRect.left += dx;
                slotRect.right += dx;
            } else if (slots[slotIndex].moveMode == 0 || slots[slotIndex].moveMode == 3 || slots[slotIndex].moveMode == 5) {
                if (slots[slotIndex].moveMode == 3) {
                    dy *= -1.0f;
                }
                if (touchTop && slots[slotIndex].moveMode != 5) {
                    dy *= -1.0f;
                }
                if (slotRect.top + dy < 0.0f) {
                    dy = -slotRect.top;
                }
                if (slotRect.bottom + dy >= (float) bitmapHeight) {
                    dy = (float) bitmapHeight - slotRect.bottom;
                }
                slotRect.top += dy;
                slotRect.bottom += dy;
            }
        }

        /**
         * Returning true for every event keeps this view receiving the whole gesture after
         * ACTION_DOWN.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            float x = event.getX();
            float y = event.getY();
            switch (event.getAction()) {
                // The half of the screen is judged against the fragment's canvas size, not this
                // view's size.
                case MotionEvent.ACTION_DOWN:
                    // Remember which half of the screen the touch started in
                    touchLeft = x < (float) (canvasWidth / 2);
                    touchTop = y < (float) (canvasHeight / 2);
                    touchX = x;
                    touchY = y;
                    break;
                case MotionEvent.ACTION_UP:
                    break;
                // Each move pans by the distance since the previous event, not since the touch
                // went down, so the crop follows the finger step by step.
                case MotionEvent.ACTION_MOVE:
                    // Pan the source region of the current slot
                    float deltaX = x - touchX;
                    float deltaY = y - touchY;
                    // moveSlot shifts this rectangle in place, and updateCropRect is then called
                    // on the slot so it picks up the new position.
                    RectF hitRect = slots[slotIndex].getSourceRect();
                    moveSlot(hitRect, deltaX, deltaY);
                    slots[slotIndex].updateCropRect();
                    touchX = x;
                    touchY = y;
                    break;
            }
            // Every event, including down and up, triggers a redraw.
            postInvalidate();
            return true;
        }

        /**
         * Frees the extra image; both values of mode lead to the same redraw.
         */
        public void resetBitmap(int mode) {
            if (extraBitmap != null && !extraBitmap.isRecycled()) {
                extraBitmap.recycle();
                extraBitmap = null;
            }
            if (mode == 0) {
                postInvalidate();
            } else {
                postInvalidate();
            }

        }

        /**
         * Callers pass the canvas height minus the ad and bottom bar, except applyAspectRatio,
         * which passes canvasHeight whole.
         */
        static void refreshStatic(MirrorCanvasView view, int viewWidth, int viewHeight, boolean invalidate) {
            view.refreshLayout(viewWidth, viewHeight, invalidate);
        }

        /**
         * Called only from MirrorSaveTask.doInBackground.
         */
        static void exportStatic(MirrorCanvasView view, boolean saveToCache, int srcWidth, int srcHeight) {
            view.exportMirror(saveToCache, srcWidth, srcHeight);
        }

        /**
         * There is no range check, so index must be a valid position in slots, 0 to 20.
         */
        static void setSlotStatic(MirrorCanvasView view, int index) {
            view.setSlotIndex(index);
        }

        private void setSlotIndex(int index) {
            slotIndex = index;
        }

        /**
         * exportMirror reads the bounds of this slot after refreshLayout to size its output.
         */
        public MirrorSlot currentSlot() {
            return slots[slotIndex];
        }
    }

    // ==================== TAB COLORS ====================
    private void updateTabColors() {
        // The active tab gets white text and a visible underline; the other two get the
        // translucent colour and hidden underlines.
        switch (selectedMode) {
            case MODE_2D:
                txt2d.setTextColor(getContext().getResources().getColor(R.color.white));
                txt3d.setTextColor(getContext().getResources().getColor(R.color.color_white_alpha));
                txtRatio.setTextColor(getContext().getResources().getColor(R.color.color_white_alpha));
                getView().findViewById(R.id.view_line_2d).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.view_line_3d).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.view_line_ratio).setVisibility(View.INVISIBLE);
                break;
            case MODE_3D:
                txt2d.setTextColor(getContext().getResources().getColor(R.color.color_white_alpha));
                txt3d.setTextColor(getContext().getResources().getColor(R.color.white));
                txtRatio.setTextColor(getContext().getResources().getColor(R.color.color_white_alpha));
                getView().findViewById(R.id.view_line_2d).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.view_line_3d).setVisibility(View.VISIBLE);
                getView().findViewById(R.id.view_line_ratio).setVisibility(View.INVISIBLE);
                break;
            case MODE_RATIO:
                txt2d.setTextColor(getContext().getResources().getColor(R.color.color_white_alpha));
                txt3d.setTextColor(getContext().getResources().getColor(R.color.color_white_alpha));
                txtRatio.setTextColor(getContext().getResources().getColor(R.color.white));
                getView().findViewById(R.id.view_line_2d).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.view_line_3d).setVisibility(View.INVISIBLE);
                getView().findViewById(R.id.view_line_ratio).setVisibility(View.VISIBLE);
                break;
        }
    }

    // ==================== 2D MODE ====================
    private void apply2dMirror(int index) {
        // The slot is chosen before the refresh, and drawAll is cleared so the 3D frame from a
        // previous pick is no longer drawn.
        MirrorCanvasView.setSlotStatic(canvasView, index);
        canvasView.drawAll = false;
        int h = canvasHeight - adView.getHeight() - bottomBar.getHeight();
        MirrorCanvasView.refreshStatic(canvasView, canvasWidth, h, true);
    }

    // ==================== 3D MODE ====================
    private void apply3dMirror(int index) {
        canvasView.drawAll = true;
        // Positions 0 to 15 alternate between slot 1 and slot 2 (even to the left mirror, odd to
        // the right), positions 16 to 19 use the slot of the same number, and 20 to 23 use the
        // slot four lower, so position 21 uses slot 17.
        if (index <= 15 || index >= 20) {
            if (index <= 19) {
                if (index % 2 == 0) {
                    MirrorCanvasView.setSlotStatic(canvasView, 1);
                } else {
                    MirrorCanvasView.setSlotStatic(canvasView, 2);
                }
            } else {
                MirrorCanvasView.setSlotStatic(canvasView, index - 4);
            }
        } else {
            MirrorCanvasView.setSlotStatic(canvasView, index);
        }
        int h = canvasHeight - adView.getHeight() - bottomBar.getHeight();
        // The geometry is rebuilt without invalidating because postInvalidate follows once the
        // frame image has loaded.
        MirrorCanvasView.refreshStatic(canvasView, canvasWidth, h, false);
        // Neighbouring positions share drawables: positions 0 and 1 both load mirror_3d_1, and 16
        // to 19 all load mirror_3d_9.
        loadMirrorBitmap(mirror3dResIds[index]);
        canvasView.postInvalidate();
    }

    // ==================== RATIO MODE ====================
    private void applyAspectRatio(int index) {
        // Indices 0 to 10 set a width:height pair, for example 9 giving 16:9; any other index
        // keeps the previous ratio but still rebuilds.
        if (index == RATIO_1_2) { ratioW = 1.0f; ratioH = 2.0f; }
        else if (index == RATIO_9_16) { ratioW = 9.0f; ratioH = 16.0f; }
        else if (index == RATIO_2_3) { ratioW = 2.0f; ratioH = 3.0f; }
        else if (index == RATIO_3_4) { ratioW = 3.0f; ratioH = 4.0f; }
        else if (index == RATIO_4_5) { ratioW = 4.0f; ratioH = 5.0f; }
        else if (index == RATIO_1_1) { ratioW = 1.0f; ratioH = 1.0f; }
        else if (index == RATIO_5_4) { ratioW = 5.0f; ratioH = 4.0f; }
        else if (index == RATIO_4_3) { ratioW = 4.0f; ratioH = 3.0f; }
        else if (index == 8) { ratioW = 3.0f; ratioH = 2.0f; }
        else if (index == 9) { ratioW = 16.0f; ratioH = 9.0f; }
        else if (index == 10) { ratioW = 2.0f; ratioH = 1.0f; }
        // The single-photo view ignores the ratio, so picking a ratio switches it to the left
        // mirror to make the change visible.
        if (canvasView.slotIndex == 0) {
            MirrorCanvasView.setSlotStatic(canvasView, 1);
        }
        MirrorCanvasView.refreshStatic(canvasView, canvasWidth, canvasHeight, true);
    }

    // ==================== CANVAS SETUP ====================
    private void createCanvas() {
        // The display size only fills in canvasWidth or canvasHeight if they are still unset.
        Display display = ((WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        int totalW = screenSize.x;
        int totalH = screenSize.y;
        // At a density of 3 these are 276 px and 420 px.
        thumbWidth = displayMetrics.density * 92.0f;
        thumbHeight = displayMetrics.density * 140.0f;
        if (canvasWidth <= 0) canvasWidth = totalW;
        if (canvasHeight <= 0) canvasHeight = totalH;
        // When this runs before the bars are laid out their heights may still be 0; the posted
        // updateCanvasSize corrects this.
        int canvasH = canvasHeight - adView.getHeight() - bottomBar.getHeight();
        // Constructed only after photoBitmap has been set, since the constructor reads its
        // dimensions.
        canvasView = new MirrorCanvasView(getActivity(), canvasWidth, canvasH);
        photoContainer.addView(canvasView);
        // The constructor used the ratio current at that time, starting with the square from
        // onCreate; this applies the selected ratio and redraws.
        applyAspectRatio(currentRatio);

        // Keeps the geometry in step with later changes in the bar's size.
        bottomBar.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) ->
                onBottomBarLayoutChange(v, l, t, r, b, ol, ot, or, ob));
        bottomBar.post(() -> updateCanvasSize());
    }

    // ==================== FACTORY ====================
    public static MirrorFragment newInstance(MirrorListener listener, String photoPath) {
        // The listener and path are stored in fields, not in the fragment's arguments.
        MirrorFragment fragment = new MirrorFragment();
        fragment.listener = listener;
        fragment.photoPath = photoPath;
        return fragment;
    }

    // ==================== LIFECYCLE ====================
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These matrices must exist before MirrorCanvasView is constructed, because its
        // initFlipMatrices resets them.
        matrixFlipH = new Matrix();
        matrixFlipV = new Matrix();
        matrixFlipHV = new Matrix();
        matrixIdentity = new Matrix();
        topOffset = 0;

        // Overlay drawables for the 24 3D mirror items
        int[] res3d = {
                R.drawable.mirror_3d_1, R.drawable.mirror_3d_1,
                R.drawable.mirror_3d_2, R.drawable.mirror_3d_2,
                R.drawable.mirror_3d_3, R.drawable.mirror_3d_3,
                R.drawable.mirror_3d_4, R.drawable.mirror_3d_4,
                R.drawable.mirror_3d_5, R.drawable.mirror_3d_5,
                R.drawable.mirror_3d_6, R.drawable.mirror_3d_6,
                R.drawable.mirror_3d_7, R.drawable.mirror_3d_7,
                R.drawable.mirror_3d_8, R.drawable.mirror_3d_8,
                R.drawable.mirror_3d_9, R.drawable.mirror_3d_9,
                R.drawable.mirror_3d_9, R.drawable.mirror_3d_9,
                R.drawable.mirror_3d_10, R.drawable.mirror_3d_10,
                R.drawable.mirror_3d_10, R.drawable.mirror_3d_10,
        };
        // 24 entries, one per 3D list position, matching the size of mirror3dItems.
        mirror3dResIds = res3d;

        // A 16:16 square, used until createCanvas applies the selected ratio.
        ratioW = 16.0f;
        ratioH = 16.0f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_mirror, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The canvas is not built here; it appears only after MirrorLoadTask finishes.
        super.onViewCreated(view, savedInstanceState);
        // The listener and photo path live only in this instance, so a screen that the system
        // recreates has neither and closes.
        if (listener == null) {
            goBack();
            return;
        }
        init2dItems();
        init3dItems();
        // The ratio list must be ready before updateVipBanner or the ratio tab reads it.
        AppConstants.initRatioList();
        AppConstants.initRatioState();
        // currentRatio starts from savedRatio, which is DEFAULT_RATIO until a save records another
        // value.
        currentRatio = savedRatio;

        // Screen dimensions
        displayMetrics = new DisplayMetrics();
        // The screen's pixel size is the starting canvas size; createCanvas later subtracts the
        // bars.
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        canvasHeight = displayMetrics.heightPixels;
        canvasWidth = displayMetrics.widthPixels;
        // Views must be bound before showNativeAd and setupMirrorList use adView and recyclerView.
        bindViews(view);
        showNativeAd(view);
        setupMirrorList(mirror2dItems, selected2d, false);
        observeVipStatus();
        // The thread pool executor runs the decode in parallel with other tasks instead of queuing
        // it behind them.
        new MirrorLoadTask().executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        Analytics.logEvent("on_mirror_screen");
    }

    @Override
    protected void refreshVipState() {
        // Only the case where the flag is set is handled: banner and ad are hidden, and both
        // adapters rebind their items.
        if (MyApplication.getSharedFlag()) {
            vipJoinLayout.setVisibility(View.GONE);
            if (mirrorAdapter != null) mirrorAdapter.notifyDataSetChanged();
            if (ratioAdapter != null) ratioAdapter.notifyDataSetChanged();
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        // Tab clicks rebuild the list for that tab and restore its stored selection.
        switch (v.getId()) {
            case R.id.btn_mirror2d:
                selectedMode = MODE_2D;
                setupMirrorList(mirror2dItems, selected2d, false);
                updateTabColors();
                break;
            case R.id.btn_mirror_3d:
                selectedMode = MODE_3D;
                setupMirrorList(mirror3dItems, selected3d, true);
                updateTabColors();
                break;
            case R.id.btn_mirror_exit:
                // Leaves without calling the listener, so no result is delivered.
                getActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.btn_mirror_rario:
                selectedMode = MODE_RATIO;
                setupRatioList(AppConstants.getRatioList());
                updateTabColors();
                break;
            case R.id.btn_mirror_save:
                // No canvas exists before the photo has loaded or when the file could not be
                // decoded.
                if (canvasView == null) break;
                // The result is delivered through listener from the task's onPostExecute, which
                // then pops the screen (the export writes into the activity's cache dir).
                new MirrorSaveTask().execute(new Void[0]);
                // onPostExecute is posted to the main thread, so it runs after this click handler
                // returns and reads this value.
                savedRatio = currentRatio;
                break;
        }
    }

    @Override
    public void onRatioSelected(int ratio) {
        // -1 means no ratio was picked and leaves everything unchanged.
        if (ratio == -1) return;
        applyAspectRatio(ratio);
        currentRatio = ratio;
        updateVipBanner();
    }

    @Override
    public void onMirrorSelected(int previous, int current) {
        // Picks made before the photo has loaded are ignored.
        if (canvasView == null) return;
        switch (selectedMode) {
            case MODE_2D:
                // The geometry is rebuilt at the reduced height before apply2dMirror picks the
                // slot and rebuilds it again with a redraw.
                int h = canvasHeight - adView.getHeight() - bottomBar.getHeight();
                MirrorCanvasView.refreshStatic(canvasView, canvasWidth, h, false);
                // List position p maps to slot p + 1 because slot 0 is the single-photo view;
                // position 0 selects the left mirror.
                apply2dMirror(current + 1);
                selected2d = current + 1;
                // Only one mirror kind is selected at a time, which keeps isCurrent3dPremium false
                // after a 2D pick.
                selected3d = -1;
                Bundle bundle2d = new Bundle();
                bundle2d.putString("position", "" + selected2d);
                Analytics.logEvent("item_mirror_2d_click", bundle2d);
                break;
            case MODE_3D:
                // apply3dMirror maps the position to a slot and loads the matching frame.
                apply3dMirror(current);
                selected3d = current;
                selected2d = -1;
                Bundle bundle3d = new Bundle();
                bundle3d.putString("position", "" + (selected3d));
                Analytics.logEvent("item_mirror_3d_click", bundle3d);
                break;
            case MODE_RATIO:
                applyAspectRatio(current);
                currentRatio = current;
                Bundle bundlee = new Bundle();
                bundlee.putString("position", "" + currentRatio);
                Analytics.logEvent("item_mirror_ratio_click", bundlee);
                break;
        }
        // Both rows are rebound so the highlight moves from the old item to the new one.
        mirrorAdapter.notifyItemChanged(previous);
        mirrorAdapter.notifyItemChanged(current);
        updateVipBanner();
    }

    private void updateVipBanner() {
        if (MyApplication.getSharedFlag()) {
            vipJoinLayout.setVisibility(View.GONE);
            return;
        }
        // The banner appears when either the chosen 3D item or the chosen ratio is premium;
        // currentRatio must be a valid index into the ratio list.
        if (isCurrent3dPremium() || AppConstants.getRatioList().get(currentRatio).isVipItem()) {
            vipJoinLayout.setVisibility(View.VISIBLE);
            TextView label = vipJoinLayout.findViewById(R.id.tv_join_vip);
            label.setText(AdHelper.getUpgradeLabel(requireContext()));
        } else {
            vipJoinLayout.setVisibility(View.GONE);
        }
    }

    // ==================== SAVE TASK ====================
    private class MirrorSaveTask extends BaseAsyncTask<Void, Void, Void> {
        /**
         * Created when the task object is built, on the main thread inside the save click.
         */
        ProgressDialog progressDialog = DialogFactory.createProgressDialog(getActivity(), getString(R.string.Please));

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Cleared before the result is delivered so the view draws again.
            canvasView.exporting = false;
            // flagTwo is true only when a 3D frame is active and that item is premium; 2D layouts
            // always clear it.
            if (canvasView.drawAll) {
                StateFlags.flagTwo = MirrorFragment.this.isCurrent3dPremium();
            } else {
                StateFlags.flagTwo = false;
            }
            // flagFour is set only for an in-range ratio index; otherwise it keeps its earlier
            // value.
            if (savedRatio >= 0 && savedRatio < AppConstants.getRatioList().size()) {
                StateFlags.flagFour = AppConstants.getRatioList().get(savedRatio).isVipItem();
            }
            Bundle result2 = new Bundle();
            result2.putString("fun_fragment", "EDITOR");
            if (listener != null) {
                listener.onResult(result2);
            }
            // Pops the screen only while the fragment is still attached, since getActivity() would
            // otherwise return null.
            if (isAdded()) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Set before the background export starts so onDraw and the bottom-bar callback stay
            // off the geometry it rebuilds.
            canvasView.exporting = true;
            progressDialog.show();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Passes the full canvas size, not the size reduced by the ad and bottom bar, so the
            // layout restored after the export uses the full height.
            MirrorCanvasView.exportStatic(canvasView, true, canvasWidth, canvasHeight);
            return null;
        }
    }

    /**
     * Opens the premium screen from the join banner; the view argument is not used.
     */
    private void openPremium(View v) {
        Intent intent = new Intent(getContext(), PremiumActivity.class);
        startActivity(intent);
    }
}
