/*
 * Lets the user lay a flare group over the image in ImageHolder.sourceBitmap, choose the group
 * from a horizontal list, set its opacity with a 0–100 slider and save the blend. onViewCreated
 * prepares AppConstants, binds the views, shows the source image, fills the list and loads a
 * banner. When FlareView reports a size change, a call 100 ms later sizes the overlay to the
 * image's drawn rect and installs a copy of group 0. Picking a list item swaps in a copy of that
 * group, and groupAlpha is reapplied after every swap. Save draws the flare onto a mutable copy of
 * the source, stores it in ImageHolder.resultBitmap, notifies the listener and pops the back
 * stack.
 */
package dallavan.com.photoblender.fragment;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.template2.ImageHolder;
import dallavan.com.photoblender.adapter.FlaresAdapter;
import dallavan.com.photoblender.custom.flares.FlareGroup;
import dallavan.com.photoblender.custom.flares.FlareGroupProvider;
import dallavan.com.photoblender.custom.flares.FlareView;
import dallavan.com.photoblender.custom.flares.TagImageView;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppConstants;

import com.btbapps.core.utils.Analytics;
import com.photo.editor.collage.maker.photoblender.R;

public class FlaresFragment extends Fragment implements
        FlareView.OnSizeChangedListener,
        FlaresAdapter.OnFlareSelectListener,
        View.OnClickListener,
        SeekBar.OnSeekBarChangeListener {

    /**
     * Created in initViews; every group taken from it is passed through copy() before it reaches
     * flareView.
     */
    private FlareGroupProvider flareGroupProvider;

    private FlareView flareView;
    private TagImageView flareImage;
    private RecyclerView flaresRecyclerView;
    private Bitmap sourceBitmap;
    private FlaresAdapter flaresAdapter;

    /**
     * Slider value from 0 to 100, starting at the slider maximum; kept here so each newly set
     * group gets the current opacity.
     */
    private int groupAlpha = 100;

    /**
     * Set only by newInstance and not saved in arguments. When it is null, save still stores
     * ImageHolder.resultBitmap but neither notifies nor closes the screen.
     */
    private OnFlareResultListener resultListener;

    /**
     * Must run before showSourceImage and setupFlaresList, which use flareImage and
     * flaresRecyclerView assigned here.
     */
    private void initViews(View rootView) {
        SeekBar seekBar = rootView.findViewById(R.id.flares_seekbar);

        flaresRecyclerView = rootView.findViewById(R.id.flares_rview);
        flareView = rootView.findViewById(R.id.flare_view);
        flareImage = rootView.findViewById(R.id.flare_image);


        rootView.findViewById(R.id.btn_flares_exit).setOnClickListener(this);
        rootView.findViewById(R.id.btn_flares_save).setOnClickListener(this);

        // The slider range is 0..100 and it starts at groupAlpha, so the slider and the overlay
        // agree before the first touch.
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setMax(100);
        seekBar.setProgress(groupAlpha);
        seekBar.setOnSeekBarChangeListener(this);

        // Registered here so the first layout of flareView triggers updateFlareLayout through
        // onSizeChanged.
        flareView.setSizeChangedListener(this);

        // prepare flares provider
        flareGroupProvider = new FlareGroupProvider(getActivity());
    }

    /**
     * Returns early if the views are not bound yet. Each run resets the overlay to a copy of group
     * 0, so a size change drops any group picked earlier.
     */
    private void updateFlareLayout() {
        if (flareView == null || flareImage == null) {
            return;
        }

        flareImage.invalidate();
        RelativeLayout.LayoutParams flareParams = (RelativeLayout.LayoutParams) flareView.getLayoutParams();
        if (flareParams != null) {
            // match the flare overlay to the area where the image is drawn
            RectF rect = flareImage.getDrawImageRect();
            // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. a drawn width of
            // 719.6 becomes 720.1 and then 720 rather than 719.
            flareParams.height = (int) (rect.height() + 0.5f);
            flareParams.width = (int) (rect.width() + 0.5f);
            flareView.setLayoutParams(flareParams);

            flareView.setFlareGroup(flareGroupProvider.getGroup(0).copy());
            flareView.setGroupAlpha(groupAlpha);
            flareView.invalidate();
        }
    }

    /**
     * The listener is kept in a field, so a fragment the system recreates has none.
     */
    public static FlaresFragment newInstance(OnFlareResultListener listener) {
        FlaresFragment fragment = new FlaresFragment();
        fragment.resultListener = listener;
        return fragment;
    }

    private void showSourceImage() {
        // This reference is what save copies later, so ImageHolder.sourceBitmap must be non-null
        // by then.
        sourceBitmap = ImageHolder.sourceBitmap;
        flareImage.setImageBitmap(sourceBitmap);
    }

    private void loadBannerAd(View rootView) {
        if (getActivity() == null) {
            return;
        }
        FrameLayout adsContainer = rootView.findViewById(R.id.container_ads_banner);
        AdHelper.loadBanner(getActivity(), adsContainer);
    }

    private void setupFlaresList() {
        LinearLayoutManager flaresLayoutManager = new LinearLayoutManager(getContext(),
                RecyclerView.HORIZONTAL, false);
        flaresRecyclerView.setLayoutManager(flaresLayoutManager);
        // Runs after AppConstants.prepare() in onViewCreated and builds the list from
        // AppConstants.FLARE_GROUPS.
        flaresAdapter = new FlaresAdapter(getActivity(), AppConstants.FLARE_GROUPS)
                .setListener(this);
        flaresRecyclerView.setAdapter(flaresAdapter);
    }

    @Override
    public void onFlareSelected(int lastPos, int newPos) {
        // newPos is used as an index into the provider, so list order and provider order must
        // match.
        FlareGroup group = flareGroupProvider.getGroup(newPos).copy();
        flareView.setFlareGroup(group);
        flareView.setGroupAlpha(groupAlpha);

        // Only the old and the new rows are rebound instead of the whole list.
        flaresAdapter.notifyItemChanged(lastPos);
        flaresAdapter.notifyItemChanged(newPos);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_flares_exit:
                requireActivity().getSupportFragmentManager().popBackStack();
                break;

            case R.id.btn_flares_save:
                // A mutable ARGB_8888 copy is needed for Canvas to draw on, and it leaves the
                // source bitmap unchanged.
                Bitmap resultBitmap = sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
                Canvas canvas = new Canvas(resultBitmap);
                Bitmap flareBitmap = flareView.getFlareBitmap();
                if (flareBitmap != null) {
                    // With a null source rect the whole flare bitmap is scaled into the source
                    // size, e.g. a 720x540 on-screen overlay is stretched to cover a 2000x1500
                    // image.
                    canvas.drawBitmap(flareBitmap, null, new RectF(0, 0, sourceBitmap.getWidth(),
                            sourceBitmap.getHeight()), null);
                }
                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "FLARE");
                // Stores the result only when the copy succeeded and is a distinct, unrecycled
                // bitmap.
                if (resultBitmap != sourceBitmap && resultBitmap != null && !resultBitmap.isRecycled()){
                    ImageHolder.resultBitmap = resultBitmap;
                    if (resultListener != null) {
                        resultListener.onFlareResult(bundle);
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                }
                break;
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
        // Stored before it is applied so a later group swap picks up the same opacity.
        groupAlpha = progress;
        flareView.setGroupAlpha(groupAlpha);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // prepare data
        AppConstants.prepare();

        initViews(view);
        showSourceImage();
        setupFlaresList();
        loadBannerAd(view);
        Analytics.logEvent("on_flares_screen");
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        // Defers updateFlareLayout by 100 ms on the current thread's looper, so the new layout
        // params are set outside the size-change callback.
        new Handler().postDelayed(() -> updateFlareLayout(), 100);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_flares, container, false);
    }

    /**
     * The bundle carries only "fun_fragment" = "FLARE"; the image itself is passed through
     * ImageHolder.resultBitmap.
     */
    public interface OnFlareResultListener {
        void onFlareResult(Bundle bundle);
    }

}
