package dallavan.com.photoblender.fragment.freestyle;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import blur.BlurEffect;
import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.adapter.AssetGridAdapter;
import dallavan.com.lib_scrapbook.adapter.AssetImageAdapter;
import dallavan.com.lib_scrapbook.adapter.AssetListAdapter;
import dallavan.com.lib_scrapbook.adapter.SelectableAdapter;
import dallavan.com.lib_scrapbook.adapter.ThumbnailAdapter;
import dallavan.com.lib_scrapbook.customview.BitmapLoader;
import dallavan.com.lib_scrapbook.customview.border.BorderProvider;
import dallavan.com.lib_scrapbook.customview.indicators.IndicatorDialogs;
import dallavan.com.lib_scrapbook.customview.layout.ComposeSticker;
import dallavan.com.lib_scrapbook.customview.layout.FreeView;
import dallavan.com.lib_scrapbook.customview.layout.LayoutFrame;
import dallavan.com.lib_scrapbook.customview.layout.StickerBase;
import dallavan.com.lib_scrapbook.customview.layout.StickerFactory;
import dallavan.com.lib_scrapbook.fragment.AdjustFragment;
import dallavan.com.lib_scrapbook.fragment.GridFragment;
import dallavan.com.lib_scrapbook.fragment.ItemPickerFragment;
import dallavan.com.lib_scrapbook.fragment.PickerFragment;
import dallavan.com.lib_scrapbook.fragment.ScrollListFragment;
import dallavan.com.lib_scrapbook.fragment.StickerFragment;
import dallavan.com.lib_scrapbook.util.BitmapDecoder;
import dallavan.com.lib_scrapbook.util.BitmapUtils;
import dallavan.com.lib_scrapbook.util.FileUtils;
import dallavan.com.lib_scrapbook.util.ScreenUtils;
import app.template2.StateFlags;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.utils.AdConfig;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.ExitDialogFragment;

import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import kotlin.Unit;
import model.PickerItem;
import model.StickerGroup;
import app.template.TemplateRegistry;

/**
 * Main fragment for freestyle collage editing.
 * Handles background, layout, sticker, blur, frame, filter, and export operations.
 */
