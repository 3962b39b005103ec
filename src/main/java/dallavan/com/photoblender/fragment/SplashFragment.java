/*
 * Shows a splash-effect editor. A background task decodes the image whose path is stored in shared
 * preferences, scales it to fit the screen and places it in a SplashShapeView, while a horizontal
 * list of 25 shape items chooses the view's splash index. The selected position drives the VIP
 * label, and VIP changes from the shared view model hide the label and the ad. Saving draws the
 * view into a new bitmap the size of the source, stores it in ImageHolder with flags in
 * StateFlags, reports to the callback given at creation, then closes the screen. onViewCreated
 * runs its setup in a fixed order, since later steps read the views and adapter bound earlier.
 */
package dallavan.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.template2.ImageHolder;
import app.template2.StateFlags;
import dallavan.com.lib_scrapbook.util.BitmapDecoder;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.adapter.SplashAdapter;
import dallavan.com.photoblender.custom.asynctask1.BaseAsyncTask;
import dallavan.com.photoblender.custom.dialog.DialogFactory;
import dallavan.com.photoblender.custom.splash.SplashShapeView;
import dallavan.com.photoblender.model.SplashItem;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppLog;
import dallavan.com.photoblender.utils.BitmapRecycler;
import dallavan.com.photoblender.utils.DisplayUtils;

