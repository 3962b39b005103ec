/*
 * Runs a photo-blending editor screen. An OpenGL surface draws the given image files through one
 * of thirty blend operations, picked from a horizontal list or at random, with buttons for moving
 * id, image swap and save, and a blur slider. The surface reports back through onGlInitialized,
 * onSurfaceReady and onBlurChanged, so the fragment can apply the current operation, square the
 * surface and keep the slider in step. Saving requests a capture whose bitmap comes back through
 * onBitmapRendered and goes to the host's BlendCallback on the UI thread. A banner ad and an
 * upgrade prompt are shown until MyApplication.getSharedFlag() turns true.
 */
package dallavan.com.photoblender.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.lib_blender.custom.surface.BlenderEditorSurface;
import dallavan.com.lib_blender.custom.surface.SurfaceItem;
import dallavan.com.lib_blender.custom.surface.base.CaptureGLSurfaceView;
import dallavan.com.lib_blender.custom.surface.base.OverlayGLSurfaceView;
import dallavan.com.lib_blender.custom.surface.blender.AntiDiagonalSplitBlender;
import dallavan.com.lib_blender.custom.surface.blender.AntiDiagonalStepBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineCheckBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineCheckVBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineDiagonalBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineGridBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineRingsBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineStripesBlender;
import dallavan.com.lib_blender.custom.surface.blender.CosineWaveBlender;
import dallavan.com.lib_blender.custom.surface.blender.ConicFadeBlender;
import dallavan.com.lib_blender.custom.surface.blender.DiagonalSplitBlender;
import dallavan.com.lib_blender.custom.surface.blender.DiagonalStepBlender;
import dallavan.com.lib_blender.custom.surface.blender.DiamondBlender;
import dallavan.com.lib_blender.custom.surface.blender.HorizontalBandBlender;
import dallavan.com.lib_blender.custom.surface.blender.HorizontalBlender;
import dallavan.com.lib_blender.custom.surface.blender.HorizontalSmoothBlender;
import dallavan.com.lib_blender.custom.surface.blender.HorizontalStepBlender;
import dallavan.com.lib_blender.custom.surface.blender.HyperbolaBlender;
import dallavan.com.lib_blender.custom.surface.blender.LinearGradientBlender;
import dallavan.com.lib_blender.custom.surface.blender.MaxSquareBlender;
import dallavan.com.lib_blender.custom.surface.blender.ParabolaBlender;
import dallavan.com.lib_blender.custom.surface.blender.ProductFadeBlender;
import dallavan.com.lib_blender.custom.surface.blender.RadialBlender;
import dallavan.com.lib_blender.custom.surface.blender.RadialRaysBlender;
import dallavan.com.lib_blender.custom.surface.blender.RingsBlender;
import dallavan.com.lib_blender.custom.surface.blender.SplitBlender;
import dallavan.com.lib_blender.custom.surface.blender.VerticalBandBlender;
import dallavan.com.lib_blender.custom.surface.blender.VerticalSmoothBlender;
import dallavan.com.lib_blender.custom.surface.blender.VerticalStepBlender;
import dallavan.com.lib_blender.custom.surface.blender.WavyRadialBlender;
import dallavan.com.lib_blender.custom.surface.overlay.Drawable2;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.adapter.BlendAdapter;
import dallavan.com.photoblender.utils.AdConfig;
import dallavan.com.photoblender.utils.AdHelper;

import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import m1.RenderCallback;
import surface.SurfaceListener;

/**
 * Acts as the surface's render callback and listener, as the click handler for every button and as
 * the blend list's selection listener, so each of these events ends up in this one class.
 */
public class BlendFragment extends BaseViewModelFragment implements RenderCallback, View.OnClickListener, BlendAdapter.OnBlendSelectListener, SurfaceListener {
    private FrameLayout adContainer;

