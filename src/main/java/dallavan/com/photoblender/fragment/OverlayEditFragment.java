/*
 * Lets the user blend a texture or noise bitmap over a photo, or apply brightness, contrast, hue,
 * tone, warmth, fade and vignette adjustments, previewing each change on a GPU image view.
 * newInstance supplies the source bitmap and a result listener, and the bundle's "overlay" string
 * picks the starting tab. Tab clicks go through applyOverlay, which either rebuilds the overlay
 * list for that tab or installs a fresh adjustment filter group. List taps, slider moves and
 * adjust-item clicks then replace or tune the filter on the view. Per-tab selections, intensities
 * and adjustment positions are kept in fields so they survive tab switches, and Save renders the
 * source bitmap through the active filter and hands the result to applyResult.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_filter.filter.AdjustMapper;
import dallavan.com.lib_filter.filter.gpu.BlendMode;
import dallavan.com.lib_filter.filter.gpu.FilterFactory;
import dallavan.com.lib_filter.filter.gpu.GPUImageView;
import dallavan.com.lib_filter.filter.gpu.OverlayAsset;
import dallavan.com.lib_filter.filter.gpu.OverlayAssetSource;
import dallavan.com.lib_filter.filter.gpu.OverlayItem;
import dallavan.com.lib_filter.filter.gpu.OverlaySource;
import dallavan.com.lib_filter.filter.gpu.father.GPUFilter;
import dallavan.com.lib_filter.filter.gpu.father.GPUFilterGroup;
import dallavan.com.lib_filter.filter.gpu.vignette.VignetteFilter;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.adapter.OverlayAdapter;
import dallavan.com.photoblender.adapter.OverlayPreviewAdapter;
import dallavan.com.photoblender.utils.AppConstants;

import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import filters.BrightnessFilter;
import filters.ContrastFilter;
import filters.FadeFilter;
import filters.HueFilter;
import filters.ToneFilter;
import filters.WarmthFilter;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;

/**
 * A single onClick switch handles every button, tab and adjust item, and a single
 * onProgressChanged serves both sliders by checking the source view id. The overlay list reports
 * taps through onOverlaySelected.
 */
