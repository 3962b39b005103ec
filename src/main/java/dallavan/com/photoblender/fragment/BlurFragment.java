/*
 * Shows the photo whose path is stored under "img_path" in the default shared preferences inside a
 * BlurShapeView, so the user can pick a blur mask shape and strength and save the result.
 * onViewCreated builds the 20 mask items and the view, then binds the controls, fills the
 * horizontal list and starts BlurLoadTask, which decodes the file off the main thread and hands it
 * to addBlurView. Picking a row sets the mask type and the VIP label; the seek bar sets the blur
 * level only on release. Save draws the view into a bitmap the size of the source, publishes it
 * through ImageHolder and the listener, then pops the back stack, and onDestroyView recycles the
 * bitmaps.
 */
package dallavan.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.adapter.BlurAdapter;
import dallavan.com.photoblender.custom.asynctask1.BaseAsyncTask;
import dallavan.com.photoblender.custom.blur.BlurShapeView;
import dallavan.com.photoblender.custom.dialog.DialogFactory;
import dallavan.com.photoblender.model.BlurItem;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.DisplayUtils;
import dallavan.com.lib_scrapbook.util.BitmapDecoder;

import app.template2.ImageHolder;
import app.template2.StateFlags;

import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.dallavan.core.NativeAdBinder;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BlurFragment extends BaseViewModelFragment implements BlurAdapter.OnBlurSelectListener, View.OnClickListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Upper end of the seek bar, so the level passed to setBlurLevel runs from 0 to 100.
     */
    public static final int MAX_BLUR = 100;
    private Bitmap bitmap;
    private BlurShapeView blurView;
    private FrameLayout blurContainer;
    /**
     * Tracks the bar on every change, but it only reaches the view in onStopTrackingTouch; 70 is
     * also the bar's starting position.
     */
    private int seekBarProgress = 70;
    /**
     * Mask type, counted from 1: the matching entry in blurItems is currentBlur - 1, and the
     * initial 1 matches setMaskType(1) in addBlurView.
     */
    private int currentBlur = 1;
    private NativeAdView adView;
    private RecyclerView recyclerView;
    private BlurAdapter adapter;
    /**
     * Set only by newInstance and not kept in the arguments; while it is null, save stores the
     * result in ImageHolder but neither calls back nor closes the screen.
     */
    private BlurResultListener listener;
    private List<BlurItem> blurItems;
    private ViewGroup vipLayout;

    /**
     * Keeps the decoded bitmap as the save source. Sizes the blur view to the largest box with the
     * bitmap's aspect ratio inside the area: the screen width by the screen height less 210 dp, both
     * in dp passed through dpToPx. For example, a 1000x2000 bitmap in a 1080x1500 box is limited by
     * height: scale 0.75, giving 750x1500.
     */
    private void addBlurView(Bitmap bitmap) {
        this.bitmap = bitmap;
        int bmW = bitmap.getWidth();
        int bmH = this.bitmap.getHeight();
        int screenWidth = DisplayUtils.getScreenWidthDp(getActivity());
        int screenHeight = DisplayUtils.getScreenHeightDp(getActivity());
        int w = DisplayUtils.dpToPx(getActivity(), screenWidth);
        int h = DisplayUtils.dpToPx(getActivity(), screenHeight - 160 - 50);
        float bitmapScale;
        // fit the bitmap inside the available area, keeping its aspect ratio
        boolean fitsByHeight = (float) bmW / bmH <= (float) w / h;
        if (fitsByHeight) {
            bitmapScale = (float) h / bmH;
            w = (int) (bmW * bitmapScale);
        } else {
            // Width-limited case: a 2000x1000 bitmap in a 1080x1500 box has ratio 2.0 > 0.72, so
            // the scale is 0.54 and the height becomes 540.
            bitmapScale = (float) w / bmW;
            h = (int) (bmH * bitmapScale);
        }
        // A new image always starts on the first mask.
        blurView.setMaskType(1);
        blurView.setImage(this.bitmap, bitmapScale);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(w, h);
        params.gravity = Gravity.CENTER;
        blurContainer.addView(blurView, params);
    }

    /**
     * Tải native ads
     */
    private void loadNativeAd(View rootView) {
        // Premium users get no ad; otherwise a native ad is shown only if AdManager already has
        // one, and the slot is hidden when none is ready.
        if (MyApplication.isPremium()) {
            adView.setVisibility(View.GONE);
        } else {
            NativeAd nativeAd = AdManager.getNativeAd(getContext());
            if (nativeAd != null) {
                NativeAdBinder.bindNativeAd(nativeAd, rootView.findViewById(R.id.add_view), false);
            } else {
                adView.setVisibility(View.GONE);
            }
        }
    }

    private void setupRecycler() {
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter shares the blurItems list, so the same VIP flags drive the rows, the label
        // and the flag set on save.
        adapter = new BlurAdapter(getActivity(), blurItems).setListener(this);
        recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        vipLayout = view.findViewById(R.id.layout_join_vip);
        vipLayout.setOnClickListener(this::openPremium);
        adView = view.findViewById(R.id.add_view);
        recyclerView = view.findViewById(R.id.blur_recycler);
        blurContainer = view.findViewById(R.id.blur_container);
        AppCompatSeekBar seekBar = view.findViewById(R.id.blur_intencity);
        view.findViewById(R.id.btn_blur_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_blur_save).setOnClickListener(this);
        seekBar.setThumb(getResources().getDrawable(R.drawable.ic_oval));
        seekBar.getProgressDrawable().setColorFilter(getResources().getColor(R.color.white), PorterDuff.Mode.SRC_IN);
        seekBar.setMax(MAX_BLUR);
        // The progress is set before the listener is attached, so this first value does not go
        // through onProgressChanged.
        seekBar.setProgress(seekBarProgress);
        seekBar.setOnSeekBarChangeListener(this);
    }

    public static BlurFragment newInstance(BlurResultListener listener) {
        BlurFragment fragment = new BlurFragment();
        fragment.listener = listener;
        return fragment;
    }

    /**
     * Shows the upgrade banner only to non-premium users whose selected mask is VIP. For example,
     * position 5 gives currentBlur 6, which reads item 6, a VIP item, so the banner appears.
     */
    private void updateVipLabel() {
        if (!MyApplication.isPremium()) {
            if (blurItems.get(currentBlur - 1).isVipStatus()) {
                vipLayout.setVisibility(View.VISIBLE);
                ((TextView) vipLayout.findViewById(R.id.tv_join_vip)).setText(AdHelper.getUpgradeLabel(requireContext()));
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        } else vipLayout.setVisibility(View.GONE);
    }

    @Override
    protected void refreshVipState() {
        // Only the switch to premium is handled: the banner and the ad are hidden, and every row
        // is rebound.
        if (MyApplication.isPremium()) {
            vipLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_blur, container, false);
    }

    @Override
    public void onBlurSelected(int position) {
        if (blurView == null) {
            return;
        }
        currentBlur = position + 1;
        blurView.setMaskType(currentBlur);
        // Only the tapped row is rebound.
        adapter.notifyItemChanged(position);
        updateVipLabel();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_blur_exit) {
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.btn_blur_save) {
            if (blurView != null && bitmap != null) {
                // The output uses the source bitmap's size, not the on-screen size, so
                // drawToCanvas renders at full resolution.
                Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(result);
                blurView.drawToCanvas(canvas);
                Bundle bundle = new Bundle();
                bundle.putString("fun_fragment", "BLUR");
                // Saving is abandoned if there is no new, live bitmap.
                if (result == bitmap || result == null || result.isRecycled())
                    return;
                ImageHolder.resultBitmap = result;
                if (listener != null) {
                    // flagThree records whether the saved mask is a VIP one, and flagOne is
                    // cleared before the listener runs.
                    StateFlags.flagThree = blurItems.get(currentBlur - 1).isVipStatus();
                    StateFlags.flagOne = false;
                    listener.onBlurResult(result);
                    // The listener gets the result before this screen is popped.
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        // The image is detached from the view before it is recycled, so the view holds no recycled
        // bitmap. The field is nulled afterwards so a later save finds nothing.
        if (blurView != null) {
            blurView.setImage(null, 0.0f);
            blurView.recycleBitmaps();
        }
        if (bitmap != null && !bitmap.isRecycled())
            bitmap.recycle();
        bitmap = null;
        super.onDestroyView();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Applies the last value recorded by onProgressChanged when the finger lifts.
        if (seekBar.getId() == R.id.blur_intencity)
            blurView.setBlurLevel(seekBarProgress, getActivity());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        blurItems = new ArrayList<>();
        // Builds blur_1.png through blur_20.png; item i sits at index i - 1, and items 6, 8, 10,
        // 12, 15, 18 and 20 are VIP.
        for (int i = 1; i <= 20; i++) {
            boolean isVip = i == 6 || i == 8 || i == 10 || i == 12 || i == 15 || i == 18 || i == 20;
            blurItems.add(new BlurItem("blur/blur_icon/blur_" + i + ".png", isVip));
        }
        // The view is created before the load task starts, because addBlurView adds it to the
        // container when decoding finishes.
        blurView = new BlurShapeView(getActivity());
        bindViews(view);
        setupRecycler();
        // Runs on BaseAsyncTask.EXECUTOR rather than the default AsyncTask executor.
        new BlurLoadTask().executeOnExecutor(BaseAsyncTask.EXECUTOR);
        loadNativeAd(view);
        observeVipStatus();
        Analytics.logEvent("on_blur_screen");
    }

    private void openPremium(View view) {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        seekBarProgress = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public interface BlurResultListener {
        void onBlurResult(Bitmap bitmap);
    }

    /**
     * An inner class, so it can use the fragment's context, its view and addBlurView.
     */
    public class BlurLoadTask extends BaseAsyncTask<Void, Void, Bitmap> {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is shown on the main thread before decoding and is dismissed on both
            // exits of onPostExecute.
            progressDialog = DialogFactory.createProgressDialog(
                    requireContext(),
                    requireContext().getString(R.string.Please)
            );
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(final Bitmap bitmap) {
            super.onPostExecute(bitmap);
            progressDialog.dismiss();
            if (getView() == null) {
                // The view is gone, so nothing will own the decoded bitmap.
                if (bitmap != null) bitmap.recycle();
                return;
            }
            // The bitmap is null when the file is missing or the decoder gives nothing; the
            // container then stays empty.
            if (bitmap != null) {
                addBlurView(bitmap);
            }
        }

        @Override
        protected Bitmap doInBackground(Void... voids) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String string = prefs.getString("img_path", null);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            // The decode is bounded by the display's pixel size.
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            File file = new File(string);
            if (!file.exists()) {
                return null;
            } else{
                return new BitmapDecoder(getActivity().getApplicationContext())
                        .decode(string, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }

        }
    }
}