    private RadioButton move1Button;
    private RadioButton move2Button;
    private RadioButton move3Button;
    private SeekBar blurSeekBar;
    private RecyclerView recyclerView;
    private CaptureGLSurfaceView surfaceView;
    /**
     * Starts empty and is replaced in onCreate by the list stored in the arguments; initSurface
     * passes it to the surface.
     */
    private ArrayList<File> imageFiles = new ArrayList<>();
    private BlendCallback callback;
    private ViewGroup vipLayout;
    private List<SurfaceItem> surfaces;
    private FrameLayout surfaceContainer;
    private BlendAdapter adapter;
    /**
     * The selected operation, always an element of surfaces. It is read by saving, by the upgrade
     * prompt and by applySurfaceOperation.
     */
    private SurfaceItem currentSurface;
    /**
     * Holds the last captured bitmap between the render callback and the UI-thread hand-off in
     * applyBitmap.
     */
    private Bitmap bitmap;

    /**
     * Works out an anchored adaptive banner size for the current orientation from the screen width
     * in density-independent pixels.
     */
    private AdSize computeAdSize() {

        Display display = requireActivity().getWindowManager().getDefaultDisplay();

        DisplayMetrics display2 = new DisplayMetrics();

        display.getMetrics(display2);

        int px;

        // Converts pixels to dp: for example 1080 px at density 3.0 gives 360.
        px = (int) (display2.widthPixels / display2.density);

        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(getContext(), px);

    }

