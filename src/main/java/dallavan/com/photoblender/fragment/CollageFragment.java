/*
 * Runs the collage editing screen: it hosts a CollageView inside a MyCardView, builds the canvas
 * from the template and layout passed as arguments, and serves as the listener for every bottom
 * panel, forwarding photo, sticker, text, border, background and ratio changes to the CollageView.
 * The main panels are swapped into R.id.bottom_menu, while the text input, filter and text
 * sub-panels sit on R.id.content_main. photoList holds one entry per photo slot in the same order
 * as the CollageView's photo view list, and removedPhotoList keeps photos that were pushed out
 * when a template with fewer slots was chosen. SelectImageActivity results are compared against
 * photoList so that only the slots that changed are reloaded. PrefsHelper is set up in
 * onViewCreated before any panel can read it and is released in onDestroyView, which also releases
 * the canvas and the lists.
 */
package dallavan.com.photoblender.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import bitmap.BitmapUtils;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_gallery.model.PhotoModel;
import dallavan.com.lib_scrapbook.adapter.AssetImageAdapter;
import dallavan.com.lib_scrapbook.fragment.StickerFragment;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.activity.SelectImageActivity;
import dallavan.com.photoblender.adapter.sticker.IconStickerAdapter;
import dallavan.com.photoblender.custom.collage.MyCardView;
import dallavan.com.photoblender.custom.collage.ToastHelper;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment;
import dallavan.com.photoblender.fragment.collage.CollageEditorFragment2;
import dallavan.com.photoblender.fragment.collage.EditorMenuFragment;
import dallavan.com.photoblender.fragment.collage.HomeFragment;
import dallavan.com.photoblender.fragment.collage.MenuEditorFragment;
import dallavan.com.photoblender.fragment.collage.MenuParentFragment;
import dallavan.com.photoblender.fragment.collage.OpacityStickerFragment;
import dallavan.com.photoblender.fragment.collage.PathBorderEditorFragment;
import dallavan.com.photoblender.fragment.collage.TemplateFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerListFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.StickerTextFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextBackgroundFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextEditorFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextInputFragment;
import dallavan.com.photoblender.fragment.collage.menu_sticker_text.TextSizeFragment;
import dallavan.com.photoblender.model.TemplateModel;
import dallavan.com.photoblender.utils.AdConfig;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.BitmapLoader;
import dallavan.com.photoblender.utils.BlurTask;
import dallavan.com.photoblender.utils.PrefsHelper;
import dallavan.com.photoblender.utils.ShareUtils;

import callback.CollageCallback;
import collage.CollageLog;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.dallavan.core.NativeAdBinder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.lib.collageview.CollageView;
import com.lib.collageview.customviews.views.PhotoView;
import com.lib.collageview.helpers.svg.SVGItem;
import com.lib.collageview.stickers.Sticker;
import com.photo.editor.collage.maker.photoblender.R;

import device.ScreenUtils;
import device.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import kotlin.Unit;
import listener.EditorActionListener;
import listener.IconActionListener;
import listener.MenuActionListener;
import app.template2.StateFlags;
import app.template2.TemplateCache;
import photo.PhotoViewList;
import app.template.TemplateRegistry;
import sticker.ImageSticker;
import app.text.TextSticker;

/**
 * Implements many panel and canvas listener interfaces so that each panel created here can take
 * this fragment as its listener and send its changes straight back to the canvas.
 */
