/*
 * Shows one photo inside a square canvas over a chosen background: a blurred copy, nested blurred
 * "cascade" layers, a fill color or a tiled pattern. The user can pan, pinch and rotate the photo,
 * add shadow, texture and faded-edge effects, frames, color borders, stickers and text, and then
 * render a larger bitmap to save. Once the layout has been measured, LoadImageTask decodes the
 * photo and creates the inner SquareCollageView, which reads and writes the fragment's bitmaps
 * (sourceBitmap, baseBitmap, originalBitmap, overlayBitmap) directly instead of holding its own.
 * Each tool opens a panel in the bottom bar that calls back into this fragment; most settings keep
 * a previewed value plus a committed "pending" or "saved" copy that the panel's close path
 * restores. Stickers and text live on a separate CollageView stacked above the canvas and are
 * copied into the canvas output only when saving, and most callbacks need collageCanvas, which
 * exists only after LoadImageTask has finished.
 */
package dallavan.com.photoblender.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.util.BitmapDecoder;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.activity.SelectImageActivity;
import dallavan.com.photoblender.adapter.square.BackgroundAdapter;
import dallavan.com.photoblender.adapter.square.ColorAdapter;
import dallavan.com.photoblender.adapter.square.FrameBorderAdapter;
import dallavan.com.photoblender.adapter.square.PopularBorderAdapter;
import dallavan.com.photoblender.adapter.square.SquareAdapter;
import dallavan.com.photoblender.adapter.sticker.IconStickerAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerControlAdapter;
import dallavan.com.photoblender.adapter.text.TextAdapter;
import dallavan.com.photoblender.custom.dialog.DialogFactory;
import dallavan.com.photoblender.custom.square.BitmapHelper;
import dallavan.com.photoblender.custom.square.ScaledBlurCache;
import dallavan.com.photoblender.custom.square.BorderFrameUtils;
import dallavan.com.photoblender.custom.square.RotationDetector;
import dallavan.com.photoblender.custom.text.BubbleTextItem;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.fragment.square.BlurFragment;
import dallavan.com.photoblender.fragment.square.CascadeFragment;
import dallavan.com.photoblender.fragment.square.ColorSquareFragment;
import dallavan.com.photoblender.fragment.square.FrameFragment;
import dallavan.com.photoblender.fragment.square.PopularFragment;
import dallavan.com.photoblender.fragment.square.SquareBackgroundFragment;
import dallavan.com.photoblender.fragment.text.TextMenuFragment;
import dallavan.com.photoblender.fragment.text.TextSizeFragment;
import dallavan.com.photoblender.fragment.text.TextStyleFragment;
import dallavan.com.photoblender.model.BorderFrameItem;
import dallavan.com.photoblender.model.IntArrayHolder;
import dallavan.com.photoblender.model.PaintState;
import dallavan.com.photoblender.model.TransformedBitmap;
import dallavan.com.photoblender.utils.AdConfig;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BitmapRecycler;
import dallavan.com.photoblender.utils.AppLog;
import dallavan.com.photoblender.utils.DisplayUtils;
import dallavan.com.photoblender.utils.ExitDialogFragment;
import dallavan.com.photoblender.utils.ExtraKeys;
import dallavan.com.photoblender.utils.ImageSaveTask;
import dallavan.com.photoblender.utils.MemoryUtils;

import com.dallavan.core.AdUtils;
import com.btbapps.core.bads.NativeAdManager;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import app.binding.SquareBinding;
import edit.EditToolFragment;
import itemmenu.ItemMenuFragment;
import itemmenu.ItemStyleFragment;
import blur.BlurEffect;
import kotlin.Unit;
import app.template.TemplateRegistry;
import app.template2.ImageHolder;
import app.template2.StateFlags;

/**
 * Every panel and adapter this fragment opens gets the fragment itself as its listener, so all
 * panel results arrive as calls on this one instance. Some interfaces share method names such as
 * onColorSelected and are told apart only by their parameter lists.
 */