    /**
     * Builds a banner, starts loading it and adds it to the ad container only after an ad has
     * arrived.
     */
    private void loadBannerAd() {
        AdView adView = new AdView(requireContext());

        adView.setAdUnitId(this.getString(R.string.blend_admob_banner_ad));

        adView.setAdSize(this.computeAdSize());

        AdRequest build = new AdRequest.Builder().build();

        adView.loadAd(build);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                // onAdLoaded can run more than once for one AdView. Adding a view that already has
                // a parent throws IllegalStateException, so the view is only added while it has
                // none.
                if (adView.getParent() == null) {
                    getAdContainer(BlendFragment.this).addView(adView);
                }
            }
        });

    }

    /**
     * Binds every control. This must run before initSurface, which needs surfaceContainer and
     * blurSeekBar.
     */
    private void initViews(View view) {
        vipLayout = view.findViewById(R.id.layout_join_vip);
        vipLayout.setOnClickListener(this::openPremium);
        view.findViewById(R.id.blend_btn_exit).setOnClickListener(this);
        view.findViewById(R.id.blend_btn_save).setOnClickListener(this);
        view.findViewById(R.id.blend_btn_random).setOnClickListener(this);
        view.findViewById(R.id.blend_btn_swap).setOnClickListener(this);
        blurSeekBar = view.findViewById(R.id.seek_blender);
        move1Button = view.findViewById(R.id.blend_move1);
        move2Button = view.findViewById(R.id.blend_move2);
        move3Button = view.findViewById(R.id.blend_move3);
        move1Button.setOnClickListener(this);
        move2Button.setOnClickListener(this);
        move3Button.setOnClickListener(this);
        adContainer = view.findViewById(R.id.blend_adView);
        surfaceContainer = view.findViewById(R.id.container_suface);
        recyclerView = view.findViewById(R.id.blend_recycler);
        // The slider runs from 0 to 50 and is divided by 100, so the moving blur spans 0 to 0.5.
        // For example, progress 25 gives 0.25.
        blurSeekBar.setMax(50);
        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Programmatic setProgress calls also land here with fromUser false, so a blur
                // read from the surface is written back truncated: 0.257 becomes progress 25,
                // which sets 0.25.
                if (getSurfaceView(BlendFragment.this) != null) {
                    ((BlenderEditorSurface) getSurfaceView(BlendFragment.this)).setMovingBlur((float) progress / 100);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Needs surfaces, so it runs after initSurface. The layout manager's orientation 0 is
     * horizontal.
     */
    private void initRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 0, false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BlendAdapter(getActivity(), surfaces).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called on the UI thread once the surface is ready. It squares the surface and loads its
     * current moving blur into the slider, which is capped at 50.
     */
    private void refreshSurfaceLayout() {
        surfaceView.setWhRatio(1);
        setSurfaceAspect(surfaceView, 1);
        float m = ((BlenderEditorSurface) surfaceView).getMovingBlur();
        blurSeekBar.setProgress((int) (m * 100));
    }

    /**
     * Builds the operation list, creates the blender surface with moving id 2 (the blur mode that
     * move3 selects), loads the files and adds the surface to the container.
     */
    private void initSurface() {
        surfaces = createSurfaces();
        if (surfaces.isEmpty()) {
            return;
        }
        // The second entry (CosineDiagonalBlender) is the starting operation. It is only applied
        // to the surface once onGlInitialized fires.
        currentSurface = surfaces.get(1);


        surfaceView = new BlenderEditorSurface(getActivity(), this, 2, this);
        BlenderEditorSurface blenderEditorSurface = (BlenderEditorSurface) surfaceView;
        blenderEditorSurface.setMovingId(2);
        ((OverlayGLSurfaceView) surfaceView).clearItems();
        ((OverlayGLSurfaceView) surfaceView).loadImages(imageFiles);
        // Full width, wrap-content height and centred. setSurfaceAspect later replaces both sizes
        // with pixel values.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -2);
        params.gravity = Gravity.CENTER;
        // Index 0 puts the surface under the container's other children in drawing order.
        surfaceContainer.addView(surfaceView, 0, params);
        // Square from the first layout on (the surface gets ready only at the ratio it waits for);
        // posted, as a layout asked for during layout is dropped.
        surfaceContainer.addOnLayoutChangeListener((v, l, t, r, b, ol, ot, or, ob) -> surfaceContainer.post(() -> setSurfaceAspect(surfaceView, 1)));
    }

    // the boolean marks blenders that require premium
    private List<SurfaceItem> createSurfaces() {
        // Always thirty entries, in the order the adapter shows them and the positions that
        // analytics logs.
        List<SurfaceItem> list = new ArrayList<>();
        list.add(new CosineWaveBlender(false));
        list.add(new CosineDiagonalBlender(false));
        list.add(new VerticalSmoothBlender(false));
        list.add(new HorizontalSmoothBlender(false));
        list.add(new AntiDiagonalSplitBlender(true));
        list.add(new DiagonalSplitBlender(false));
        list.add(new HyperbolaBlender(true));
        list.add(new ParabolaBlender(false));
        list.add(new ProductFadeBlender(false));
        list.add(new ConicFadeBlender(true));
        list.add(new VerticalBandBlender(false));
        list.add(new HorizontalBandBlender(false));
        list.add(new RadialRaysBlender(true));
        list.add(new WavyRadialBlender(true));
        list.add(new RadialBlender(false));
        list.add(new MaxSquareBlender(false));
        list.add(new DiamondBlender(false));
        list.add(new HorizontalBlender(true));
        list.add(new CosineCheckBlender(true));
        list.add(new CosineCheckVBlender(false));
        list.add(new LinearGradientBlender(false));
        list.add(new SplitBlender(false));
        list.add(new CosineRingsBlender(true));
        list.add(new CosineStripesBlender(false));
        list.add(new CosineGridBlender(false));
        list.add(new RingsBlender(true));
        list.add(new DiagonalStepBlender(false));
        list.add(new AntiDiagonalStepBlender(false));
        list.add(new VerticalStepBlender(true));
        list.add(new HorizontalStepBlender(false));
        return list;
    }

    /**
     * Builds the fragment with its image files and host callback.
     */
    public static BlendFragment newInstance(ArrayList<File> arrayList, BlendCallback blendCallback) {
        BlendFragment blendFragment = new BlendFragment();
        // The files are kept in the arguments, which onCreate reads, so a fragment recreated by
        // the system loads them again; its callback is then the host activity, when that is a
        // BlendCallback.
        blendFragment.callback = blendCallback;
        Bundle args = new Bundle();
        args.putSerializable("image_files", arrayList);
        blendFragment.setArguments(args);
        return blendFragment;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments hold no "image_files" entry, getSerializable returns null and
        // imageFiles becomes null.
        if (getArguments() != null) {
            imageFiles = (ArrayList<File>) getArguments().getSerializable("image_files");
        }
        if (callback == null && getActivity() instanceof BlendCallback) {
            callback = (BlendCallback) getActivity();
        }
    }

    /**
     * Logs the blender's list position as a string, then starts a capture. The result comes back
     * through onBitmapRendered.
     */
    private void saveBlend() {

        int position = surfaces.indexOf(currentSurface);
        Bundle bundle = new Bundle();
        bundle.putString("position", position + "");
        Analytics.logEventWithParams("item_blender_saved", bundle);
        // Without a callback there would be nowhere to deliver the bitmap, so no capture is
        // requested.
        if (callback != null && surfaceView != null)
            surfaceView.requestCapture();
    }

    /**
     * Math.random() is in [0, 1), so the index is 0 to 29. For example, 0.5 × 30 gives 15,
     * MaxSquareBlender. It may pick the current blender again, and unlike onBlendSelected it
     * leaves the slider as it is.
     */
    private void randomizeSurface() {
        int nextRandom = (int) (Math.random() * (double) surfaces.size());
        currentSurface = surfaces.get(nextRandom);
        applySurfaceOperation();
        adapter.setSelectedPosition(nextRandom);
        recyclerView.scrollToPosition(nextRandom);
        updateVipVisibility();
    }

    /**
     * The upgrade layout is shown only while the shared flag is false and the current blender's
     * isVisible() is true; its label comes from AdHelper.
     */
    private void updateVipVisibility() {
        if (!MyApplication.getSharedFlag()) {
            if (currentSurface.isVisible()) {
                vipLayout.setVisibility(View.VISIBLE);
                TextView tv = vipLayout.findViewById(R.id.tv_join_vip);
                tv.setText(AdHelper.getUpgradeLabel(requireContext()));
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Only reacts once the flag is true: it hides the prompt and the banner and rebinds the list.
     * It never shows them again.
     */
    @Override
    protected void refreshVipState() {
        if (MyApplication.getSharedFlag()) {
            vipLayout.setVisibility(View.GONE);
            adContainer.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Fits the largest box with the given width-to-height ratio inside the container. A ratio of 0
     * keeps the container's full size.
     */
    public void setSurfaceAspect(CaptureGLSurfaceView captureGLSurfaceView, float whRatio) {
        float containerW = surfaceContainer.getWidth();
        Log.d("mContainerSuface ", "  " + surfaceContainer.getWidth());
        float containerH = surfaceContainer.getHeight();
        float finalW = containerW;
        float finalH = containerH;
        if (whRatio != 0.0f) {
            // want to set aspect ratio
            if (containerW / containerH > whRatio) {
                finalW = containerH * whRatio;
            } else {
                finalH = containerW / whRatio;
            }
        }


        // Layout is requested only when the size really changes. The layout-change listener calls
        // this after every layout, so an unconditional request would loop. Before the first
        // layout, width and height are 0, 0/0 is NaN, and the size comes out 0×0.
        if (captureGLSurfaceView.getLayoutParams().height != finalH || captureGLSurfaceView.getLayoutParams().width != finalW) {
            captureGLSurfaceView.getLayoutParams().height = (int) finalH;
            captureGLSurfaceView.getLayoutParams().width = (int) finalW;
            surfaceContainer.requestLayout();
        }
    }

    /**
     * Does nothing until both the surface and a selection exist. onGlInitialized calls it again so
     * that the first selection reaches the GL side.
     */
    public void applySurfaceOperation() {
        if (surfaceView != null && currentSurface != null) {
            surfaceView.setOperation(currentSurface);
        }
    }

    @Override
    public void onBlendSelected(int i) {
        // Positions outside the list are ignored.
        if (i < 0 || i >= surfaces.size()) {
            return;
        }
        currentSurface = surfaces.get(i);
        applySurfaceOperation();
        // Each operation may keep its own moving blur, so the slider is reloaded after switching.
        float m = ((BlenderEditorSurface) surfaceView).getMovingBlur();
        blurSeekBar.setProgress((int) (m * 100));
        updateVipVisibility();
        Bundle bundle = new Bundle();
        bundle.putString("position", i + "");
        Analytics.logEventWithParams("item_blender_select", bundle);
    }

    /**
     * May be called off the UI thread, so the hand-off to the host is posted through
     * runOnUiThread, which runs it at once when already on that thread. A null bitmap is stored
     * but never delivered.
     */
    @Override
    public void onBitmapRendered(Bitmap bitmap1) {
        bitmap = bitmap1;
        if (bitmap == null) {
            return;
        }

        requireActivity().runOnUiThread(this::applyBitmap);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The three move buttons map to moving ids 0, 1 and 2. Each one unchecks the other two,
        // and only id 2 shows the blur slider.
        if (id == R.id.blend_move1) {
            if (surfaceView instanceof BlenderEditorSurface) {
                ((BlenderEditorSurface) surfaceView).setMovingId(0);
            }
            move3Button.setChecked(false);
            move2Button.setChecked(false);
            blurSeekBar.setVisibility(View.INVISIBLE);
        } else if (id == R.id.blend_move2) {
            if (surfaceView instanceof BlenderEditorSurface) {
                ((BlenderEditorSurface) surfaceView).setMovingId(1);
            }
            move3Button.setChecked(false);
            move1Button.setChecked(false);
            blurSeekBar.setVisibility(View.INVISIBLE);
        } else if (id == R.id.blend_move3) {
            move1Button.setChecked(false);
            move2Button.setChecked(false);
            blurSeekBar.setVisibility(View.VISIBLE);
            if (surfaceView instanceof BlenderEditorSurface) {
                ((BlenderEditorSurface) surfaceView).setMovingId(2);
            }
        } else if (id == R.id.blend_btn_swap) {
            if (surfaceView instanceof BlenderEditorSurface) {
                ((BlenderEditorSurface) surfaceView).swapImages();
            }
        } else if (id == R.id.blend_btn_random) {
            randomizeSurface();
        } else if (id == R.id.blend_btn_save) {
            // Without the shared flag, a blender whose isVisible() is true, or a forced setting
            // from AdConfig, sends the save through the premium-or-ad dialog, which calls
            // saveAfterAd to finish.
            if (!MyApplication.getSharedFlag()) {
                if (currentSurface.isVisible() || AdConfig.isForceBuyVip()) {
                    AdHelper.showVipDialogOrPremium(getActivity(),this::saveAfterAd);

                } else {
                    saveBlend();
                }
            } else {
                saveBlend();
            }
        } else if (id == R.id.blend_btn_exit && callback != null) {
            callback.onExit();
        }

    }

    /**
     * Order matters: views first, then the surface and its list, then the adapter that uses that
     * list.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initViews(view);
        initSurface();
        initRecycler();
        loadBannerAd();
        observeVipStatus();
        Analytics.logEvent("on_blender_screen");
    }

    /**
     * Static accessors used by the anonymous listener classes to reach these fields.
     */
    static FrameLayout getAdContainer(BlendFragment blendFragment) {
        return blendFragment.adContainer;
    }

    static CaptureGLSurfaceView getSurfaceView(BlendFragment blendFragment) {
        return blendFragment.surfaceView;
    }


    private void openPremium(View view) {
        startActivity(new Intent(getActivity(), PremiumActivity.class));
    }

    /**
     * Returns Unit so it can be passed where the helper expects a Kotlin function with no result.
     */
    private Unit saveAfterAd() {
        saveBlend();
        return null;
    }

    /**
     * Assumes callback is set; saveBlend only starts a capture when it is.
     */
    private void applyBitmap() {
        callback.onApply(bitmap);
    }

    @Override
    public void onItemSelected(Drawable2 drawable2) {

    }

    @Override
    public void onGlInitialized() {
        applySurfaceOperation();
    }

    @Override
    public void onOverlayAdded(Drawable2 drawable2) {

    }

    @Override
    public void onSurfaceTouchDown() {

    }

    @Override
    public void onBusyChanged(boolean z) {

    }

    @Override
    public void onItemRemoved(Drawable2 drawable2) {

    }

    /**
     * The surface may report readiness off the UI thread, and layout parameters must be changed on
     * it.
     */
    @Override
    public void onSurfaceReady() {
        getActivity().runOnUiThread(this::refreshSurfaceLayout);
    }

    /**
     * Mirrors blur changes reported by the surface in the slider, scaled by 100 like the other
     * conversions.
     */
    @Override
    public void onBlurChanged(float f) {

        blurSeekBar.setProgress((int) (f * 100));
    }

    @Override
    public void onSurfaceTouchUp() {

    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return layoutInflater.inflate(R.layout.fragment_blend, viewGroup, false);
    }

    /**
     * Implemented by the host: onApply receives the captured blend, and onExit is called from the
     * exit button.
     */
    public interface BlendCallback {
        void onExit();

        void onApply(Bitmap bitmap);
    }
}
