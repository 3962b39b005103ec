/*
 * Runs the photo-editing screen, which loads a picked image, shows it, and layers movable sticker
 * and text items over it in a CollageView sized to match the displayed photo. Tool buttons open
 * full-screen tool fragments (splash, flare, mirror, blur, overlay, filter, crop). Each tool's
 * result callback replaces photoBitmap and ImageHolder.currentBitmap, then re-fits the collage.
 * Bottom menus for stickers and text are added and popped on the back stack, with textEditPending
 * coordinating selection with openItemMenu. Saving collects the collage items and scales their
 * matrices from view to bitmap space. It then draws them over a new bitmap the size of the photo
 * and hands that to ImageSaveTask, whose callback opens SaveActivity. onViewCreated must bind the
 * views before reading the photo type or loading the image, because both touch those views.
 */
package dallavan.com.photoblender.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.Fragment;

import dallavan.com.lib_filter.filter.FilterFragment;
import dallavan.com.lib_scrapbook.util.BitmapDecoder;
import dallavan.com.lib_scrapbook.util.ScrapbookBitmapUtil;
import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.activity.SaveActivity;
import dallavan.com.photoblender.adapter.sticker.IconStickerAdapter;
import dallavan.com.photoblender.adapter.sticker.StickerControlAdapter;
import dallavan.com.photoblender.adapter.text.TextAdapter;
import dallavan.com.photoblender.custom.dialog.DialogFactory;
import dallavan.com.photoblender.custom.text.BubbleTextItem;
import dallavan.com.photoblender.custom.text.CollageItem;
import dallavan.com.photoblender.custom.text.CollageView;
import dallavan.com.photoblender.custom.text.StickerItem;
import dallavan.com.photoblender.dialog.AdDialog;
import dallavan.com.photoblender.fragment.text.TextMenuFragment;
import dallavan.com.photoblender.fragment.text.TextSizeFragment;
import dallavan.com.photoblender.fragment.text.TextStyleFragment;
import dallavan.com.photoblender.model.PaintState;
import dallavan.com.photoblender.model.TransformedBitmap;
import dallavan.com.photoblender.utils.AdConfig;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.AppLog;
import dallavan.com.photoblender.utils.BitmapRecycler;
import dallavan.com.photoblender.utils.ExitDialogFragment;
import dallavan.com.photoblender.utils.ImageSaveTask;

import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;
import java.util.ArrayList;

import itemmenu.ItemMenuFragment;
import itemmenu.ItemStyleFragment;
import app.template.TemplateRegistry;
import app.template2.ImageHolder;
import app.template2.StateFlags;

public class LibraryFragment extends BaseViewModelFragment implements View.OnClickListener, IconStickerAdapter.OnIconStickerListener, CollageItem.OnCollageItemListener, StickerControlAdapter.OnStickerControlListener, ItemStyleFragment.ItemStyleListener, TextStyleFragment.TextStyleListener, TextAdapter.OnTextItemSelectedListener, SplashFragment.SplashResultListener, BlurFragment.BlurResultListener, MirrorFragment.MirrorListener, FlaresFragment.OnFlareResultListener, FilterFragment.OnFilterListener, ImageEditFragment.EditCallback, ExitDialogFragment.ExitListener, ImageSaveTask.SaveCallback, StickerFragment.OnStickerDoneListener, OverlayEditFragment.ResultListener, TextSizeFragment.TextSizeListener, InputTextStickerFragment.OnTextSaveListener, ItemMenuFragment.ItemMenuCallback, TextMenuFragment.TextMenuCallback, CropFragment.OnCropResultListener {

    /**
     * Rebuilt by collectLayers on every save: one entry per sticker, holding its bitmap, its
     * matrix mapped to bitmap space and its alpha.
     */
    private final ArrayList<TransformedBitmap> stickerItems = new ArrayList<>();

    /**
     * Rebuilt alongside stickerItems: one entry per text item, with its rendered bitmap, its
     * bitmap-space matrix and its text paint.
     */
    private final ArrayList<PaintState> textItems = new ArrayList<>();

    /**
     * Used only to post centerCollage, so the collage is re-fitted after the pending layout pass.
     */
    private RelativeLayout libraryContainer;

    /**
     * Kept as fields so readPhotoType can hide them according to the photo type.
     */
    private LinearLayoutCompat sliceButton;
    private LinearLayoutCompat blurButton;
    private LinearLayoutCompat mirrorButton;

    private TextView titleView;

    /**
     * Both are hidden once MyApplication.getSharedFlag() is true (see loadAd and refreshVipState);
     * vipLayout is also toggled by updateVipBanner.
     */
    private NativeAdView adView;
    private ViewGroup vipLayout;

    private ImageView photoView;

    /**
     * Current working image. Every tool result replaces it, and it is the base layer in
     * renderFinalBitmap and the reference size for getTextScale and centerCollage.
     */
    private Bitmap photoBitmap;

    /**
     * Path taken from the "pick_image" argument. It is persisted under "img_path" so resetImage
     * can decode the original again, and it is also handed to MirrorFragment.
     */
    private String imagePath;

    /**
     * Screen size, used as the decode bound for both the initial load and reset; re-measured
     * before each use.
     */
    private DisplayMetrics displayMetrics;

    /**
     * Read from the "photo_type" argument and passed to ImageSaveTask; values 3 and 6 reshape the
     * toolbar in readPhotoType.
     */
    private int photoType;

    private CollageView collageView;

    /**
     * Number of stickers on the collage: addSticker raises it, and onItemRemoved lowers it only
     * for StickerItem, so the 18-sticker cap ignores text items.
     */
    private int stickerCount = 0;

    /**
     * Shown by saveImage and dismissed in onImageSaved.
     */
    private ProgressDialog saveDialog;

    /**
     * True between onStart and onStop; the interstitial after a save is shown only while the
     * fragment is started.
     */
    private boolean isStarted = true;