public class FreestyleFragment extends BaseViewModelFragment
        implements PickerFragment.PickerListener,
        ScrollListFragment.ScrollListListener,
        ItemPickerFragment.ItemPickerListener,
        SelectableAdapter.SelectListener,
        ThumbnailAdapter.ItemSelectListener,
        AssetListAdapter.PositionListener,
        AssetGridAdapter.AssetClickListener,
        AdjustFragment.AdjustListener,
        FilterFragment.OnFilterListener,
        FreeView.OnDeleteItemListener,
        StickerFragment.StickerFragmentListener,
        AssetImageAdapter.OnImageClickListener,
        ExitDialogFragment.ExitListener,
        View.OnClickListener {

    // ---- Types ----

    /** Background types available in the Freestyle editor. */
    public enum BackgroundType {
        BG_11, BG_54, BG_NOFG
    }

    // ---- Constants ----

    private static final int PICK_IMAGE_REQUEST = 1889;

    // Blur radius applied at full blur strength
    private static final int BLUR_OPACITY_RANGE = 55;

    // Width of the exported image
    private static final int OUTPUT_MAX_WIDTH = 1920;
    // Height-to-width factor used when decoding the source images
    private static final float OUTPUT_RATIO = 1.2f;

    /** {@code true} while the gallery picker opened by this fragment is showing. */
    public static boolean isPickingImage = false;

    // ---- Views ----

    private RelativeLayout loadingLayout;
    private FreeView freeView;
    private RelativeLayout topBar;
    private ViewGroup vipBanner;
    private NativeAdView adView;
    private NativeAd nativeAd;
    private ImageView ratioIcon;
    private View ratioVipView;

    // ---- Data ----

    private final List<Bitmap> bitmapList = new ArrayList<>();
    private List<String> imagePaths = new ArrayList<>();
    private FreestyleListener listener;

    /** Compose layout style: 0 = square, 1 = portrait. */
    private int layerMode;
    private float ratio;
    private int screenWidth;
    private int contentHeight;
    private int viewWidth;
    private int viewHeight;

    private LayoutFrame stickerBorder;
    private List<StickerGroup> layoutItems;

    /** Set when one of the premium compose layouts is applied. */
    private boolean isSpecialMode;
    /** Set when the applied background item is a premium one. */
    private boolean isPremiumBg;

    // ---- Blur / background ----

    /** Image picked from the gallery to use as the blurred background. */
    private Bitmap selectedBitmap;
    /** Cropped and resized base for blur effect. */
    private Bitmap cachedBitmap;
    /** Copy of {@link #selectedBitmap} kept when the blur background is confirmed, restored on cancel. */
    private Bitmap backupBitmap;
    /** When {@code true} a custom image/blur background is active. */
    private Boolean isCustomBg = Boolean.FALSE;
    /** The currently selected layer when background comes from sticker/asset. */
    private ComposeSticker currentLayer;
    /** Background item currently previewed in the picker. */
    private PickerItem lastBgItem = new PickerItem();
    /** Confirmed background item, restored when a preview is cancelled. */
    private PickerItem pendingBgItem = new PickerItem();

    // ---- Border / blur settings ----

    /** Temporary border index used while the border menu is open (before confirm). */
    private int pendingBorder = 0;
    /** Confirmed border index, applied to FreeView. */
    private int borderIndex = 0;
    /** Current blur strength in percent. */
    private int bgOpacity = 30;
    /** Blur strength restored when blur changes are cancelled. */
    private int savedOpacity = 30;

    // ---- Fragment / instantiation ----

    /**
     * Creates a new FreestyleFragment with the given image paths.
     *
     * @param pathList list of file paths for images to use in the collage
     * @param listener callback for bitmap export
     * @return new fragment instance
     */
    public static FreestyleFragment newInstance(ArrayList<String> pathList, FreestyleListener listener) {
        FreestyleFragment fragment = new FreestyleFragment();
        fragment.listener = listener;
        fragment.imagePaths = pathList;
        return fragment;
    }

    // ---- Lifecycle ----

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_free, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        StateFlags.flagFive = false;
        initViews(view);
        observeVipStatus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This resets the static flag so a later screen does not see a stale picking state.
        isPickingImage = false;
    }

    protected void initViews(View view) {
        vipBanner = view.findViewById(R.id.layout_join_vip);
        vipBanner.setOnClickListener(v -> openPremium(v));

        ratioVipView = view.findViewById(R.id.iv_ratio_vip);
        adView = view.findViewById(R.id.add_view);

        // Bottom bar action buttons
        view.findViewById(R.id.free_btn_bg).setOnClickListener(this);
        view.findViewById(R.id.free_btn_bg).setOnClickListener(this);
        view.findViewById(R.id.free_btn_layout).setOnClickListener(this);
        view.findViewById(R.id.btn_frame).setOnClickListener(this);
        view.findViewById(R.id.btn_blur).setOnClickListener(this);
        view.findViewById(R.id.btn_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_scale).setOnClickListener(this);
        view.findViewById(R.id.btn_free_filter).setOnClickListener(this);

        loadingLayout = view.findViewById(R.id.free_container_loading);
        ImageView btnBack = view.findViewById(R.id.free_exit);
        TextView btnSave = view.findViewById(R.id.free_save);
        ImageView btnRandom = view.findViewById(R.id.img_random);
        freeView = view.findViewById(R.id.free_view);
        ratioIcon = view.findViewById(R.id.img_free_scale);

        btnBack.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        btnRandom.setOnClickListener(this);

        topBar = view.findViewById(R.id.topbar);
        ConstraintLayout content = view.findViewById(R.id.content_main_free);
        ratioIcon.setImageResource(R.drawable.ic_ratio_45);

        setupNativeAd(view);

        // Post after measuring to get proper layout height for freeView sizing
        content.post(() -> computeLayoutSize(content, view));

        freeView.setonDeleteItem(this);
        layerMode = 0;

        new PrepareBitmapTask().execute();

        if (listener != null) {
            // This is called right after the load task starts, before the bitmaps are ready.
            listener.onRestoreState();
        }
    }

    // ---- Navigation ----

    @Override
    public void goBack() {
        // Back is handled in this order: a GridFragment on top, then the activity-level
        // FilterFragment, then an open bottom menu, and finally the exit dialog. A non-grid child
        // on top takes the back press and does nothing.
        Fragment topFragment = getChildFragmentManager().findFragmentById(R.id.content_main_free);
        Fragment activityTopFragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main_free);
        Fragment bottomFragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);

        if (topFragment != null) {
            if (topFragment instanceof GridFragment) {
                getChildFragmentManager().popBackStack();
            }
        } else if (activityTopFragment instanceof FilterFragment) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (bottomFragment != null) {
            if (bottomFragment instanceof PickerFragment) {
                ((PickerFragment) bottomFragment).goBack();
                closeSubMenuWithTopBar();
            } else if (bottomFragment instanceof ScrollListFragment) {
                closeSubMenuWithTopBar();
            } else if (bottomFragment instanceof ItemPickerFragment) {
                ((ItemPickerFragment) bottomFragment).goBack();
                closeSubMenuWithTopBar();
            } else if (bottomFragment instanceof AdjustFragment) {
                ((AdjustFragment) bottomFragment).goBack();
                closeSubMenuWithTopBar();
            } else if (bottomFragment instanceof StickerFragment) {
                closeSubMenuWithTopBar();
            }
        } else {
            ExitDialogFragment.newInstance(this)
                    .show(requireActivity().getSupportFragmentManager(), ExitDialogFragment.class.getSimpleName());
        }
    }

    @Override
    protected void refreshVipState() {
        // Ad and VIP views are only hidden here and are never shown again from this method.
        if (MyApplication.getSharedFlag()) {
            vipBanner.setVisibility(View.GONE);
            ratioVipView.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
        Fragment bottomFragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        if (bottomFragment instanceof PickerFragment) {
            ((PickerFragment) bottomFragment).setEnabledState(MyApplication.getSharedFlag());
        } else if (bottomFragment instanceof ScrollListFragment) {
            ((ScrollListFragment) bottomFragment).setEnabledState(MyApplication.getSharedFlag());
        }
    }

    // ---- Click handling ----

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.free_btn_bg) {
            showBgMenu();
            Analytics.logEvent("on_click_freestyle_bg");
        } else if (id == R.id.free_btn_layout) {
            showLayoutMenu();
            Analytics.logEvent("on_click_freestyle_layout");
        } else if (id == R.id.btn_frame) {
            showFrameMenu();
            Analytics.logEvent("on_click_freestyle_frame");
        } else if (id == R.id.btn_blur) {
            showBlurMenu();
            Analytics.logEvent("on_click_freestyle_blur");
        } else if (id == R.id.btn_sticker) {
            showStickerMenu();
            Analytics.logEvent("on_click_freestyle_sticker");
        } else if (id == R.id.btn_scale) {
            toggleRatio();
            Analytics.logEvent("on_click_freestyle_scale");
        } else if (id == R.id.btn_free_filter) {
            // Filter: open the filter screen for FreeView's current filter bitmap
            if (freeView.getBitmapFilter() != null) {
                // The filter screen goes into the activity's fragment manager, which is why goBack
                // looks for FilterFragment there.
                requireActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.free_slide_right_enter, R.anim.free_slide_left_exit,
                                R.anim.free_slide_left_enter, R.anim.free_slide_left_exit)
                        .add(R.id.content_main_free,
                                FilterFragment.newInstance(freeView.getBitmapFilter(), this, MyApplication.getSharedFlag()))
                        .addToBackStack(FilterFragment.class.getSimpleName()).commit();
                Analytics.logEvent("on_click_freestyle_filter");
            } else {
                Toast.makeText(getActivity(), R.string.done_select, Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.free_save) {
            // A non-VIP user using a premium layout, background or ratio goes through the VIP
            // dialog first, and so does everyone when a purchase is forced.
            if (shouldShowVipBanner() || AdConfig.isForceBuyVip()) {
                AdHelper.showVipDialogOrPremium(getActivity(), () -> saveAfterAd());
            } else {
                saveWithDelay();
            }
        } else if (id == R.id.free_exit) {
            ExitDialogFragment.newInstance(this).show(requireActivity().getSupportFragmentManager(), ExitDialogFragment.class.getSimpleName());
        } else if (id == R.id.img_random) {
            randomizeCompose();
            Analytics.logEvent("on_click_freestyle_random");
        }
    }

    // ---- Image picker ----

    /** Opens the system gallery picker for selecting new background images. */
    private void openImagePicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        startActivityForResult(
                Intent.createChooser(intent, getString(R.string.select_picture)),
                PICK_IMAGE_REQUEST);
        // This flag is cleared again in onActivityResult and onDestroyView.
        isPickingImage = true;
    }

    /** Opens the gallery so the user can pick a background image. */
    @Override
    public void onPickImage() {
        openImagePicker();
    }

    // ---- Sub-menu callbacks ----

    /** Confirms the blur background, keeping its current strength and image for later cancels. */
    @Override
    public void onReset() {
        isCustomBg = Boolean.TRUE;
        pendingBgItem = new PickerItem();
        lastBgItem = new PickerItem();
        savedOpacity = bgOpacity;
        // This stores the same Bitmap reference, not a copy. A later onCancel restores this
        // image.
        backupBitmap = selectedBitmap;
        closeSubMenu();
    }

    /** Cancels the border preview and restores the confirmed border. */
    @Override
    public void onBack() {
        closeSubMenu();
        // The menu is closed first, then the last confirmed border replaces the previewed one.
        applyBorder(borderIndex);
    }

    @Override
    public void onBackgroundConfirm() {
        // Tick in background picker mode - confirm the previewed item
        pendingBgItem = lastBgItem;
        closeSubMenu();
    }

    /** Called when user selects a background item (color/sticker/asset). */
    @Override
    public void onItemSelected(PickerItem pickerItem) {
        // Show preview of the selected item
        lastBgItem = pickerItem;
        // applyBackground sets isPremiumBg, so it must run before updateVipBanner reads it.
        applyBackground(pickerItem);
        updateVipBanner();
        Bundle params = new Bundle();
        params.putString("position", pickerItem.position + "");
        Analytics.logEvent("item_freestyle_bg_click", params);
    }

    @Override
    public void onBorderConfirm() {
        // Apply border from items picker
        borderIndex = pendingBorder;
        closeSubMenu();
    }

    /** Previews a border without committing it. */
    @Override
    public void onPositionSelected(int pos) {
        // borderIndex is left as it is, so onBack can still restore the confirmed border.
        // onBorderConfirm commits the preview.
        pendingBorder = pos;
        applyBorder(pos);
    }

    /** Closes the current sub-menu. */
    @Override
    public void onGroupListBack() {
        closeSubMenu();
    }

    @Override
    public void onBackgroundBack() {
        // Back in background picker - restore previous background
        closeSubMenu();
        // This reverts the preview to the confirmed item and updates the premium flag before the
        // banner is refreshed.
        applyBackground(pendingBgItem);
        updateVipBanner();
    }

    @Override
    public void onClose() {
        closeSubMenu();
    }

    // ---- Layout menu ----

    @Override
    public void onSubMenuClosed() {
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        if (fragment instanceof ScrollListFragment) {
            closeSubMenuWithTopBar();
        }
    }

    @Override
    public void onSelect(int pos) {
        applyComposeWithDialog(pos);
        Bundle params = new Bundle();
        params.putString("position", pos + "");
        Analytics.logEvent("item_freestyle_layout_click", params);
    }

    // ---- Blur ----

    @Override
    public void onProgressCommitted(int progress) {
        bgOpacity = progress;
        applyBackgroundBlur(progress / (float) 100);
    }

    /** Cancels blur and restores the background to what it was before blur was applied. */
    @Override
    public void onCancel() {
        // Cancel blur - restore background to what it was before blur was applied
        selectedBitmap = backupBitmap;
        // This re-blurs with the strength confirmed last, but bgOpacity itself keeps the slider
        // value.
        applyBackgroundBlur(savedOpacity / (float) 100);
        closeSubMenu();
        // Restore the background view to original state
        if (!isCustomBg) {
            applyBackground(pendingBgItem);
        }
    }

    // ---- Activity result ----

    /**
     * Handles the returned URI from gallery picker, loading the selected image.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The flag is cleared for every result, including cancel and other request codes.
        isPickingImage = false;
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode != PICK_IMAGE_REQUEST) return;

        String path;
        try {
            path = FileUtils.getPathFromUri(getActivity(), data.getData());
        } catch (Exception e) {
            path = null;
            e.printStackTrace();
        }
        // If the path cannot be resolved from the URI, or resolving throws, the current background
        // is kept.
        if (path == null) return;

        DisplayMetrics dm = new DisplayMetrics();
        requireActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        selectedBitmap = new BitmapDecoder(getActivity()).decodeToWidth(path, dm.widthPixels);
        // If decoding fails, the blur keeps its previous image.
        if (selectedBitmap == null) return;

        applyBackgroundBlur(bgOpacity / 100f);

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        if (fragment instanceof AdjustFragment) {
            ((AdjustFragment) fragment).loadImage(selectedBitmap);
        }
    }

    // ---- FilterListener ----

    /** Applies the filtered bitmap to FreeView. */
    @Override
    public void onFilterApplied(Bitmap resultBitmap) {
        if (resultBitmap != null) {
            freeView.setFilter(resultBitmap);
        }
    }

    // ---- Grid image selection from picker ----

    @Override
    public void onAssetClick(String imagePath) {
        Bitmap bitmap = BitmapUtils.loadFromAssets(getResources(), imagePath);
        freeView.addSticker(bitmap);
    }

    // ================================================================
    //  Private helpers
    // ================================================================

    /** Prepares the list of available images as bitmaps in the background. */
    private void loadBitmaps() {
        for (int i = 0; i < imagePaths.size(); i++) {
            // This is checked per image, so if the fragment is detached mid-loop the remaining
            // paths are skipped instead of calling requireContext. The decode height is 1.2 times
            // the screen width, for example 1080 gives 1296.
            if (isAdded()) {
                bitmapList.add(new BitmapDecoder(requireContext()).decodeScaled(
                        imagePaths.get(i),
                        ScreenUtils.getScreenWidth(requireContext()),
                        (int) (ScreenUtils.getScreenWidth(requireContext()) * OUTPUT_RATIO)
                ));
            }
        }
    }

    /** Computes freeView size after the layout is measured and sets it inside the container. */
    private void computeLayoutSize(ConstraintLayout content, View root) {
        // The ad height is only taken out when an ad was loaded. setupNativeAd runs before this
        // posted call, so nativeAd is already decided here.
        if (nativeAd != null) {
            contentHeight = content.getHeight() - topBar.getHeight()
                    - adView.getHeight()
                    - root.findViewById(R.id.bottombar_free).getHeight();
        } else {
            contentHeight = content.getHeight() - topBar.getHeight()
                    - root.findViewById(R.id.bottombar_free).getHeight();
        }

        screenWidth = ScreenUtils.getScreenWidth(requireActivity());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();

        // The first sizing is always square. It is full screen width if that fits, otherwise as
        // wide as the available height. For example, 1080 width with 900 height available gives
        // 900 x 900.
        if (contentHeight > (int) (screenWidth + 0.5f)) {
            params.width = screenWidth;
            params.height = (int) (screenWidth + 0.5f);
        } else {
            params.width = (int) (contentHeight + 0.5f);
            params.height = contentHeight;
        }

        ratio = 1.0F;
        viewWidth = params.width;
        viewHeight = params.height;
        freeView.setLayoutParams(params);
    }

    // ---- Sub-menu navigation ----

    private void showSubMenu(Fragment fragment) {
        // Each sub-menu is pushed on the child back stack, so the popBackStack in closeSubMenu
        // removes exactly the open menu.
        getChildFragmentManager().beginTransaction()
                .setCustomAnimations(
                        R.anim.free_menu_up, R.anim.free_menu_down,
                        R.anim.free_menu_pop_enter, R.anim.free_menu_pop_exit)
                .add(R.id.bottombar_free, fragment)
                .addToBackStack("")
                .commit();
    }

    private void closeSubMenu() {
        getChildFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    private void closeSubMenuWithTopBar() {
        getChildFragmentManager().popBackStack();
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_up));
        topBar.setVisibility(View.VISIBLE);
    }

    // ---- Menu open actions ----

    private void showBgMenu() {
        // This re-applies the confirmed item when the menu opens, which also turns off any custom
        // blur background.
        applyBackground(pendingBgItem);
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        showSubMenu(PickerFragment.newInstance(
                pendingBgItem, MyApplication.getSharedFlag(), this, this));
    }

    private void showBlurMenu() {
        // This must run first because it fills cachedBitmap, which is handed to AdjustFragment
        // below.
        applyBackgroundBlur(bgOpacity / 100f);
        // Mode 2 with a null sticker is passed while the blur menu is open.
        freeView.layoutBackgroundSticker(null, viewWidth, viewHeight, 2);
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        // The slider starts at the last confirmed strength, not at bgOpacity.
        showSubMenu(AdjustFragment.newInstance(null, this, cachedBitmap, savedOpacity));
    }

    private void showFrameMenu() {
        ArrayList<String> borderNames = new ArrayList<>();
        // Slot 0 is an empty name for "no border", matching applyBorder(0). Slot n maps to
        // border_n and to getBorderAt(n - 1).
        borderNames.add("");
        for (int i = 1; i <= 9; i++) {
            // This throws if any of border_1 to border_9 is missing from the registry or has fewer
            // than two entries.
            borderNames.add(TemplateRegistry.layoutsByName.get("border_" + i).get(1));
        }
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        showSubMenu(ItemPickerFragment.newInstance(null, this, this, borderNames, borderIndex));
    }

    private void showLayoutMenu() {
        // Templates are keyed by the number of photos in FreeView, for example "layout_3".
        // layoutItems is null when no entry exists.
        loadLayoutTemplates(freeView.getCountBitmapFromList());
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        showSubMenu(ScrollListFragment.newInstance(this, this, layoutItems, MyApplication.getSharedFlag()));
    }

    private void showStickerMenu() {
        ArrayList<String> thumbPaths = new ArrayList<>();
        for (int i = 1; i <= 13; i++) {
            // The first entry of each of sticker1 to sticker13 is used as its thumbnail.
            thumbPaths.add(TemplateRegistry.layoutsByName.get("sticker" + i).get(0));
        }
        topBar.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.free_topbar_down));
        topBar.setVisibility(View.GONE);
        showSubMenu(StickerFragment.newInstance(null, thumbPaths, this, this));
    }

    // ---- Compose operations ----

    /** Switches FreeView to the given compose layout and redraws it. */
    private void refreshCompose(int composeIndex) {
        freeView.setComposeIndex(composeIndex);
        freeView.resetCompose();
        freeView.layoutCompose(viewWidth, viewHeight);
        freeView.invalidate();
    }

    /** Applies compose with a progress dialog, then updates the VIP banner. */
    private void applyComposeWithDialog(int mode2) {
        // Compose layouts 4 and 5 are premium.
        isSpecialMode = mode2 == 4 || mode2 == 5;
        ProgressDialog dialog = IndicatorDialogs.create(getActivity());
        dialog.show();
        getActivity().getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        // Touches stay blocked from here until dismissDialog runs, about 200 ms for the delay plus
        // 100 ms after the compose is applied.
        new Handler().postDelayed(() -> applyComposeAndDismiss(mode2, dialog), 200);
        // This runs before the delayed compose is applied. That is enough because isSpecialMode is
        // already set above.
        updateVipBanner();
    }

    private void applyComposeAndDismiss(int composeIndex, ProgressDialog dialog) {
        refreshCompose(composeIndex);
        new Handler().postDelayed(() -> dismissDialog(dialog), 100);
    }

    private void dismissDialog(ProgressDialog dialog) {
        dialog.dismiss();
        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    /** Applies a random compose layout other than the current one and syncs the layout menu. */
    private void randomizeCompose() {
        Random rand = new Random();
        int mode;
        int stickerCount = freeView.getStickerFreeCount();
        int currentMode = freeView.getComposeIndex();

        if (stickerCount > 1) {
            mode = rand.nextInt(5);
        } else {
            mode = rand.nextInt(2);
        }
        if (mode == currentMode) {
            // This keeps the new layout different from the current one. With more than one free
            // sticker the result is 0 to 5, otherwise 0 to 2. For example, if the current index is
            // 1 and 1 is drawn, 2 is applied.
            mode++;
        }

        applyComposeWithDialog(mode);

        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.bottombar_free);
        if (fragment instanceof ScrollListFragment) {
            ((ScrollListFragment) fragment).scrollToIndex(mode);
        }
    }

    // ---- Background helpers ----

    private boolean shouldShowVipBanner() {
        if (MyApplication.getSharedFlag()) return false;
        // Besides premium compose layouts and backgrounds, the 4:5 ratio also counts as premium
        // for users without VIP, and so does a VIP filter preset.
        return isSpecialMode || isPremiumBg || ratio == 1.25f || StateFlags.flagFive;
    }

    /** Applies a background item (color/sticker/asset) from the bottom bar picker. */
    private void applyBackground(PickerItem item) {
        isPremiumBg = item.isPremium;
        // Any picker item, including position 0, replaces a custom blur background.
        isCustomBg = Boolean.FALSE;

        // Position 0 means a plain white background with no sticker layer.
        if (item.position == 0) {
            // First item - plain white background
            freeView.setBackgroundColor(ContextCompat.getColor(requireContext(), android.R.color.white));
            freeView.clearBackgroundSticker();
            currentLayer = null;
        } else {
            // Build a ComposeSticker from the item and apply it as a layer
            currentLayer = StickerFactory.createSticker(getContext(), item);
            applyLayer();
            freeView.setBackgroundSticker(currentLayer, layerMode);

            if (currentLayer.getCommonPath() != null && !"".equals(currentLayer.getCommonPath())) {
                freeView.layoutBackgroundSticker(currentLayer, viewWidth, viewHeight, layerMode);
            }
        }
    }

    /** Applies a blurred/image background with the given opacity (0.0-1.0). */
    private void applyBackgroundBlur(float opacity) {
        // Nothing is loaded yet or nothing decoded, so there is nothing to blur and the call does
        // nothing.
        if (bitmapList.size() <= 0) {
            return;
        }

        // Without a picked image, the first loaded photo is used. If that photo is null or
        // recycled, cachedBitmap keeps whatever it held before.
        if (selectedBitmap == null) {
            if (bitmapList.get(0) != null && !bitmapList.get(0).isRecycled()) {
                cachedBitmap = BitmapLoader.cropToFit(bitmapList.get(0), 400, 400);
            }
        } else {
            cachedBitmap = selectedBitmap;
        }

        // The blur source is always cropped to 400 x 400 whatever the view ratio, which keeps the
        // blur cost fixed.
        Bitmap resized = BitmapLoader.cropToFit(cachedBitmap, 400, 400);

        if (opacity != 0.0F) {
            // The radius scales with strength. For example, 30% gives (int)(0.3 * 55) = 16. Zero
            // strength skips the blur and shows the cropped image as is.
            resized = BlurEffect.apply(resized, (int) (opacity * BLUR_OPACITY_RANGE), true);
        }
        if (!(resized == null || resized.isRecycled())) {
            BitmapDrawable drawable = new BitmapDrawable(getResources(), resized);
            drawable.setDither(true);
            freeView.setBlurBackground(drawable, resized);
        }
    }

    // ---- Border ----

    /** Applies a border frame at the given index, or removes it if index is 0. */
    private void applyBorder(int index) {
        if (index == 0) {
            stickerBorder = null;
            freeView.setStickerBorderRes(null);
            freeView.invalidate();
            return;
        }
        // BorderProvider is built with 9 borders, so the valid menu indexes are 1 to 9.
        BorderProvider provider = new BorderProvider(getActivity(), 9);
        StickerBase stickerBase = provider.getBorderAt(index - 1);
        if (stickerBase != null) {
            stickerBorder = (LayoutFrame) stickerBase;
            freeView.setStickerBorderRes(stickerBorder);
        }
    }

    // ---- Layout / ratio ----

    /** Sets ratio and resizes freeView accordingly, then refreshes the view. */
    private void setRatio(float cropRatio) {
        Handler handler = new Handler();
        ratio = cropRatio;
        // layerMode 0 is used for the square layout and 1 for any other ratio.
        layerMode = (ratio == 1.0f) ? 0 : 1;

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) freeView.getLayoutParams();

        // The ratio is height over width. With screenWidth 1080 and ratio 1.25 the full-width
        // height is 1350. If contentHeight is 1200, that height does not fit, so the view becomes
        // 960 x 1200 (1200 / 1.25 + 0.5, truncated).
        if (contentHeight > (int) (screenWidth * ratio + 0.5f)) {
            params.width = screenWidth;
            params.height = (int) (screenWidth * ratio + 0.5f);
        } else {
            params.width = (int) (contentHeight / ratio + 0.5f);
            params.height = contentHeight;
        }

        viewWidth = params.width;
        viewHeight = params.height;
        freeView.setLayoutParams(params);

        updateBackground();
        // The refresh is posted, so it runs on a later message-loop pass rather than inside this
        // call.
        handler.postDelayed(this::refreshFreeView, 5);
    }

    /** Re-applies the current background when ratio or compose changes. */
    private void updateBackground() {
        if (isCustomBg) {
            // This uses a fixed 20% strength. toggleRatio re-applies the blur with bgOpacity right
            // after this.
            applyBackgroundBlur(0.2f);
        } else if (currentLayer != null) {
            applyLayer();
        }
    }

    /** Applies the current ComposeSticker as a layer with correct alignment. */
    private void applyLayer() {
        freeView.setBackgroundSticker(currentLayer, layerMode);
        if (currentLayer.getCommonPath() != null && !"".equals(currentLayer.getCommonPath())
                || currentLayer.getCommonAltPath() != null && !"".equals(currentLayer.getCommonAltPath())) {
            freeView.layoutBackgroundSticker(currentLayer, viewWidth, viewHeight, layerMode);
        } else {
            freeView.layoutBackgroundSticker(currentLayer, viewWidth, viewHeight, layerMode);
        }
    }

    private void refreshFreeView() {
        freeView.refreshLayout(null);
    }

    /** Toggles between ratio 1:1 and 4:5. Updates VIP banner if needed. */
    private void toggleRatio() {
        // Only exact 1.0 and 1.25 are toggled. Before computeLayoutSize has set ratio to 1.0 it is
        // still 0, so neither branch runs, but the compose is still reset below.
        if (ratio == 1.0f) {
            ratioIcon.setImageResource(R.drawable.ic_ratio_press_11);
            setRatio(1.25f);
            ratioVipView.setVisibility(View.GONE);
        } else if (ratio == 1.25f) {
            ratioIcon.setImageResource(R.drawable.ic_ratio_45);
            setRatio(1.0f);
            if (!MyApplication.getSharedFlag()) {
                ratioVipView.setVisibility(View.VISIBLE);
            }
        }

        if (isCustomBg) {
            applyBackgroundBlur(bgOpacity / 100f);
        }

        freeView.resetCompose();
        freeView.layoutCompose(viewWidth, viewHeight);
        updateVipBanner();
    }

    // ---- Save / export ----

    /** Continues with saving once the VIP dialog lets the user through. */
    private Unit saveAfterAd() {
        saveWithDelay();
        // The Kotlin callback expects Unit, and this Java method returns null for it.
        return null;
    }

    private void saveWithDelay() {
        new Handler().postDelayed(this::saveBitmap, 300);
    }

    /** Captures the composed bitmap and delivers it to the listener. */
    private void saveBitmap() {
        if (freeView == null) {
            return;
        }
        freeView.prepareForExport();

        // The export width is always 1920 and the height keeps the view's aspect. For example, a
        // 1080 x 1350 view gives ratio 0.8, an output of 1920 x 2400 and a scale of about 1.78.
        float viewRatio = (float) freeView.getWidth() / freeView.getHeight();
        int targetWidth = OUTPUT_MAX_WIDTH;
        int targetHeight = (int) (OUTPUT_MAX_WIDTH / viewRatio);
        float scale = (float) targetWidth / freeView.getWidth();

        Bitmap composed = freeView.createOutputBitmap(
                targetWidth, targetHeight, scale,
                freeView.getWidth(), freeView.getHeight());

        if (listener != null) {
            listener.onBitmapReady(composed);
        }
    }

    private void openPremium(View v) {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    // ---- Native ad ----

    private void setupNativeAd(View root) {
        if (MyApplication.getSharedFlag()) {
            adView.setVisibility(View.GONE);
            return;
        }

        // The ad is fetched once when the view is created. computeLayoutSize uses this to decide
        // whether to reserve its height.
        nativeAd = AdManager.getNativeAd(getActivity());
        if (nativeAd != null) {
            adView.setVisibility(View.VISIBLE);
            NativeAdView nativeAdView = root.findViewById(R.id.add_view);
            NativeAdBinder.bind(nativeAd, nativeAdView, false);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    // ---- Layout templates ----

    /** Loads the list of layout templates for the given item count. */
    public void loadLayoutTemplates(int itemCount) {
        // This returns null when there is no template list for this count.
        layoutItems = TemplateRegistry.itemsByName.get("layout_" + itemCount);
    }

    // ---- VIP status ----

    /**
     * Updates the "Join VIP" banner visibility based on current settings
     * and whether the user is already a VIP.
     */
    private void updateVipBanner() {
        if (MyApplication.getSharedFlag()) {
            vipBanner.setVisibility(View.GONE);
        } else {
            // The banner is only shown for non-VIP users on a premium layout, premium background
            // or the 4:5 ratio.
            if (shouldShowVipBanner()) {
                vipBanner.setVisibility(View.VISIBLE);
                ((TextView) vipBanner.findViewById(R.id.tv_join_vip))
                        .setText(AdHelper.getUpgradeLabel(requireContext()));
            } else {
                vipBanner.setVisibility(View.GONE);
            }
        }
    }

    /** Populates FreeView with loaded bitmaps, border, and default compose layout. */
    private void setupFreeView() {
        // If no image decoded, FreeView is left empty and layout index 0 is not applied.
        if (bitmapList.size() > 0) {
            // The count is set before the list is handed over.
            freeView.bitmapCount = bitmapList.size();
            freeView.setBitmapList(bitmapList);
            freeView.setStickerBorderRes(stickerBorder);
            freeView.resetCompose();
            freeView.setComposeIndex(0);
            freeView.layoutCompose(viewWidth, viewHeight);
            freeView.invalidate();
        }
    }

    @Override
    public void onExitConfirmed() {
        getActivity().finish();
    }

    // ---- Loading task ----

    /** Background task that loads image bitmaps before populating FreeView. */
    class PrepareBitmapTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The loading overlay covers the editor until setupFreeView has run on the main
            // thread.
            loadingLayout.setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            loadBitmaps();
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            setupFreeView();
            loadingLayout.setVisibility(View.GONE);
        }
    }

    // ---- Callbacks interface ----

    /** Listener for bitmap export results. */
    public interface FreestyleListener {
        void onBitmapReady(Bitmap bitmap);
        void onRestoreState();
    }
}