public class SquareCollageFragment extends BaseViewModelFragment implements
        View.OnClickListener,
        PopularBorderAdapter.OnPopularSelectListener,
        BlurFragment.BlurListener,
        BackgroundAdapter.OnBackgroundSelectedListener,
        FrameBorderAdapter.OnFrameSelectedListener,
        PopularFragment.PopularListener,
        CascadeFragment.CascadeListener,
        SquareBackgroundFragment.SquareBackgroundListener,
        FrameFragment.FrameListener,
        FilterFragment.OnFilterListener,
        FlaresFragment.OnFlareResultListener,
        IconStickerAdapter.OnIconStickerListener,
        CollageItem.OnCollageItemListener,
        StickerControlAdapter.OnStickerControlListener,
        EditToolFragment.EditToolListener,
        TextAdapter.OnTextItemSelectedListener,
        TextStyleFragment.TextStyleListener,
        ExitDialogFragment.ExitListener,
        ColorAdapter.OnColorSelectedListener,
        ImageSaveTask.SaveCallback,
        StickerFragment.OnStickerDoneListener,
        ReplaceBgCropFragment.OnCropSaveListener,
        OverlayEditFragment.ResultListener,
        InputTextStickerFragment.OnTextSaveListener,
        TextSizeFragment.TextSizeListener,
        ItemMenuFragment.ItemMenuCallback,
        ItemStyleFragment.ItemStyleListener,
        TextMenuFragment.TextMenuCallback,
        ColorSquareFragment.ColorListener,
        SquareAdapter.Listener {

    /**
     * Public and mutable. It is the blur radius used when the photo first loads and when option 1
     * of applyTransformOption is chosen.
     */
    public static int defaultBlurRadius = 15;

    public static final int MODE_FIVE = 5;
    public static final int MODE_ONE = 1;
    public static final int MODE_SIX = 6;
    public static final int MODE_THREE = 3;
    public static final int MODE_FOUR = 4;
    /**
     * Divisor used in calculateMaxSide. The available heap in bytes is divided by the bitmap count
     * times this factor, and the square root of the result gives a side length.
     */
    private static final float MEMORY_SAMPLE_FACTOR = 30F;
    private TextView originalLabel;
    /**
     * The current photo without shadow, texture or fade. Every effect rebuild starts again from
     * this bitmap, and crop, filter and flare results replace it.
     */
    private Bitmap sourceBitmap;
    private RelativeLayout contentLayout;
    private NativeAd nativeAd;
    private SquareBinding binding;
    private ProgressDialog saveDialog;
    private ProgressDialog loadDialog;
    private int canvasSize;
    private int maxCanvasSize;
    private FrameLayout canvasContainer;
    private DisplayMetrics displayMetrics;
    /**
     * The background source. applyPreset blurs this bitmap, and the color mode tiles it as a
     * pattern. It starts as the same object as the loaded photo and is replaced when a background
     * asset, a picked gallery photo or a background bitmap is chosen.
     */
    private Bitmap originalBitmap;
    /**
     * The photo as drawn, which is sourceBitmap with the active effects baked in.
     * SquareCollageView reads and reassigns this field itself, so the fragment and the inner view
     * share this one reference.
     */
    private Bitmap baseBitmap;
    /**
     * Working bitmap of prepareOverlay. Once it is set, later calls crop from cachedBitmap instead
     * of originalBitmap when a picked photo exists.
     */
    private Bitmap scaledBitmap;
    /**
     * The last photo decoded from the single-photo picker in onActivityResult. It is also made the
     * blur source there.
     */
    private Bitmap cachedBitmap;
    private ScaleGestureDetector scaleDetector;
    /**
     * Holds the last shadow bitmap built by applyShadow, which then assigns it to baseBitmap.
     */
    private Bitmap tempBitmap;
    private SquareCollageView collageCanvas;
    private String imagePath;
    /**
     * Frame or color-border layer drawn over the photo with the same imageMatrix; null means no
     * border. onDraw draws it only once transformed is true, while renderBitmap draws it whenever
     * it is set.
     */
    private Bitmap overlayBitmap;
    private RelativeLayout topBar;
    /**
     * True after the Original button switched the photo to fill the square (applyOrientation 1).
     * False while the photo fits inside the square (option 0).
     */
    private boolean isOriginal = false;
    private CollageView collageView;
    /**
     * The three effect flags are inverted: true means the effect is off. isRotated tracks the
     * shadow, isFlippedH the texture and isFlippedV the faded edges. hasUnsavedChanges counts any
     * false flag as a premium change.
     */
    private boolean isRotated = true;
    private boolean isFlippedH = true;
    private boolean isFlippedV = true;
    /**
     * Starts false, so onDraw skips overlayBitmap until a frame or color is selected or the frame
     * panel is closed. Each of these sets it to true, and no code in this class sets it back to
     * false.
     */
    private boolean transformed = false;
    /**
     * While true, SquareCollageView consumes touches without moving the photo. The view itself
     * sets it true while a sticker, item, edit or text menu is in the bottom bar, and false when
     * the bar is empty.
     */
    private boolean touchAllowed = false;
    /**
     * Scratch lists that collectItems refills from the collage view on every renderBitmap call.
     * They hold items only while an output bitmap is being drawn.
     */
    private final ArrayList<PaintState> textItems = new ArrayList<>();
    private final ArrayList<TransformedBitmap> overlayItems = new ArrayList<>();
    private ImageView originalImage;
    /**
     * These come in pairs. frameIndex, colorIndex, blurRadius, cascadeCount and borderWidth hold
     * the value being previewed, and each pending counterpart holds the committed value that the
     * matching close or cancel path restores.
     */
    private int frameIndex = 0;
    private int pendingFrameIndex = 0;
    private int blurRadius = 15;
    private int pendingBlurRadius = 15;
    private int cascadeCount = 3;
    private int pendingCascadeCount = 3;
    private int colorIndex = 0;
    private int pendingColorIndex = 0;
    /**
     * For the item fields the roles are reversed. The selection callbacks write only pendingColor
     * and pendingFrameItem (the preview). onColorApply copies pendingColor into borderColor, and
     * onReset copies pendingFrameItem into frameItem, which makes those the committed values.
     */
    private IntArrayHolder borderColor = null;
    private BorderFrameItem frameItem = null;
    private IntArrayHolder pendingColor = null;
    private BorderFrameItem pendingFrameItem = null;
    private int borderWidth = 4;
    private int pendingBorderWidth = 4;
    /**
     * cascadeApplied records that a cascade was confirmed, so cancelling the cascade panel later
     * keeps the committed layers. cascadeActive is set as soon as a cascade is previewed, and
     * hasUnsavedChanges counts it as a premium change.
     */
    private boolean cascadeApplied = false;
    private boolean cascadeActive = false;
    /**
     * Number of stickers on the collage. addStickerItem caps it at 18 and onItemRemoved lowers it.
     */
    private int stickerCount = 0;
    private boolean isStarted = true;
    /**
     * Request codes for startActivityForResult. onActivityResult sends the single-photo result to
     * the background and the multi-photo result to the crop screen.
     */
    private final int REQUEST_MULTI_PHOTO = 1879;
    private final int REQUEST_SINGLE_PHOTO = 1878;
    /**
     * Photo list sent to the picker. The first time it is empty, openPhotoPicker fills it with
     * nulls up to the requested count; no other code in this class adds entries.
     */
    private final ArrayList<PhotoModel> selectedPhotos = new ArrayList<>();
    /**
     * Set by onItemSelectedFromCollage and read by openItemMenu. While it is true, the next
     * openItemMenu call adds the sticker or text menu unconditionally and then clears the flag.
     * The text and sticker buttons also clear it.
     */
    private boolean pendingTextAdd = false;
    /**
     * The background and effects as the Popular or Background panel found them, so the panel's
     * close can put them back.
     */
    private int savedLayoutMode;
    private Paint savedBackgroundPaint;
    private Bitmap savedOriginalBitmap;
    private int savedBlurRadius;
    private int savedLayerCount;
    private boolean savedCascadeApplied;
    private boolean[] savedEffects;




    /**
     * Builds the color border from the current baseBitmap and stores it in overlayBitmap; a null
     * frame removes it. On the redraw, imageMatrix places the border and the photo together.
     */
    private void applyFrameSquare(IntArrayHolder frame, int borderSize) {
        if (frame == null) {
            overlayBitmap = null;
        } else {
            overlayBitmap = BorderFrameUtils.applyBorder(baseBitmap, frame, borderSize, 0F);
        }
        collageCanvas.postInvalidate();
    }

    /**
     * Maps an option index from the transform list: 0 is a white fill background, 1 a blur
     * background with defaultBlurRadius, 2 the shadow, 3 the texture and 4 the faded edges. Any
     * other index does nothing.
     */
    private void applyTransformOption(int index) {

        switch (index) {

            case 0:
                collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
                collageCanvas.setFillColor(Color.WHITE);
                collageCanvas.invalidate();
                break;

            case 1:
                collageCanvas.applyPreset(0, false, defaultBlurRadius);
                break;

            case 2:
                toggleShadow();
                break;

            case 3:
                toggleTexture();
                break;

            case 4:
                toggleFade();
                break;
        }
    }

    /**
     * Turning the shadow on rebuilds baseBitmap from sourceBitmap: shadow first, then texture and
     * fade if they are on. Example with texture on and fade off: source, then the shadow frame,
     * then four texture copies of that framed bitmap.
     */
    private void toggleShadow() {
        if (isRotated) {
            baseBitmap = sourceBitmap;

            collageCanvas.applyShadow(15, false);

            if (!isFlippedH) {
                collageCanvas.applyTexture(baseBitmap, false);
            }
            if (!isFlippedV) {
                collageCanvas.applyFadedEdges(200, false);
            }

            isRotated = false;

        } else {
            // applyShadow with reset true restores baseBitmap to sourceBitmap. That also drops
            // texture and shadow, which is why they are re-applied below when they are on.
            collageCanvas.applyShadow(0, true);
            if (!isFlippedH) {
                baseBitmap = sourceBitmap;
                collageCanvas.applyTexture(baseBitmap, false);
            }
            if (!isFlippedV) {
                collageCanvas.applyFadedEdges(200, false);
            }

            isRotated = true;
        }
    }

    /**
     * Turning the texture on starts from sourceBitmap, applies shadow and fade if they are on, and
     * adds the texture last so it wraps them. Turning it off resets to sourceBitmap and re-applies
     * only shadow and fade.
     */
    private void toggleTexture() {
        if (isFlippedH) {

            baseBitmap = sourceBitmap;

            if (!isRotated) {
                collageCanvas.applyShadow(15, false);
            }
            if (!isFlippedV) {
                collageCanvas.applyFadedEdges(200, false);
            }


            collageCanvas.applyTexture(baseBitmap, false);

            isFlippedH = false;

        } else {

            baseBitmap = sourceBitmap;
            collageCanvas.applyTexture(baseBitmap, true);

            if (!isRotated) {
                collageCanvas.applyShadow(15, false);
            }
            if (!isFlippedV) {
                collageCanvas.applyFadedEdges(200, false);
            }

            isFlippedH = true;
        }
    }

    /**
     * Turning the fade on rebuilds from sourceBitmap with texture, then shadow, then the fade
     * last. Each toggle uses its own order, so the same three flags can give different bitmaps
     * depending on which toggle ran last.
     */
    private void toggleFade() {
        if (isFlippedV) {

            baseBitmap = sourceBitmap;

            if (!isFlippedH) {
                collageCanvas.applyTexture(baseBitmap, false);
            }
            if (!isRotated) {
                collageCanvas.applyShadow(15, false);
            }


            collageCanvas.applyFadedEdges(200, false);

            isFlippedV = false;

        } else {

            baseBitmap = sourceBitmap;
            collageCanvas.applyFadedEdges(200, true);

            if (!isFlippedH) {
                collageCanvas.applyTexture(baseBitmap, false);
            }
            if (!isRotated) {
                collageCanvas.applyShadow(15, false);
            }

            isFlippedV = true;
        }
    }


    /**
     * Runs after the text input screen saves. A new text (isEdit false) becomes a BubbleTextItem
     * in the accent color, is selected, and the expanded text menu is added with the item's size
     * and padding as arguments. An edit replaces only the text of the selected item and does
     * nothing if the selection is not a text item.
     */
    private void showTextEditor(String textValue, boolean isEdit) {
        if (!isEdit) {
            BubbleTextItem textItem = new BubbleTextItem(collageView);
            textItem.setText(textValue);
            textItem.setOnItemListener(this);
            textItem.setTextColor(requireActivity().getResources().getColor(R.color.colorAccent));
            collageView.addItem(textItem);
            collageView.invalidate();
            collageView.selectLastItem();

            // This fragment fills all four listener slots, since it implements each callback the
            // text menu needs.
            Fragment menuFragment = TextMenuFragment.newInstance(R.id.collageview_square, this, this, this, this);
            Bundle bundle = new Bundle();
            bundle.putBoolean("EXPAND_KEY", true);
            bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
            bundle.putFloat("PADDING_TEXT", textItem.getPadding());
            menuFragment.setArguments(bundle);

            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                    .add(R.id.square_bottombar, menuFragment)
                    .addToBackStack(TextMenuFragment.class.getSimpleName())
                    .commit();

        } else {
            CollageItem collageItem = collageView.getCurrentItem();
            if (collageItem instanceof BubbleTextItem) {
                BubbleTextItem textItem = (BubbleTextItem) collageView.getCurrentItem();
                textItem.setText(textValue);
            }
        }
    }

    /**
     * The join-VIP bar is shown only while hasUnsavedChanges reports a premium change; its label
     * comes from AdHelper. The effect, cascade and popular-panel callbacks call this afterwards so
     * the bar matches the new state.
     */
    private void updateBottomBar() {

        if (MyApplication.getSharedFlag()) {
            binding.layoutJoinVip.getRoot().setVisibility(View.GONE);
            return;
        }


        if (hasUnsavedChanges()) {
            binding.layoutJoinVip.getRoot().setVisibility(View.VISIBLE);

            binding.layoutJoinVip.tvJoinVip.setText(AdHelper.getUpgradeLabel(requireContext()));
        } else {
            binding.layoutJoinVip.getRoot().setVisibility(View.GONE);
        }
    }


    /**
     * The NullPointerException is caught and printed, so the menu-closing code that calls this
     * keeps running even if clearSelection fails that way.
     */
    private void clearCollageSelection() {
        try {
            collageView.clearSelection();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }


    /**
     * Adds a sticker loaded through BitmapRecycler and increments stickerCount; once there are 18
     * stickers, a toast is shown instead. The new sticker's alpha is also copied into the static
     * AppConstants.stickerAlpha.
     */
    private void addStickerItem(String assetPath) {
        if (stickerCount < 18) {
            StickerItem stickerItem = new StickerItem(collageView);
            stickerItem.setOnItemListener(this);
            stickerItem.setBitmap(BitmapRecycler.loadBitmap(getResources(), assetPath));
            collageView.addItem(stickerItem);
            AppConstants.stickerAlpha = stickerItem.getAlpha();
            collageView.invalidate();
            stickerCount++;
        } else {
            Toast.makeText(requireContext(), "18 sticker max", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Closes the top panel and slides the top bar back in. The background, blur, cascade, frame
     * and color panels hide the top bar when they open, and their apply, save, close and cancel
     * callbacks end here.
     */
    private void popFragment() {
        requireActivity().getSupportFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    /**
     * Opens the asset from the app's assets and fits it to the canvas with scaleToCanvas. This
     * needs collageCanvas, because the result is scaled to its size.
     */
    private Bitmap loadAssetBitmap(String fileName) {
        AssetManager mgr = requireContext().getAssets();
        InputStream ins = null;
        try {
            ins = mgr.open(fileName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        return scaleToCanvas(BitmapFactory.decodeStream(ins));
    }


    /**
     * Reads the photo path stored under ExtraKeys.squarePicImage and the display metrics that
     * LoadImageTask's decode uses. Both are set only when arguments exist; without them imagePath
     * stays null, nothing is decoded, and the load ends with the error toast.
     */
    private void readArguments() {
        if (getArguments() != null) {
            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);


            imagePath = getArguments().getString(ExtraKeys.squarePicImage, null);
        }
    }


    /**
     * Estimates free memory in bytes as the Java heap limit minus the used Java heap (total minus
     * free) minus the native heap already allocated. Example: max 512 MB, total 200 MB, free 50 MB
     * and native 100 MB give 512 − 150 − 100 = 262 MB.
     */
    private double availableHeapMemory() {
        double max = Runtime.getRuntime().maxMemory();
        double total = Runtime.getRuntime().totalMemory();
        double native_heap = Debug.getNativeHeapAllocatedSize();
        double free = Runtime.getRuntime().freeMemory();
        return max - (total - free) - native_heap;
    }


    /**
     * Fits a bitmap to the canvas along one axis, keeping its aspect ratio; null stays null. The
     * two ratios come from int division, so they are whole numbers. Example: a 2000×1000 bitmap on
     * a 1080×1080 canvas gives 1 and 0, so it is scaled to 1080×540. Equal ratios take the height
     * branch.
     */
    private Bitmap scaleToCanvas(Bitmap src) {
        if (src == null) return null;

        DisplayMetrics metrics = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        float widthRatio = src.getWidth() / collageCanvas.getWidth();
        float heightRatio = src.getHeight() / collageCanvas.getHeight();

        if (widthRatio > heightRatio) {
            return Bitmap.createScaledBitmap(
                    src,
                    collageCanvas.getWidth(),
                    (src.getHeight() * collageCanvas.getWidth()) / src.getWidth(),
                    false);
        } else {
            return Bitmap.createScaledBitmap(
                    src,
                    (src.getWidth() * collageCanvas.getHeight()) / src.getHeight(),
                    collageCanvas.getHeight(),
                    false);
        }
    }


    /**
     * Points baseBitmap back at sourceBitmap and re-applies the shadow and the fade if their flags
     * say they are on. The texture is not re-applied here.
     */
    private void resetBaseBitmap() {
        baseBitmap = sourceBitmap;
        if (!isRotated) {
            collageCanvas.applyShadow(15, false);

        }
        if (!isFlippedV) {
            collageCanvas.applyFadedEdges(200, false);
        }
    }

    /**
     * Takes a native ad from NativeAdManager if one is available and binds it; otherwise the ad
     * slot is hidden. sizeCanvas subtracts the ad's height only when nativeAd is non-null, so this
     * has to run before bindViews.
     */
    private void loadNativeAd(View view) {
        nativeAd = NativeAdManager.getNativeAd(getContext());
        if (nativeAd != null) {
            NativeAdView adView = view.findViewById(R.id.add_view);
            AdUtils.bindNativeAd(nativeAd, adView, false);
        } else {
            view.findViewById(R.id.add_view).setVisibility(View.GONE);
        }
    }

    /**
     * Wires the tool buttons to onClick and defers sizeCanvas with post, so it runs after the
     * content layout has been measured and its heights are real.
     */
    private void bindViews(View view) {
        binding.layoutJoinVip.getRoot().setOnClickListener(this::openPremium);

        originalImage = view.findViewById(R.id.img_square_original);
        originalLabel = view.findViewById(R.id.tv_square);
        topBar = view.findViewById(R.id.square_topbar);
        collageView = view.findViewById(R.id.collageview_square);

        view.findViewById(R.id.btn_square_original).setOnClickListener(this);
        view.findViewById(R.id.btn_square_popular).setOnClickListener(this);
        view.findViewById(R.id.btn_square_blur).setOnClickListener(this);
        view.findViewById(R.id.btn_square_bg).setOnClickListener(this);
        view.findViewById(R.id.btn_square_cascade).setOnClickListener(this);
        view.findViewById(R.id.btn_square_frame).setOnClickListener(this);
        view.findViewById(R.id.btn_square_tools).setOnClickListener(this);
        view.findViewById(R.id.btn_square_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_square_text).setOnClickListener(this);
        view.findViewById(R.id.btn_square_save).setOnClickListener(this);
        view.findViewById(R.id.btn_square_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_square_filter).setOnClickListener(this);
        view.findViewById(R.id.btn_square_color_border).setOnClickListener(this);

        canvasContainer = view.findViewById(R.id.container_square);

        contentLayout = view.findViewById(R.id.content_square);

        contentLayout.post(() -> sizeCanvas(view));
    }

    /**
     * Takes the height left between the top bar and the bottom menu (and the ad, if one was bound)
     * as the square side, caps it at the screen width, then starts LoadImageTask with that size.
     * Example: content 2000, top bar 150, menu 300 and ad 250 give 1300, capped to 1080 on a
     * 1080-wide screen. The isAdded check covers the fragment leaving before the posted call runs.
     */
    private void sizeCanvas(View view) {
        if (!isAdded()) return;
        canvasSize = contentLayout.getHeight()
                - topBar.getHeight()
                - view.findViewById(R.id.menu_bottom).getHeight();

        if (nativeAd != null) {
            canvasSize = contentLayout.getHeight() - topBar.getHeight()
                    - view.findViewById(R.id.menu_bottom).getHeight()
                    - binding.addView.getHeight();
        }

        maxCanvasSize = DisplayUtils.getScreenWidth(getActivity());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) canvasContainer.getLayoutParams();

        if (canvasSize > maxCanvasSize) {
            params.width = maxCanvasSize;
            params.height = maxCanvasSize;
        } else {
            params.width = canvasSize;
            params.height = canvasSize;
        }

        new LoadImageTask(getActivity(), params.width, params.height).execute();
    }

    /**
     * Hides the soft keyboard if some view in the activity has focus. onResume calls this 200 ms
     * after resuming.
     */
    private void hideKeyboard() {
        if (isAdded()) {
            InputMethodManager inputMethodManager = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (requireActivity().getCurrentFocus() != null) {
                inputMethodManager.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    // Largest square side that fits the available heap for the given number of bitmaps
    private int calculateMaxSide(Context context, int count, float size) {
        // Example: 262 MB available (274,726,912 bytes) and 4 bitmaps give sqrt(274,726,912 / 120)
        // ≈ 1513. sideLength(4, 2048) is 1024, so 1024 is returned. A heap estimate that yields
        // zero or less falls back to sideLength alone.
        int side = (int) Math.sqrt(availableHeapMemory() / (count * MEMORY_SAMPLE_FACTOR));
        return Math.min(side <= 0 ? sideLength(count, size) : side, sideLength(count, size));
    }

    /**
     * Side of one of count equal squares that share a total area of size squared, for example 2048
     * / sqrt(4) = 1024.
     */
    private int sideLength(int count, float size) {
        return (int) (size / Math.sqrt(count));
    }


    /**
     * The move, zoom, rotate and opacity callbacks act only when a StickerItem is selected; with
     * no selection or a text item selected they return without effect. This one passes direction
     * code 3 with offset (−5, 0) to StickerItem.move and redraws.
     */
    @Override
    public void onMoveRight() {
        if (collageView.getCurrentItem() == null) return;

        CollageItem collageItem = collageView.getCurrentItem();
        boolean isSticker = collageItem instanceof StickerItem;
        if (isSticker) {
            StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
            stickerItem.move(3, -5f, 0f);
            collageView.invalidate();
        }
    }

    /**
     * Passes direction code 2 with offset (0, 5) to the selected sticker.
     */
    @Override
    public void onMoveDown() {
        if (collageView.getCurrentItem() == null) return;

        CollageItem collageItem = collageView.getCurrentItem();
        boolean isSticker = collageItem instanceof StickerItem;
        if (isSticker) {
            StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
            stickerItem.move(2, 0f, 5f);
            collageView.invalidate();
        }
    }

    /**
     * Passes direction code 4 with offset (5, 0); like onMoveRight, it acts only on a selected
     * sticker.
     */
    @Override
    public void onMoveLeft() {
        if (collageView.getCurrentItem() == null) return;

        if (collageView.getCurrentItem() instanceof StickerItem) {
            ((StickerItem) collageView.getCurrentItem()).move(4, 5f, 0f);
            collageView.invalidate();
        }
    }

    public void rotateTextLeftSlightly() {

    }

    /**
     * Passes direction code 1 with offset (0, −5) to the selected sticker.
     */
    @Override
    public void onMoveUp() {
        if (collageView.getCurrentItem() == null) return;

        CollageItem collageItem = collageView.getCurrentItem();
        boolean isSticker = collageItem instanceof StickerItem;
        if (isSticker) {
            StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
            stickerItem.move(1, 0f, -5f);
            collageView.invalidate();
        }
    }

    /**
     * Calls zoomBy(0.95) on the selected sticker once per call; onZoomIn passes 1.05.
     */
    @Override
    public void onZoomOut() {
        if (collageView.getCurrentItem() == null) return;

        CollageItem collageItem = collageView.getCurrentItem();
        boolean isSticker = collageItem instanceof StickerItem;
        if (isSticker) {
            StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
            stickerItem.zoomBy(0.95f);
            collageView.invalidate();
        }
    }

    @Override
    public void onZoomIn() {
        if (collageView.getCurrentItem() == null) return;

        if (collageView.getCurrentItem() instanceof StickerItem) {
            ((StickerItem) collageView.getCurrentItem()).zoomBy(1.05f);
            collageView.invalidate();
        }
    }

    /**
     * Rotates the selected sticker by 2 per call; onRotateLeft passes −2.
     */
    @Override
    public void onRotateRight() {
        if (collageView.getCurrentItem() == null) return;

        CollageItem collageItem = collageView.getCurrentItem();
        boolean isSticker = collageItem instanceof StickerItem;
        if (isSticker) {
            StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
            stickerItem.rotate(2f);
            collageView.invalidate();
        }
    }

    @Override
    public void onRotateLeft() {
        if (collageView.getCurrentItem() == null) return;

        if (collageView.getCurrentItem() instanceof StickerItem) {
            ((StickerItem) collageView.getCurrentItem()).rotate(-2f);
            collageView.invalidate();
        }
    }

    /**
     * The sticker's alpha is set to the given opacity plus 20, so 0 becomes 20 and 235 becomes
     * 255. No clamping is done here.
     */
    @Override
    public void onItemClicked(int opacity) {
        if (collageView.getCurrentItem() == null) return;

        CollageItem collageItem = collageView.getCurrentItem();
        boolean isSticker = collageItem instanceof StickerItem;
        if (isSticker) {
            StickerItem stickerItem = (StickerItem) collageView.getCurrentItem();
            stickerItem.setAlpha(opacity + 20);
            collageView.invalidate();
        }
    }

    /**
     * Like onItemClicked, it sets a selected sticker's alpha to opacity + 20 and ignores text
     * items.
     */
    @Override
    public void setSelectedTextAlpha(int opacity) {
        if (collageView.getCurrentItem() == null) return;

        if (collageView.getCurrentItem() instanceof StickerItem) {
            ((StickerItem) collageView.getCurrentItem()).setAlpha(opacity + 20);
            collageView.invalidate();
        }
    }

    /**
     * Both onBack and onCloseMenu only pop the top panel and bring back the top bar. No previewed
     * setting is restored here.
     */
    public void onBack() {
        popFragment();
    }

    public void onCloseMenu() {
        popFragment();
    }

    @Override
    public void onEditCancel() {

    }


    /**
     * The bundle must carry the photo path under ExtraKeys.squarePicImage; readArguments reads it
     * once the view exists.
     */
    public static SquareCollageFragment newInstance(Bundle bundle) {
        SquareCollageFragment collageFragment = new SquareCollageFragment();
        collageFragment.setArguments(bundle);
        return collageFragment;
    }


    /**
     * Clears the selection and, when both fragments passed in are non-null, pops an open text,
     * sticker or item menu. It then renders the canvas with renderBitmap on the calling thread and
     * hands the bitmap to ImageSaveTask with code 2. onImageSaved dismisses the progress dialog.
     */
    private void saveCollage(Fragment contentFragment, Fragment bottomFragment) {
        collageView.clearSelection();
        if (contentFragment != null && bottomFragment != null) {
            if (bottomFragment instanceof TextMenuFragment) {
                collageView.releaseFocus();
                getActivity().getSupportFragmentManager().popBackStack();
            }
            if (bottomFragment instanceof StickerFragment || bottomFragment instanceof ItemMenuFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        saveDialog = DialogFactory.createProgressDialog(getContext(), getString(R.string.Please));
        saveDialog.show();
        new ImageSaveTask(getActivity(), collageCanvas.renderBitmap(), 2, this).execute();
        Analytics.logEvent("on_save_square");
    }

    /**
     * Wraps saveCollage for the Kotlin callback of AdHelper.showVipDialogOrPremium: it saves and
     * returns null as the Unit result.
     */
    private Unit saveAfterPrompt(Fragment contentFragment, Fragment bottomFragment) {
        saveCollage(contentFragment, bottomFragment);
        return null;
    }

    /**
     * Opens the gallery picker for maxPhotos photos starting at slotIndex; the result arrives in
     * onActivityResult under requestCode. An interstitial is requested right after the picker
     * starts.
     */
    private void openPhotoPicker(int slotIndex, int maxPhotos, int requestCode) {
        Intent intent = new Intent(getContext(), SelectImageActivity.class);
        intent.putExtra("EXTRA_CURRENT_INDEX_SELECTED", slotIndex);
        intent.putExtra("EXTRA_NUM_OF_PHOTOS", maxPhotos);
        intent.putExtra("EXTRA_PHOTO_STYPE", 0);

        if (selectedPhotos.isEmpty()) {
            fillSelectedPhotos(maxPhotos);
        }

        intent.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", selectedPhotos);
        startActivityForResult(intent, requestCode);
        AdHelper.showInterstitial(getActivity());
    }

    /**
     * Pads selectedPhotos with count nulls, one empty slot per photo the picker should return.
     */
    private void fillSelectedPhotos(int count) {
        for (int i = 0; i < count; i++) {
            selectedPhotos.add(null);
        }
    }

    private void openPremium(View view) {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }



    /**
     * Picks the overlay source: the first call uses originalBitmap, and later calls use
     * cachedBitmap once a picked photo exists. The chosen bitmap is center-cropped to 400×400 and,
     * for a non-zero strength, blurred with radius strength × 55.
     */
    private void prepareOverlay(float strength) {
        if (scaledBitmap == null) {
            scaledBitmap = originalBitmap;
        } else if (cachedBitmap != null) {
            scaledBitmap = cachedBitmap;
        } else {
            scaledBitmap = originalBitmap;
        }
        final int OVERLAY_SIZE = 400;

        scaledBitmap = BitmapHelper.centerCropTo(scaledBitmap, OVERLAY_SIZE, OVERLAY_SIZE);
        Bitmap cropped = scaledBitmap;

        if (strength != 0) {
            // Example: strength 0.5 gives (int) 27.5 = 27.
            int radius = (int) (strength * 55);
            scaledBitmap = BlurEffect.apply(cropped, radius, true);
        }
    }


    /**
     * Composes the frame asset over baseBitmap into overlayBitmap; null clears it. The frame and
     * the color border share overlayBitmap, so showing one replaces the other.
     */
    private void applyBorderFrame(BorderFrameItem borderItem) {
        if (borderItem == null) {
            overlayBitmap = null;
        } else {
            overlayBitmap = BorderFrameUtils.composeFrame(requireContext(), baseBitmap, borderItem, true);
        }
        collageCanvas.postInvalidate();
    }


    /**
     * Handles back while panels are open. With nothing in the bottom bar, it only pops a
     * FilterFragment shown in content_square. The popular, blur and background panels are popped
     * without their close callbacks, so what they previewed stays. The cascade, frame and color
     * panels run their cancel paths. The sticker, item and text menus also drop the selection and
     * give touches back to the canvas.
     */
    @Override
    public void goBack() {

        Fragment bottomSheet = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.square_bottombar);
        Fragment mainContent = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_square);

        if (bottomSheet == null) {
            if (mainContent instanceof FilterFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            return;
        }

        if (bottomSheet instanceof PopularFragment) {
            popFragment();
        } else if (bottomSheet instanceof BlurFragment) {
            popFragment();
        } else if (bottomSheet instanceof SquareBackgroundFragment) {
            popFragment();
        } else if (bottomSheet instanceof CascadeFragment) {
            onCascadeCancel();
        } else if (bottomSheet instanceof FrameFragment) {
            onClose();
        }
        else if (bottomSheet instanceof ColorSquareFragment) {
            onColorClose();
        } else if (bottomSheet instanceof StickerFragment) {
            touchAllowed = false;
            clearCollageSelection();
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            fm.popBackStack();
        } else if (bottomSheet instanceof ItemMenuFragment) {
            touchAllowed = false;
            clearCollageSelection();
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            fm.popBackStack();
        }else if (bottomSheet instanceof TextMenuFragment) {
            touchAllowed = false;
            clearCollageSelection();
            FragmentManager fm = requireActivity().getSupportFragmentManager();
            fm.popBackStack();
        } else if (bottomSheet instanceof EditToolFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }




    @Override
    public void onCountChanged(int count) {

        // A zero radius is raised to 1, so the cascade preview is built on a real blur.
        if (blurRadius == 0) {
            blurRadius = 1;
        }

        cascadeActive = true;

        cascadeCount = count;
        // There is one more layer than the count: a count of 3 gives 4 nested layers, which fills
        // all four rects that SquareCollageView keeps for them.
        collageCanvas.layerCount = cascadeCount + 1;

        collageCanvas.applyPreset(collageCanvas.blurLevel, true, blurRadius);
        collageCanvas.postInvalidate();

        updateBottomBar();
    }

    /**
     * Commits the cascade. The current radius and count become the pending values, and
     * cascadeApplied makes a later cancel keep the layers.
     */
    @Override
    public void onCascadeApply() {
        if (blurRadius == 0) {
            blurRadius = 1;
        }
        pendingBlurRadius = blurRadius;
        pendingCascadeCount = cascadeCount;
        cascadeApplied = true;
        popFragment();
        updateBottomBar();
    }

    /**
     * Reverts to the committed radius and count. A committed radius of 0 resets the pattern from
     * originalBitmap instead of blurring. If no cascade was ever applied, layerCount drops to 0
     * and cascadeActive is cleared, so the VIP bar can hide again.
     */
    @Override
    public void onCascadeCancel() {
        int radius = blurRadius = pendingBlurRadius;
        cascadeCount = pendingCascadeCount;
        if (radius == 0) {
            collageCanvas.setBackgroundBitmap(0, originalBitmap);
        } else {
            collageCanvas.applyPreset(collageCanvas.blurLevel, true, blurRadius);
        }
        if (cascadeApplied) {
            collageCanvas.layerCount = cascadeCount + 1;
        } else {
            cascadeActive = false;
            collageCanvas.layerCount = 0;
        }
        popFragment();
        updateBottomBar();
    }

    /**
     * Stores the slider value as it is but never blurs with 0: a value of 0 previews with radius 1
     * while blurRadius keeps 0.
     */
    @Override
    public void onCascadeBlurChanged(int value) {
        blurRadius = value;
        if (value == 0) {
            collageCanvas.applyPreset(collageCanvas.blurLevel, true, 1);
            return;
        }
        collageCanvas.applyPreset(collageCanvas.blurLevel, true, blurRadius);
    }


    /**
     * A chosen background bitmap becomes the tiled pattern and, scaled to the canvas, the new blur
     * source. If a blur radius is committed, the blur is rebuilt, which switches the canvas out of
     * color mode again. The open background panel's adapter is refreshed afterwards.
     */
    @Override
    public void onBackgroundBitmap(Bitmap bitmap) {
        collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
        originalBitmap = scaleToCanvas(bitmap);
        collageCanvas.setBackgroundBitmap(0, bitmap);

        if (pendingBlurRadius != 0) {
            collageCanvas.applyPreset(0, false, pendingBlurRadius);
            collageCanvas.invalidate();
        }

        Fragment currentFragment = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.square_bottombar);

        if (currentFragment instanceof SquareBackgroundFragment) {
            ((SquareBackgroundFragment) currentFragment).refreshAdapter();
        }
    }

    /**
     * Picking a background asset resets the cascade count to 3, marks it not applied and removes
     * the layers. pendingBlurRadius first takes the current blurRadius. The asset is loaded
     * scaled, tiled as the pattern, and blurred when that radius is non-zero.
     */
    @Override
    public void onBackgroundSelected(String assetPath) {
        cascadeCount = 3;
        pendingCascadeCount = 3;
        cascadeApplied = false;
        collageCanvas.layerCount = 0;
        pendingBlurRadius = blurRadius;
        collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
        originalBitmap = loadAssetBitmap(assetPath);
        collageCanvas.setBackgroundBitmap(0, originalBitmap);
        if (pendingBlurRadius != 0) {
            collageCanvas.applyPreset(0, false, pendingBlurRadius);
        }
    }

    /**
     * Applies a transform option and refreshes the VIP bar, since options 2 to 4 flip premium
     * effect flags.
     */
    @Override
    public void onItemSelected(int position) {
        applyTransformOption(position);
        updateBottomBar();
    }


    /**
     * Switches to a plain color background; setFillColor drops any pattern shader.
     */
    @Override
    public void onFillColorSelected(int color) {
        collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
        collageCanvas.setFillColor(color);
        collageCanvas.invalidate();
    }

    /**
     * Previews a frame. Position 0 is the empty entry and removes the overlay. The item stays in
     * pendingFrameItem until onReset commits it.
     */
    @Override
    public void onFrameSelected(int position, BorderFrameItem item) {
        frameIndex = position;
        transformed = true;
        pendingFrameItem = item;
        if (position == 0) {
            applyBorderFrame(null);
        } else {
            applyBorderFrame(item);
        }
    }

    /**
     * Previews a color border with the given width; position 0 removes it. The color stays in
     * pendingColor until onColorApply commits it.
     */
    @Override
    public void onColorSelected(int position, IntArrayHolder color, int width) {
        transformed = true;
        colorIndex = position;
        pendingColor = color;
        if (position == 0) {
            applyFrameSquare(null, width);
        } else {
            applyFrameSquare(color, width);
        }
    }


    /**
     * Closes the frame panel without applying. Example: committed frame 2, previewed frame 5 and
     * no color border: frameIndex returns to 2, and frame 2 is fetched from the panel and
     * re-applied. If a color border is selected (colorIndex not 0), the committed color is redrawn
     * instead. With an unchanged index of 0, the committed color, if any, is re-applied.
     */
    @Override
    public void onClose() {
        int index = frameIndex;
        int targetIndex = pendingFrameIndex;

        // Restore the committed frame, or re-apply the committed color
        if (index != targetIndex && colorIndex == 0) {
            frameIndex = targetIndex;

            // getFrame reads from the panel still in the bottom bar, so this must run before
            // popFragment removes it.
            Fragment currentFragment = requireActivity()
                    .getSupportFragmentManager()
                    .findFragmentById(R.id.square_bottombar);

            if (currentFragment instanceof FrameFragment) {
                FrameFragment frameFragment = (FrameFragment) currentFragment;
                BorderFrameItem borderItem = frameFragment.getFrame(frameIndex);
                onFrameSelected(frameIndex, borderItem);
            }
        }
        else if (index != targetIndex) {
            frameIndex = targetIndex;
            if (borderColor != null) {
                onColorSelected(colorIndex, borderColor, pendingBorderWidth);
            }
        }
        else if (index == 0) {
            if (borderColor != null) {
                onColorSelected(colorIndex, borderColor, pendingBorderWidth);
            }
        }

        transformed = true;
        popFragment();
    }

    /**
     * Closes the color panel without applying. A changed color with no frame goes back to the
     * committed color, read from the panel. Otherwise the committed frame item, if any, is
     * re-applied. borderWidth falls back to the committed width.
     */
    @Override
    public void onColorClose() {
        int index = colorIndex;
        int targetIndex = pendingColorIndex;

        // Restore the committed color, or re-apply the committed frame
        if (index != targetIndex && frameIndex == 0) {
            colorIndex = targetIndex;
            Fragment currentFragment = requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.square_bottombar);
            if (currentFragment instanceof ColorSquareFragment) {
                IntArrayHolder color = ((ColorSquareFragment) currentFragment).getItem(colorIndex);
                onColorSelected(colorIndex, color, pendingBorderWidth);
            }
        } else if (index != targetIndex) {
            colorIndex = targetIndex;
            if (frameItem != null) {
                onFrameSelected(frameIndex, frameItem);
            }
        } else {
            if (frameItem != null) {
                onFrameSelected(frameIndex, frameItem);
            }
        }
        borderWidth = pendingBorderWidth;
        popFragment();
    }


    /**
     * Takes a snapshot before the Popular or Background panel opens. The paint is copied, so later
     * setFillColor or setBackgroundBitmap calls on the live paint leave the snapshot as it was;
     * the bitmap is kept by reference.
     */
    private void keepBackground() {
        savedLayoutMode = collageCanvas.layoutMode;
        savedBackgroundPaint = new Paint(collageCanvas.backgroundPaint);
        savedOriginalBitmap = originalBitmap;
        savedBlurRadius = pendingBlurRadius;
        savedLayerCount = collageCanvas.layerCount;
        savedCascadeApplied = cascadeApplied;
        savedEffects = new boolean[]{isRotated, isFlippedH, isFlippedV};
    }

    /**
     * originalBitmap is put back before applyPreset, so the blur is rebuilt from the saved source.
     * Color mode only needs the saved paint and a redraw.
     */
    private void restoreBackground() {
        originalBitmap = savedOriginalBitmap;
        blurRadius = pendingBlurRadius = savedBlurRadius;
        collageCanvas.layerCount = savedLayerCount;
        cascadeApplied = savedCascadeApplied;
        collageCanvas.backgroundPaint = savedBackgroundPaint;
        if (savedLayoutMode == SquareCollageView.BACKGROUND_COLOR) {
            collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
            collageCanvas.invalidate();
        } else {
            collageCanvas.applyPreset(savedLayoutMode == SquareCollageView.BACKGROUND_CASCADE ? collageCanvas.blurLevel : 0,
                    savedLayoutMode == SquareCollageView.BACKGROUND_CASCADE, savedBlurRadius);
        }
    }

    /**
     * Keeps what the panel changed and only closes it.
     */
    @Override
    public void onPopularSave() {
        popFragment();
        updateBottomBar();
    }

    @Override
    public void onPopularClose() {
        // Each toggle undoes itself, so an effect switched in the panel is switched back.
        if (isRotated != savedEffects[0]) toggleShadow();
        if (isFlippedH != savedEffects[1]) toggleTexture();
        if (isFlippedV != savedEffects[2]) toggleFade();
        // savedEffects comes from keepBackground, which the Popular button calls before opening
        // this panel. The effect toggles run first, then the background is restored.
        restoreBackground();
        popFragment();
        updateBottomBar();
    }

    @Override
    public void onBackgroundSave() {
        popFragment();
    }

    /**
     * Puts back the snapshot taken when the Background panel opened.
     */
    @Override
    public void onBackgroundClose() {
        restoreBackground();
        popFragment();
    }

    /**
     * The "original" entry: the photo itself becomes the background again.
     */
    @Override
    public void onBackgroundReset() {
        onBackgroundBitmap(sourceBitmap);
    }

    /**
     * Filter results that arrive through onResult take the same path as onFilterApplied.
     */
    @Override
    public void onResult(Bitmap resultBitmap) {
        onFilterApplied(resultBitmap);
    }

    /**
     * Drives both the VIP bar and the save prompt. It returns false whenever getSharedFlag is
     * true.
     */
    public boolean hasUnsavedChanges() {

        if (MyApplication.getSharedFlag()) {
            return false;
        }

        // Any active effect, cascade or VIP filter preset counts as a premium change.
        return !isRotated
                || !isFlippedH
                || !isFlippedV
                || cascadeActive
                || StateFlags.flagFive;
    }


    /**
     * Commits the blur panel's radius.
     */
    @Override
    public void onSave() {
        pendingBlurRadius = blurRadius;
        popFragment();
    }

    /**
     * Cancels the blur panel and returns to the committed radius. A radius of 0 means the tiled
     * pattern in color mode; any other value rebuilds a plain blur without cascade layers.
     */
    @Override
    public void onCloseBlur() {
        blurRadius = pendingBlurRadius;
        if (blurRadius == 0) {
            collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
            collageCanvas.setBackgroundBitmap(0, originalBitmap);
        } else {
            collageCanvas.applyPreset(0, false, blurRadius);
        }
        popFragment();
    }


    /**
     * Changes the width of the previewed color border. pendingBorderWidth only takes the new width
     * on onColorApply.
     */
    @Override
    public void onBorderWidthSelected(int value) {
        borderWidth = value;
        applyFrameSquare(pendingColor, value);
    }

    /**
     * Single pick: onActivityResult makes the photo the new background source.
     */
    @Override
    public void onPhotoPickRequest() {
        openPhotoPicker(0, 1, REQUEST_SINGLE_PHOTO);
        AdHelper.showInterstitial(getActivity());
    }

    /**
     * Replacement photo: onActivityResult sends it through the crop screen, and onCropSaved makes
     * it the new photo.
     */
    @Override
    public void onReplacePhoto() {
        openPhotoPicker(0, 1, REQUEST_MULTI_PHOTO);
    }


    /**
     * Makes the cropped bitmap the new photo and stores it in ImageHolder.resultBitmap.
     * resetBaseBitmap rebuilds shadow and fade, then each toggle for an effect that is on switches
     * it off. The end state is the plain new photo with all three flags true.
     */
    @Override
    public void onCropSaved(Bitmap resultBitmap) {
        getActivity().getSupportFragmentManager().popBackStack();
        ImageHolder.resultBitmap = resultBitmap;
        sourceBitmap = resultBitmap;
        resetBaseBitmap();
        if (!isRotated) {
            toggleShadow();
        }

        if (!isFlippedH) {
            toggleTexture();
        }

        if (!isFlippedV) {
            toggleFade();
        }
        collageCanvas.invalidate();
    }

    @Override
    public void onFilterApplied(Bitmap bitmap) {
        sourceBitmap = bitmap;
        resetBaseBitmap();
        // Same sequence as onCropSaved: the filtered bitmap becomes the source and all three
        // effects end up off.
        if (!isRotated) {
            toggleShadow();
        }
        if (!isFlippedH) {
            toggleTexture();
        }
        if (!isFlippedV) {
            toggleFade();
        }
        collageCanvas.invalidate();
    }

    /**
     * Takes the flare result from ImageHolder.resultBitmap, not from the bundle. resetBaseBitmap
     * re-applies shadow and fade but not the texture, and the flags stay as they were.
     */
    @Override
    public void onFlareResult(Bundle bundle) {
        sourceBitmap = ImageHolder.resultBitmap;
        resetBaseBitmap();
        collageCanvas.postInvalidate();
    }


    /**
     * Works only on text items, which are checked through getType: it changes the selected text's
     * line spacing. A NullPointerException is printed and ignored.
     */
    @Override
    public void onPaddingChanged(int spacing) {
        if (collageView.getCurrentItem() == null) return;

        try {
            CollageItem collageItem = collageView.getCurrentItem();
            boolean isTextItem = collageItem.getType() == CollageItem.ItemType.TEXT;
            if (isTextItem) {
                BubbleTextItem textItem = (BubbleTextItem) collageView.getCurrentItem();
                textItem.setLineSpacing(spacing);
                collageView.invalidate();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Removes any pattern shader first, because a paint's shader is drawn in place of its color.
     */
    @Override
    public void onColorSelected(@ColorInt int colorValue) {
        if (collageView.getCurrentItem() == null) return;

        try {
            CollageItem collageItem = collageView.getCurrentItem();
            boolean isTextItem = collageItem.getType() == CollageItem.ItemType.TEXT;
            if (isTextItem) {
                BubbleTextItem textItem = (BubbleTextItem) collageView.getCurrentItem();
                textItem.setTextShader(null);
                textItem.setTextColor(colorValue);
                collageView.invalidate();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the selected text's size in sp; other item types are ignored.
     */
    @Override
    public void onSizeChanged(int value) {
        if (collageView.getCurrentItem() == null) return;

        try {
            CollageItem collageItem = collageView.getCurrentItem();
            boolean isTextItem = collageItem.getType() == CollageItem.ItemType.TEXT;
            if (isTextItem) {
                BubbleTextItem textItem = (BubbleTextItem) collageView.getCurrentItem();
                textItem.setTextSizeSp(value);
                collageView.invalidate();
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * When an item is selected on the collage, pendingTextAdd makes the next openItemMenu call add
     * a fresh menu. A text menu already in the bar is popped and focus is released; a sticker or
     * item menu is popped.
     */
    @Override
    public void onItemSelectedFromCollage(CollageItem item) {
        pendingTextAdd = true;
        Fragment bottomSheet = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.square_bottombar);
        if (bottomSheet instanceof TextMenuFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
            collageView.releaseFocus();
            return;
        }
        if (bottomSheet instanceof StickerFragment || bottomSheet instanceof ItemMenuFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Opens the input screen in content_main, prefilled with the item's text. Saving returns
     * through onTextSaved with isEdit true.
     */
    @Override
    public void openTextEditor(CollageItem item) {
        if (item instanceof BubbleTextItem) {
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.content_main,
                            InputTextStickerFragment.newInstance(this, ((BubbleTextItem) item).getText(), true))
                    .addToBackStack(InputTextStickerFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Closes any menu open for the removed item and keeps stickerCount in step, so a removed
     * sticker frees a place under the limit of 18.
     */
    @Override
    public void onItemRemoved(CollageItem item) {
        Fragment bottomSheet = getActivity().getSupportFragmentManager()
                .findFragmentById(R.id.square_bottombar);
        if (bottomSheet != null) {
            if (bottomSheet instanceof TextMenuFragment) {
                collageView.releaseFocus();
                getActivity().getSupportFragmentManager().popBackStack();
            }
            if (bottomSheet instanceof StickerFragment || bottomSheet instanceof ItemMenuFragment
                    || bottomSheet instanceof EditToolFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
        if (item instanceof StickerItem) {
            stickerCount--;
        }
    }

    /**
     * A focused text item switches an open text menu to its first tab.
     */
    @Override
    public void onItemFocused(CollageItem item) {
        if (item instanceof BubbleTextItem) {
            Fragment bottomSheet = getActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.square_bottombar);
            if (bottomSheet instanceof TextMenuFragment) {
                ((TextMenuFragment) bottomSheet).selectTab(0);
            }
        }
    }

    /**
     * Opens the menu for the item tapped on the collage. An open background-type panel is closed
     * first, with frame and blur going through their cancel paths. If pendingTextAdd is set, the
     * sticker or text menu is added at once and the flag is cleared. Otherwise a sticker menu is
     * added unless an item menu is already open, and a text menu unless one is already open.
     * isDouble false opens the text menu expanded.
     */
    @Override
    public void openItemMenu(CollageItem currentItem, boolean isDouble) {

        Fragment bottomSheet = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.square_bottombar);

        // Close the background menus if one is open
        if (bottomSheet != null && (
                bottomSheet instanceof PopularFragment ||
                        bottomSheet instanceof BlurFragment ||
                        bottomSheet instanceof SquareBackgroundFragment ||
                        bottomSheet instanceof CascadeFragment ||
                        bottomSheet instanceof FrameFragment)) {

            if (bottomSheet instanceof FrameFragment) {
                onClose();
            }

            if (bottomSheet instanceof BlurFragment) {
                onCloseBlur();
            }

            popFragment();
        }

        // Sticker
        if (currentItem instanceof StickerItem) {

            // Without pendingTextAdd, an open sticker picker is popped before the item menu is
            // added.
            if (!pendingTextAdd && bottomSheet instanceof StickerFragment) {
                getActivity().getSupportFragmentManager().popBackStack();
            }

            if (pendingTextAdd) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.menu_up,
                                R.anim.menu_down,
                                R.anim.menu_pop_enter,
                                R.anim.menu_pop_exit
                        )
                        .add(
                                R.id.square_bottombar,
                                ItemMenuFragment.newInstance(
                                        this,
                                        this,
                                        ((StickerItem) currentItem).getAlpha()
                                )
                        )
                        .addToBackStack(ItemMenuFragment.class.getSimpleName())
                        .commit();

                pendingTextAdd = false;
                return;
            }

            if (!(bottomSheet instanceof ItemMenuFragment)) {
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.menu_up,
                                R.anim.menu_down,
                                R.anim.menu_pop_enter,
                                R.anim.menu_pop_exit
                        )
                        .add(
                                R.id.square_bottombar,
                                ItemMenuFragment.newInstance(
                                        this,
                                        this,
                                        ((StickerItem) currentItem).getAlpha()
                                )
                        )
                        .addToBackStack(ItemMenuFragment.class.getSimpleName())
                        .commit();
            }
        }

        // Text bubble
        else if (currentItem instanceof BubbleTextItem) {

            if (pendingTextAdd) {
                BubbleTextItem textItem = (BubbleTextItem) currentItem;

                Fragment menuFragment = TextMenuFragment.newInstance(
                        R.id.collageview_square,
                        this,
                        this,
                        this,
                        this
                );

                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !isDouble);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                menuFragment.setArguments(bundle);

                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.menu_up,
                                R.anim.menu_down,
                                R.anim.menu_pop_enter,
                                R.anim.menu_pop_exit
                        )
                        .add(R.id.square_bottombar, menuFragment)
                        .addToBackStack(TextMenuFragment.class.getSimpleName())
                        .commit();

                pendingTextAdd = false;
                return;
            }

            if (bottomSheet instanceof StickerFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }

            if (!(bottomSheet instanceof TextMenuFragment)) {
                BubbleTextItem textItem = (BubbleTextItem) currentItem;

                Fragment menuFragment = TextMenuFragment.newInstance(
                        R.id.collageview_square,
                        this,
                        this,
                        this,
                        this
                );

                Bundle bundle = new Bundle();
                bundle.putBoolean("EXPAND_KEY", !isDouble);
                bundle.putFloat("TEXT_SIZE", textItem.getTextSize());
                bundle.putFloat("PADDING_TEXT", textItem.getPadding());
                menuFragment.setArguments(bundle);

                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(
                                R.anim.menu_up,
                                R.anim.menu_down,
                                R.anim.menu_pop_enter,
                                R.anim.menu_pop_exit
                        )
                        .add(R.id.square_bottombar, menuFragment)
                        .addToBackStack(TextMenuFragment.class.getSimpleName())
                        .commit();
            }
        }
    }


    /**
     * Fills the selected text with a repeating tile of the pattern bitmap, through the item's text
     * shader.
     */
    @Override
    public void onPatternSelected(String assetName) {
        if (collageView.getCurrentItem() == null) return;

        Bitmap bitmap = BitmapRecycler.loadBitmap(getResources(), assetName);

        BitmapShader shader = new BitmapShader(
                bitmap,
                Shader.TileMode.REPEAT,
                Shader.TileMode.REPEAT
        );

        BubbleTextItem textItem = (BubbleTextItem) collageView.getCurrentItem();
        textItem.setTextShader(shader);

        collageView.invalidate();
    }


    /**
     * Changes the typeface of the selected text; other item types are ignored.
     */
    @Override
    public void setTextFont(Typeface typeface) {
        if (collageView.getCurrentItem() == null) return;

        if (collageView.getCurrentItem().getType() != CollageItem.ItemType.TEXT) {
            return;
        }
        BubbleTextItem textItem = (BubbleTextItem) collageView.getCurrentItem();
        textItem.setTypeface(typeface);
        collageView.invalidate();
    }

    /**
     * Commits the frame panel: the previewed frame index and item become committed. The color
     * indexes go back to 0, since a frame replaces the border in the shared overlay.
     */
    @Override
    public void onReset() {
        colorIndex = 0;
        pendingColorIndex = 0;
        pendingFrameIndex = frameIndex;
        frameItem = pendingFrameItem;
        popFragment();
    }

    /**
     * Commits the color border: the frame indexes go to 0, and the previewed color and width
     * become committed.
     */
    @Override
    public void onColorApply() {
        frameIndex = 0;
        pendingFrameIndex = 0;
        pendingColorIndex = colorIndex;
        borderColor = pendingColor;
        pendingBorderWidth = borderWidth;
        popFragment();
    }

    @Override
    public void onItemDeselected(CollageItem item) {

    }


    /**
     * The three menu-done callbacks close the top menu, drop the selection, and let the square
     * canvas handle touches again.
     */
    @Override
    public void onDone() {
        touchAllowed = false;
        clearCollageSelection();
        FragmentManager fm = requireActivity().getSupportFragmentManager();
        fm.popBackStack();
    }

    @Override
    public void closeMenuAndPopFragment() {
        touchAllowed = false;
        clearCollageSelection();
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void closeMenuAndPop() {
        touchAllowed = false;
        clearCollageSelection();
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void onTextSaved(String value, boolean isEdit) {
        showTextEditor(value, isEdit);
    }


    @Override
    public void onAssetClick(String assetPath) {
        addStickerItem(assetPath);
    }

    @Override
    public void onExitConfirmed() {
        getActivity().finish();
    }


    /**
     * Runs when ImageSaveTask finishes, which may be after the fragment has left, hence the
     * isAdded check. The saved path goes to SaveActivity, and the interstitial is skipped while
     * the fragment is stopped.
     */
    @Override
    public void onImageSaved(String filePath) {
        if (isAdded()) {
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
            }

            Intent intent = new Intent(requireContext(), SaveActivity.class);
            intent.putExtra("save_img_file_path", filePath);
            startActivity(intent);
            if (isStarted) {
                AdHelper.showInterstitial(getActivity());
            }

        }
    }

    /**
     * The single-photo result replaces the blur source. It is decoded at screen size, stored in
     * cachedBitmap and originalBitmap, blurred with the current radius, and passed to an open blur
     * panel as its preview. The pattern background is not updated here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_SINGLE_PHOTO) {
            ArrayList<PhotoModel> selectedImages = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            // Only the first photo in the result list is used.
            String sdCardPath = selectedImages.get(0).path;
            displayMetrics = new DisplayMetrics();
            requireActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            BitmapDecoder decoder = new BitmapDecoder(getActivity());
            Bitmap decodedBitmap = decoder.decode(sdCardPath, displayMetrics.widthPixels, displayMetrics.heightPixels);

            cachedBitmap = decodedBitmap;

            if (cachedBitmap != null) {
                originalBitmap = decodedBitmap;
                collageCanvas.applyPreset(0, false, blurRadius);
                collageCanvas.invalidate();

                Fragment currentFragment = requireActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.square_bottombar);
                if (currentFragment instanceof BlurFragment) {
                    BlurFragment blur = (BlurFragment) currentFragment;
                    blur.setPreview(cachedBitmap);
                }
            }
        }
        // The replacement photo goes to the crop screen first; the result comes back through
        // onCropSaved.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_MULTI_PHOTO) {
            if (data == null) return;
            ArrayList<PhotoModel> selectedImages = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            BitmapDecoder decoder = new BitmapDecoder(getContext());
            Bitmap decodedBitmap = decoder.decode(selectedImages.get(0).path,
                    DisplayUtils.getScreenWidth(requireContext()),
                    DisplayUtils.getScreenHeight(requireContext()));

            requireActivity().getSupportFragmentManager().beginTransaction()
                    .setCustomAnimations(
                            R.anim.lidow_slide_right_enter,
                            R.anim.lidow_slide_left_exit,
                            R.anim.lidow_slide_left_enter,
                            R.anim.lidow_slide_left_exit
                    )
                    .add(
                            R.id.content_main,
                            ReplaceBgCropFragment.newInstance(decodedBitmap, this, false)
                    )
                    .addToBackStack(ReplaceBgCropFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Dispatches the tool buttons. Every button except original, sticker, text, save and exit
     * first asks AdHelper for an interstitial.
     */
    @Override
    public void onClick(View view) {
        Fragment mainContent = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_main);

        Fragment bottomSheet = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.square_bottombar);

        if (view.getId() != R.id.btn_square_original
                && view.getId() != R.id.btn_square_sticker
                && view.getId() != R.id.btn_square_text
                && view.getId() != R.id.btn_square_save
                && view.getId() != R.id.btn_square_exit) {
            AdHelper.showInterstitial(getActivity());
        }

        switch (view.getId()) {
            case R.id.btn_square_exit:
                // Exit does nothing unless a fragment is in content_main.
                if (mainContent == null) return;
                if (bottomSheet != null) {
                    if (bottomSheet instanceof TextMenuFragment) {
                        touchAllowed = false;
                        clearCollageSelection();
                        FragmentManager fm = requireActivity().getSupportFragmentManager();
                        fm.popBackStack();
                    }
                    if (bottomSheet instanceof StickerFragment
                            || bottomSheet instanceof ItemMenuFragment || bottomSheet instanceof EditToolFragment) {
                        if (bottomSheet instanceof ItemMenuFragment) {
                            touchAllowed = false;
                            clearCollageSelection();
                        }
                        FragmentManager fm = requireActivity().getSupportFragmentManager();
                        // The loop leaves count at getId() of the last back-stack entry, not at
                        // the number of entries. Ids 0, 1 and 2 pop one, two and three entries;
                        // any other id pops nothing.
                        int count = 0;
                        for (int i = 0; i < fm.getBackStackEntryCount(); i++) {
                            count = fm.getBackStackEntryAt(i).getId();
                        }
                        switch (count) {
                            case 0:
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case 1:
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                            case 2:
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                getActivity().getSupportFragmentManager().popBackStack();
                                break;
                        }
                    }
                } else {
                    // With no panel open, exit asks for confirmation; onExitConfirmed finishes the
                    // activity.
                    if (mainContent instanceof SquareCollageFragment) {
                        ExitDialogFragment.newInstance(this)
                                .show(requireActivity().getSupportFragmentManager(),
                                        ExitDialogFragment.class.getSimpleName());

                    }
                }
                break;
            case R.id.btn_square_popular:
                // The snapshot is taken first, so onPopularClose can undo everything the panel
                // previews.
                keepBackground();
                touchAllowed = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up, R.anim.free_menu_down, R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, PopularFragment.newInstance(this, this))
                        .addToBackStack(PopularFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_square_popular");
                break;

            case R.id.btn_square_bg:
                keepBackground();
                touchAllowed = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);

                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, SquareBackgroundFragment.
                                newInstance(this, this, this, this, pendingBlurRadius))
                        .addToBackStack(SquareBackgroundFragment.class.getSimpleName())
                        .commit();

                Analytics.logEvent("on_click_square_bg");
                break;

            // The frame panel receives sourceBitmap and the committed frame index. No background
            // snapshot is taken, because onClose restores frames itself.
            case R.id.btn_square_frame:
                touchAllowed = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, FrameFragment.newInstance(this, this, sourceBitmap, pendingFrameIndex))
                        .addToBackStack(FrameFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_square_frame");
                break;
            // The blur panel receives originalBitmap and the committed radius.
            case R.id.btn_square_blur:
                touchAllowed = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, BlurFragment.newInstance(this, originalBitmap, pendingBlurRadius))
                        .addToBackStack(PopularFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_square_blur");
                break;

            case R.id.btn_square_cascade:
                touchAllowed = false;
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);

                // A cascade needs a blurred background, so zero radii become 1. The cascade is
                // previewed and marked active before the panel opens, so the VIP bar shows while
                // it is open; onCascadeCancel clears this if nothing was applied.
                if (blurRadius == 0) {
                    blurRadius = 1;
                }
                if (pendingBlurRadius == 0) {
                    pendingBlurRadius = 1;
                }
                collageCanvas.layerCount = cascadeCount + 1;

                collageCanvas.applyPreset(collageCanvas.blurLevel, true, pendingBlurRadius);
                collageCanvas.postInvalidate();
                cascadeActive = true;

                updateBottomBar();


                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, CascadeFragment.newInstance(this, pendingBlurRadius, cascadeCount))
                        .addToBackStack(CascadeFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_square_cascade");
                break;

            // The color panel receives the current colorIndex and the committed border width.
            case R.id.btn_square_color_border:
                topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
                topBar.setVisibility(View.GONE);

                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .add(R.id.square_bottombar, ColorSquareFragment.newInstance(this, colorIndex, pendingBorderWidth))
                        .addToBackStack(ColorSquareFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_square_color");
                break;
            // If there are premium changes or a VIP purchase is forced, the save goes through
            // AdHelper's dialog, which runs saveAfterPrompt; otherwise the collage is saved at
            // once.
            case R.id.btn_square_save:
                if (hasUnsavedChanges() || AdConfig.isForceBuyVip()) {
                    AdHelper.showVipDialogOrPremium(getActivity(),
                            () -> saveAfterPrompt(mainContent, bottomSheet));
                } else {
                    saveCollage(mainContent, bottomSheet);
                }
                break;

            case R.id.btn_square_text:
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.content_main,
                                InputTextStickerFragment.newInstance(this, null, false))
                        .addToBackStack(InputTextStickerFragment.class.getSimpleName())
                        .commit();
                pendingTextAdd = false;
                Analytics.logEvent("on_click_square_text");
                break;

            case R.id.btn_square_sticker:
                // Builds the sticker tabs from the first layout registered under each name from
                // "sticker1" to "sticker13". All 13 names must be in TemplateRegistry, or get
                // returns null and this throws.
                ArrayList<String> stickerIcons = new ArrayList<>();
                for (int i = 1; i <= 13; i++) {
                    stickerIcons.add(TemplateRegistry.layoutsByName.get("sticker" + i).get(0));
                }

                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.square_bottombar, StickerFragment.newInstance(stickerIcons, this, this))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();
                pendingTextAdd = false;
                Analytics.logEvent("on_click_square_sticker");
                break;
            // Opens the overlay editor on ImageHolder.sourceBitmap; its result comes back through
            // onResult.
            case R.id.btn_square_tools:
                Bundle bundle = new Bundle();
                bundle.putString("overlay", "TEXTURE");
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.lidow_slide_right_enter,
                                R.anim.lidow_slide_left_exit,
                                R.anim.lidow_slide_left_enter,
                                R.anim.lidow_slide_left_exit)
                        .add(
                                R.id.content_main,
                                OverlayEditFragment.newInstance(bundle, this, ImageHolder.sourceBitmap)
                        )
                        .addToBackStack("OverlayOldFragment")
                        .commit();
                Analytics.logEvent("on_click_square_tools");
                break;

            // Switches between fitting the whole photo inside the square (0) and filling the
            // square with it (1). The icon and label are swapped to offer the other mode.
            case R.id.btn_square_original:
                if (collageCanvas == null) return;

                if (isOriginal) {
                    collageCanvas.applyOrientation(0);
                    originalImage.setImageResource(R.drawable.ic_insquare);
                    originalLabel.setText(getString(R.string.original));
                    isOriginal = false;
                } else {
                    collageCanvas.applyOrientation(1);

                    originalImage.setImageResource(R.drawable.ic_original);
                    originalLabel.setText(getString(R.string.insquare));
                    isOriginal = true;
                }
                Analytics.logEvent("on_click_square_original");
                break;

            // FilterFragment is added to content_square with ImageHolder.sourceBitmap. Its result
            // arrives through onFilterApplied or onResult.
            case R.id.btn_square_filter:
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.lidow_slide_right_enter,
                                R.anim.lidow_slide_left_exit,
                                R.anim.lidow_slide_left_enter,
                                R.anim.lidow_slide_left_exit
                        )
                        .add(
                                R.id.content_square,
                                FilterFragment.newInstance(ImageHolder.sourceBitmap, this, MyApplication.getSharedFlag())
                        )
                        .addToBackStack("SquareFragment")
                        .commit();

                Analytics.logEvent("on_click_square_filter");
                break;

            default:
                break;
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = SquareBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /**
     * Releases the collage focus when the fragment pauses.
     */
    @Override
    public void onPause() {
        super.onPause();
        collageView.releaseFocus();
    }


    /**
     * Hides the keyboard 200 ms after the fragment resumes.
     */
    @Override
    public void onResume() {
        new Handler().postDelayed(() -> hideKeyboard(), 200L);
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // isStarted is true between onStart and onStop. onImageSaved uses it to show an
        // interstitial only while the screen is visible.
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * flagFive is reset so hasUnsavedChanges starts without it. The arguments are read before
     * bindViews starts the sizing, and the ad is loaded before bindViews so sizeCanvas can reserve
     * its height.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StateFlags.flagFive = false;
        requireActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        readArguments();
        loadNativeAd(view);
        bindViews(view);
        observeVipStatus();
        Analytics.logEvent("on_square_screen");
    }

    /**
     * When getSharedFlag is true, the VIP bar, the badges on Popular and Cascade and the ad view
     * are hidden. Otherwise only the two badges are shown again.
     */
    @Override
    protected void refreshVipState() {
        if (MyApplication.getSharedFlag()) {
            binding.layoutJoinVip.getRoot().setVisibility(View.GONE);
            binding.ivPopular.setVisibility(View.GONE);
            binding.ivCascade.setVisibility(View.GONE);
            binding.addView.setVisibility(View.GONE);
        } else {
            binding.ivPopular.setVisibility(View.VISIBLE);
            binding.ivCascade.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Live blur slider: the previewed and committed radius move together, so closing the blur
     * panel does not undo the slider. A value of 0 shows originalBitmap as a tiled pattern in
     * color mode instead.
     */
    @Override
    public void onBlurProgress(int value) {
        blurRadius = value;
        pendingBlurRadius = value;
        if (value == 0) {
            collageCanvas.layoutMode = SquareCollageView.BACKGROUND_COLOR;
            collageCanvas.setBackgroundBitmap(0, originalBitmap);
            return;
        }
        collageCanvas.applyPreset(0, false, value);
    }

    /**
     * Draws the square: background, blur and cascade layers, the photo through imageMatrix, the
     * overlays and the guides, then white masks outside the square. It also handles pan, pinch and
     * rotate gestures on the photo and renders the export bitmap. As an inner class it reads and
     * writes the fragment's bitmaps and flags directly.
     */
    class SquareCollageView extends View {
        /**
         * layoutMode values: 0 draws backgroundPaint (color or pattern), 1 the full blur, and 2
         * the blur plus nested cascade layers. The FIT values choose how updateLayout sizes the
         * square.
         */
        public static final int BACKGROUND_BLUR = 1;
        public static final int BACKGROUND_CASCADE = 2;
        public static final int BACKGROUND_COLOR = 0;
        public static final int NO_COLOR = -1;
        public static final int FIT_ORIGINAL = 1;
        public static final int FIT_SQUARE = 0;
        Bitmap topLayerBitmap;
        float lastTouchX;
        float lastTouchY;
        /**
         * Top-left corner of the square inside the view, chosen to center it.
         */
        int offsetX;
        int offsetY;
        Bitmap patternBitmap;
        Bitmap blurBitmap;
        ScaledBlurCache blurGenerator;
        int layoutMode;
        Paint guidePaint;
        Path mappedVerticalGuide;
        Path mappedHorizontalGuide;
        boolean showGuides;
        float insetX;
        float insetY;
        RectF[] cascadeRects;
        RectF[] textureRects;
        int layerCount;
        int fitMode;
        Rect sourceRect;
        /**
         * The level reported by the blur cache after the last applyPreset. Cascade callers pass it
         * back as the level.
         */
        private int blurLevel;
        float[] centerPoint;
        PointF center;
        private int activePointerId;
        private RectF imageBounds;
        float[] touchPoint;
        Matrix tempMatrix;
        float[] matrixValues;
        float scaleFactor;
        float lastAngle;
        /**
         * Degrees within which onRotate snaps the photo to a multiple of 90.
         */
        float snapThreshold;
        RotationDetector.OnRotationListener rotationListener;
        int viewWidth;
        int viewHeight;
        /**
         * Height the white side masks extend to.
         */
        int totalHeight;
        Paint bitmapPaint;
        Matrix imageMatrix;
        Matrix workMatrix;
        int squareWidth;
        int squareHeight;
        float imageWidth;
        float imageHeight;
        Path verticalGuide;
        Path horizontalGuide;
        private RotationDetector rotationDetector;
        Paint maskPaint;
        Paint highlightPaint;
        Matrix backgroundMatrix;
        Paint backgroundPaint;

        /**
         * Only this constructor sets up the view; the AttributeSet constructors just call super.
         * It reads baseBitmap for the image size, so the fragment must set baseBitmap first. It
         * also assigns the fragment's scaleDetector.
         */
        public SquareCollageView(Context context, int width, int height) {
            super(context);
            layoutMode = BACKGROUND_COLOR;
            guidePaint = new Paint();
            mappedVerticalGuide = new Path();
            mappedHorizontalGuide = new Path();
            showGuides = false;
            insetX = 120.0F;
            insetY = 120.0F;
            // Both arrays share the same rect instances
            textureRects = cascadeRects = new RectF[]{new RectF(), new RectF(), new RectF(), new RectF()};
            layerCount = 4;
            fitMode = FIT_SQUARE;
            sourceRect = new Rect();
            blurLevel = 14;
            centerPoint = new float[2];
            center = new PointF();
            activePointerId = -1;
            imageBounds = new RectF();
            touchPoint = new float[2];
            tempMatrix = new Matrix();
            matrixValues = new float[9];
            scaleFactor = 1.0F;
            lastAngle = 0.0F;
            snapThreshold = 4.0F;
            rotationListener = detector -> onRotate(detector);
            viewWidth = width;
            viewHeight = height;
            totalHeight = height;
            bitmapPaint = new Paint();
            imageMatrix = new Matrix();
            workMatrix = new Matrix();
            bitmapPaint.setColor(Color.WHITE);
            squareHeight = squareWidth = Math.min(width, height);
            new BitmapFactory.Options().inPreferredConfig = Bitmap.Config.ARGB_8888;
            imageWidth = baseBitmap.getWidth();
            imageHeight = baseBitmap.getHeight();
            imageBounds.set(0.0F, 0.0F, imageWidth, imageHeight);
            // The dash length and stroke width are viewWidth / 120, for example 9 px on a 1080 px
            // view, with 5 px as the fallback.
            float dash = viewWidth / 120.0F;
            if (dash <= 0.0F) {
                dash = 5.0F;
            }
            guidePaint.setStrokeWidth(dash);
            guidePaint.setPathEffect(new DashPathEffect(new float[]{dash, dash}, 0.0F));
            verticalGuide = new Path();
            horizontalGuide = new Path();
            updateLayout();
            scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
            rotationDetector = new RotationDetector(rotationListener);
            (maskPaint = new Paint()).setColor(Color.WHITE);
            (highlightPaint = new Paint()).setColor(Color.YELLOW);
            highlightPaint.setStrokeWidth(20.0F);
            backgroundMatrix = new Matrix();
            (backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.WHITE);
            guidePaint.setColor(Color.WHITE);
            guidePaint.setStyle(Paint.Style.STROKE);
            resetGuides();
        }

        public SquareCollageView(Context context, @Nullable AttributeSet set) {
            super(context, set);
        }

        public SquareCollageView(Context context, @Nullable AttributeSet set, int defStyle) {
            super(context, set, defStyle);
        }

        /**
         * Drops all baked effects by pointing baseBitmap back at sourceBitmap. This is the reset
         * case of applyShadow, applyFadedEdges and applyTexture.
         */
        private void restoreBase() {
            baseBitmap = sourceBitmap;
            postInvalidate();
        }

        /**
         * Draws a filled rect with a drop shadow, inset by shadowRadius plus |dx| and |dy| on both
         * sides so the shadow fits, and scales baseBitmap into the same rect. Example: a 1000×800
         * bitmap with radius 15 and no offset puts the photo at (15, 15, 985, 785). The shadow
         * layer is skipped in the layout editor.
         */
        private Bitmap createShadowBitmap(int width, int height, float cornerRadius, float shadowRadius,
                                          float dx, float dy, int shadowColor, int fillColor) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            RectF rect = new RectF(shadowRadius, shadowRadius, width - shadowRadius, height - shadowRadius);
            if (dy > 0.0F) {
                rect.top += dy;
                rect.bottom -= dy;
            } else if (dy < 0.0F) {
                rect.top += Math.abs(dy);
                rect.bottom -= Math.abs(dy);
            }
            if (dx > 0.0F) {
                rect.left += dx;
                rect.right -= dx;
            } else if (dx < 0.0F) {
                rect.left += Math.abs(dx);
                rect.right -= Math.abs(dx);
            }
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setColor(fillColor);
            paint.setStyle(Paint.Style.FILL);
            if (!isInEditMode()) {
                paint.setShadowLayer(shadowRadius, dx, dy, shadowColor);
            }
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
            canvas.drawBitmap(baseBitmap, null, rect, paint);
            return bitmap;
        }

        // Scales a matrix while keeping its translation anchored
        private Matrix scaleMatrix(Matrix matrix, float scale) {
            Matrix result = new Matrix(matrix);
            float[] values = new float[9];
            matrix.getValues(values);
            float translateX = values[2];
            float translateY = values[5];
            result.preScale(scale, scale);
            Matrix shift = new Matrix();
            // The translation is multiplied too, so the result equals a postScale about the
            // origin. Example: translation (100, 50) with scale 2 becomes (200, 100), and the
            // scale and rotation part is doubled.
            shift.setTranslate(translateX * scale - translateX, translateY * scale - translateY);
            result.postConcat(shift);
            return result;
        }

        /**
         * Returns a copy whose edges fade to transparent over edge pixels. A white rect goes under
         * the bitmap, then four gradients in DST_IN mode multiply the alpha from 0 at each border
         * (0x00FFFFFF) up to full alpha (-1). Example: edge 200 on a 1000-wide bitmap fades
         * columns 0 to 200 and 800 to 1000. If the full-size allocation throws, half and then
         * quarter size are tried; a null or recycled input is returned unchanged.
         */
        private Bitmap fadeEdges(int edge, Bitmap bitmap) {
            if (bitmap != null && !bitmap.isRecycled()) {
                Bitmap result;
                try {
                    result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                } catch (Exception e1) {
                    try {
                        result = Bitmap.createBitmap(bitmap.getWidth() / 2, bitmap.getHeight() / 2,
                                Bitmap.Config.ARGB_8888);
                    } catch (Exception e2) {
                        result = Bitmap.createBitmap(bitmap.getWidth() / 4, bitmap.getHeight() / 4,
                                Bitmap.Config.ARGB_8888);
                    }
                }
                Canvas canvas = new Canvas(result);
                Paint paint = new Paint();
                paint.setColor(Color.WHITE);
                Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
                canvas.drawRect(rect, paint);
                canvas.drawBitmap(bitmap, null, rect, paint);
                Paint fadePaint = new Paint();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                float edgeSize = edge;
                fadePaint.setShader(new LinearGradient(0.0F, 0.0F, edgeSize, 0.0F, 16777215, -1, Shader.TileMode.CLAMP));
                fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
                float bottom = height;
                canvas.drawRect(0.0F, 0.0F, edgeSize, bottom, fadePaint);
                float rightStart = width - edge;
                float right = width;
                fadePaint.setShader(new LinearGradient(rightStart, 0.0F, right, 0.0F, -1, 16777215,
                        Shader.TileMode.CLAMP));
                canvas.drawRect(rightStart, 0.0F, right, bottom, fadePaint);
                fadePaint.setShader(new LinearGradient(0.0F, 0.0F, 0.0F, edgeSize, 16777215, -1, Shader.TileMode.CLAMP));
                canvas.drawRect(0.0F, 0.0F, right, edgeSize, fadePaint);
                float bottomStart = height - edge;
                fadePaint.setShader(new LinearGradient(0.0F, bottomStart, 0.0F, bottom, -1, 16777215,
                        Shader.TileMode.CLAMP));
                canvas.drawRect(0.0F, bottomStart, right, bottom, fadePaint);
                return result;
            }
            return bitmap;
        }

        // Rotates the image, snapping to multiples of 90 degrees near the threshold
        private void onRotate(RotationDetector detector) {
            float angle = detector.getAngle();
            float current = angleOf(imageMatrix);
            // Trace with current 0 and lastAngle 0: a gesture angle of 2 fails this test (already
            // upright and under 4 degrees), so the photo holds still and the guides show. At 6 the
            // test passes, no right angle lies within 4 degrees of 6, and the photo turns by
            // lastAngle − angle = −6 around its center.
            if (current != 0.0F && current != 90.0F && current != 180.0F && current != -180.0F && current != -90.0F
                    || !(Math.abs(lastAngle - angle) < snapThreshold)) {
                // current − lastAngle + angle is where the photo would end up. Within 4 degrees of
                // 0, ±90 or 180, the angle is adjusted so the photo lands exactly there, and the
                // guides are shown.
                if (Math.abs(current - lastAngle + angle) < snapThreshold) {
                    angle = lastAngle - current;
                    showGuides = true;
                } else if (Math.abs(90.0F - (current - lastAngle + angle)) < snapThreshold) {
                    angle = lastAngle + 90.0F - current;
                    showGuides = true;
                } else if (Math.abs(180.0F - (current - lastAngle + angle)) < snapThreshold) {
                    angle = lastAngle + 180.0F - current;
                    showGuides = true;
                } else if (Math.abs(-180.0F - (current - lastAngle + angle)) < snapThreshold) {
                    angle = lastAngle - 180.0F - current;
                    showGuides = true;
                } else if (Math.abs(-90.0F - (current - lastAngle + angle)) < snapThreshold) {
                    angle = lastAngle - 90.0F - current;
                    showGuides = true;
                } else {
                    showGuides = false;
                }
                PointF pivot = getImageCenter();
                imageMatrix.postRotate(lastAngle - angle, pivot.x, pivot.y);
                // lastAngle keeps the gesture angle, so the next event turns only by the
                // difference; ACTION_POINTER_UP resets it to 0.
                lastAngle = angle;
                invalidate();
                return;
            }
            showGuides = true;
        }

        /**
         * Draws the same layers as onDraw without guides or masks, on a canvas moved and scaled so
         * the square's corner lands at (0, 0). The overlay is drawn whenever set, without onDraw's
         * transformed check. All stickers are drawn before any text, whatever their order in the
         * collage view.
         */
        private Bitmap renderBitmap() {
            bitmapPaint.setAntiAlias(true);
            float maxSide = Math.max(squareHeight, squareWidth);
            // The output is scaled so its longer side equals what getSafeSampleSize returns.
            // Example: if it returns 2048 for a 1080 square, scale is about 1.896 and the output
            // is 2048×2048. If a scaled side truncates to 0, the on-screen size is used instead.
            float scale = MemoryUtils.getSafeSampleSize(2048.0F) / maxSide;
            int width = squareWidth;
            int scaledWidth = (int) (width * scale);
            int height = squareHeight;
            int scaledHeight = (int) (height * scale);
            Bitmap bitmap = Bitmap.createBitmap(scaledWidth > 0 ? scaledWidth : width,
                    scaledHeight > 0 ? scaledHeight : height, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Matrix matrix = new Matrix();
            matrix.reset();
            // Translating by the offset first and scaling second maps the square's on-screen area
            // exactly onto the output bitmap.
            matrix.postTranslate(-offsetX, -offsetY);
            matrix.postScale(scale, scale);
            canvas.setMatrix(matrix);
            if (layoutMode == BACKGROUND_COLOR) {
                canvas.drawRect(offsetX, offsetY, offsetX + squareWidth, offsetY + squareHeight, backgroundPaint);
            }
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                if (layoutMode == BACKGROUND_BLUR || layoutMode == BACKGROUND_CASCADE) {
                    canvas.drawBitmap(blurBitmap, backgroundMatrix, bitmapPaint);
                    if (layoutMode == BACKGROUND_CASCADE) {
                        // The cascade rects are used as onDraw last computed them.
                        for (int index = 0; index < layerCount; index++) {
                            canvas.drawBitmap(blurBitmap, sourceRect, cascadeRects[index], bitmapPaint);
                        }
                    }
                }
            }
            canvas.drawBitmap(baseBitmap, imageMatrix, bitmapPaint);
            if (overlayBitmap != null && !overlayBitmap.isRecycled()) {
                canvas.drawBitmap(overlayBitmap, imageMatrix, bitmapPaint);
            }
            AppLog.logDebug("newBtmWidth " + squareWidth);
            collectItems(squareWidth);
            TextPaint paint = new TextPaint();
            for (int index = 0; index < overlayItems.size(); index++) {
                Paint itemPaint = new Paint();
                itemPaint.setAlpha(overlayItems.get(index).getAlpha());
                canvas.drawBitmap(overlayItems.get(index).getBitmap(), overlayItems.get(index).getMatrix(), itemPaint);
            }
            for (int index = 0; index < textItems.size(); index++) {
                paint.setColor(textItems.get(index).getPaint().getColor());
                paint.setTypeface(textItems.get(index).getPaint().getTypeface());
                paint.setShader(textItems.get(index).getPaint().getShader());
                canvas.drawBitmap(textItems.get(index).getBitmap(), textItems.get(index).getMatrix(), paint);
            }
            return bitmap;
        }

        /**
         * Rebuilds the two scratch lists from the collage items, scaling each item's matrix by
         * itemScale so that collage-view coordinates match the square's width. Items that are
         * neither stickers nor text are skipped.
         */
        private void collectItems(int width) {
            ArrayList listItem = collageView.getListItem();
            textItems.clear();
            overlayItems.clear();
            for (int index = 0; index < listItem.size(); index++) {
                CollageItem item = (CollageItem) listItem.get(index);
                if (item instanceof StickerItem) {
                    overlayItems.add(new TransformedBitmap(item.getBitmap(), scaleMatrix(item.getMatrix(), itemScale(width)),
                            ((StickerItem) item).getAlpha()));
                } else if (item instanceof BubbleTextItem) {
                    textItems.add(new PaintState(item.getBitmap(), scaleMatrix(item.getMatrix(), itemScale(width)),
                            ((BubbleTextItem) item).getTextPaint()));
                }
            }
        }

        /**
         * Ratio of the given width to the collage view's width, for example 1080 / 1080 = 1.
         */
        private float itemScale(int width) {
            return width * 1.0F / collageView.getWidth();
        }

        /**
         * Guide lines through the image center in image coordinates, reaching a fifth of the image
         * size past each edge; onDraw maps them through imageMatrix. Example: a 1000×800 image
         * gives a vertical line from (500, −160) to (500, 960).
         */
        private void resetGuides() {
            verticalGuide.reset();
            horizontalGuide.reset();
            verticalGuide.moveTo(imageWidth / 2.0F, -imageHeight / 5.0F);
            verticalGuide.lineTo(imageWidth / 2.0F, imageHeight * 6.0F / 5.0F);
            horizontalGuide.moveTo(-imageWidth / 5.0F, imageHeight / 2.0F);
            horizontalGuide.lineTo(imageWidth * 6.0F / 5.0F, imageHeight / 2.0F);
        }

        /**
         * A positive radius without reset wraps baseBitmap in a shadow bitmap, kept in tempBitmap,
         * and makes that the new baseBitmap; any other call restores the plain source. A null or
         * recycled baseBitmap skips the rebuild and reuses the previous tempBitmap.
         */
        public void applyShadow(int radius, boolean reset) {
            if (radius > 0 && !reset) {
                if (baseBitmap != null && !baseBitmap.isRecycled()) {
                    tempBitmap = createShadowBitmap(baseBitmap.getWidth(), baseBitmap.getHeight(), 0.0F, radius,
                            0.0F, 0.0F, Color.DKGRAY, Color.WHITE);
                }
                baseBitmap = tempBitmap;
                postInvalidate();
                return;
            }
            restoreBase();
        }

        /**
         * Sizes the square and fits the image inside it, dropping any pan, zoom or rotation.
         * FIT_SQUARE uses the smaller view side, and FIT_ORIGINAL keeps the image's aspect.
         * Example: a 1080×1080 view and a 2000×1000 image give scale 0.54 and a 1080×540 image at
         * top 270. The blur background is re-centered as well.
         */
        public void updateLayout() {
            if (fitMode == FIT_SQUARE) {
                squareHeight = squareWidth = Math.min(viewWidth, viewHeight);
            } else if (fitMode == FIT_ORIGINAL) {
                float min = Math.min(viewWidth / imageWidth, viewHeight / imageHeight);
                squareWidth = (int) (imageWidth * min);
                squareHeight = (int) (imageHeight * min);
            }
            offsetX = Math.abs(viewWidth - squareWidth) / 2;
            offsetY = Math.abs(viewHeight - squareHeight) / 2;
            float min = Math.min(squareWidth / imageWidth, squareHeight / imageHeight);
            float left = offsetX + (squareWidth - imageWidth * min) / 2.0F;
            float top = offsetY + (squareHeight - imageHeight * min) / 2.0F;
            imageMatrix.reset();
            imageMatrix.postScale(min, min);
            imageMatrix.postTranslate(left, top);
            resetGuides();
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                setMatrixCenter(backgroundMatrix, blurBitmap.getWidth(), blurBitmap.getHeight());
                updateSourceRect(blurBitmap.getWidth(), blurBitmap.getHeight());
            }
            invalidate();
        }

        public void toggleFitMode() {
            fitMode = fitMode == FIT_SQUARE ? FIT_ORIGINAL : FIT_SQUARE;
            updateLayout();
        }

        /**
         * Returns the image center in view coordinates. The same PointF is reused on every call,
         * so callers read it before calling again.
         */
        PointF getImageCenter() {
            if (center == null) {
                center = new PointF();
            }
            if (centerPoint == null) {
                centerPoint = new float[2];
            }
            float halfHeight = imageHeight / 2.0F;
            centerPoint[0] = imageWidth / 2.0F;
            centerPoint[1] = halfHeight;
            imageMatrix.mapPoints(centerPoint);
            center.set(centerPoint[0], centerPoint[1]);
            return center;
        }

        /**
         * Rounded rotation in degrees from atan2(values[1], values[0]). In Android's value layout,
         * postRotate(90) gives values[1] = −1 and values[0] = 0, so this returns −90.
         */
        float angleOf(Matrix matrix) {
            matrix.getValues(matrixValues);
            return Math.round(Math.atan2(matrixValues[1], matrixValues[0]) * 57.29577951308232);
        }

        /**
         * Tests the touch against the bounding box of the mapped image, so a rotated photo also
         * accepts touches in that box's corners.
         */
        public boolean containsPoint(float x, float y) {
            imageBounds.set(0.0F, 0.0F, imageWidth, imageHeight);
            touchPoint[0] = x;
            touchPoint[1] = y;
            imageMatrix.mapRect(imageBounds);
            return imageBounds.contains(x, y);
        }

        /**
         * Selects blur or cascade mode and rebuilds blurBitmap from originalBitmap at the given
         * level and radius. If the cache returns null, blurBitmap becomes null and onDraw draws no
         * blur layer, even though the mode has changed.
         */
        public void applyPreset(int level, boolean cascade, int radius) {
            if (blurGenerator == null) {
                blurGenerator = new ScaledBlurCache();
            }
            if (cascade) {
                layoutMode = BACKGROUND_CASCADE;
            } else {
                layoutMode = BACKGROUND_BLUR;
            }
            blurBitmap = blurGenerator.blur(originalBitmap, level, radius);
            blurLevel = blurGenerator.getRadius();
            if (blurBitmap != null) {
                setMatrixCenter(backgroundMatrix, blurBitmap.getWidth(), blurBitmap.getHeight());
                updateSquareSourceRect(blurBitmap.getWidth(), blurBitmap.getHeight());
                postInvalidate();
            }
        }

        /**
         * Crop of the blur used by the cascade layers. FIT_SQUARE takes the centered square, so
         * 1200×800 gives (200, 0, 1000, 800); other modes take the centered crop that matches the
         * image's aspect.
         */
        void updateSourceRect(float width, float height) {
            if (fitMode == FIT_SQUARE) {
                float min = Math.min(width, height);
                int left = (int) ((width - min) / 2.0F);
                int top = (int) ((height - min) / 2.0F);
                sourceRect.set(left, top, (int) (left + min), (int) (top + min));
                return;
            }
            float ratio = imageWidth / imageHeight;
            int left = 0;
            int right;
            int bottom;
            int top;
            if (ratio < width / height) {
                float cropWidth = ratio * height;
                left = (int) ((width - cropWidth) / 2.0F);
                right = (int) (left + cropWidth);
                bottom = (int) height;
                top = 0;
            } else {
                float cropHeight = width / ratio;
                top = (int) ((height - cropHeight) / 2.0F);
                right = (int) width;
                bottom = (int) (top + cropHeight);
            }
            sourceRect.set(left, top, right, bottom);
        }

        /**
         * Always a centered square, whatever fitMode is; the 1.0 / 1.0 factors leave the side
         * unchanged. Example: 800×1200 gives (0, 200, 800, 1000).
         */
        void updateSquareSourceRect(float width, float height) {
            float cropHeight = width * 1.0F / 1.0F;
            float cropWidth;
            if (cropHeight < height) {
                cropWidth = width;
            } else {
                cropWidth = height * 1.0F / 1.0F;
                cropHeight = height;
            }
            int left = (int) ((width - cropWidth) / 2.0F);
            int top = (int) ((height - cropHeight) / 2.0F);
            sourceRect.set(left, top, (int) (left + cropWidth), (int) (top + cropHeight));
        }

        /**
         * Draw order: background, blur, cascade layers, photo, frame overlay, top layer and
         * guides, then white masks so nothing shows outside the square.
         */
        @Override
        public void onDraw(Canvas canvas) {
            int width = squareWidth;
            // The insets are int quarters of the square side, so 1080 gives 270.
            insetX = width / 4;
            int height = squareHeight;
            insetY = height / 4;
            if (layoutMode == BACKGROUND_COLOR) {
                canvas.drawRect(offsetX, offsetY, offsetX + width, offsetY + height, backgroundPaint);
            }
            if (layoutMode == BACKGROUND_CASCADE) {
                // Example: a 1080 square with layerCount 4 gives insetX 270 and step 54, so the
                // layers are inset 54, 108, 162 and 216 pixels. cascadeRects holds four rects, so
                // layerCount must stay at 4 or below.
                float stepX = insetX / (layerCount + 1);
                float stepY = insetY / (layerCount + 1);
                for (int index = 0; index < layerCount; index++) {
                    float level = index + 1;
                    float dx = level * stepX;
                    float dy = level * stepY;
                    cascadeRects[index].set(offsetX + dx, offsetY + dy,
                            offsetX + squareWidth - dx, offsetY + squareHeight - dy);
                }
            }
            if (blurBitmap != null && !blurBitmap.isRecycled()) {
                if (layoutMode == BACKGROUND_BLUR || layoutMode == BACKGROUND_CASCADE) {
                    // The full blur covers the square through backgroundMatrix, and each cascade
                    // layer draws the sourceRect crop into a smaller nested rect.
                    canvas.drawBitmap(blurBitmap, backgroundMatrix, bitmapPaint);
                    if (layoutMode == BACKGROUND_CASCADE) {
                        for (int index = 0; index < layerCount; index++) {
                            canvas.drawBitmap(blurBitmap, sourceRect, cascadeRects[index], bitmapPaint);
                        }
                    }
                }
            }
            canvas.drawBitmap(baseBitmap, imageMatrix, bitmapPaint);
            if (transformed && overlayBitmap != null) {
                canvas.drawBitmap(overlayBitmap, imageMatrix, bitmapPaint);
            }
            if (topLayerBitmap != null && !topLayerBitmap.isRecycled()) {
                canvas.drawBitmap(topLayerBitmap, imageMatrix, bitmapPaint);
            }
            if (showGuides) {
                verticalGuide.transform(imageMatrix, mappedVerticalGuide);
                horizontalGuide.transform(imageMatrix, mappedHorizontalGuide);
                canvas.drawPath(mappedVerticalGuide, guidePaint);
                canvas.drawPath(mappedHorizontalGuide, guidePaint);
            }
            // Mask everything outside the square area
            canvas.drawRect(0.0F, 0.0F, viewWidth, offsetY, maskPaint);
            canvas.drawRect(offsetX, offsetY + squareHeight, viewWidth, totalHeight, maskPaint);
            canvas.drawRect(0.0F, 0.0F, offsetX, totalHeight, maskPaint);
            canvas.drawRect(offsetX + squareWidth, offsetY, viewWidth, totalHeight, maskPaint);
        }

        /**
         * The open bottom-bar panel sets touchAllowed, and while it is true the event is
         * swallowed. Otherwise the scale and rotation detectors see every event, and the active
         * pointer pans the photo.
         */
        @Override
        public boolean onTouchEvent(MotionEvent event) {
            Fragment fragment = getActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.square_bottombar);
            if (fragment == null) {
                touchAllowed = false;
            } else if (fragment instanceof StickerFragment || fragment instanceof ItemMenuFragment
                    || fragment instanceof EditToolFragment || fragment instanceof TextMenuFragment) {
                AppLog.logDebug("onTouchEvent " + fragment + "__" + touchAllowed);
                touchAllowed = true;
            }
            if (touchAllowed) {
                return true;
            }
            AppLog.logDebug("onTouchEvent ");
            scaleDetector.onTouchEvent(event);
            rotationDetector.onTouchEvent(event);
            int action = event.getAction();
            switch (action & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN: {
                    float x = event.getX();
                    float y = event.getY();
                    if (!containsPoint(x, y)) {
                        // Returning false for a touch outside the photo means this view gets no
                        // further events of that gesture.
                        return false;
                    }
                    lastTouchX = x;
                    lastTouchY = y;
                    activePointerId = event.getPointerId(0);
                    break;
                }
                case MotionEvent.ACTION_MOVE:
                    try {
                        int pointerIndex = event.findPointerIndex(activePointerId);
                        float x = event.getX(pointerIndex);
                        float y = event.getY(pointerIndex);
                        // Pans by the movement since the last event of the active pointer. If that
                        // pointer's index is invalid, the exception is printed and the event is
                        // skipped.
                        imageMatrix.postTranslate(x - lastTouchX, y - lastTouchY);
                        lastTouchX = x;
                        lastTouchY = y;
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    showGuides = false;
                    activePointerId = -1;
                    break;
                case MotionEvent.ACTION_POINTER_UP: {
                    showGuides = false;
                    lastAngle = 0.0F;
                    int pointerIndex = (action & MotionEvent.ACTION_POINTER_INDEX_MASK)
                            >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                    // If the lifted finger was the one panning, panning continues with the other
                    // pointer from its current position, so the photo does not jump.
                    if (event.getPointerId(pointerIndex) == activePointerId) {
                        int newIndex = pointerIndex == 0 ? 1 : 0;
                        lastTouchX = event.getX(newIndex);
                        lastTouchY = event.getY(newIndex);
                        activePointerId = event.getPointerId(newIndex);
                    }
                    break;
                }
                default:
                    break;
            }
            postInvalidate();
            return true;
        }

        /**
         * Crops baseBitmap to the given rectangle, clamping right and bottom to the image size,
         * then resets the layout and the fit. Example: a 1000×800 image with (100, 100, 1200, 900)
         * gives a 900×700 crop. The old bitmap is recycled when createBitmap returned a new one.
         */
        public void cropImage(int left, int top, int right, int bottom) {
            Bitmap bitmap = baseBitmap;
            if (right > imageWidth) {
                right = (int) imageWidth;
            }
            if (bottom > imageHeight) {
                bottom = (int) imageHeight;
            }
            int width = right - left;
            if (width > 0) {
                int height = bottom - top;
                if (height > 0) {
                    baseBitmap = Bitmap.createBitmap(bitmap, left, top, width, height);
                    if (bitmap != baseBitmap) {
                        bitmap.recycle();
                    }
                    imageHeight = baseBitmap.getHeight();
                    imageWidth = baseBitmap.getWidth();
                    imageBounds.set(0.0F, 0.0F, imageWidth, imageHeight);
                    updateLayout();
                    resetGuides();
                    applyOrientation(0);
                }
            }
        }

        /**
         * Cover scaling: the larger ratio is used, so the square is filled and the bitmap is
         * centered on it. Example: a 200×100 bitmap in a 1080 square gets scale 10.8, becomes
         * 2160×1080, and sits at left offsetX − 540.
         */
        void setMatrixCenter(Matrix matrix, float width, float height) {
            matrix.reset();
            float scale = Math.max(squareWidth / width, squareHeight / height);
            float left = offsetX + (squareWidth - width * scale) / 2.0F;
            float top = offsetY + (squareHeight - height * scale) / 2.0F;
            Log.d("setMatrixCenter ", " " + left + "__" + top);
            matrix.postScale(scale, scale);
            matrix.postTranslate(left, top);
        }

        public void applyFadedEdges(int edge, boolean reset) {
            if (reset) {
                restoreBase();
                return;
            }
            baseBitmap = fadeEdges(edge, baseBitmap);
            postInvalidate();
        }

        /**
         * Draws four copies of the bitmap on a transparent canvas, each inset one step more, so
         * the smaller copies sit on top of the larger ones. The rects written here are the cascade
         * rects too; in cascade mode onDraw recomputes them before drawing.
         */
        public void applyTexture(Bitmap bitmap, boolean reset) {
            if (reset) {
                restoreBase();
                return;
            }
            Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            // Example: a 1080 square gives quarterWidth 270 and step 45, so copy 3 is inset 135 px
            // horizontally.
            float quarterWidth = squareWidth / 4;
            float quarterHeight = squareHeight / 4;
            Paint paint = new Paint();
            paint.setColor(0);
            paint.setAntiAlias(true);
            canvas.drawRect(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight(), paint);
            new RectF().set(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
            float stepX = quarterWidth / 6.0F;
            float stepY = quarterHeight / 6.0F;
            for (int index = 0; index < 4; index++) {
                float level = index;
                float dx = level * stepX;
                float shiftX = offsetX;
                float dy = level * stepY;
                textureRects[index].set(dx, shiftX + dy, bitmap.getWidth() - dx, bitmap.getHeight() - dy);
            }
            if (!bitmap.isRecycled()) {
                for (int index = 0; index < 4; index++) {
                    canvas.drawBitmap(bitmap, null, textureRects[index], new Paint());
                }
            }
            baseBitmap = result;
            postInvalidate();
        }

        /**
         * −1 restores plain white; any other id is decoded and tiled. backgroundPaint is drawn
         * only in color mode.
         */
        void setPatternResource(int resId) {
            if (backgroundPaint == null) {
                (backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.WHITE);
            }
            if (resId == -1) {
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(Color.WHITE);
                postInvalidate();
                return;
            }
            if ((patternBitmap = BitmapFactory.decodeResource(getResources(), resId)) != null) {
                backgroundPaint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
            }
            postInvalidate();
        }

        /**
         * The pattern is built from bitmap before any check, and mode −1 clears to white. Callers
         * in this class pass mode 0, and layoutMode is left unchanged.
         */
        void setBackgroundBitmap(int mode, Bitmap bitmap) {
            Bitmap pattern = BitmapHelper.toPatternBitmap(bitmap);
            if (backgroundPaint == null) {
                (backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG)).setColor(Color.WHITE);
            }
            if (mode == -1) {
                backgroundPaint.setShader(null);
                backgroundPaint.setColor(Color.WHITE);
                postInvalidate();
            } else if (!bitmap.isRecycled()) {
                backgroundPaint.setAntiAlias(true);
                patternBitmap = pattern;
                backgroundPaint.setShader(new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
                postInvalidate();
            }
        }

        void setFillColor(int color) {
            if (backgroundPaint == null) {
                backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            }
            backgroundPaint.setShader(null);
            backgroundPaint.setColor(color);
            postInvalidate();
        }

        /**
         * Options: 0 fits inside and centers, 1 fills the square, 2 and 3 rotate by +90 and −90
         * about the center, 4 and 5 mirror. Callers in this class use 0 and 1. The pivot is taken
         * before any reset.
         */
        public void applyOrientation(int option) {
            PointF pivot = getImageCenter();
            if (option == 0) {
                imageMatrix.reset();
                float min = Math.min(squareWidth / imageWidth, squareHeight / imageHeight);
                float left = offsetX + (squareWidth - imageWidth * min) / 2.0F;
                float top = offsetY + (squareHeight - imageHeight * min) / 2.0F;
                imageMatrix.postScale(min, min);
                imageMatrix.postTranslate(left, top);
            } else if (option == 1) {
                setMatrixCenter(imageMatrix, imageWidth, imageHeight);
            } else if (option == 3) {
                imageMatrix.postRotate(-90.0F, pivot.x, pivot.y);
            } else if (option == 2) {
                imageMatrix.postRotate(90.0F, pivot.x, pivot.y);
            } else if (option == 4) {
                imageMatrix.postScale(-1.0F, 1.0F, pivot.x, pivot.y);
            } else if (option == 5) {
                imageMatrix.postScale(1.0F, -1.0F, pivot.x, pivot.y);
            }
            postInvalidate();
        }

        /**
         * Clamps each event's factor to 0.1–5 and scales about the photo's center, not the
         * fingers' focus point.
         */
        private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                scaleFactor = detector.getScaleFactor();
                scaleFactor = Math.max(0.1F, Math.min(scaleFactor, 5.0F));
                PointF pivot = getImageCenter();
                imageMatrix.postScale(scaleFactor, scaleFactor, pivot.x, pivot.y);
                invalidate();
                return true;
            }
        }
    }

    /**
     * Decodes the photo off the main thread; then, on the main thread, it upscales the photo,
     * publishes it and creates the canvas view. The progress dialog is created in the constructor
     * and shown in onPreExecute.
     */
    public class LoadImageTask extends AsyncTask<Void, Void, Void> {
        private final Context context;
        private final int targetHeight;
        private final int targetWidth;

        public LoadImageTask(Context context, int width, int height) {
            this.context = context;
            targetHeight = height;
            targetWidth = width;
            loadDialog = DialogFactory.createProgressDialog(context, context.getString(R.string.Please));
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // The decode is bounded by the screen size from readArguments' displayMetrics.
            if (imagePath != null) {
                originalBitmap = new BitmapDecoder(context)
                        .decode(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // The task can finish after the fragment has left, so nothing is touched then.
            if (!isAdded()) {
                return;
            }
            if (loadDialog != null && loadDialog.isShowing()) {
                loadDialog.dismiss();
            }
            if (originalBitmap == null) {
                Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                requireActivity().finish();
                return;
            }
            int width = originalBitmap.getWidth();
            // Upscales a photo smaller than the canvas. Example: 800×600 with a target width of
            // 1080 gives 1080 / (800/600) = 810, so 1080×810. Only when the width already fits is
            // the height checked.
            if (width < targetWidth) {
                float newWidth = targetWidth;
                float newHeight = newWidth / ((float) originalBitmap.getWidth() / originalBitmap.getHeight());
                originalBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) newWidth, (int) newHeight, false);
            } else {
                int height = originalBitmap.getHeight();
                if (height < targetHeight) {
                    float newHeight = targetHeight;
                    float newWidth = (float) originalBitmap.getWidth() / originalBitmap.getHeight() * newHeight;
                    originalBitmap = Bitmap.createScaledBitmap(originalBitmap, (int) newWidth, (int) newHeight, false);
                }
            }
            if (getActivity() != null) {
                if (originalBitmap == null) {
                    Toast.makeText(context, R.string.imgerror, Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    // The photo is published to ImageHolder and becomes sourceBitmap and
                    // baseBitmap, all the same object as originalBitmap at this point. baseBitmap
                    // must be set before the view's constructor reads it.
                    Bitmap bitmap = ImageHolder.sourceBitmap = originalBitmap;
                    sourceBitmap = bitmap;
                    baseBitmap = sourceBitmap;
                    collageCanvas = new SquareCollageView(getActivity(), targetWidth, targetHeight);
                    // Under the sticker and text layer, which passes on touches that miss its items.
                    canvasContainer.addView(collageCanvas, 0);
                    // The first background is a blur preset built from originalBitmap, with
                    // defaultBlurRadius as the radius.
                    collageCanvas.applyPreset(0, false, defaultBlurRadius);
                }
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog.show();
        }
    }

    /**
     * Callback type that receives a Bundle result.
     */
    public interface OnSquareResultListener {
        void onResult(Bundle bundle);
    }
}