    /**
     * When true, one goBack with no bottom menu open just clears it instead of showing the exit
     * dialog; most tool buttons reset it to false.
     */
    public boolean ignoreBack;

    /**
     * Set when the user picks an item straight from the collage, which pops whatever bottom menu
     * was open. openItemMenu then adds a fresh menu without looking at the current fragment and
     * clears the flag. The sticker and text buttons clear it too.
     */
    private boolean textEditPending = false;

    /**
     * Adds the fragment over content_main with slide animations and a back-stack entry, so Back
     * pops it; does nothing once the fragment is detached from its activity.
     */
    private void showFragment(Fragment fragment) {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.lidow_slide_right_enter, R.anim.lidow_slide_left_exit, R.anim.lidow_slide_left_enter, R.anim.lidow_slide_left_exit).add(R.id.content_main, fragment).addToBackStack(null).commit();
        }
    }

    private void addSticker(String path) {
        // The cap is checked before any item is created, so the 19th request only shows a toast
        // and leaves the collage and count unchanged.
        if (stickerCount >= 18) {
            Toast.makeText(requireContext(), "18 sticker max", Toast.LENGTH_SHORT).show();
            return;
        }
        StickerItem item = new StickerItem(collageView);
        item.setOnItemListener(this);
        // The count is raised before the bitmap is set, so it matches the number of addItem calls
        // that follow.
        stickerCount++;
        item.setBitmap(BitmapRecycler.loadBitmap(getResources(), path));
        collageView.addItem(item);
        // The new sticker's alpha becomes the shared default in AppConstants.stickerAlpha, which
        // setSelectedTextAlpha also writes.
        AppConstants.stickerAlpha = item.getAlpha();
        collageView.invalidate();
    }

    /**
     * Standard factory: the bundle may carry "pick_image" and "photo_type", which loadInitialImage
     * and readPhotoType read.
     */
    public static LibraryFragment newInstance(Bundle arguments) {
        LibraryFragment fragment = new LibraryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_library, container, false);
    }

    /**
     * Only ever hides the banner and ad; nothing here shows them again once the shared flag is
     * set.
     */
    @Override
    protected void refreshVipState() {
        if (MyApplication.getSharedFlag()) {
            vipLayout.setVisibility(View.GONE);
            adView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Order matters: flags are cleared first, then views are bound, because loadAd,
        // readPhotoType and loadInitialImage all dereference the bound views.
        super.onViewCreated(view, savedInstanceState);
        // Clears StateFlags before any read; updateVipBanner and the save button both consult
        // StateFlags.isEnabled().
        StateFlags.resetFlags();
        bindViews(view);
        loadAd(view);
        readPhotoType();
        loadInitialImage();
        // Keeps the soft keyboard hidden while this editing screen is shown.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        observeVipStatus();
        Analytics.logEvent("on_edit_image_screen");
    }

    /**
     * Restores the original picture: reads the path stored by loadInitialImage, then re-decodes it
     * at screen size inside the AdDialog callback. Collage items stay in place, and refreshLayout
     * is not called here.
     */
    private void resetImage() {
        imagePath = PreferenceManager.getDefaultSharedPreferences(getActivity()).getString("img_path", null);
        displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        AdDialog.newInstance(() -> {
            StateFlags.resetFlags();
            // The decode runs only when AdDialog invokes the callback, so dismissing the dialog
            // some other way leaves the current photo untouched.
            Bitmap temp = new BitmapDecoder(requireContext()).decode(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
            ImageHolder.currentBitmap = photoBitmap = temp;
            photoView.setImageBitmap(temp);
            updateVipBanner();
            return null;
        }).show(getActivity().getSupportFragmentManager(), AdDialog.class.getSimpleName());
    }

    /**
     * fg and menu are the content and bottom-menu fragments captured in onClick at click time; an
     * open text, sticker or item menu is popped before rendering.
     */
    private void saveImage(Fragment fg, Fragment menu) {
        // Drops the current collage selection before the layers are collected and rendered.
        collageView.clearSelection();

        if (fg != null && menu != null) {
            if (menu instanceof TextMenuFragment) {
                collageView.releaseFocus();
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            if (menu instanceof StickerFragment || menu instanceof ItemMenuFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        }
        // The progress dialog stays up until ImageSaveTask reports back through onImageSaved.
        saveDialog = DialogFactory.createProgressDialog(getContext(), getString(R.string.Please));
        saveDialog.show();

        // renderFinalBitmap runs synchronously on the calling thread; only the writing is handed
        // to ImageSaveTask, which receives the rendered bitmap and photoType.
        ImageSaveTask saveTask = new ImageSaveTask(getActivity(), renderFinalBitmap(), photoType, this);
        saveTask.execute();

        Analytics.logEvent("on_save_image");
    }

    /**
     * Composites the photo with every collage layer at full bitmap resolution. All stickers are
     * drawn first in collage order, then all text items, so text always lands above stickers
     * whatever their collage order. The result has the photo's size, for example 2000x1500.
     */
    private Bitmap renderFinalBitmap() {
        collectLayers();

        TextPaint tp = new TextPaint();
        Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);
        paint.setFilterBitmap(true);
        paint.setDither(true);
        Bitmap result = Bitmap.createBitmap(photoBitmap.getWidth(), photoBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);

        // Clears no flags (0) and adds FILTER_BITMAP_FLAG to every draw, so stickers scaled up by
        // scaleMatrix are filtered rather than drawn pixelated.
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG));
        canvas.drawBitmap(photoBitmap, 0, 0, paint);

        for (int i = 0; i < stickerItems.size(); i++) {
            // The one Paint is shared by all stickers, so its alpha must be reset before each
            // draw.
            paint.setAlpha(stickerItems.get(i).getAlpha());
            canvas.drawBitmap(stickerItems.get(i).getBitmap(), stickerItems.get(i).getMatrix(), paint);
        }

        for (int i = 0; i < textItems.size(); i++) {
            // tp carries the item's colour, typeface and shader; the item's already-rendered
            // bitmap is drawn through its bitmap-space matrix.
            tp.setColor(textItems.get(i).getPaint().getColor());
            tp.setTypeface(textItems.get(i).getPaint().getTypeface());
            tp.setShader(textItems.get(i).getPaint().getShader());
            canvas.drawBitmap(textItems.get(i).getBitmap(), textItems.get(i).getMatrix(), tp);
        }
        return result;
    }

    /**
     * Walks collageView.getListItem() in order and sorts items into stickerItems and textItems,
     * clearing both first so repeated saves never duplicate layers. Items that are neither
     * StickerItem nor BubbleTextItem are skipped.
     */
    private void collectLayers() {
        ArrayList<CollageItem> items = collageView.getListItem();

        textItems.clear();
        stickerItems.clear();

        for (int i = 0; i < items.size(); i++) {
            CollageItem next = items.get(i);
            if (next instanceof StickerItem) {
                // Each item's view-space matrix is converted with the photo-to-collage width
                // ratio, so a sticker keeps its on-screen place and size relative to the picture.
                Matrix newMatrix = scaleMatrix(next.getMatrix(), getTextScale());
                stickerItems.add(new TransformedBitmap(next.getBitmap(), newMatrix, ((StickerItem) next).getAlpha()));
            } else if (next instanceof BubbleTextItem) {
                Matrix newMatrix = scaleMatrix(next.getMatrix(), getTextScale());
                textItems.add(new PaintState(next.getBitmap(), newMatrix, ((BubbleTextItem) next).getTextPaint()));
            }
        }
    }

    // Ratio between the full-size bitmap width and the on-screen collage width.
    private float getTextScale() {
        // Returns 0 when there is no photo. For example, a 2000-pixel-wide bitmap shown in a
        // 1080-pixel-wide collage gives about 1.85.
        Bitmap base = photoBitmap;
        if (base == null) return 0;
        return base.getWidth() * 1.0f / collageView.getWidth();
    }

    // Maps an item matrix from view coordinates onto the full-size bitmap.
    private Matrix scaleMatrix(Matrix matrix, float scaling) {
        // The original matrix is copied, so the item's own on-screen matrix is not changed.
        Matrix newMatrix = new Matrix(matrix);

        float[] values = new float[9];
        matrix.getValues(values);

        float offsetX = values[Matrix.MTRANS_X];
        float offsetY = values[Matrix.MTRANS_Y];

        // preScale multiplies the scale/rotation part by s but leaves the translation t unchanged.
        newMatrix.preScale(scaling, scaling);

        Matrix offsetMatrix = new Matrix();
        // Adding t*(s-1) turns the translation into t*s. With s=2.5 and t=(100,40), the item's
        // origin moves to (250,100) and its content is drawn 2.5 times larger.
        offsetMatrix.setTranslate((offsetX * scaling) - offsetX, (offsetY * scaling) - offsetY);

        newMatrix.postConcat(offsetMatrix);

        return newMatrix;
    }

    /**
     * Does nothing without arguments. Type 3 hides Mirror and titles the screen "splash"; type 6
     * hides Slash and Blur and titles it "mirror"; any other type leaves the toolbar alone. It
     * only hides views, so each result callback can call it again without effect.
     */
    private void readPhotoType() {
        if (getArguments() != null) {
            photoType = getArguments().getInt("photo_type");
            switch (photoType) {
                case 3: {
                    mirrorButton.setVisibility(View.GONE);
                    titleView.setText(R.string.splash);
                    break;
                }
                case 6: {
                    sliceButton.setVisibility(View.GONE);
                    blurButton.setVisibility(View.GONE);
                    titleView.setText(R.string.mirror);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Hides the ad when the shared flag is set; otherwise binds the native ad held by AdManager
     * into add_view, or hides the view when none is available.
     */
    private void loadAd(View view) {
        if (MyApplication.getSharedFlag()) {
            adView.setVisibility(View.GONE);
            return;
        }
        NativeAd ad = AdManager.getNativeAd(getContext());
        if (ad != null) {
            NativeAdBinder.bindNativeAd(ad, view.findViewById(R.id.add_view), false);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    /**
     * Looks up every view that later code dereferences and routes each tool button to onClick; the
     * VIP banner opens PremiumActivity.
     */
    private void bindViews(View view) {
        vipLayout = view.findViewById(R.id.layout_join_vip);
        vipLayout.setOnClickListener(this::openPremium);
        adView = view.findViewById(R.id.add_view);
        photoView = view.findViewById(R.id.img_photo);
        sliceButton = view.findViewById(R.id.btn_Slash);
        blurButton = view.findViewById(R.id.btn_Blur);
        mirrorButton = view.findViewById(R.id.btn_Mirror);
        titleView = view.findViewById(R.id.title_lib);

        view.findViewById(R.id.btn_Overlay).setOnClickListener(this);
        view.findViewById(R.id.btn_Filter).setOnClickListener(this);
        view.findViewById(R.id.btn_Edit).setOnClickListener(this);
        view.findViewById(R.id.btn_Flare).setOnClickListener(this);
        view.findViewById(R.id.btn_sticker).setOnClickListener(this);
        view.findViewById(R.id.btn_text).setOnClickListener(this);
        view.findViewById(R.id.btn_library_exit).setOnClickListener(this);
        view.findViewById(R.id.btn_library_reset).setOnClickListener(this);
        view.findViewById(R.id.btn_library_save).setOnClickListener(this);

        sliceButton.setOnClickListener(this);
        blurButton.setOnClickListener(this);
        mirrorButton.setOnClickListener(this);

        collageView = view.findViewById(R.id.collageview_photo);
        libraryContainer = view.findViewById(R.id.container_library);
    }

    /**
     * Shows the VIP banner, with the label from AdHelper, only when the shared flag is false and
     * StateFlags is enabled; it is hidden in every other case.
     */
    private void updateVipBanner() {
        if (!MyApplication.getSharedFlag()) {
            if (StateFlags.isEnabled()) {
                vipLayout.setVisibility(View.VISIBLE);
                ((TextView) vipLayout.findViewById(R.id.tv_join_vip)).setText(AdHelper.getUpgradeLabel(requireContext()));
            } else {
                vipLayout.setVisibility(View.GONE);
            }
        } else {
            vipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Re-measures the display and posts centerCollage to the container, so the fit is computed
     * after layout has given photoView its size.
     */
    private void refreshLayout() {
        displayMetrics = new DisplayMetrics();

        if (getActivity() != null) {
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        }

        libraryContainer.post(this::centerCollage);
    }

    /**
     * Stores the result both as ImageHolder.resultBitmap and as the current bitmap. The re-layout
     * is posted to photoView so it runs after the new bitmap has been laid out.
     */
    @Override
    public void onEditDone(Bundle arguments, Bitmap restoredBitmap) {
        readPhotoType();

        ImageHolder.resultBitmap = restoredBitmap;
        ImageHolder.currentBitmap = photoBitmap = restoredBitmap;
        photoView.setImageBitmap(photoBitmap);
        photoView.invalidate();
        photoView.post(this::refreshLayout);
    }

    /**
     * Same update as onEditDone, for the crop tool's result.
     */
    @Override
    public void onCropped(Bitmap croppedBitmap) {
        readPhotoType();

        ImageHolder.resultBitmap = croppedBitmap;
        ImageHolder.currentBitmap = photoBitmap = croppedBitmap;
        photoView.setImageBitmap(photoBitmap);
        photoView.invalidate();
        photoView.post(this::refreshLayout);
    }

    /**
     * Same update, except refreshLayout is called at once; it still posts centerCollage, so the
     * fit waits for layout.
     */
    @Override
    public void onResult(Bitmap editedBitmap) {
        readPhotoType();

        ImageHolder.resultBitmap = editedBitmap;
        ImageHolder.currentBitmap = photoBitmap = editedBitmap;
        photoView.setImageBitmap(photoBitmap);
        refreshLayout();
    }

    // No screen hands a result bundle to this one yet; the result would come through
    // ImageHolder.resultBitmap.
    public void onBundleReady(Bundle arguments) {
        readPhotoType();

        // Takes the image from ImageHolder.resultBitmap rather than from the bundle, which is not
        // read.
        photoBitmap = ImageHolder.resultBitmap;
        ImageHolder.currentBitmap = photoBitmap;

        photoView.setImageBitmap(photoBitmap);

        AppLog.logDebug("backpress ");
        refreshLayout();
    }

    /**
     * If the fragment is no longer attached, the callback does nothing at all. Otherwise it closes
     * the progress dialog and opens SaveActivity with the saved path under "save_img_file_path".
     */
    @Override
    public void onImageSaved(String filePath) {
        if (isAdded()) {
            if (saveDialog != null && saveDialog.isShowing()) {
                saveDialog.dismiss();
            }

            Intent intent = new Intent(requireActivity(), SaveActivity.class);
            intent.putExtra("save_img_file_path", filePath);
            startActivity(intent);

            // The interstitial is skipped when the save finishes after onStop.
            if (isStarted) {
                AdHelper.showInterstitial(getActivity());
            }
        }
    }

    /**
     * Shared final step of the initial load and of the mirror result: show, publish as
     * ImageHolder.currentBitmap, re-fit the collage.
     */
    private void showBitmap() {
        photoView.setImageBitmap(photoBitmap);
        ImageHolder.currentBitmap = photoBitmap;
        refreshLayout();
    }

    /**
     * With arguments, decodes the picked path in ImageLoadTask. The path is first stored under
     * "img_path" for resetImage, and display metrics are measured beforehand because the
     * background decode uses them. Without arguments, it reuses ImageHolder.currentBitmap
     * directly.
     */
    public void loadInitialImage() {
        if (getArguments() != null) {
            imagePath = getArguments().getString("pick_image", null);
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("img_path", imagePath).apply();
            displayMetrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            ImageLoadTask task = new ImageLoadTask(getActivity());
            task.execute();
        } else {
            photoBitmap = ImageHolder.currentBitmap;
            photoView.setImageBitmap(photoBitmap);
            refreshLayout();
        }
    }

    /**
     * Used from the delayed onResume call; the isAdded check keeps requireActivity from throwing
     * if the fragment left during the 200 ms delay.
     */
    private void hideKeyboardIfAdded() {
        if (isAdded()) {
            InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (requireActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(requireActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * Used after text entry; it checks only that an activity is present. Both helpers do nothing
     * when no view has focus.
     */
    private void hideKeyboard() {
        if (getActivity() != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (getActivity().getCurrentFocus() != null) {
                imm.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), 0);
            }
        }
    }

    /**
     * A NullPointerException from the call is printed and ignored, so menu callbacks can call this
     * at any point.
     */
    public void clearCollageSelection() {
        try {
            collageView.clearSelection();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void centerCollage() {
        // Falls back to WRAP_CONTENT when there is no photo or photoView has not been measured
        // yet.
        FrameLayout.LayoutParams lyp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The collage covers the photo as the centred, fitted image shows it, so getTextScale maps
        // item matrices onto the bitmap.
        if (photoBitmap != null && photoView.getWidth() > 0 && photoView.getHeight() > 0) {
            // Fit-centre scale. With photoView 1080x1400 and a 2000x1500 bitmap, fit = min(0.54,
            // 0.933) = 0.54, so the collage becomes 1080x810, centred over the displayed image.
            float fit = Math.min(photoView.getWidth() / (float) photoBitmap.getWidth(), photoView.getHeight() / (float) photoBitmap.getHeight());
            lyp = new FrameLayout.LayoutParams(Math.round(photoBitmap.getWidth() * fit), Math.round(photoBitmap.getHeight() * fit));
        }
        lyp.gravity = Gravity.CENTER;
        collageView.setLayoutParams(lyp);
        collageView.invalidate();
    }

    /**
     * Mirror result: the image is read from the "img_mirror" file in the cache directory, not from
     * the bundle or ImageHolder.
     */
    @Override
    public void onResult(Bundle arguments) {
        if (getActivity() != null) {
            readPhotoType();

            File temp = new File(getActivity().getCacheDir(), "img_mirror");
            photoBitmap = BitmapFactory.decodeFile(temp.getAbsolutePath());

            // A failed decode shows an error toast and finishes the host activity.
            if (photoBitmap == null) {
                Toast.makeText(getActivity(), R.string.imgerror, Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }

            showBitmap();
            updateVipBanner();
        }
    }

    /**
     * Blur result, passed straight in; it also refreshes the VIP banner.
     */
    @Override
    public void onBlurResult(Bitmap blurredBitmap) {
        readPhotoType();

        photoBitmap = blurredBitmap;
        ImageHolder.currentBitmap = photoBitmap;
        photoView.setImageBitmap(photoBitmap);
        refreshLayout();
        updateVipBanner();
    }

    /**
     * Back handling depends on the bottom-menu fragment. The sticker, item and text menus are
     * popped only when the back stack holds more than one entry. The text menu is also removed in
     * its own transaction, and the style menu is always popped. Any other bottom fragment is left
     * alone.
     */
    @Override
    public void goBack() {
        Fragment currentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (currentFragment != null) {
            if (currentFragment instanceof StickerFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (currentFragment instanceof ItemMenuFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                clearCollageSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
            } else if (currentFragment instanceof TextMenuFragment && requireActivity().getSupportFragmentManager().getBackStackEntryCount() > 1) {
                clearCollageSelection();
                requireActivity().getSupportFragmentManager().popBackStack();
                requireActivity().getSupportFragmentManager().beginTransaction().remove(currentFragment).commit();
            } else if (currentFragment instanceof ItemStyleFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
        } else {
            // ignoreBack swallows exactly one back press and is then reset; otherwise the exit
            // dialog is shown with this fragment as listener.
            if (ignoreBack) {
                ignoreBack = false;
            } else {
                ExitDialogFragment exitDialogFragment = ExitDialogFragment.newInstance(this);
                exitDialogFragment.show(requireActivity().getSupportFragmentManager(), ExitDialogFragment.class.getSimpleName());
            }
        }
    }

    /**
     * Called by ExitDialogFragment after the user confirms; closes the whole activity.
     */
    @Override
    public void onExitConfirmed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sticker picker taps go through addSticker, so the 18-item cap applies.
     */
    @Override
    public void onAssetClick(String assetPath) {
        addSticker(assetPath);
    }

    /**
     * All control-pad handlers treat the selected collage item as a StickerItem and return early
     * when nothing is selected.
     */
    @Override
    public void onZoomOut() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        // Each press multiplies the size by 0.95, so three presses give 0.95^3 ≈ 0.857 of the
        // starting size.
        curSticker.zoomBy(0.95f);
        collageView.invalidate();
    }

    /**
     * Move steps are 5 units on one axis: left (-5,0), right (5,0), up (0,-5), down (0,5). The
     * leading argument differs per direction and is passed through to StickerItem.move.
     */
    @Override
    public void onMoveLeft() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.move(3, -5, 0);
        collageView.invalidate();
    }

    @Override
    public void onMoveRight() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.move(4, 5, 0);
        collageView.invalidate();
    }

    @Override
    public void onMoveDown() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.move(2, 0, 5);
        collageView.invalidate();
    }

    @Override
    public void onMoveUp() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.move(1, 0, -5);
        collageView.invalidate();
    }

    /**
     * Scaling by 1.05 does not undo 0.95: one zoom in followed by one zoom out leaves 1.05*0.95 =
     * 0.9975 of the size.
     */
    @Override
    public void onZoomIn() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.zoomBy(1.05f);
        collageView.invalidate();
    }

    /**
     * Rotation steps are -2 here and 2 in onRotateRight, applied through StickerItem.rotate.
     */
    @Override
    public void onRotateLeft() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.rotate(-2);
        collageView.invalidate();
    }

    @Override
    public void onRotateRight() {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        curSticker.rotate(2);
        collageView.invalidate();
    }

    /**
     * Null is ignored. For a focused text item, collage focus is released, and an open text menu
     * already on tab 0 has that tab selected again.
     */
    @Override
    public void onItemFocused(CollageItem focused) {
        if (focused == null) return;

        if (focused instanceof BubbleTextItem) {
            Fragment menu = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
            collageView.releaseFocus();

            if (menu instanceof TextMenuFragment) {
                TextMenuFragment textMenu = (TextMenuFragment) menu;
                if (textMenu.getSelectedTab() == 0) {
                    textMenu.selectTab(0);
                }
            }
        }
    }

    /**
     * Closes whatever bottom menu is open and sets textEditPending. popBackStack runs
     * asynchronously, so findFragmentById can still return the popped menu; the flag lets
     * openItemMenu add a new menu without trusting that lookup.
     */
    @Override
    public void onItemSelectedFromCollage(CollageItem selected) {
        textEditPending = true;
        Fragment currentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (currentFragment instanceof TextMenuFragment) {
            collageView.releaseFocus();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        if (currentFragment instanceof StickerFragment || currentFragment instanceof ItemMenuFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
    }

    /**
     * Nothing needs to change when an item loses selection.
     */
    @Override
    public void onItemDeselected(CollageItem deselected) {
    }

    /**
     * Closes the open bottom menu the same way as a selection from the collage.
     */
    @Override
    public void onItemRemoved(CollageItem removed) {
        Fragment currentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (currentFragment instanceof TextMenuFragment) {
            collageView.releaseFocus();
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        if (currentFragment instanceof StickerFragment || currentFragment instanceof ItemMenuFragment) {
            requireActivity().getSupportFragmentManager().popBackStack();
        }
        // Only stickers free a slot: with 18 stickers and one text item, removing the text leaves
        // stickerCount at 18.
        if (removed instanceof StickerItem) {
            stickerCount--;
        }
    }

    // The item menu's opacity slider reports here while it moves.
    @Override
    public void onItemClicked(int progress) {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        ((StickerItem) collageView.getCurrentItem()).setAlpha(progress + 20);
        collageView.invalidate();
    }

    /**
     * Acts on the selected item as a StickerItem. Alpha is progress + 20, and it is also stored as
     * the shared AppConstants.stickerAlpha.
     */
    @Override
    public void setSelectedTextAlpha(int progress) {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        StickerItem curSticker = (StickerItem) collageView.getCurrentItem();
        if (curSticker == null) {
            return;
        }
        AppConstants.stickerAlpha = progress + 20;
        curSticker.setAlpha(AppConstants.stickerAlpha);
        collageView.invalidate();
    }

    /**
     * The item type is checked before the cast, so picking a font with a sticker selected does
     * nothing.
     */
    @Override
    public void setTextFont(Typeface typeface) {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        if (collageView.getCurrentItem().getType() != CollageItem.ItemType.TEXT) {
            return;
        }
        BubbleTextItem currentItem = (BubbleTextItem) collageView.getCurrentItem();
        currentItem.setTypeface(typeface);
        collageView.invalidate();
    }

    /**
     * The content and bottom-menu fragments are looked up once, before dispatch, so saveImage
     * later sees the state from the moment of the click.
     */
    @Override
    public void onClick(View v) {
        Fragment fg = getActivity().getSupportFragmentManager().findFragmentById(R.id.content_main);
        Fragment menu = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);

        // The interstitial fires only for the seven image tools (Slash, Flare, Mirror, Blur,
        // Overlay, Filter, Edit), never for sticker, text, save, reset or exit.
        if (v.getId() != R.id.btn_library_save && v.getId() != R.id.btn_sticker && v.getId() != R.id.btn_text && v.getId() != R.id.btn_library_exit && v.getId() != R.id.btn_library_reset) {
            AdHelper.showInterstitial(getActivity());
        }

        switch (v.getId()) {
            case R.id.btn_Slash:
                ignoreBack = false;
                Fragment slashFragment = SplashFragment.newInstance(this);
                showFragment(slashFragment);
                Analytics.logEvent("on_click_edit_image_splash");
                break;
            case R.id.btn_Flare:
                ignoreBack = false;
                // Flares works on ImageHolder.sourceBitmap, the tool's input.
                ImageHolder.sourceBitmap = photoBitmap;
                showFragment(FlaresFragment.newInstance(this));
                Analytics.logEvent("on_click_edit_image_flare");
                break;
            case R.id.btn_Mirror:
                ignoreBack = false;
                showFragment(MirrorFragment.newInstance(this, imagePath));
                Analytics.logEvent("on_click_edit_image_mirror");
                break;
            case R.id.btn_Blur:
                ignoreBack = false;
                showFragment(BlurFragment.newInstance(this));
                Analytics.logEvent("on_click_edit_image_blur");
                break;
            case R.id.btn_Overlay:
                // The overlay tool receives the photo directly, with "overlay" set to "TEXTURE" in
                // its arguments.
                Bundle b = new Bundle();
                b.putString("overlay", "TEXTURE");
                showFragment(OverlayEditFragment.newInstance(b, this, photoBitmap));
                Analytics.logEvent("on_click_edit_image_overlay");
                break;
            case R.id.btn_Filter:
                ignoreBack = false;
                showFragment(FilterFragment.newInstance(photoBitmap, this, MyApplication.getSharedFlag()));
                Analytics.logEvent("on_click_edit_image_filter");
                break;
            case R.id.btn_Edit:
                ignoreBack = false;
                // The crop tool gets a bitmap made from the whole photo through an identity
                // matrix, without filtering.
                Matrix matrix = new Matrix();
                Bitmap editCopy = Bitmap.createBitmap(photoBitmap, 0, 0, photoBitmap.getWidth(), photoBitmap.getHeight(), matrix, false);
                showFragment(CropFragment.newInstance(editCopy, this));
                Analytics.logEvent("on_click_edit_image_edit");
                break;
            case R.id.btn_sticker:
                ignoreBack = false;
                ArrayList<String> stickerThumbs = new ArrayList<>();
                // Takes the first entry of each of the 13 lists registered as "sticker1" to
                // "sticker13" in TemplateRegistry.layoutsByName.
                for (int i = 1; i <= 13; i++) {
                    stickerThumbs.add(TemplateRegistry.layoutsByName.get("sticker" + i).get(0));
                }

                // The sticker picker goes into the bottom-menu container, with a named back-stack
                // entry that goBack and later pops remove.
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).add(R.id.container_menu_bottom, StickerFragment.newInstance(stickerThumbs, this, this)).addToBackStack(StickerFragment.class.getSimpleName()).commit();
                textEditPending = false;
                Analytics.logEvent("on_click_edit_image_sticker");
                break;
            case R.id.btn_text:
                ignoreBack = false;
                textEditPending = false;
                // Opens text input over the content with no initial text and edited=false, so
                // onTextSaved creates a new text item.
                getActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_main, InputTextStickerFragment.newInstance(this, null, false)).addToBackStack(InputTextStickerFragment.class.getSimpleName()).commit();
                Analytics.logEvent("on_click_edit_image_text");
                break;
            case R.id.btn_library_save:
                // Saves at once when StateFlags is not enabled and VIP is not forced; otherwise
                // AdHelper runs saveImage as a continuation of its VIP dialog or premium flow.
                if (!StateFlags.isEnabled() && !AdConfig.isForceBuyVip()) {
                    saveImage(fg, menu);
                } else {
                    AdHelper.showVipDialogOrPremium(getActivity(), () -> {
                        saveImage(fg, menu);
                        return null;
                    });
                }
                break;
            case R.id.btn_library_reset:
                resetImage();
                Analytics.logEvent("on_click_edit_image_reset");
                break;
            case R.id.btn_library_exit:
                goBack();
                break;
        }
    }

    private void openPremium(View view) {
        startActivity(new Intent(getContext(), PremiumActivity.class));
    }

    /**
     * Clears any pattern shader before setting the colour; onPatternSelected sets a shader, so the
     * two choices replace each other.
     */
    @Override
    public void onColorSelected(@ColorInt int color) {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        try {
            if (collageView.getCurrentItem().getType() != CollageItem.ItemType.TEXT) {
                return;
            }
            BubbleTextItem curStiText = (BubbleTextItem) collageView.getCurrentItem();
            curStiText.setTextShader(null);
            curStiText.setTextColor(color);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPatternSelected(String texturePath) {
        if (collageView.getCurrentItem() == null) {
            return;
        }

        Bitmap patternBitmap = BitmapRecycler.loadBitmap(getResources(), texturePath);
        // REPEAT on both axes tiles the pattern bitmap across the whole text.
        BitmapShader shader = new BitmapShader(patternBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        BubbleTextItem currentItem = (BubbleTextItem) collageView.getCurrentItem();
        currentItem.setTextShader(shader);
        collageView.invalidate();
    }

    /**
     * The new size is applied in sp through setTextSizeSp, and only to a selected text item.
     */
    @Override
    public void onSizeChanged(int newSize) {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        try {
            if (collageView.getCurrentItem().getType() != CollageItem.ItemType.TEXT) {
                return;
            }
            ((BubbleTextItem) collageView.getCurrentItem()).setTextSizeSp(newSize);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * The menu's padding value is applied as the text item's line spacing.
     */
    @Override
    public void onPaddingChanged(int newPadding) {
        if (collageView.getCurrentItem() == null) {
            return;
        }
        try {
            if (collageView.getCurrentItem().getType() != CollageItem.ItemType.TEXT) {
                return;
            }
            BubbleTextItem curStiText = (BubbleTextItem) collageView.getCurrentItem();
            curStiText.setLineSpacing(newPadding);
            collageView.invalidate();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Filter result, passed in directly; unlike splash and blur it leaves the VIP banner
     * unchanged.
     */
    @Override
    public void onFilterApplied(Bitmap filteredBitmap) {
        readPhotoType();

        photoBitmap = filteredBitmap;
        ImageHolder.currentBitmap = photoBitmap;
        photoView.setImageBitmap(photoBitmap);
        refreshLayout();
    }

    /**
     * The splash result arrives through ImageHolder.resultBitmap; the bundle is not read.
     */
    @Override
    public void onSplashResult(Bundle arguments) {
        readPhotoType();
        ImageHolder.currentBitmap = photoBitmap = ImageHolder.resultBitmap;
        photoView.setImageBitmap(photoBitmap);

        refreshLayout();
        updateVipBanner();
    }

    /**
     * Same flow as onSplashResult, for the flare tool, without the VIP banner update.
     */
    @Override
    public void onFlareResult(Bundle params) {
        readPhotoType();
        ImageHolder.currentBitmap = photoBitmap = ImageHolder.resultBitmap;
        photoView.setImageBitmap(photoBitmap);

        refreshLayout();
    }

    /**
     * The keyboard is hidden 200 ms later, after the input fragment has had time to close.
     */
    @Override
    public void onTextSaved(String text, boolean edited) {
        addText(text, edited);
        new Handler().postDelayed(this::hideKeyboard, 200);
    }

    /**
     * For new text, creates an accent-coloured BubbleTextItem, selects it and opens the text menu
     * expanded with the item's size and padding. For an edit, it only replaces the text of the
     * selected item, and only if that item is a BubbleTextItem.
     */
    private void addText(String text, boolean edited) {
        if (!edited) {
            BubbleTextItem scrap = new BubbleTextItem(collageView);
            scrap.setText(text);
            scrap.setOnItemListener(this);
            scrap.setTextColor(requireActivity().getResources().getColor(R.color.colorAccent));
            collageView.addItem(scrap);
            collageView.invalidate();
            collageView.selectLastItem();

            Fragment fragment = TextMenuFragment.newInstance(R.id.collageview_photo, this, this, this, this);
            Bundle args = new Bundle();
            args.putBoolean("EXPAND_KEY", true);
            args.putFloat("TEXT_SIZE", scrap.getTextSize());
            args.putFloat("PADDING_TEXT", scrap.getPadding());
            fragment.setArguments(args);

            getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).add(R.id.container_menu_bottom, fragment).addToBackStack(TextMenuFragment.class.getSimpleName()).commit();
        } else {
            if (collageView.getCurrentItem() instanceof BubbleTextItem) {
                ((BubbleTextItem) collageView.getCurrentItem()).setText(text);
            }
        }
    }

    /**
     * Used by the menus to close themselves: selection is cleared first so no item stays selected
     * once the menu is gone.
     */
    @Override
    public void closeMenuAndPopFragment() {
        clearCollageSelection();
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void openTextEditor(CollageItem item) {
        if (item instanceof BubbleTextItem) {
            // The text menu is looked up in the bottom menu and popped before the editor opens.
            if (requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom) instanceof TextMenuFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }

            BubbleTextItem textItem = (BubbleTextItem) item;
            // Opens the editor with the item's current text and edited=true, so onTextSaved
            // updates this item in place.
            InputTextStickerFragment sticker = InputTextStickerFragment.newInstance(this, textItem.getText(), true);

            requireActivity().getSupportFragmentManager().beginTransaction().add(R.id.content_main, sticker).addToBackStack(InputTextStickerFragment.class.getSimpleName()).commit();
        }
    }

    /**
     * Opens the bottom menu that matches a selected item. When textEditPending is set, the menu is
     * added without checking the current fragment and the flag is cleared. Otherwise an item menu
     * or text menu is added only when one is not already shown, so repeated selections do not
     * stack copies.
     */
    @Override
    public void openItemMenu(CollageItem item, boolean keepExpanded) {
        if (getActivity() == null) return;
        Fragment currentFragment = requireActivity().getSupportFragmentManager().findFragmentById(R.id.container_menu_bottom);
        if (item instanceof StickerItem) {
            // Without a pending selection, an open sticker picker is popped so the item menu takes
            // its place.
            if (!textEditPending && currentFragment instanceof StickerFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            if (textEditPending) {
                // The item menu starts at the sticker's current alpha.
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).add(R.id.container_menu_bottom, ItemMenuFragment.newInstance(this, this, ((StickerItem) item).getAlpha())).addToBackStack(ItemMenuFragment.class.getSimpleName()).commit();
                textEditPending = false;
            } else if (!(currentFragment instanceof ItemMenuFragment)) {
                requireActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).add(R.id.container_menu_bottom, ItemMenuFragment.newInstance(this, this, ((StickerItem) item).getAlpha())).addToBackStack(ItemMenuFragment.class.getSimpleName()).commit();
                textEditPending = false;
            }
        } else if (item instanceof BubbleTextItem) {
            if (textEditPending) {
                BubbleTextItem curText = (BubbleTextItem) item;
                Fragment textFg = TextMenuFragment.newInstance(R.id.collageview_photo, this, this, this, this);
                Bundle args = new Bundle();
                // EXPAND_KEY is the inverse of keepExpanded.
                args.putBoolean("EXPAND_KEY", !keepExpanded);
                args.putFloat("TEXT_SIZE", curText.getTextSize());
                args.putFloat("PADDING_TEXT", curText.getPadding());
                textFg.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction()
                        .setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit)
                        .add(R.id.container_menu_bottom, textFg)
                        .addToBackStack(TextMenuFragment.class.getSimpleName())
                        .commit();
                textEditPending = false;
                return;
            }
            // An open sticker picker is popped before the text menu is added.
            if (currentFragment instanceof StickerFragment) {
                requireActivity().getSupportFragmentManager().popBackStack();
            }
            if (!(currentFragment instanceof TextMenuFragment)) {
                BubbleTextItem curText = (BubbleTextItem) item;
                Fragment textFg = TextMenuFragment.newInstance(R.id.collageview_photo, this, this, this, this);
                Bundle args = new Bundle();
                args.putBoolean("EXPAND_KEY", !keepExpanded);
                args.putFloat("TEXT_SIZE", curText.getTextSize());
                args.putFloat("PADDING_TEXT", curText.getPadding());
                textFg.setArguments(args);
                getActivity().getSupportFragmentManager().beginTransaction().setCustomAnimations(R.anim.menu_up, R.anim.menu_down, R.anim.menu_pop_enter, R.anim.menu_pop_exit).add(R.id.container_menu_bottom, textFg).addToBackStack(TextMenuFragment.class.getSimpleName()).commit();
            }
        }
    }

    /**
     * Done in a bottom menu: clear the selection, then pop the menu.
     */
    @Override
    public void onDone() {
        clearCollageSelection();
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void closeMenuAndPop() {
        clearCollageSelection();
        requireActivity().getSupportFragmentManager().popBackStack();
    }

    /**
     * Releases collage focus. The loading dialog is dismissed and nulled, so
     * ImageLoadTask.onPostExecute, which checks for null, does not touch it afterwards.
     */
    @Override
    public void onPause() {
        super.onPause();
        collageView.releaseFocus();

        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Hides the keyboard 200 ms after resuming; the helper checks isAdded in case the fragment
        // left in the meantime.
        new Handler().postDelayed(this::hideKeyboardIfAdded, 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStarted = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStarted = false;
    }

    /**
     * Created in the ImageLoadTask constructor and shared with onPause, which may dismiss and
     * clear it while the load is running.
     */
    private ProgressDialog loadingDialog;

    /**
     * Loads the picked image in the background into the fragment's own photoBitmap. The dialog is
     * created in the constructor and shown in onPreExecute. On the main thread afterwards it
     * either shows the bitmap or reports failure and finishes the activity.
     */
    public class ImageLoadTask extends AsyncTask<Void, Void, Void> {

        private final Context mContext;

        public ImageLoadTask(Context mContext) {
            this.mContext = mContext;
            loadingDialog = DialogFactory.createProgressDialog(mContext, mContext.getString(R.string.Please));
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog.show();
        }

        @Override
        protected Void doInBackground(Void... voids) {
            // With no path, photoBitmap keeps its previous value; on a first load that is null,
            // which leads to the failure branch.
            if (imagePath != null) {
                // The decode is bounded by the screen size measured in loadInitialImage, for
                // example 1080x2340.
                photoBitmap = ScrapbookBitmapUtil.decodeScaled(imagePath, displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
            // A null result shows an error toast and closes the activity; finish is skipped if the
            // fragment is no longer attached.
            if (photoBitmap == null) {
                Toast.makeText(mContext, R.string.imgerror, Toast.LENGTH_SHORT).show();
                if (getActivity() != null) {
                    getActivity().finish();
                }
            } else {
                showBitmap();
            }
        }
    }
}