import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SplashFragment extends BaseViewModelFragment implements SplashAdapter.SplashItemListener, View.OnClickListener {

    /**
     * Built fresh in onViewCreated with 25 entries; the list index is the 1-based shape number
     * minus one.
     */
    private List<SplashItem> items;
    private SplashShapeView splashView;
    private SplashAdapter adapter;
    /**
     * 1-based shape number, matching the view's initial splash index; items are always read at
     * selectedPosition - 1.
     */
    private int selectedPosition = 1;
    private RecyclerView recyclerView;
    private FrameLayout container;
    private Bitmap bitmap;
    private SplashResultListener callback;
    /**
     * Kept so onDestroyView can cancel it and close its progress dialog.
     */
    private LoadBitmapTask loadTask;
    private NativeAdView adView;
    private ViewGroup vipLayout;
    /**
     * 1-based shape numbers marked premium; the list is final and filled in onViewCreated, so a
     * recreated view appends the numbers again, which contains() tolerates.
     */
    private final List<Integer> vipPositions = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group,
                             Bundle bundle) {
        return inflater.inflate(R.layout.fragment_splash, group, false);
    }

    private void showBitmap(Bitmap source) {
        bitmap = source;
        int width = source.getWidth();
        int height = source.getHeight();
        splashView = new SplashShapeView(getActivity());
        float bitmapW = width;
        float bitmapH = height;
        float bitmapAspect = bitmapW / bitmapH;
        int screenWidthDp = DisplayUtils.getScreenWidthDp(getActivity());
        int screenHeightDp = DisplayUtils.getScreenHeightDp(getActivity());
        int frameWidthPx = DisplayUtils.dpToPx(getActivity(), screenWidthDp);
        // The frame uses the full screen width, while its height leaves out 50 plus 160 dp before
        // conversion to pixels.
        int frameHeightPx = DisplayUtils.dpToPx(getActivity(), screenHeightDp - 50 - 160);
        float frameH = frameHeightPx;
        float frameW = frameWidthPx;
        float frameAspect = frameW / frameH;
        float scale;
        // Fit the bitmap into the available area while keeping its aspect ratio
        if (bitmapAspect <= frameAspect) {
            // A bitmap no wider than the frame fills its height; for example, a 1000x2000 bitmap
            // (aspect 0.5) in a 1080x1600 frame (aspect 0.675) gives scale 0.8 and width 800.
            scale = frameH / bitmapH;
            frameWidthPx = (int) (bitmapW * scale);
        } else {
            // A wider bitmap fills the frame width instead, and the height shrinks by the same
            // scale.
            scale = frameW / bitmapW;
            frameHeightPx = (int) (bitmapH * scale);
        }
        // Starts at index 1, matching the initial value of selectedPosition.
        this.splashView.setSplashIndex(1);
        // scale is the bitmap-to-frame scale, and the view receives the same value.
        splashView.setBitmap(bitmap, scale);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(frameWidthPx, frameHeightPx);
        layoutParams.gravity = Gravity.CENTER;
        // Centred in the container, so the leftover space on the shorter side is split evenly.
        this.container.addView(this.splashView, layoutParams);
    }

    private void loadNativeAd(View view) {
        // When the shared flag is set, or no native ad is available, the ad view is hidden instead
        // of filled.
        if (!MyApplication.getSharedFlag()) {
            NativeAd ad = AdManager.getNativeAd(getContext());
            if (ad != null) {
                NativeAdBinder.populateNativeAdView(ad, (NativeAdView) view.findViewById(R.id.add_view), false);
            } else {
                adView.setVisibility(View.GONE);
            }
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        LinearLayoutManager manager = new LinearLayoutManager(this.getContext(), LinearLayoutManager.HORIZONTAL, false);
        this.recyclerView.setLayoutManager(manager);
        // The fragment itself receives click, position and style events from the adapter.
        adapter = new SplashAdapter(getActivity(), this.items).setListener(this);
        this.recyclerView.setAdapter(adapter);
    }

    private void bindViews(View view) {
        vipLayout = view.findViewById(R.id.layout_join_vip);
        vipLayout.setOnClickListener(this::openPremium);
        adView = view.findViewById(R.id.add_view);
        recyclerView = view.findViewById(R.id.splash_rview);
        container = view.findViewById(R.id.splash_container);
        view.findViewById(R.id.btn_splash_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_splash_save).setOnClickListener(this);
    }

    /**
     * The callback is kept only in a field, not in the arguments, so a fragment recreated by the
     * system has none and closes.
     */
    public static SplashFragment newInstance(SplashResultListener callback) {
        SplashFragment fragment = new SplashFragment();
        fragment.callback = callback;
        return fragment;
    }

    private void updateVipLabel() {
        if (!MyApplication.getSharedFlag()) {
            // The label shows only while the shared flag is off and the selected shape is premium.
            if (items.get(selectedPosition - 1).isVipStatus()) {
                vipLayout.setVisibility(View.VISIBLE);
                ((TextView) vipLayout.findViewById(R.id.tv_join_vip)).setText(AdHelper.getUpgradeLabel(requireContext()));
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void refreshVipState() {
        // Acts only when the flag is true; a false value leaves the label and ad as they are, and
        // the adapter redraws its rows with the new flag.
        if (MyApplication.getSharedFlag()) {
            vipLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onStyleChanged(SplashShapeView.SplashStyleMode styleMode) {
        AppLog.logDebug("StyleBtnMode " + styleMode);
        if (splashView != null) {
            splashView.setStyleMode(styleMode);
        }
    }

    @Override
    public void onPositionChanged(int position) {
        // Adapter positions are 0-based and splash indices 1-based. Only the view changes here;
        // selectedPosition, which the label and save read, stays as it was.
        int newPosition = position + 1;
        if (splashView != null) {
            splashView.setSplashIndex(newPosition);
        }
    }

    @Override
    public void onClick(View view) {
        Bundle bundle;
        int id = view.getId();
        if (id == R.id.btn_splash_exit) {
            if (getActivity() != null) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        } else if (id == R.id.btn_splash_save) {
            // There is nothing to save until the background load has shown a bitmap.
            if (splashView == null || bitmap == null) {
                return;
            }
            // The output has the source bitmap's pixel size, not the on-screen frame size, and the
            // view draws itself into it.
            Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
                    Bitmap.Config.ARGB_8888);
            Canvas canv = new Canvas(createBitmap);
            splashView.drawToCanvas(canv);
            bundle = new Bundle();
            bundle.putString("fun_fragment", "SPLASH");
            if (createBitmap == bitmap || createBitmap == null || createBitmap.isRecycled()) {
                return;
            }
            // Records whether the saved shape is premium, taken from the selected item.
            StateFlags.flagOne = items.get(selectedPosition - 1).isVipStatus();
            StateFlags.flagThree = false;
            // The result bitmap travels through this static holder; the bundle only names the
            // effect.
            ImageHolder.resultBitmap = createBitmap;
            SplashResultListener listener = this.callback;
            // Without a callback the result is stored, but the screen stays open.
            if (listener != null) {
                listener.onSplashResult(bundle);
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
    }

    @Override
    public void onDestroyView() {
        // A load still running is cancelled, so its result never reaches a detached fragment, and
        // its dialog closes with the screen.
        if (loadTask != null) {
            loadTask.cancel(false);
            loadTask.progressDialog.dismiss();
        }
        if (splashView != null) {
            splashView.release();
        }
        BitmapRecycler.recycle(bitmap);
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A screen that the system recreates has no callback for its result, so it closes.
        if (callback == null) {
            goBack();
            return;
        }
        // Splash shapes that are marked as premium
        vipPositions.add(6);
        vipPositions.add(7);
        vipPositions.add(9);
        vipPositions.add(12);
        vipPositions.add(14);
        vipPositions.add(22);
        vipPositions.add(24);
        vipPositions.add(25);
        items = new ArrayList<>();
        // Builds items 1 to 25 from asset paths; each item is premium if its number is in
        // vipPositions.
        for (int i = 1; i <= 25; i++) {
            boolean isVip = vipPositions.contains(i);
            items.add(new SplashItem("splash/splash_icon/splash_" + i + ".png", isVip));
        }
        // Views are bound before the ad and the recycler use them, and the adapter exists before
        // the VIP observer can call refreshVipState.
        bindViews(view);
        loadNativeAd(view);
        setupRecycler();
        // The progress dialog opens before decoding starts, and the result comes back in
        // onPostExecute.
        loadTask = new LoadBitmapTask();
        loadTask.executeOnExecutor(BaseAsyncTask.EXECUTOR, new Void[0]);
        observeVipStatus();
        Analytics.logEvent("on_splash_screen");
    }

    @Override
    public void onItemClicked(int oldPosition, int newPosition) {
        if (splashView == null) {
            return;
        }
        // Stores the 1-based number before the label and the analytics event read it.
        selectedPosition = newPosition + 1;
        splashView.setSplashIndex(selectedPosition);
        // Both the new row and the old row are redrawn so the selection moves.
        adapter.notifyItemChanged(newPosition);
        adapter.notifyItemChanged(oldPosition);
        updateVipLabel();
        Bundle bundle = new Bundle();
        bundle.putString("position", selectedPosition + "");
        Analytics.logEventWithParams("item_splash_click", bundle);
    }

    private void openPremium(View view) {
        Intent intent = new Intent(getContext(), PremiumActivity.class);
        startActivity(intent);
    }

    public interface SplashResultListener {
        void onSplashResult(Bundle bundle);
    }

    public class LoadBitmapTask extends BaseAsyncTask<Void, Void, Bitmap> {

        ProgressDialog progressDialog;

        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
            // The dialog closes even when nothing was loaded; with a null result no view is
            // created and save does nothing.
            progressDialog.dismiss();
            if (result != null) {
                showBitmap(result);
            }
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog = DialogFactory.createProgressDialog(requireContext(), requireContext().getString(R.string.Please));
            progressDialog.show();
        }

        @Override
        protected Bitmap doInBackground(Void... voidArr) {
            // Returns null when no path is stored or the file no longer exists.
            String string = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("img_path", null);
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            if (string == null || !new File(string).exists()) {
                return null;
            }
            // The screen size in pixels is passed to the decoder along with the path.
            return new BitmapDecoder(getActivity().getApplicationContext()).decode(string, displayMetrics.widthPixels, displayMetrics.heightPixels);
        }
    }
}