public class OverlayEditFragment extends BaseViewModelFragment
        implements View.OnClickListener, OverlayPreviewAdapter.OnOverlayPreviewSelectListener,
        DiscreteSeekBar.OnProgressChangeListener, OverlayAdapter.OnOverlaySelectListener {

    /**
     * Tab indexes are 0 for texture, 1 for noise and 2 for adjust.
     */
    public static final int DEFAULT_TAB = 0;
    private RecyclerView overlayRecycler;
    private GPUImageView gpuImageView;
    private TextView txtNoise;
    private TextView txtTexture;
    private TextView txtAdjust;
    /**
     * Receives the rendered bitmap once. applyResult calls it just before the fragment pops itself
     * from the back stack.
     */
    public interface ResultListener {
        void onResult(Bitmap resultBitmap);
    }

    /**
     * Drives the strength of the current overlay filter as a percentage from 0 to 100.
     */
    private DiscreteSeekBar overlaySeekBar;
    /**
     * Drives whichever adjustment selectedAdjust names. Its position is restored from the stored
     * value each time an adjust item is chosen.
     */
    private DiscreteSeekBar adjustSeekBar;
    /**
     * Holds the last non-empty overlay that was picked in either tab. Picking position 0 leaves it
     * set, so Save also checks the tab's selection before rendering.
     */
    private OverlayItem overlayItem;
    private Bitmap overlayBitmap;
    private Bitmap initialBitmap;
    /**
     * Group that the apply methods append adjustment filters to. applyOverlay's adjust branch
     * replaces it with a new group holding only a brightness filter, so earlier adjustment filters
     * are dropped from the preview.
     */
    private GPUFilterGroup filterGroup;
    /**
     * Source for the tab currently shown. setupOverlayList reads its assets through this field.
     */
    private OverlayAssetSource overlaySource;

    /**
     * Fraction from 0 to 1 last pushed to the overlay filter. For example, a tab intensity of 40
     * gives 40 / 100f = 0.4. onOverlaySelected reuses this value as it stands, whichever tab last
     * set it.
     */
    private float overlayIntensity = 0.4f;
    /**
     * Either "TEXTURE", "NOISE" or "ADJUST". applyOverlay treats any value other than the first
     * two as the adjust case.
     */
    private String overlayType;
    private final int noiseTab = 1;
    private final int adjustTab = 2;
    private final int textureTab = 0;
    private int currentTab = DEFAULT_TAB;
    /**
     * List positions in the texture and noise tabs. Position 0 is the empty "no overlay" slot, and
     * Save also treats -1 as empty.
     */
    private int textureSelection = 0;
    private int noiseSelection = 0;
    /**
     * Slider percentages stored separately per tab, so switching tabs moves the slider back to
     * that tab's own value.
     */
    private int textureIntensity = 40;
    private int noiseIntensity = 40;

    /**
     * The bitmap Save renders from. It is replaced only when applyResult accepts a new, different
     * bitmap.
     */
    private Bitmap currentBitmap;
    private OverlayEditFragment.ResultListener resultListener;

    /**
     * Adapter data for the overlay list. Index 0 is null and index i holds asset i - 1 of the
     * current source.
     */
    private ArrayList<OverlayAsset> overlayAssets;

    // ===== Adjust (slider) =====
    private int selectedAdjust = 1; // 1: Brightness,2: Contrast,3: Hue,4: Tone,5: Warmth,6: Fade,7: Vignette
    /**
     * Slider positions from 0 to 100, one per adjustment, turned into filter levels by
     * AdjustMapper. The first five start at the midpoint 50, and fade and vignette start at 0.
     */
    private int brightnessValue = 50;
    private int contrastValue = 50;
    private int hueValue = 50;
    private int toneValue = 50;
    private int warmthValue = 50;
    private int fadeValue = 0;
    private int vignetteValue = 0;
    /**
     * Icon and label pairs for the seven adjust items. updateAdjustColors tints them.
     */
    private ImageView brightIcon, contrastIcon, hueIcon, toneIcon, warmthIcon, fadeIcon, vignetteIcon;
    private TextView brightText, contrastText, hueText, toneText, warmthText, fadeText, vignetteText;

    /**
     * Delivers a rendered bitmap and closes the editor. It acts only when the bitmap is a
     * different object from the current one, is non-null and not recycled, and a listener exists.
     * Otherwise nothing happens and the fragment stays open.
     */
    private void applyResult(Bitmap currentBitmap) {
        // The reference check stops a render that returns the same bitmap from being reported as a
        // new result.
        if (currentBitmap != this.currentBitmap && currentBitmap != null && !currentBitmap.isRecycled() && resultListener != null) {
            this.currentBitmap = currentBitmap;
            resultListener.onResult(this.currentBitmap);
            if (getActivity() != null) {
                // Pops the back stack only while attached, because a render callback can arrive
                // after the fragment has detached.
                getActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    /**
     * Rebuilds the preview for overlayType. Texture and noise each load their asset source, refill
     * the list with the tab's saved selection, and install either the chosen overlay's blend
     * filter at the tab's intensity or a zero-intensity filter. Any other type installs a new
     * adjustment group.
     */
    private void applyOverlay() {
        if (overlayType.equals("TEXTURE")) {
            overlaySource = new OverlayAssetSource(getActivity(), OverlayAssetSource.TEXTURE);
            // The list is refilled before the cast below because overlayAssets must already hold
            // this tab's assets when the selection is read.
            setupOverlayList(overlaySource, textureSelection);

            if (textureSelection > 0) {
                // The saved selection indexes the list in which slot 0 is null, so position 3
                // reads asset 2 of this source.
                overlayItem = (OverlayItem) overlayAssets.get(textureSelection);
                overlayBitmap = overlayItem.getBitmap();
                GPUFilter overlayFilter = FilterFactory.createFilter(getActivity(),
                        overlayItem.getBlendMode(), overlayBitmap);
                gpuImageView.setFilter(overlayFilter);
                if (gpuImageView.getFilter() != null) {
                    // Turns the tab's stored percentage into the filter fraction. For example, 65
                    // becomes 0.65, and overlayIntensity keeps it for later taps.
                    overlayIntensity = textureIntensity / 100f;
                    gpuImageView.getFilter().setIntensity(overlayIntensity);
                    gpuImageView.requestRender();
                }
            } else if (textureSelection == 0) {
                // For "no overlay", a screen-blend filter is built with the photo itself as the
                // overlay and its intensity set to 0, so the view still holds a filter that the
                // slider and Save can address.
                OverlayItem nullItem = new OverlayItem();
                nullItem.setContext(requireContext());
                nullItem.setBlendMode(BlendMode.BLEND_SCREEN);
                gpuImageView.setFilter(FilterFactory.createFilter(getActivity(),
                        nullItem.getBlendMode(), initialBitmap));
                gpuImageView.getFilter().setIntensity(0);
                gpuImageView.requestRender();
            }

        } else if (overlayType.equals("NOISE")) {
            overlaySource = new OverlayAssetSource(getActivity(), OverlayAssetSource.NOISE);
            setupOverlayList(overlaySource, noiseSelection);

            if (noiseSelection > 0) {
                overlayItem = (OverlayItem) overlayAssets.get(noiseSelection);
                overlayBitmap = overlayItem.getBitmap();
                GPUFilter overlayFilter = FilterFactory.createFilter(getActivity(),
                        overlayItem.getBlendMode(), overlayBitmap);
                gpuImageView.setFilter(overlayFilter);
                if (gpuImageView.getFilter() != null) {
                    overlayIntensity = noiseIntensity / 100f;
                    gpuImageView.getFilter().setIntensity(overlayIntensity);
                    gpuImageView.requestRender();
                }
            } else if (noiseSelection == 0) {
                OverlayItem nullItem = new OverlayItem();
                nullItem.setContext(requireContext());
                nullItem.setBlendMode(BlendMode.BLEND_SCREEN);
                gpuImageView.setFilter(FilterFactory.createFilter(getActivity(),
                        nullItem.getBlendMode(), initialBitmap));
                gpuImageView.getFilter().setIntensity(0);
                gpuImageView.requestRender();
            }
        } else {
            // Adjust mode replaces any overlay filter with a new group seeded with a
            // BrightnessFilter(0). The apply methods then find or append their filters in this
            // group.
            List<GPUFilter> initialFilters = new LinkedList<>();
            initialFilters.add(new BrightnessFilter(0));
            filterGroup = new GPUFilterGroup(initialFilters);
            gpuImageView.setFilter(filterGroup);
            gpuImageView.requestRender();
        }
    }

    /**
     * Fills the native ad container when an ad is already loaded and hides it otherwise. When the
     * shared application flag is set, the container is left untouched.
     */
    private void addNativead(View rootView) {
        if (MyApplication.getSharedFlag()) {
            return;
        }
        NativeAd nativeAd = AdManager.getNativeAd(getContext());
        if (nativeAd != null) {
            NativeAdView adView = rootView.findViewById(R.id.add_view);
            NativeAdBinder.bind(nativeAd, adView, false);
        } else {
            rootView.findViewById(R.id.add_view).setVisibility(View.GONE);
        }
    }

    /**
     * Builds the horizontal overlay list from a source and highlights selectedPosition. The list
     * has one extra leading null entry as the empty choice, so 5 assets give 6 entries.
     */
    private void setupOverlayList(OverlaySource overlaySource, int selectedPosition) {
        // The count comes from the parameter but the assets are read from the overlaySource field.
        // applyOverlay assigns that field just before passing it, so both refer to the same
        // source.
        int numberOfOverlays = overlaySource.getCount() + 1;
        overlayAssets = new ArrayList<>();
        for (int i = 0; i < numberOfOverlays; i++) {
            if (i == 0) overlayAssets.add(null);
            else overlayAssets.add(this.overlaySource.getAsset(i - 1));
        }
        // A new layout manager and adapter are created on every call, so switching tabs fully
        // replaces the list contents and selection highlight.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        overlayRecycler.setLayoutManager(layoutManager);
        OverlayAdapter overlayPreviewAdapter = new OverlayAdapter(requireContext(), overlayAssets, selectedPosition).setListener(this);
        overlayRecycler.setAdapter(overlayPreviewAdapter);
    }

    /**
     * Looks up every view, registers this fragment as the click and slider listener, and installs
     * an initial brightness-only group so the view has a filter before any tab logic runs. It must
     * run before loadImage and applyOverlay, which use the views it assigns.
     */
    private void bindViews(View view) {
        overlayRecycler = view.findViewById(R.id.overlay_recycler);
        overlaySeekBar = view.findViewById(R.id.overlay_seekbar);
        adjustSeekBar = view.findViewById(R.id.adjust_seekbar);
        gpuImageView = view.findViewById(R.id.img_overlay_gpu);
        txtNoise = view.findViewById(R.id.txt_noise);
        txtTexture = view.findViewById(R.id.txt_texture);
        txtAdjust = view.findViewById(R.id.txt_adjust);
        // The seven adjust items, in order, correspond to selectedAdjust values 1 through 7 in
        // onClick.
        view.findViewById(R.id.img_adjust_1).setOnClickListener(this);
        view.findViewById(R.id.img_adjust_2).setOnClickListener(this);
        view.findViewById(R.id.img_adjust_3).setOnClickListener(this);
        view.findViewById(R.id.img_adjust_4).setOnClickListener(this);
        view.findViewById(R.id.img_adjust_5).setOnClickListener(this);
        view.findViewById(R.id.img_adjust_6).setOnClickListener(this);
        view.findViewById(R.id.img_adjust_7).setOnClickListener(this);

        brightIcon = view.findViewById(R.id.ic_bright);
        contrastIcon = view.findViewById(R.id.ic_contrast);
        hueIcon = view.findViewById(R.id.ic_hue);
        toneIcon = view.findViewById(R.id.ic_tone);
        warmthIcon = view.findViewById(R.id.ic_warmth);
        fadeIcon = view.findViewById(R.id.ic_fade);
        vignetteIcon = view.findViewById(R.id.ic_vignette);

// Text của từng mục
        brightText = view.findViewById(R.id.txt_bright);
        contrastText = view.findViewById(R.id.txt_contrast);
        hueText = view.findViewById(R.id.txt_hue);
        toneText = view.findViewById(R.id.txt_tone);
        warmthText = view.findViewById(R.id.txt_warmth);
        fadeText = view.findViewById(R.id.txt_fade);
        vignetteText = view.findViewById(R.id.txt_vignette);
        view.findViewById(R.id.btn_overlay_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_overlay_save).setOnClickListener(this);
        view.findViewById(R.id.txt_texture).setOnClickListener(this);
        view.findViewById(R.id.txt_noise).setOnClickListener(this);
        view.findViewById(R.id.btn_adjust).setOnClickListener(this);
        // Same seed group as the adjust branch of applyOverlay, so the apply methods always have a
        // group to append to.
        List<GPUFilter> initialFilters = new LinkedList<>();
        initialFilters.add(new BrightnessFilter(0));
        filterGroup = new GPUFilterGroup(initialFilters);
        gpuImageView.setFilter(filterGroup);
        overlaySeekBar.setMax(100);
        // The overlay slider starts at the texture intensity, and the adjust slider at 50, the
        // starting brightness position.
        overlaySeekBar.setProgress(textureIntensity);
        overlaySeekBar.setOnProgressChangeListener(this);
        adjustSeekBar.setMax(100);
        adjustSeekBar.setProgress(50);
        adjustSeekBar.setOnProgressChangeListener(this);
    }

    /**
     * Creates the fragment with the listener and bitmap assigned straight to fields, and the
     * bundle set as arguments. The same bitmap is stored as both the render source and the photo
     * used by the empty overlay filter.
     */
    public static OverlayEditFragment newInstance(Bundle bundle, OverlayEditFragment.ResultListener resultListener, Bitmap bitmap) {
        OverlayEditFragment overlayEditFragment = new OverlayEditFragment();
        overlayEditFragment.resultListener = resultListener;
        overlayEditFragment.currentBitmap = bitmap;
        overlayEditFragment.initialBitmap = bitmap;
        overlayEditFragment.setArguments(bundle);
        return overlayEditFragment;
    }

    /**
     * Left empty, so this override adds no back handling of its own.
     */
    @Override
    public void goBack() {

    }

    /**
     * Inflates without attaching to the container, because the fragment manager attaches the
     * returned view.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_overlay_edit, container, false);
    }

    /**
     * Highlights the active tab label and its underline and shows the overlay list or the adjust
     * menu. It uses getView and getContext, so it only works after the view is created, as
     * initView and onClick ensure.
     */
    private void updateTabs() {
        if (currentTab == textureTab) {
            txtTexture.setTextColor(getContext().getResources().getColor(android.R.color.white));
            txtNoise.setTextColor(getContext().getResources().getColor(R.color.white_50));
            txtAdjust.setTextColor(getContext().getResources().getColor(R.color.white_50));
            getView().findViewById(R.id.line_noise).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.line_adjust).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.line_texture).setVisibility(View.VISIBLE);
            // The overlay slider is hidden while the empty slot is selected, since the empty
            // filter has no visible strength to change.
            if (textureSelection <= 0) {
                overlaySeekBar.setVisibility(View.INVISIBLE);
            } else {
                overlaySeekBar.setVisibility(View.VISIBLE);
            }
            getView().findViewById(R.id.menu_overlay).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.menu_adjust).setVisibility(View.GONE);
        } else if (currentTab == noiseTab) {
            txtNoise.setTextColor(getContext().getResources().getColor(android.R.color.white));
            txtTexture.setTextColor(getContext().getResources().getColor(R.color.white_50));
            txtAdjust.setTextColor(getContext().getResources().getColor(R.color.white_50));
            getView().findViewById(R.id.line_noise).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.line_adjust).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.line_texture).setVisibility(View.INVISIBLE);
            if (noiseSelection <= 0) {
                overlaySeekBar.setVisibility(View.INVISIBLE);
            } else {
                overlaySeekBar.setVisibility(View.VISIBLE);
            }
            getView().findViewById(R.id.menu_overlay).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.menu_adjust).setVisibility(View.GONE);
        } else {
            txtAdjust.setTextColor(getContext().getResources().getColor(android.R.color.white));
            txtTexture.setTextColor(getContext().getResources().getColor(R.color.white_50));
            txtNoise.setTextColor(getContext().getResources().getColor(R.color.white_50));
            getView().findViewById(R.id.line_noise).setVisibility(View.INVISIBLE);
            getView().findViewById(R.id.line_adjust).setVisibility(View.VISIBLE);
            getView().findViewById(R.id.line_texture).setVisibility(View.INVISIBLE);
            if (noiseSelection <= 0) {
                overlaySeekBar.setVisibility(View.INVISIBLE);
            } else {
                overlaySeekBar.setVisibility(View.VISIBLE);
            }
            getView().findViewById(R.id.menu_overlay).setVisibility(View.GONE);
            getView().findViewById(R.id.menu_adjust).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Moves the adjust slider to a stored position, setting the top of its range first.
     */
    private void setAdjustProgress(int max, int min, int progress) {
        adjustSeekBar.setMax(max);
        adjustSeekBar.setProgress(progress);
    }

    /**
     * Routes the adjust slider value to the filter for type 1 to 7 and stores the value so it can
     * be restored later. A type outside 1 to 7 changes nothing.
     */
    private void applyAdjust(int type, int value) {
        switch (type) {
            case 1:
                applyBrightness(value);
                brightnessValue = value;
                break;
            case 2:
                applyContrast(value);
                contrastValue = value;
                break;
            case 3:
                applyHue(value);
                hueValue = value;
                break;
            case 4:
                applyTone(value);
                toneValue = value;
                break;
            case 5:
                applyWarmth(value);
                warmthValue = value;
                break;
            case 6:
                applyFade(value);
                fadeValue = value;
                break;
            case 7:
                applyVignette(value);
                vignetteValue = value;
                break;
        }
    }

    /**
     * Resets all seven adjust items to white and then tints the selected one blue. If
     * selectedAdjust is outside 1 to 7, every item stays white.
     */
    private void updateAdjustColors() {
        // ĐẶT LẠI MÀU MẶC ĐỊNH
        brightText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        contrastText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        warmthText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        fadeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        vignetteText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        hueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));
        toneText.setTextColor(ContextCompat.getColor(requireContext(), R.color.white));

        brightIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        contrastIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        warmthIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        fadeIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        vignetteIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        hueIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));
        toneIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.white));

        // ĐỔI MÀU MỤC ĐANG CHỌN (xanh)
        switch (selectedAdjust) {
            case 1:
                brightText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                brightIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
            case 2:
                contrastText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                contrastIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
            case 3:
                hueText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                hueIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
            case 4:
                toneText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                toneIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
            case 5:
                warmthText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                warmthIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
            case 6:
                fadeText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                fadeIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
            case 7:
                vignetteText.setTextColor(ContextCompat.getColor(requireContext(), R.color.color_blue));
                vignetteIcon.setColorFilter(ContextCompat.getColor(requireContext(), R.color.color_blue));
                break;
        }
    }

    /**
     * Maps the slider value with AdjustMapper and sets it on every BrightnessFilter in the view's
     * current group. If the view holds an overlay filter instead of a group, or the group has
     * none, a new filter is appended to filterGroup and the group is put back on the view. The
     * other apply methods below work the same way for their own filter type.
     */
    private void applyBrightness(int v) {
        float level = AdjustMapper.brightness(v);
        boolean brightnessExists = false;
        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof BrightnessFilter) {
                    ((BrightnessFilter) f).setBrightness(level);
                    brightnessExists = true;
                }
            }
        }
        // The fallback uses the filterGroup field, so when an overlay filter is showing, this step
        // also swaps the preview back to the adjustment group.
        if (!brightnessExists) {
            filterGroup.addFilter(new BrightnessFilter(level));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same find-or-append step as brightness, for contrast.
     */
    private void applyContrast(int v) {
        float level = AdjustMapper.contrast(v);
        boolean contrastExists = false;
        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof ContrastFilter) {
                    ((ContrastFilter) f).setContrast(level);
                    contrastExists = true;
                }
            }
        }
        if (!contrastExists) {
            filterGroup.addFilter(new ContrastFilter(level));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same find-or-append step as brightness, for tone.
     */
    private void applyTone(int v) {
        float level = AdjustMapper.tone(v);
        boolean toneExists = false;
        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof ToneFilter) {
                    ((ToneFilter) f).setTone(level);
                    toneExists = true;
                }
            }
        }
        if (!toneExists) {
            filterGroup.addFilter(new ToneFilter(level));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same find-or-append step, for fade. A newly created filter gets 1f as its second constructor
     * argument.
     */
    private void applyFade(int v) {
        float level = AdjustMapper.fade(v);
        boolean fadeExists = false;
        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof FadeFilter) {
                    ((FadeFilter) f).setFade(level);
                    fadeExists = true;
                }
            }
        }
        if (!fadeExists) {
            filterGroup.addFilter(new FadeFilter(level, 1f));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same find-or-append step, for warmth. A newly created filter gets 1f for its two extra
     * constructor arguments.
     */
    private void applyWarmth(int v) {
        float level = AdjustMapper.warmth(v);
        boolean warmthExists = false;
        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof WarmthFilter) {
                    ((WarmthFilter) f).setWarmth(level);
                    warmthExists = true;
                }
            }
        }
        if (!warmthExists) {
            filterGroup.addFilter(new WarmthFilter(level, 1f, 1f));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }

    /**
     * Same find-or-append step as brightness, for hue.
     */
    private void applyHue(int v) {
        float level = AdjustMapper.hue(v);
        boolean hueExists = false;
        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof HueFilter) {
                    ((HueFilter) f).setHue(level);
                    hueExists = true;
                }
            }
        }
        if (!hueExists) {
            filterGroup.addFilter(new HueFilter(level));
            gpuImageView.setFilter(filterGroup);
        }
        gpuImageView.requestRender();
    }


    /**
     * Find-or-append step for vignette. Unlike the others, the filter has a no-argument
     * constructor, so its level is set with a call after construction.
     */
    private void applyVignette(int v) {
        float level = AdjustMapper.vignette(v);
        boolean vignetteExists = false;

        if (gpuImageView.getFilter() instanceof GPUFilterGroup) {
            List<GPUFilter> filterList = ((GPUFilterGroup) gpuImageView.getFilter()).getFilters();
            for (GPUFilter f : filterList) {
                if (f instanceof VignetteFilter) {
                    ((VignetteFilter) f).setVignette(level);
                    vignetteExists = true;
                }
            }
        }

        // A newly created vignette filter starts at the mapped level. Later calls find it in
        // the group and update that level.
        if (!vignetteExists) {
            VignetteFilter vf = new VignetteFilter();
            vf.setVignette(level);
            filterGroup.addFilter(vf);
            gpuImageView.setFilter(filterGroup);
        }

        gpuImageView.requestRender();
    }

    /**
     * Runs after onCreateView, so getView inside initView already returns the inflated layout.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
    }

    /**
     * Resets the shared overlay and adjustment state in AppConstants, binds views, shows the
     * photo, and picks the starting tab from the "overlay" argument, which defaults to "TEXTURE".
     * It then builds that tab's preview, styles the tabs and loads the ad. The texture selection
     * is reset to 0, so each opening starts with no texture chosen.
     */
    public void initView(View view) {
        AppConstants.resetOverlays();
        AppConstants.resetAdjustments();
        bindViews(view);
        // The image is set before applyOverlay installs filters, so the filters preview over the
        // source bitmap.
        loadImage();
        overlayType = getArguments().getString("overlay", "TEXTURE");
        // Only "NOISE" opens the noise tab. Any other argument value opens the texture tab, while
        // overlayType keeps the raw value.
        currentTab = overlayType.equals("NOISE") ? noiseTab : textureTab;
        textureSelection = 0;
        applyOverlay();
        updateTabs();
        addNativead(view);
    }

    /**
     * Handles a tap in the overlay list. It stores the position for the active tab, shows the
     * slider only for real overlays, and installs either the tapped overlay's blend filter or the
     * zero-intensity empty filter.
     */
    @Override
    public void onOverlaySelected(int previousPosition, int position) {
        if (position == 0) {
            overlaySeekBar.setVisibility(View.INVISIBLE);
        } else {
            overlaySeekBar.setVisibility(View.VISIBLE);
        }

        // Outside the texture and noise tabs, the position is not stored and only the preview
        // changes.
        if (currentTab == noiseTab) {
            this.noiseSelection = position;
        } else if (currentTab == textureTab) {
            this.textureSelection = position;
        }

        // A real overlay is built from the asset's own bitmap and blend mode and uses
        // overlayIntensity, the last fraction pushed to any filter. For example, a slider left at
        // 70 in the other tab applies 0.7 here.
        if (position != 0) {
            overlayItem = (OverlayItem) overlayAssets.get(position);
            overlayBitmap = overlayItem.getBitmap();
            GPUFilter overlayFilter = FilterFactory.createFilter(getActivity(),
                    overlayItem.getBlendMode(), overlayBitmap);
            gpuImageView.setFilter(overlayFilter);
            gpuImageView.getFilter().setIntensity(overlayIntensity);
            gpuImageView.requestRender();
        } else {
            OverlayItem nullItem = new OverlayItem();
            nullItem.setContext(requireContext());
            nullItem.setBlendMode(BlendMode.BLEND_SCREEN);
            gpuImageView.setFilter(FilterFactory.createFilter(getActivity(),
                    nullItem.getBlendMode(), initialBitmap));
            gpuImageView.getFilter().setIntensity(0);
            gpuImageView.requestRender();
        }
    }


    /**
     * Dispatches every click. Save, exit, tab and adjust-item clicks each go to their own case,
     * and every path that does not return early ends by recoloring the adjust items.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_overlay_save:
                if (currentTab == adjustTab) {
                    // In the adjust tab, the filter currently on the view, normally the adjustment
                    // group, is rendered over the current bitmap, and the callback passes the
                    // result to applyResult. The return skips the recoloring at the end.
                    FilterFactory.renderToBitmap(currentBitmap, gpuImageView.getFilter(), bitmap -> {
                        applyResult(bitmap);
                    });
                    return;
                } else if (overlayItem == null) {
                    requireActivity().getSupportFragmentManager().popBackStack();
                    return;
                } else {
                    if (currentTab == textureTab) {
                        // The active tab's empty slot also closes without rendering, even if
                        // overlayItem still holds an earlier pick.
                        if (textureSelection == 0 || textureSelection == -1) {
                            requireActivity().getSupportFragmentManager().popBackStack();
                            return;
                        }
                    } else if (currentTab == noiseTab) {
                        if (noiseSelection == 0 || noiseSelection == -1) {
                            requireActivity().getSupportFragmentManager().popBackStack();
                            return;
                        }
                    }
                }
                // Save builds a fresh filter from the stored item, bitmap and overlayIntensity
                // instead of reusing the view's filter, and renders the current bitmap through it.
                GPUFilter overlayFilter = FilterFactory.createFilter(getActivity(),
                        overlayItem.getBlendMode(), overlayBitmap);
                overlayFilter.setIntensity(overlayIntensity);
                FilterFactory.renderToBitmap(currentBitmap, overlayFilter, bitmap -> {
                    applyResult(bitmap);
                });
                break;
            case R.id.btn_overlay_exit:
                requireActivity().getSupportFragmentManager().popBackStack();
                break;
            case R.id.txt_texture:
                currentTab = textureTab;
                updateTabs();
                overlayType = "TEXTURE";
                // The slider is moved to the tab's stored intensity before applyOverlay rebuilds
                // the filter, and applyOverlay then applies that same stored intensity itself.
                overlaySeekBar.setProgress(textureIntensity);
                applyOverlay();
                break;
            case R.id.txt_noise:
                currentTab = noiseTab;
                updateTabs();
                overlayType = "NOISE";
                overlaySeekBar.setProgress(noiseIntensity);
                applyOverlay();
                break;
            case R.id.btn_adjust:
                // The adjust tab rebuilds the group with applyOverlay and then reapplies the
                // stored brightness. The other stored adjustments are reapplied only when their
                // items are clicked or the slider moves.
                currentTab = adjustTab;
                updateTabs();
                overlayType = "ADJUST";
                applyOverlay();
                selectedAdjust = 1;
                setAdjustProgress(100, 0, brightnessValue);
                applyBrightness(brightnessValue);
                break;
            case R.id.img_adjust_1:
                currentTab = adjustTab;
                // selectedAdjust is set before the slider moves, so any progress callback from the
                // move already targets the newly chosen adjustment.
                selectedAdjust = 1;
                setAdjustProgress(100, 0, brightnessValue);
                applyBrightness(brightnessValue);
                break;
            case R.id.img_adjust_2:
                currentTab = adjustTab;
                selectedAdjust = 2;
                setAdjustProgress(100, 0, contrastValue);
                applyContrast(contrastValue);
                break;
            case R.id.img_adjust_3:
                currentTab = adjustTab;
                selectedAdjust = 3; // HUE
                setAdjustProgress(100, 0, hueValue);
                applyHue(hueValue);
                break;
            case R.id.img_adjust_4:
                currentTab = adjustTab;
                selectedAdjust = 4;
                setAdjustProgress(100, 0, toneValue);
                applyTone(toneValue);
                break;
            case R.id.img_adjust_5:
                currentTab = adjustTab;
                selectedAdjust = 5;
                setAdjustProgress(100, 0, warmthValue);
                applyWarmth(warmthValue);
                break;
            case R.id.img_adjust_6:
                currentTab = adjustTab;
                selectedAdjust = 6;
                setAdjustProgress(100, 0, fadeValue);
                applyFade(fadeValue);
                break;
            case R.id.img_adjust_7:
                currentTab = adjustTab;
                selectedAdjust = 7;
                setAdjustProgress(100, 0, vignetteValue);
                applyVignette(vignetteValue);
                break;
        }
        // Runs for every click that reaches the end of the switch, including tab and exit clicks,
        // so the adjust item highlight always matches selectedAdjust.
        updateAdjustColors();
    }

    /**
     * For the overlay slider, it stores the value as the texture or noise intensity and pushes
     * value / 100f to the view's filter. For example, 25 gives 0.25. For the adjust slider, it
     * forwards the value to the selected adjustment.
     */
    @Override
    public void onProgressChanged(DiscreteSeekBar source, int value, boolean fromUser) {
        if (source.getId() == R.id.overlay_seekbar) {
            if (currentTab == textureTab) {
                textureIntensity = value;
            } else {
                noiseIntensity = value;
            }
            if (gpuImageView.getFilter() != null) {
                // The fraction is set on whatever filter the view holds, whether an overlay or the
                // zero-intensity empty filter.
                overlayIntensity = value / 100f;
                gpuImageView.getFilter().setIntensity(overlayIntensity);
                gpuImageView.requestRender();
            }
        } else if (source.getId() == R.id.adjust_seekbar) {
            // applyAdjust updates the matching filter and stores the value, so reselecting the
            // item restores this slider position.
            applyAdjust(selectedAdjust,value);

        }

    }

    /**
     * Left empty because only value changes matter here. The listener interface requires both
     * touch callbacks.
     */
    @Override
    public void onStartTrackingTouch(DiscreteSeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(DiscreteSeekBar seekBar) {

    }

    /**
     * Sets the bitmap the filters preview over. It reads currentBitmap, so it must run after
     * newInstance has assigned it and after bindViews.
     */
    private void loadImage() {
        gpuImageView.setImage(currentBitmap);
    }

    /**
     * Adds nothing to the base teardown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