public class CollageFragment extends BaseViewModelFragment implements EditorActionListener,
        CollageCallback, IconActionListener,
        OpacityStickerFragment.OpacityListener,
        View.OnClickListener,
        PathBorderEditorFragment.BorderEditorListener,
        StickerTextFragment.StickerTextListener,
        CollageEditorFragment2.CollageEditorListener,
        BitmapLoader.OnLoadListener,
        CollageEditorFragment.OnEditorListener,
        MenuActionListener,
        FilterFragment.OnFilterListener,
        IconStickerAdapter.OnIconStickerListener,
        StickerFragment.StickerFragmentListener,
        AssetImageAdapter.OnImageClickListener {

    private static final String TAG = CollageFragment.class.getSimpleName();
    public static final String KEY_URI_FILE_SAVE = "key_uri_file_save";
    /**
     * Stays null until onViewCreated finds it and becomes null again in onDestroyView, which is
     * why several callbacks check it for null before use.
     */
    private CollageView collageView = null;
    /**
     * Layout shape for the canvas, read from the arguments and replaced in setTemplate with the
     * new template's item.
     */
    private SVGItem svgItem = null;
    /**
     * Current template; its getImageCount sets the photo slot count in adjustPhotoCount and
     * openImageSelector, and its buildFullPath is the base from which onRatioChanged builds
     * ratio-specific layouts.
     */
    private TemplateModel templateModel = null;
    /**
     * Index i describes the photo in slot i of the canvas, and null marks an empty slot;
     * onDeletePhoto only proceeds when both lists have the same size, and openImageSelector pads
     * an empty list with nulls.
     */
    private ArrayList<PhotoModel> photoList = new ArrayList<>();
    // list photo model removed - used to change the template (choose photo back).
    private ArrayList<PhotoModel> removedPhotoList = new ArrayList<>();
    /**
     * Set from the EXTRA_COLLAGE_TYPE argument; it chooses the title, decides whether the canvas
     * is set up without a layout item, and is passed on to the menus and text input panels.
     */
    private int collageType = -1;
    private int selectedIndex = 0;
    /**
     * Latest ratio position from the ratio panel; the starting value 5 maps to code "11" in
     * getRatioCode, and needsPremium and the edit panel's arguments both read it.
     */
    private int ratioIndex = 5;
    /**
     * True from onStart until onStop, so openSaveScreen shows an interstitial only while the
     * screen is started.
     */
    private boolean isVisible = true;
    private NativeAdView adView;
    private ViewGroup vipLayout;
    private MyCardView cardView;
    /**
     * Written by updateVisibleFragmentHeight from the editor menu's height; showBackgroundFragment
     * only logs it.
     */
    private int visibleFragmentHeight;
    /**
     * Kept in a field so onDestroyView can remove exactly the listener that was added when loading
     * failed.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * The two request codes tell apart, in onActivityResult, a slot photo choice and a background
     * photo choice.
     */
    public static final int REQUEST_SELECT_PHOTO = 2017;
    public static final int REQUEST_SELECT_BACKGROUND = 2018;

    /**
     * Passed to SaveActivity as the VIEW_TYPE extra by openSaveScreen.
     */
    public static final String VIEW_TYPE_COLLAGE = "Collage";

    /**
     * Stores the type, layout item and template under the same keys that onViewCreated reads back,
     * so the fragment can be recreated from its arguments alone.
     */
    public static CollageFragment newInstance(int typeCollage, TemplateModel templateModel, SVGItem currentSVGItem) {
        CollageFragment collageFragment = new CollageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_COLLAGE_TYPE", typeCollage);
        bundle.putParcelable("EXTRA_CURRENT_SVG_ITEM", currentSVGItem);
        bundle.putParcelable("EXTRA_CURRENT_TEMPLATE_MODEL", templateModel);
        collageFragment.setArguments(bundle);
        return collageFragment;
    }

    /**
     * The steps run in order: ads and prefs, arguments, title, click handlers, card and canvas
     * setup, template load, then VIP state and analytics. An early return on missing arguments or
     * type -1 leaves collageView null.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cleared on each new screen because needsPremium reads this flag, so a value left over
        // from an earlier session would not lock saving.
        StateFlags.flagFive = false;
        // the panels keep their values in PrefsHelper, released in onDestroyView
        PrefsHelper.init(requireContext());
        // Runs before the argument checks, so the ad slot is filled or hidden even when the
        // fragment returns early.
        loadAd(view);
        if (getArguments() == null) return;
        collageType = getArguments().getInt("EXTRA_COLLAGE_TYPE");
        if (collageType == -1) return;
        TextView tvTitle = view.findViewById(R.id.tv_title);
        // Types 19, 17 and 18 each get their own title string; any other type keeps the title from
        // the layout.
        if (collageType == 19) {
            tvTitle.setText(requireActivity().getString(R.string.collage_text));
        } else if (collageType == 17) {
            tvTitle.setText(requireActivity().getString(R.string.collage_photo));
        } else if (collageType == 18) {
            tvTitle.setText(requireActivity().getString(R.string.collage_magazine));
        }

        boolean hasExceptionWhenLoad = false;

        svgItem = getArguments().getParcelable("EXTRA_CURRENT_SVG_ITEM");
        templateModel = getArguments().getParcelable("EXTRA_CURRENT_TEMPLATE_MODEL");

        // The VIP banner opens PremiumActivity, and updateVipBanner and refreshVipState toggle
        // whether it is visible.
        vipLayout = view.findViewById(R.id.layout_join_vip);
        vipLayout.setOnClickListener(this::openPremium);
        view.findViewById(R.id.btn_back).setOnClickListener(this);
        view.findViewById(R.id.btn_save).setOnClickListener(this);

        cardView = view.findViewById(R.id.parent_collageview);
        // The card starts square; a magazine preview below or a later ratio change resizes it.
        cardView.setCollageViewRatio(1.0f);

        collageView = view.findViewById(R.id.collageview);
        // getScreenSize is called twice, with index 0 used as width and index 1 as height, the
        // same split that saveCollage uses for the output size.
        collageView.setScreenSize(
                ScreenUtils.getScreenSize(requireActivity())[0],
                ScreenUtils.getScreenSize(requireActivity())[1]
        );
        collageView.setTypeCollage(collageType);
        // Type 19 sets up its views without a layout item; for any type, the template block below
        // can set them up again when both an item and a template were passed.
        if (collageType == 19) {
            collageView.setCollageListener(this);
            collageView.setupViews();

        }
        // Any touch on the main area brings back the main menu; onCanvasTouch returns false, so
        // the touch is not consumed and still reaches the views.
        view.findViewById(R.id.main_collage_view).setOnTouchListener(this::onCanvasTouch);
        try {
            // A layout is applied only when both the item and the template arrived; otherwise the
            // canvas stays without one.
            if (svgItem != null && templateModel != null) {
                // Magazine templates draw a preview picture from assets at magazine/picture/<image
                // count>/<previewName>, and its width over height becomes the ratio of both canvas
                // and card, so 1080 by 1350 gives 0.8.
                if (templateModel.getType() == TemplateModel.MAGAZINE_TYPE) { // load magazine
                    try {
                        String previewName = templateModel.previewName;

                        AssetManager mgr = getResources().getAssets();
                        InputStream stream = mgr.open("magazine/picture/" + templateModel.getImageCount() + "/" + previewName);
                        Bitmap bmp = BitmapFactory.decodeStream(stream);
                        collageView.setMagazine(bmp);
                        float ratio = bmp.getWidth() * 1f / bmp.getHeight();
                        CollageLog.debug(TAG, "ratio=" + ratio);
                        collageView.setCollageViewRatio(ratio);
                        cardView.setCollageViewRatio(ratio);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // The layout and the listener are set before setupViews so that the views are
                // built from this item and report to this fragment.
                collageView.setLayoutStyle(svgItem);
                collageView.setCollageListener(this);
                collageView.setupViews();
            }
        } catch (Exception e) {
            e.printStackTrace();
            hasExceptionWhenLoad = true;
        } catch (OutOfMemoryError error) {
            error.printStackTrace();
            hasExceptionWhenLoad = true;
        }
        observeVipStatus();
        Analytics.logEvent("on_collage_screen");
        // After a failed load the user gets a toast, and a global layout listener on view_parent
        // keeps visibleFragmentHeight in step with the editor menu until onDestroyView removes it.
        if (hasExceptionWhenLoad) {
            ToastHelper.showToast(requireActivity(), requireActivity(), getString(R.string.load_fail));
            layoutListener = this::updateVisibleFragmentHeight;
            requireActivity().findViewById(R.id.view_parent).
                    getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_collage, container, false);
    }

    @Override
    public void onAssetClick(String assetFilePath) {
        // Asset taps go through addSticker, which enforces the sticker limit.
        addSticker(assetFilePath);
    }

    /**
     * Renders at the screen's full width and height; the saved file comes back through
     * openSaveScreen or onSaveImageFailed.
     */
    private void saveCollage() {
        int width = ScreenUtils.getScreenSize(requireActivity())[0];
        int height = ScreenUtils.getScreenSize(requireActivity())[1];
        collageView.saveImage(width, height);
        ShareUtils.enabled = true;
        Analytics.logEvent("on_save_collage");
    }

    @Override
    public void goBack() {
        // back closes the top panel, then the collage
        super.goBack();
    }

    /**
     * Logs the position, stores it, updates the VIP banner and resizes the card first; only after
     * that does it choose between stretching the current layout and loading a layout file for the
     * new ratio.
     */
    @Override
    public void onRatioChanged(int position, float ratioValue) {
        Bundle bundle = new Bundle();
        bundle.putString("position", "" + position);
        Analytics.logEventWithParams("item_collage_ratio_click", bundle);
        ratioIndex = position;
        updateVipBanner();
        cardView.setCollageViewRatio(ratioValue);
        // Type 19 has no ratio-specific layout files, so it only stretches.
        if (collageType == 19) {
            collageView.setChangedRatioLayout(ratioValue);
            return;
        }
        // Positions other than 3, 4 and 5 stretch the current layout to the new ratio.
        if (!shouldUseTemplate(position)) {
            collageView.setChangedRatioLayout(ratioValue);
            return;
        }
        // Without a template there is no path to rebuild, so the canvas keeps its layout.
        if (templateModel == null)
            return;
        CollageLog.debug(TAG, "template path=" + templateModel.buildFullPath());
        // The part of the template path from its first "/" is kept and prefixed with the ratio
        // code. For example, "11/3/a.svg" at position 4 becomes "45/3/a.svg". A path with no "/"
        // makes substring throw, and the catch then falls back to stretching.
        try {
            String assetPath = templateModel.buildFullPath();
            String folderPath = assetPath.substring(assetPath.indexOf("/"));
            String code = getRatioCode(position);
            String path = code + folderPath;
            CollageLog.debug(TAG, "changedPath=" + path);
            SVGItem svgItem = TemplateCache.loadSvgItem(requireActivity(), path);
            collageView.setChangedLayoutWithRatio(svgItem, ratioValue);
        } catch (Exception e) {
            CollageLog.debug(TAG, "onRatioChanged exception.............");
            e.printStackTrace();
            collageView.setChangedRatioLayout(ratioValue);
        }
    }
    /**
     * Through getRatioCode, these positions map to the folder codes 34, 45 and 11.
     */
    private boolean shouldUseTemplate(int position) {
        // ratio positions that have their own template files
        return position == 5 || position == 3 || position == 4;
    }

    /**
     * Turns a ratio position into the folder prefix used by onRatioChanged; any other position
     * yields an empty prefix, so the path built from it starts with "/".
     */
    private String getRatioCode(int position) {
        switch (position) {
            case 1:
                return "916";
            case 2:
                return "23";
            case 3:
                return "34";
            case 4:
                return "45";
            case 5:
                return "11";
            case 6:
                return "54";
            case 7:
                return "43";
            case 8:
                return "169";
            default:
                return "";
        }

    }

    @Override
    public void onMovePhotoUp() {
        CollageLog.debug(TAG, "onMoveUpPhoto");
        collageView.movePhotoUp();
    }

    /**
     * Empties the selected slot rather than removing it, so the slot count stays equal to the
     * template's image count.
     */
    @Override
    public void onDeletePhoto() {
        if (collageView == null ||
                collageView.getPhotoViewList() == null ||
                collageView.getPhotoViewList().isEmpty()) {
            return;
        }
        int curPhotoIdx = collageView.getPhotoViewList().getSelectedIndex();
        CollageLog.debug(TAG, "onDeletePhoto curPhotoIdx=" + curPhotoIdx);
        CollageLog.debug(TAG, "s1=" + collageView.getPhotoViewList().size() + "_s2=" + photoList.size());
        // Returns when no slot is selected, when the index is out of range, or when photoList and
        // the view list differ in size, because then index i would not be the same photo in both.
        if (curPhotoIdx < 0 || photoList.size() != collageView.getPhotoViewList().size() || curPhotoIdx >= collageView.getPhotoViewList().size()) {
            return;
        }

        PhotoView photoView = collageView.getPhotoViewList().get(curPhotoIdx);
        CollageLog.debug(TAG, "photoView=" + photoView);
        if (photoView == null) {
            return;
        }

        // The PhotoView gets an empty bitmap made from the old one and a black border, and its
        // photoList entry becomes null so applyChangedPhotos and findNullPhotoIndexes see the slot
        // as empty.
        Bitmap bmp = photoView.getBitmap();
        bmp = BitmapUtils.createEmptyBitmap(bmp);

        // replace the photo with an empty bitmap
        photoView.setBitmap(bmp);
        // reset border
        photoView.setBorderColor(Color.BLACK);
        // make it null
        photoList.set(curPhotoIdx, null);
        collageView.invalidate();

        // After deleting, the main menu comes back because the photo tools no longer have a photo
        // to act on.
        showEditMenu();
    }

    @Override
    public void onZoomPhotoOut() {
        // the zoom-out row of the photo tools
        collageView.zoomPhotoOut();
    }

    @Override
    public void rotate90() {
        CollageLog.debug("roate90");
        collageView.rotatePhoto90();
    }

    /**
     * Swaps only the photoList entries, keeping that list in the same order as the slots when two
     * slots trade photos; negative or out-of-range indexes and an empty list leave it untouched.
     */
    @Override
    public void swapPhotos(int srcIdx, int targetIdx) {
        if (srcIdx < 0 || targetIdx < 0 || photoList.isEmpty() || srcIdx >= photoList.size() || targetIdx >= photoList.size()) {
            return;
        }
        PhotoModel photo1 = photoList.get(srcIdx);
        PhotoModel photo2 = photoList.get(targetIdx);
        photoList.set(srcIdx, photo2);
        photoList.set(targetIdx, photo1);
    }

    /**
     * Handled as a back press, so it follows the same path as the back button.
     */
    @Override
    public void onExpandRequested() {
        requireActivity().onBackPressed();
    }

    /**
     * The banner shows only when the shared flag is false and needsPremium holds, and then carries
     * the upgrade label from AdHelper; in all other cases it is hidden.
     */
    private void updateVipBanner() {
        if (!MyApplication.getSharedFlag()) {
            if (needsPremium()) {
                vipLayout.setVisibility(View.VISIBLE);
                TextView textview = vipLayout.findViewById(R.id.tv_join_vip);
                textview.setText(AdHelper.getUpgradeLabel(requireContext()));
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Applies a filtered bitmap to the slot that is currently selected; the selection must still
     * be valid when the filter returns.
     */
    @Override
    public void onFilterApplied(Bitmap newBmp) {
        if (collageView == null || collageView.getPhotoViewList() == null) return;
        int curPhotoIdx = collageView.getPhotoViewList().getSelectedIndex();
        if (curPhotoIdx < 0 || curPhotoIdx >= collageView.getPhotoViewList().size()) {
            return;
        }

        PhotoView photoView = collageView.getPhotoViewList().get(curPhotoIdx);

        Bitmap oldBmp = photoView.getBitmap();

        //----------- debug all photo list paths -----------------------------------
        for (int i = 0; i < photoList.size(); i++) {
            CollageLog.debug(TAG, i + "=" + photoList.get(i));
        }
        CollageLog.debug(TAG, "--------------------------");
        //----------------------------------------

        if (newBmp != oldBmp) {
            collageView.getPhotoViewList().get(curPhotoIdx).setChanged(true);
            collageView.getPhotoViewList().get(curPhotoIdx).setBitmap(newBmp);
            collageView.invalidate();
        }
    }

    @Override
    public void onStickerFlipX() {
        collageView.flipCanvas();
    }

    @Override
    public void onBackgroundBitmapSelected(Bitmap bmp) {
        collageView.setBgGallery(bmp);
    }

    /**
     * Changes only text stickers, then opens or refreshes the text editor for them; other sticker
     * types are ignored.
     */
    public void setStickerText(String newText) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setText(newText);
            showStickerEditor();
        }

    }

    /**
     * The sticker is added to the canvas before its text is set, and showStickerEditor then opens
     * the text panel for the current sticker.
     */
    public void addTextSticker(String text) {
        TextSticker sticker = new TextSticker(collageView);
        collageView.addSticker(sticker);
        sticker.setText(text);
        showStickerEditor();
    }

    /**
     * The setters below apply only when the current sticker is a TextSticker and do nothing
     * otherwise.
     */
    public void setStickerAlignment(int alignment) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setAlignment(alignment);
        }
    }

    public void setStickerTextColor(@ColorInt int color) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTextColor(color);
        }
    }

    public void setStickerFont(Typeface typeface) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTypeface(typeface);
        }
    }

    public void setStickerRotation(int rotation) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTextRotation(rotation);
        }
    }

    public void setStickerBackground(int color) {
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker instanceof TextSticker) {
            ((TextSticker) sticker).setTextBackgroundColor(color);
        }
    }

    /**
     * "ic_bag_0.png" clears the frame to transparent; any other name is decoded from assets under
     * bg/ and used as the frame pattern, and a read error leaves the frame as it was.
     */
    @Override
    public void onFramePatternSelected(String name) {
        if (name.equals("ic_bag_0.png")) {
            collageView.setFrameColor(Color.TRANSPARENT);
            collageView.invalidate();
        } else {
            try {
                AssetManager mgr = getResources().getAssets();
                InputStream stream = mgr.open("bg/"+name);
                Bitmap bmp = BitmapFactory.decodeStream(stream);
                collageView.setFramePattern(bmp);
                collageView.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Opens SaveActivity with the saved path and the collage view type.
     */
    @Override
    public void openSaveScreen(String path) {
        Intent intent = new Intent(requireActivity(), SaveActivity.class);
        intent.putExtra("save_img_file_path", path);
        intent.putExtra("VIEW_TYPE", VIEW_TYPE_COLLAGE);
        requireActivity().startActivity(intent);
        // The interstitial is skipped while the fragment is stopped.
        if (isVisible) {
            AdHelper.showInterstitial(getActivity());
        }
        Analytics.logEvent("on_save_collage_success");
    }

    @Override
    public void onSaveImageFailed() {
        Toast.makeText(getContext(), R.string.save_image_failed, Toast.LENGTH_SHORT).show();
        Analytics.logEvent("on_save_collage_failed");
    }

    /**
     * Clears the selection, then puts back the main menu built from MainActivity.pendingMode
     * rather than collageType, without adding a back stack entry.
     */
    @Override
    public void onClose() {
        refreshCollage();
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, MenuParentFragment.newInstance(MainActivity.pendingMode, this)).commit();
    }

    /**
     * Clears the selection on the canvas and redraws it; it is safe to call before setup or after
     * teardown because of the null check.
     */
    public void refreshCollage(){
        if (collageView == null)
            return;
        collageView.resetSelection();
        collageView.invalidate();
    }

    /**
     * Passes both the old and the new margin so the canvas can move from one to the other.
     */
    @Override
    public void onMarginChanged(int borderWidth, int marginOld, int marginNew) {
        collageView.changeMargin(borderWidth, marginOld, marginNew);
    }

    @Override
    public void onPaddingChanged(int value, int min, int max) {
        collageView.changePadding(value, min, max);
    }

    public void onFrameColorChanged(int color) {
        collageView.setFrameColor(color);
        collageView.invalidate();
    }

    /**
     * Blurs the current background bitmap at 1/4 scale on a BlurTask, with this fragment as its
     * listener; nothing happens when there is no background or it has been recycled.
     */
    @Override
    public void onRadiusChanged(int radius) {
        Bitmap oriBmp = collageView.getBgGalleryBmp();
        if (oriBmp != null && !oriBmp.isRecycled()) {
            new BlurTask(requireActivity()).setRadius(radius)
                    .setScale(4)
                    .setListener(this)
                    .execute(oriBmp);
        }
    }

    /**
     * Unlike onRadiusChanged, this blurs the original gallery bitmap stored by
     * onBackgroundImageLoaded, so each slider value starts again from the unblurred photo.
     */
    @Override
    public void onBlurValuesChanged(int progress, int min, int max) {
        CollageLog.debug(TAG, "onRadiusBlurChanged: value=" + progress + "_min=" + min + "_max=" + max);

        if (collageView == null) return;
        Bitmap bgBmp = collageView.getOriginBgGalleryBmp();
        if (bgBmp != null && !bgBmp.isRecycled()) {
            new BlurTask(requireActivity()).setBlurProgress(progress)
                    .setScale(4)
                    .setListener(this)
                    .execute(bgBmp);
        }
    }

    @Override
    public void onFrameColorSelected(int color) {
        collageView.setFrameColor(color);
        collageView.invalidate();
    }

    /**
     * The blur setting is reset because a pattern replaces the gallery background the blur was
     * made from.
     */
    @Override
    public void onPatternSelected(String path) {
        // back to default for blur
        PrefsHelper.getInstance().setInt("KEY_RADIUS_BLUR", 1);
        // "ic_bag_0.png" means a plain white background. Any other name is decoded from assets
        // under bg/.
        if (path.equals("ic_bag_0.png")) {
            collageView.setBackgroundColor(Color.WHITE);
            collageView.invalidate();
        } else {
            try {
                AssetManager mgr = getResources().getAssets();
                InputStream stream = mgr.open("bg/"+path);
                Bitmap bmp = BitmapFactory.decodeStream(stream);
                collageView.setBackgroundPattern(bmp);
                collageView.invalidate();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Handles the bitmap loaded for the background photo chosen in onActivityResult. On success it
     * resets the blur setting and stores the bitmap both as the original, kept for later blurs,
     * and as the current background.
     */
    @Override
    public void onBackgroundImageLoaded(int position, Bitmap bmp, boolean hasError) {
        CollageLog.debug(TAG, "onImageLoaded=" + hasError);
        if (!hasError && bmp != null && !bmp.isRecycled()) {
            CollageLog.debug(TAG, "onImageLoaded bmp: w=" + bmp.getWidth() + "_h=" + bmp.getHeight());
            PrefsHelper.getInstance().setInt("KEY_RADIUS_BLUR", 1);
            collageView.setOriginBgGalleryBmp(bmp);
            collageView.setBgGallery(bmp);
        }
    }

    /**
     * Recolors the border of the selected photo only; it returns quietly when there is no canvas,
     * no photos, no valid selection or no view.
     */
    @Override
    public void onBorderColorChanged(int color) {
        CollageLog.debug(TAG, "onPathBorderColorListener color=" + color);
        if (collageView == null) return;
        PhotoViewList photoViewList = collageView.getPhotoViewList();
        if (photoViewList == null || photoViewList.isEmpty()) return;

        int curPhotoIdx = photoViewList.getSelectedIndex();
        CollageLog.debug(TAG, "onPathBorderColorListener curPhotoIdx=" + curPhotoIdx);
        if (curPhotoIdx < 0 || curPhotoIdx >= photoViewList.size()) {
            return;
        }

        PhotoView photoView = photoViewList.get(curPhotoIdx);
        CollageLog.debug(TAG, "onPathBorderColorListener photoView=" + photoView);
        if (photoView == null) {
            return;
        }
        photoView.setBorderColor(color);
        collageView.invalidate();
    }

    /**
     * Uses the same selection checks as onBorderColorChanged. "ic_bag_0.png" gives a white border,
     * and any other name is decoded from bg/ assets as a border pattern.
     */
    @Override
    public void onBorderPathSelected(String bgName) {
        CollageLog.debug(TAG, "onPathBorderPatternListener bgName=" + bgName);
        if (collageView == null) return;
        PhotoViewList photoViewList = collageView.getPhotoViewList();
        if (photoViewList == null || photoViewList.isEmpty()) return;

        int curPhotoIdx = photoViewList.getSelectedIndex();
        CollageLog.debug(TAG, "onPathBorderPatternListener curPhotoIdx=" + curPhotoIdx);
        if (curPhotoIdx < 0 || curPhotoIdx >= photoViewList.size()) {
            return;
        }

        PhotoView photoView = photoViewList.get(curPhotoIdx);
        CollageLog.debug(TAG, "onPathBorderPatternListener photoView=" + photoView);
        if (photoView == null) {
            return;
        }

        if (bgName.equals("ic_bag_0.png")) {
            photoView.setBorderColor(Color.WHITE);
            collageView.invalidate();
        } else {
            try {
                AssetManager mgr = requireActivity().getResources().getAssets();
                InputStream stream = mgr.open("bg/"+bgName);
                if (stream == null) {
                    return;
                }
                Bitmap bmp = BitmapFactory.decodeStream(stream);
                // A file that cannot be decoded leaves the border unchanged.
                if (bmp == null) {
                    return;
                }
                photoView.setBorderPattern(bmp);
                collageView.invalidate();
            } catch (IOException ex) {
                ex.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
            }
        }
    }

    /**
     * A plain color also replaces any blurred gallery background, so the blur setting goes back to
     * its default.
     */
    @Override
    public void onBackgroundColorSelected(int color) {
        // back to default for blur
        PrefsHelper.getInstance().setInt("KEY_RADIUS_BLUR", 1);
        collageView.setBackgroundColor(color);
        collageView.invalidate();
    }

    /**
     * Adapts saveCollage to the Kotlin Unit-returning callback that runs after the VIP dialog or
     * premium flow.
     */
    private Unit saveAfterAd() {
        saveCollage();
        return null;
    }
    /**
     * The shared flag turns the requirement off. Otherwise ratio positions 1, 3, 7 and 8 (codes
     * 916, 34, 43 and 169 in getRatioCode) or StateFlags.flagFive require premium.
     */
    private boolean needsPremium() {
        if (MyApplication.getSharedFlag()) return false;
        return ratioIndex == 1 || ratioIndex == 3 || ratioIndex == 7 || ratioIndex == 8 || StateFlags.flagFive;
    }

    private boolean onCanvasTouch(View view, MotionEvent motionEvent) {
        showEditMenu();
        return false;
    }
    /**
     * Each button replaces the bottom menu with a panel and adds a back stack entry, except text
     * input, which goes on content_main; save and back are handled directly.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_bg_editor: {
                Fragment collageEditorFragment = new CollageEditorFragment().setEditorListener(this);
                Bundle bundle = new Bundle();
                collageEditorFragment.setArguments(bundle);
                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.bottom_menu, collageEditorFragment, CollageEditorFragment.class.getSimpleName())
                        .addToBackStack(CollageEditorFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_collage_editor");
                break;
            }
            // The edit panel starts from the current frame color, background color and ratio
            // position.
            case R.id.btn_edit: {
                Fragment editorFragment = new CollageEditorFragment2().setListener(this);
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_COLOR_FRAME_COLLAGEVIEW", collageView.getFrameBorderColor());
                bundle.putInt("EXTRA_BG_COLLAGEVIEW_COLOR_2", getBackgroundColor());
                bundle.putInt("INDEX_POSITION_RATIO", ratioIndex);
                editorFragment.setArguments(bundle);

                requireActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.bottom_menu, editorFragment, CollageEditorFragment2.class.getSimpleName())
                        .addToBackStack(CollageEditorFragment2.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_collage_edit");
                break;
            }
            // Takes the first path of each of the groups sticker1 through sticker13 from
            // TemplateRegistry and gives them to the sticker panel in that order.
            case R.id.btn_collage_sticker: {
                ArrayList<String> stickerPaths = new ArrayList<>();
                for (int i = 1; i <= 13; i++) {
                    stickerPaths.add(TemplateRegistry.layoutsByName.get("sticker" + i).get(0));
                }
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(
                                R.anim.free_menu_up,
                                R.anim.free_menu_down,
                                R.anim.free_menu_pop_enter,
                                R.anim.free_menu_pop_exit)
                        .replace(R.id.bottom_menu, StickerFragment.newInstance(null, stickerPaths, this, this))
                        .addToBackStack(StickerFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_collage_sticker");
                break;
            }
            case R.id.btn_template: {
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                        .replace(R.id.bottom_menu, TemplateFragment.newInstance(templateModel))
                        .addToBackStack(TemplateFragment.class.getSimpleName())
                        .commit();
                Analytics.logEvent("on_click_collage_template");
                break;
            }
            // State 2 opens text input for a new sticker; onEditTextSticker passes 1 along with
            // the existing text.
            case R.id.btn_collage_text: {
                Fragment textInputFragment = new TextInputFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_TEXT_INPUT_STATE", 2);
                bundle.putInt("EXTRA_COLLAGE_TYPE", collageType);
                textInputFragment.setArguments(bundle);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .add(R.id.content_main, textInputFragment)
                        .addToBackStack(TextInputFragment.class.getSimpleName()).commit();
                Analytics.logEvent("on_click_collage_text");
                break;
            }
            // Low storage shows a dialog and stops before any save is started.
            case R.id.btn_save: {
                if (StorageUtils.isLowStorage()) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(
                            getContext(), R.style.MyDialogThemeWhite);
                    builder.setMessage(String.format(
                            getResources().getString(R.string.no_space_left_on_device), 2));
                    builder.setPositiveButton(R.string.ok, null);
                    builder.show();
                    return;
                }
                // The premium path saves only through saveAfterAd after AdHelper's dialog;
                // otherwise the save starts at once.
                if (needsPremium() || AdConfig.isForceBuyVip()) {
                   AdHelper.showVipDialogOrPremium(getActivity(), () -> saveAfterAd());
                } else {
                    saveCollage();
                }
                break;
            }
            case R.id.btn_bg_gallery: {
                // One photo from the gallery becomes the background (onBackgroundImageLoaded).
                Intent i = new Intent(requireActivity(), SelectImageActivity.class);
                // A one-entry list with a null slot asks the selector for a single photo at index
                // 0, and the result comes back under REQUEST_SELECT_BACKGROUND.
                ArrayList<PhotoModel> bgPhoto = new ArrayList<>();
                bgPhoto.add(null);
                i.putExtra("EXTRA_CURRENT_INDEX_SELECTED", 0);
                i.putExtra("EXTRA_NUM_OF_PHOTOS", 1);
                i.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", bgPhoto);
                startActivityForResult(i, REQUEST_SELECT_BACKGROUND);
                break;
            }
            case R.id.btn_back:
                requireActivity().onBackPressed();
                break;
        }
    }

    /**
     * With the shared flag set the ad view is hidden; otherwise a cached native ad from AdManager
     * is bound into it, and if none is cached it is hidden.
     */
    private void loadAd(View view) {
        adView = view.findViewById(R.id.add_view);
        if (MyApplication.getSharedFlag()) {
            adView.setVisibility(View.GONE);
            return;
        }
        NativeAd nativeAd = AdManager.getNativeAd(getContext());
        if (nativeAd != null) {
            NativeAdView layoutNative = view.findViewById(R.id.add_view);
            NativeAdBinder.bindNativeAd(nativeAd,
                    layoutNative, false);
        } else {
            adView.setVisibility(View.GONE);
        }

    }

    /**
     * The sticker tools here act on the current sticker and do nothing when none is selected.
     */
    @Override
    public void onMoveLeft() {
        Sticker photoSelected = collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.moveLeft();
        }
    }

    @Override
    public void onMoveRight() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.moveRight();
        }
    }

    @Override
    public void onMoveUp() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.moveUp();
        }
    }

    @Override
    public void onMoveDown() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.moveDown();
        }
    }

    @Override
    public void onZoomIn() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.zoomIn();
        }
    }

    /**
     * Refuses the 19th sticker with a toast; below that limit it loads the asset bitmap into a new
     * ImageSticker and adds it to the canvas.
     */
    public void addSticker(String stickerPath) {
        if (collageView.getStickerViewList() != null && collageView.getStickerViewList().size() >= 18) {
            Toast.makeText(requireContext(), "18 sticker max", Toast.LENGTH_SHORT).show();
            return;
        }
        ImageSticker sticker = new ImageSticker(collageView);
        sticker.setBitmap(BitmapUtils.loadAssetBitmap(requireActivity(), stickerPath));
        collageView.addSticker(sticker);
    }

    @Override
    public void onZoomOut() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.zoomOut();
        }
    }

    /**
     * Backward and forward steps rotate the current sticker left and right.
     */
    @Override
    public void onStepBackward() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.rotateLeft();
        }
    }

    @Override
    public void onStepForward() {
        Sticker photoSelected =  collageView.getCurrentSticker();
        if (photoSelected != null) {
            photoSelected.rotateRight();
        }
    }

    @Override
    public void onMovePhotoDown() {
        // Rows 6-9 of the photo tools (down, left, right, zoom in) act on the selected photo.
        collageView.movePhotoDown();
    }

    @Override
    public void onMovePhotoLeft() {
        collageView.movePhotoLeft();
    }

    @Override
    public void onMovePhotoRight() {
        collageView.movePhotoRight();
    }

    @Override
    public void onZoomPhotoIn() {
        collageView.zoomPhotoIn();
    }

    /**
     * This background color belongs to the selected text sticker, not to the collage.
     */
    @Override
    public void onBackgroundColorChanged(int color) {
        setStickerBackground(color);
    }

    /**
     * The three alignment handlers pass 17, 18 and 19 to setStickerAlignment.
     */
    @Override
    public void onAlignLeft() {
        setStickerAlignment(17);
    }

    @Override
    public void onAlignCenter() {
        setStickerAlignment(18);
    }

    @Override
    public void onAlignRight() {
        setStickerAlignment(19);
    }

    @Override
    public void onTextColorChanged(int color) {
        setStickerTextColor(color);
    }

    @Override
    public void onFontSelected(Typeface typeface) {
        setStickerFont(typeface);
    }

    @Override
    public void onTextRotationChanged(int rotation) {
        setStickerRotation(rotation);
    }

    /**
     * The pattern bitmap has to be set before applyPattern so that the pattern is built from the
     * new image.
     */
    @Override
    public void onTextPatternSelected(String name) {
        setTextPattern(name);
        ((TextSticker) collageView.getCurrentSticker()).applyPattern();
    }

    /**
     * Loads the pattern from bg/ assets and gives it to the current sticker as its pattern bitmap.
     */
    public void setTextPattern(String name) {
        Sticker currentSticker = collageView.getCurrentSticker();
        Bitmap bitmap = BitmapUtils.loadAssetBitmap(requireActivity(), "bg/" + name);
        ((TextSticker) currentSticker).setPatternBitmap(bitmap);
    }

    @Override
    public void onTextStickerSelected(int index) {
        showStickerEditor();
    }

    /**
     * Out-of-range indexes and non-text stickers are ignored; a text sticker opens text input in
     * state 1, pre-filled with its current text.
     */
    @Override
    public void onEditTextSticker(int index) {
        if (collageView != null && index >= 0 && index < collageView.getStickerViewList().size()) {
            Sticker sticker = collageView.getStickerViewList().get(index);
            if (sticker instanceof TextSticker) {
                String text = ((TextSticker) sticker).getText();
                Fragment textInputFragment = new TextInputFragment();
                Bundle bundle = new Bundle();
                bundle.putInt("EXTRA_COLLAGE_TYPE", collageType);
                bundle.putInt("EXTRA_TEXT_INPUT_STATE", 1);
                bundle.putString("EXTRA_CURRENT_TEXT_STICKER", text);
                textInputFragment.setArguments(bundle);
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left, R.anim.slide_in_left, R.anim.slide_out_right)
                        .add(R.id.content_main, textInputFragment)
                        .addToBackStack(TextInputFragment.class.getSimpleName()).commit();
            }
        }
    }

    @Override
    public void onStickerNoop(int stickerCount) {

    }

    @Override
    public void onOpacityChanged(int opacity) {
        setStickerOpacity(opacity);
    }

    /**
     * A selected index of -1 means no sticker is selected, and then the opacity is not changed.
     */
    public void setStickerOpacity(int opacity) {
        if (collageView.getStickerViewList().getSelectedIndex() != -1) {
            collageView.getCurrentSticker().setOpacity(opacity);
        }
    }

    /**
     * Opens the opacity panel only when some panel occupies the bottom menu, that panel is not
     * already the opacity panel, and a sticker is selected; the panel starts at that sticker's
     * opacity.
     */
    @Override
    public void onOpacity() {
        Fragment openedFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        if (openedFragment == null) return;
        if (openedFragment instanceof OpacityStickerFragment) {
            return;
        }
        Sticker sticker = collageView.getCurrentSticker();
        if (sticker == null) return;
        int opacitySticker = sticker.getOpacity();
        Fragment fragmentOpacitySticker = new OpacityStickerFragment().setOpacityListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("OPACITY", opacitySticker);
        fragmentOpacitySticker.setArguments(bundle);
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, fragmentOpacitySticker)
                .addToBackStack(OpacityStickerFragment.class.getSimpleName())
                .commit();
    }

    public int getBackgroundColor() {
        return collageView.getBackgroundColor();
    }

    public TemplateModel getTemplateModel() {
        return templateModel;
    }

    /**
     *
     * @return 30212 if there is no selected photo or it has no plain border color
     */
    public int getPhotoBorderColor() {
        // A border whose paint has a shader is not a single color, so only a shader-free paint
        // reports its color.
        if (collageView.getPhotoViewList() == null ||
                collageView.getPhotoViewList().isEmpty()) {
            return 30212;
        }
        int curPhotoIdx = collageView.getPhotoViewList().getSelectedIndex();
        if (curPhotoIdx < 0 || curPhotoIdx >= collageView.getPhotoViewList().size()) {
            return 30212;
        }
        PhotoView photoView = collageView.getPhotoViewList().get(curPhotoIdx);
        if (photoView == null) {
            return 30212;
        }
        if (photoView.getBorderPaint() != null && photoView.getBorderPaint().getShader() == null) {
            return photoView.getBorderPaint().getColor();
        } else {
            return 30212;
        }
    }

    public int getFrameBorderColor() {
        return collageView.getFrameBorderColor();
    }

    /**
     * Without a current sticker it returns the same 30212 value used by getPhotoBorderColor;
     * otherwise it reads the color of the text paint.
     */
    public int getStickerTextColor() {
        Sticker sticker = collageView.getCurrentSticker();
        if(sticker == null) return 30212;
        return  ((TextSticker) sticker).getTextPaint().getColor();

    }

    /**
     * With inJustDecodeBounds set, only the header is read and no pixels are allocated, so the
     * result is {width, height}; if decoding fails, BitmapFactory reports -1.
     */
    private int[] readImageSize(String path) {
        int[] sizes = new int[2];
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int h = options.outHeight;
        int w = options.outWidth;
        sizes[0] = w; sizes[1] = h;
        return sizes;
    }

    /**
     * Finds the tallest readable photo among the non-null entries with existing files and caps it
     * at 1280. Heights 900 and 2000 give 1280, 900 alone gives 900, and no readable photo also
     * gives 1280.
     */
    private int getMaxResolution() {
        if (photoList == null) return 0;
        CollageLog.debug(TAG, "getMaxResolution=" + photoList.size());

        int maxHeight = 0;

        for (int i = 0; i < photoList.size(); i++) {
            PhotoModel photoModel = photoList.get(i);
            if (photoModel != null) {
                CollageLog.debug(TAG, "path at " + i + " :" + photoModel.path);
                if (photoModel.path.isEmpty() || !new File(photoModel.path).exists()) {
                    CollageLog.debug(TAG, "path at " + i + " is invalid");
                    continue;
                }
                int[] sizes = readImageSize(photoModel.path);
                CollageLog.debug(TAG, "size: w=" + sizes[0] + "_h=" + sizes[1]);
                if (maxHeight < sizes[1]) {
                    maxHeight = sizes[1];
                }
            } else {
                CollageLog.debug(TAG, "model at "  + i + " is null");
            }
        }
        if (maxHeight <= 0) return 1280;


        if (maxHeight > 1280) {
            maxHeight = 1280;
        }
        return maxHeight;
    }

    /**
     * After the toast, only pending mode 17 replaces the content with HomeFragment; in any other
     * mode the user stays on this screen.
     */
    @Override
    public void onSaveError() {
        ToastHelper.showToast(requireActivity(), requireActivity(), getString(R.string.save_fail));
        if (MainActivity.pendingMode == 17)
            requireActivity().getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_main, HomeFragment.newInstance())
                    .commit();
    }

    /**
     * Empties the failed slot in both photoList and its view; an index outside photoList is
     * ignored.
     */
    @Override
    public void onPhotoLoadFailed(int orderIdx) {
        if(orderIdx >= 0 && orderIdx < photoList.size()) {
            photoList.set(orderIdx, null);
            ToastHelper.showToast(requireActivity(), requireActivity(), getString(R.string.load_fail) + " " + orderIdx);
            collageView.getPhotoViewList().get(orderIdx).resetPhoto();
        }
    }

    @Override
    public void refreshLayout() {
        collageView.refreshLayout();
    }

    /**
     * Sends each menu id to its panel. For id 306 the image selector opens for the selected slot
     * and the main menu is put back behind it, and -1 is treated like a touch on the canvas.
     */
    @Override
    public void onMenuAction(int menuId) {
        if (menuId == 258) {
            showSecondaryMenu();
        } else if (menuId == 274) {
            showStickerEditor();
        } else if (menuId == 306) {
            int curPhotoIndex = collageView.getPhotoViewList().getSelectedIndex();
            openImageSelector(curPhotoIndex);
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.bottom_menu, MenuParentFragment.newInstance(collageType, CollageFragment.this))
                    .commit();
        } else if (menuId == - 1) { // touch screen
            showEditMenu();
        }
    }

    @Override
    public void onSelectImageClick() {
        openImageSelector(collageView.getPhotoViewList().getSelectedIndex());
    }

    /**
     * Opens the filter with the selected photo's bitmap and this fragment as its listener, adding
     * it over content_main with a back stack entry and an interstitial; when nothing is selected
     * nothing opens.
     */
    @Override
    public void openPhotoFilter() {
        if (collageView == null) return;
        PhotoViewList photoViewList = collageView.getPhotoViewList();
        // Index -1 means no photo is selected. The filter receives that photo's bitmap and reports
        // back through onFilterApplied.
        if (photoViewList != null && photoViewList.getSelectedIndex() != -1
                && photoViewList.get(photoViewList.getSelectedIndex()) != null) {
            Bitmap bmp = collageView.getPhotoViewList().get(photoViewList.getSelectedIndex()).getBitmap();
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right, R.anim.slide_in_right, R.anim.slide_out_left)
                        .add(R.id.content_main, FilterFragment.newInstance(bmp, this, MyApplication.getSharedFlag()))
                        .addToBackStack("FilterFragment")
                        .commit();
                AdHelper.showInterstitial(getActivity());
            }
        }
    }

    /**
     * showBackgroundFragment opens the border panel only while the editor menu is shown.
     */
    @Override
    public void onBorderPhotoChanged() {
        CollageLog.debug(TAG, "onChangedPathBorderPhoto 123");
        showBackgroundFragment();
    }

    @Override
    public void onPhotoEmptyClick() {
        // a selected photo that still has a bitmap keeps the current menu
        int curPhotoIndex = collageView.getPhotoViewList().getSelectedIndex();
        // The current menu is kept only when the selected slot holds a bitmap; empty or unselected
        // slots bring back the main menu.
        if (curPhotoIndex >=0 && curPhotoIndex <collageView.getPhotoViewList().size()) {
            PhotoView photoView = collageView.getPhotoViewList().get(curPhotoIndex);
            if (photoView != null && photoView.getBitmap() != null) {
                return;
            }
        }
        showEditMenu();
    }

    /**
     * Replaces the bottom menu without a back stack entry, so pressing back does not return to the
     * panel it replaced.
     */
    @Override
    public void showPhotoMenuAnimated() {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, MenuParentFragment.newInstance(collageType, this)).commit();
    }

    /**
     * A tapped photo brings up the photo tools menu, then the canvas is redrawn to show the
     * selection.
     */
    @Override
    public void onPhotoTapped(int slotIndex) {
        showFooterMenu();
        if (collageView != null) {
            collageView.invalidate();
        }
    }

    /**
     * Shows the same panel as showSecondaryMenu but without a back stack entry and without the
     * check for a panel that is already showing.
     */
    public void showBackgroundMenu() {
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, MenuEditorFragment.newInstance().setListener(this)).commit();
    }

    /**
     * Runs on each global layout pass once it has been registered, and reads the height only while
     * the editor menu is the bottom panel.
     */
    private void updateVisibleFragmentHeight() {
        Fragment f = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        CollageLog.debug(TAG, "onGlobalLayout fragment=" + f);
        if (f instanceof EditorMenuFragment) {
            EditorMenuFragment e = (EditorMenuFragment) f;
            visibleFragmentHeight = e.getEditorHeight();
            CollageLog.debug(TAG, "onGlobalLayout mVisibleFragmentHeight=" + visibleFragmentHeight);
        }
    }

    /**
     * Switching templates keeps the photos: after the new layout is applied, adjustPhotoCount
     * resizes photoList to the new slot count.
     */
    public void setTemplate(TemplateModel newTemplate) {
        if (collageView == null || newTemplate == null) {
            return;
        }

        svgItem = newTemplate.getSvgItem();
        templateModel = newTemplate;

        if (newTemplate.getType() == TemplateModel.MAGAZINE_TYPE) {
            try {
                // set the magazine
                String previewName = templateModel.previewName;
                AssetManager mgr = getResources().getAssets();
                InputStream stream = mgr.open("magazine/picture/" + templateModel.getImageCount() + "/" + previewName);
                Bitmap bmp = BitmapFactory.decodeStream(stream);
                collageView.setMagazine(bmp);
                float ratio = bmp.getWidth() * 1f / bmp.getHeight();
                CollageLog.debug(TAG, "ratio=" + ratio);
                collageView.setCollageViewRatio(ratio);
                cardView.setCollageViewRatio(ratio);

            } catch (IOException e) {
                e.printStackTrace();
            } catch (OutOfMemoryError error) {
                error.printStackTrace();
                ToastHelper.showToast(requireActivity(), requireActivity(), getString(R.string.load_fail));
                return;
            }
        }


        if (svgItem != null) {
            collageView.setChangedLayout(svgItem);
        }

        adjustPhotoCount();
    }

    /*
     * Makes the photo list size match the template's image count.
     * Extra entries drop null photos first, then move photos from the end to removedPhotoList.
     * Missing entries take photos back from removedPhotoList, then fill up with null.
     */
    private void adjustPhotoCount() {
        int curPhotoCount = photoList.size();
        int standardTotal = templateModel.getImageCount();
        CollageLog.debug(TAG, "upFooterGallery: ps=" + curPhotoCount + "_rs=" + standardTotal);
        if (curPhotoCount > standardTotal) {
            int remains = curPhotoCount - standardTotal;
            int[] nullIdxes = findNullPhotoIndexes();
            // Here every null slot can go: they are removed from the highest index down so the
            // lower indexes stay valid, then photos move off the end. [A, null, B, null, C] shrunk
            // to 2 removes indexes 3 and 1, then moves C, leaving [A, B].
            if (remains >= nullIdxes.length) {
                for (int i = nullIdxes.length - 1; i >= 0; i--) {
                    photoList.remove(nullIdxes[i]);
                }
                remains -= nullIdxes.length;
                for (int i = 0; i < remains; i++) {
                    // Photos leave from the end and are appended to removedPhotoList in that
                    // order. For example, shrinking [A, B, C, D] to 2 stores [D, C]. Entries build
                    // up over successive shrinks until a grow takes them back.
                    int idx = photoList.size() - 1;
                    removedPhotoList.add(photoList.get(idx));
                    photoList.remove(idx);
                }
            } else {
                // Here there are more nulls than slots to drop, so only the last `remains` nulls
                // are removed. With nulls at [0, 2, 4] and remains 2, i runs 2 and 1, removing
                // index 4 and then 2; the null at 0 stays and no photos are stored.
                int startRemoveIdx = nullIdxes.length - 1;
                int endRemoveIdx = startRemoveIdx - remains;
                for (int i = startRemoveIdx; i > endRemoveIdx; i--) {
                    photoList.remove(nullIdxes[i]);
                }
            }

        } else if (curPhotoCount < standardTotal) {
            int remains = standardTotal - curPhotoCount;
            // Here every stored photo comes back, starting from the end of removedPhotoList, so
            // shrinking [A, B, C, D] to 2 stores [D, C] and growing back to 4 restores [A, B, C,
            // D]. Any slots still missing are padded with null and the store is emptied.
            if (remains >= removedPhotoList.size()) {
                for (int i = removedPhotoList.size() - 1; i >= 0; i--) {
                    PhotoModel model = removedPhotoList.get(i);
                    photoList.add(model);
                }
                curPhotoCount = curPhotoCount + removedPhotoList.size();
                for (int i = curPhotoCount; i < standardTotal; i++) {
                    photoList.add(null);
                }
                removedPhotoList.clear();
            } else {
                // Only the last `remains` stored photos are taken back. With stored [E, D, C] and
                // remains 2, i runs from 2 to 1, adding C and then D. E stays stored for a later
                // grow.
                int startAddIdx = removedPhotoList.size() - 1;
                int lastAddIdx = removedPhotoList.size() - remains;
                for (int i = startAddIdx; i >= lastAddIdx; i--) {
                    PhotoModel model = removedPhotoList.remove(i);
                    photoList.add(model);
                }
            }

        }
    }

    /**
     * Counts the nulls first to size the array, then fills it with their indexes in ascending
     * order, which the removal loops in adjustPhotoCount rely on.
     */
    private int[] findNullPhotoIndexes() {
        int count = 0;
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i) == null) count++;
        }
        int idx = 0;
        int[] result = new int[count];
        for (int i = 0; i < photoList.size(); i++) {
            if (photoList.get(i) == null) {
                result[idx] = i;
                idx++;
            }
        }
        return result;
    }

    /**
     * Opens the selector for one slot of the template. Indexes outside the image count do nothing,
     * an empty photoList is padded so the selector receives one entry per slot, and the result
     * comes back in onActivityResult under REQUEST_SELECT_PHOTO.
     */
    private void openImageSelector(int curPhotoIdx) {
        Intent i = new Intent(requireActivity(), SelectImageActivity.class);
        int numberOfImages = templateModel.getImageCount();
        if (curPhotoIdx >= numberOfImages || curPhotoIdx < 0) return;
        i.putExtra("EXTRA_CURRENT_INDEX_SELECTED", curPhotoIdx);
        i.putExtra("EXTRA_NUM_OF_PHOTOS", numberOfImages);
        if (photoList.isEmpty()) {
            // fill the list with one entry per template photo
            addNullPhotos(numberOfImages);
        }
        i.putParcelableArrayListExtra("EXTRA_PHOTO_MODEL_LIST", photoList);
        startActivityForResult(i, REQUEST_SELECT_PHOTO);
        AdHelper.showInterstitial(getActivity());
    }

    private void addNullPhotos(int numberOfImages) {
        for (int i = 0; i < numberOfImages; i++) {
            photoList.add(null);
        }
    }

    /**
     * When the main menu is already showing, the method stops after clearing the selection.
     * Otherwise it puts the main menu in without a back stack entry and removes any text sub-panel
     * from content_main.
     */
    private void showEditMenu() {

        refreshCollage();

        Fragment currentFragment = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.bottom_menu);
        CollageLog.debug(TAG, "bottom curFrag=" + currentFragment + "_typeCollage1=" + collageType);


        if (currentFragment instanceof MenuParentFragment) {
            return;
        } else {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .replace(R.id.bottom_menu, MenuParentFragment.newInstance(collageType, this)).commit();
            removeMenuFragments();
        }
    }

    /**
     * When a text sub-panel is on content_main, the back stack is popped to the
     * StickerTextFragment entry; flag 0 keeps that entry, so the text panel stays open.
     */
    private void popTextMenuBackStack() {
        Fragment collageStickerFragment = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        if (collageStickerFragment instanceof StickerListFragment
        || collageStickerFragment instanceof  TextBackgroundFragment
        || collageStickerFragment instanceof TextSizeFragment
        || collageStickerFragment instanceof TextEditorFragment) {
            int backStackEntryCount = requireActivity().getSupportFragmentManager().getBackStackEntryCount();
            for (int i = 0; i < backStackEntryCount; i++) {
                String name = requireActivity().getSupportFragmentManager().getBackStackEntryAt(i).getName();
                if (name.equals(StickerTextFragment.class.getSimpleName())) {
                    requireActivity().getSupportFragmentManager()
                            .popBackStack(StickerTextFragment.class.getSimpleName(), 0);
                }
            }
        }
    }

    /**
     * Removes a text sub-panel from content_main directly, without using the back stack.
     */
    private void removeMenuFragments() {
        Fragment collageStickerFragment = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        if (collageStickerFragment instanceof StickerListFragment
        || collageStickerFragment instanceof  TextBackgroundFragment
        || collageStickerFragment instanceof TextSizeFragment
        || collageStickerFragment instanceof TextEditorFragment) {
            requireActivity().getSupportFragmentManager().beginTransaction().remove(collageStickerFragment).commit();
        }
    }


    /**
     * commitAllowingStateLoss lets the menu change go through after the state has been saved, at
     * the cost of that change being lost if the activity is recreated.
     */
    private void showFooterMenu() {
        removeMenuFragments();
        Fragment collageFooterMenu = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.bottom_menu);
        if (collageFooterMenu instanceof EditorMenuFragment) {
            return;
        } else {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .replace(R.id.bottom_menu, EditorMenuFragment.newInstance().setListener(this))
                    .addToBackStack(EditorMenuFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }
    /**
     * Does nothing when the panel is already showing; otherwise it adds the panel with a back
     * stack entry and removes any text sub-panel from content_main.
     */
    private void showSecondaryMenu() {
        Fragment collageFooterMenu = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.bottom_menu);
        if (collageFooterMenu instanceof MenuEditorFragment) {
            return;
        } else {
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                    .replace(R.id.bottom_menu, MenuEditorFragment.newInstance().setListener(this))
                    .addToBackStack(MenuEditorFragment.class.getSimpleName())
                    .commit();
            removeMenuFragments();
        }
    }

    /**
     * Opens the border panel only from the editor menu and gives it the selected photo's plain
     * border color, or 30212 from getPhotoBorderColor.
     */
    private void showBackgroundFragment() {
        Fragment curFrag = requireActivity().getSupportFragmentManager().findFragmentById(R.id.bottom_menu);
        CollageLog.debug(TAG, "addBackgroundFragment fragment=" + curFrag);
        if (!(curFrag instanceof EditorMenuFragment)) {
            return;
        }

        CollageLog.debug(TAG, "addBackgroundFragment heightTab=" + visibleFragmentHeight);
        Fragment backgroundEditorFragment = new PathBorderEditorFragment().setListener(this);
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_BORDER_PHOTO_COLOR", getPhotoBorderColor());

        backgroundEditorFragment.setArguments(bundle);
        requireActivity().getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_in_up, R.anim.no_anim, R.anim.slide_in_up, R.anim.slide_down)
                .replace(R.id.bottom_menu, backgroundEditorFragment)
                .addToBackStack(PathBorderEditorFragment.class.getSimpleName())
                .commit();
    }

    /**
     * The text color is saved under KEY_BG_COLOR_TEXT for the panels to read. If the text or
     * opacity panel is already open, only its values are refreshed; otherwise a text sticker opens
     * the text panel with its size, padding and color.
     */
    private void showStickerEditor() {
        if (PrefsHelper.getInstance() != null && collageView.getCurrentSticker() instanceof TextSticker)
            PrefsHelper.getInstance().setInt("KEY_BG_COLOR_TEXT", getStickerTextColor());
        Sticker textSticker = collageView.getCurrentSticker();
        Fragment currentFragment = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.bottom_menu);


        if (currentFragment instanceof StickerTextFragment || currentFragment instanceof OpacityStickerFragment) {
            if (currentFragment instanceof OpacityStickerFragment) {
                int opacity = textSticker.getOpacity();
                ((OpacityStickerFragment) (currentFragment)).setOpacity(opacity);
            }
            syncStickerMenu();
        } else {
            if (!(textSticker instanceof TextSticker)) return;
            TextSticker sticker = ((TextSticker) (textSticker));
            int textSize = sticker.getTextSize();
            int padding = sticker.getPadding();
            Fragment stickerFragment = new StickerTextFragment().setListener(this).setTextListener(this);
            Bundle bundle = new Bundle();
            bundle.putInt("EXTRA_SIZE_PROGRESS", textSize);
            bundle.putInt("EXTRA_PADDING_PROGRESS", padding);
            bundle.putInt("EXTRA_TEXT_COLOR_2", getStickerTextColor());
            stickerFragment.setArguments(bundle);
            requireActivity().getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.bottom_menu, stickerFragment, StickerTextFragment.class.getSimpleName())
                    .addToBackStack(StickerTextFragment.class.getSimpleName())
                    .commit();
        }
    }

    /**
     * Brings the open sub-panel in line with the current text sticker: size and padding, opacity,
     * or the picker color, depending on which panel is on content_main.
     */
    private void syncStickerMenu() {
        Sticker sticker = collageView.getCurrentSticker();
        if (!(sticker instanceof TextSticker)) return;
        Fragment fragmentSticker = requireActivity().getSupportFragmentManager()
                .findFragmentById(R.id.content_main);
        if (fragmentSticker == null) return;
        if (fragmentSticker instanceof TextSizeFragment) {
            TextSticker textSticker = (TextSticker) sticker;

            int textSize = textSticker.getTextSize();

            TextSizeFragment tvSize = ((TextSizeFragment) (fragmentSticker));
            // the size bar starts at 14
            tvSize.setSizeProgress(textSize - 14);
            int padding = textSticker.getPadding();
            tvSize.setPaddingProgress(padding);
        } else if (fragmentSticker instanceof TextEditorFragment) {
            Fragment f = requireActivity().getSupportFragmentManager()
                    .findFragmentById(R.id.bottom_menu);
            if (f instanceof OpacityStickerFragment) {
                int opacity = sticker.getOpacity();
                ((OpacityStickerFragment) (f)).setOpacity(opacity);
            }
        } else if (fragmentSticker instanceof TextBackgroundFragment) {
            int color = ((TextSticker) sticker).getTextPaint().getColor();
            TextBackgroundFragment bgFragment = (TextBackgroundFragment) fragmentSticker;
            bgFragment.setPickerColor(color);
        }
    }

    /**
     * The size and the other text handlers below ignore any sticker that is not a TextSticker.
     */
    @Override
    public void onTextSizeChanged(int size) {
        Sticker sticker = collageView.getCurrentSticker();
        if (!(sticker instanceof TextSticker)) return;
        ((TextSticker) sticker).setTextSizeSp(size);
    }

    @Override
    public void onTextPaddingChanged(int padding) {
        Sticker sticker = collageView.getCurrentSticker();
        if (!(sticker instanceof TextSticker)) return;
        ((TextSticker) sticker).setPadding(padding);
    }

    @Override
    public void onRoundCornerChanged(int value, int min, int max) {
        collageView.changeRoundCorner(value, min, max);
    }

    @Override
    public void onTextSpacingChanged(float spacing) {
        Sticker sticker = collageView.getCurrentSticker();
        if (!(sticker instanceof TextSticker)) return;
        ((TextSticker) sticker).setTextSpacing(spacing);
    }

    private void openPremium(View view) {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    /**
     * isVisible follows the started state and gates the interstitial in openSaveScreen.
     */
    @Override
    public void onStart() {
        super.onStart();
        isVisible = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isVisible = false;
    }

    /**
     * Removes the layout listener, if one was registered, from view_parent, releases PrefsHelper
     * and the canvas, and drops the template, card and lists. From here on, the callbacks that
     * check for a null canvas return quietly.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (layoutListener != null && getActivity() != null) {
            View parent = getActivity().findViewById(R.id.view_parent);
            if (parent != null) {
                parent.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            }
            layoutListener = null;
        }
        PrefsHelper.release();
        if (collageView != null) {
            collageView.release();
            collageView = null;
        }
        if (templateModel != null) {
            templateModel = null;
        }
        if (photoList != null) {
            photoList.clear();
            photoList = null;
        }
        if (removedPhotoList != null) {
            removedPhotoList.clear();
            removedPhotoList = null;
        }
        if (cardView != null) {
            cardView = null;
        }
    }

    /**
     * Only hides the banner and the ad once the shared flag is set; it never shows them again.
     */
    @Override
    protected void refreshVipState() {
        if (MyApplication.getSharedFlag()) {
            vipLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Slot photos go to applyChangedPhotos only on RESULT_OK; for a background result, the first
     * returned photo's path is loaded by a BitmapLoader at position 0 with this fragment as its
     * listener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_SELECT_PHOTO) {
            if (resultCode == Activity.RESULT_OK) {
                applyChangedPhotos(data);
            }
        } else if (requestCode == REQUEST_SELECT_BACKGROUND && resultCode == Activity.RESULT_OK && data != null) {
            ArrayList<PhotoModel> photos = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
            if (photos != null && !photos.isEmpty() && photos.get(0) != null) {
                new BitmapLoader(0, this).execute(photos.get(0).path);
            }
        }
    }

    /**
     * A missing result or a size mismatch with photoList is ignored. Otherwise the changed slots
     * are collected with their new paths, where null means the slot was cleared, photoList takes
     * the returned contents, and the canvas reloads only those slots. Old [A, null, B] and new [A,
     * C, null] give indexes [1, 2] and paths [C, null].
     */
    public void applyChangedPhotos(Intent data) {
        ArrayList<PhotoModel> photoModels = data.getParcelableArrayListExtra("EXTRA_CHANGED_PHOTOS");
        if (photoModels == null || this.photoList == null || photoList.size() != photoModels.size()) {
            return;
        }
        int size = photoModels.size();
        ArrayList<Integer> selectedPhotoIdxes = new ArrayList<>();
        ArrayList<String> newPhotoPaths = new ArrayList<>();
        PhotoModel oldPhotoModel;
        PhotoModel newPhotoModel;
        for (int i = 0; i < size; i++) {

            newPhotoModel = photoModels.get(i);
            oldPhotoModel = photoList.get(i);

            if (newPhotoModel == null && oldPhotoModel == null) continue;
            // A slot is reloaded when exactly one side is null, when the trimmed paths differ, or
            // when its view was marked changed by onFilterApplied. That way an edited photo is
            // replaced even if the same file is chosen again.
            if (newPhotoModel == null || oldPhotoModel == null || !newPhotoModel.path.trim().equals(oldPhotoModel.path.trim()) || collageView.getPhotoViewList().get(i).isChanged()) {

                selectedPhotoIdxes.add(i);
                String path = newPhotoModel == null ? null : newPhotoModel.path;
                newPhotoPaths.add(path);
            }
        }
        // copy list
        photoList.clear();
        photoList.addAll(photoModels);
        collageView.changePhotos(selectedPhotoIdxes, newPhotoPaths);
    }
}
