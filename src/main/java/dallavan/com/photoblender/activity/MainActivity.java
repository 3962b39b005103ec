/*
 * Home screen that sends each editing-mode button through a storage-permission request before it
 * launches FunctionActivity with a numeric mode extra. A click stores the chosen mode in the
 * static selectedMode. requestStoragePermissions then asks RxPermissions for the permissions that
 * fit the running Android version. When they are granted, onPermissionResult creates the photo
 * folder and calls openSelectedMode; when they are permanently denied, it sends the user to app
 * settings once. onResume pushes the application's shared flag into FlagViewModel, whose observer
 * hides the ad views and the VIP button. On the first creation in a process, bag icons and
 * templates load on a background thread.
 */
package dallavan.com.photoblender.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import app.binding.ActivityMainBinding;
import app.template2.TemplateCache;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.MyApplicationKT;
import dallavan.com.photoblender.fragment.BaseViewModelFragment;
import dallavan.com.photoblender.fragment.HomeFragment;
import dallavan.com.photoblender.fragment.PremiumFragment;
import dallavan.com.photoblender.fragment.PromotionalAppDialog;
import dallavan.com.photoblender.fragment.SettingsFragment;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppConstants;
import dallavan.com.photoblender.utils.BagIconList;
import dallavan.com.photoblender.viewmodel.FlagViewModel;

import com.dallavan.core.NativeAdBinder;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.listeners.ActionListener;
import com.btbapps.core.utils.AppStartup;
import com.btbapps.core.utils.Analytics;
import com.btbapps.core.utils.FeedbackHelper;
import com.btbapps.core.utils.NetworkUtils;
import com.btbapps.core.utils.ReviewHelper;
import com.google.android.gms.ads.nativead.NativeAd;
import com.photo.editor.collage.maker.photoblender.R;
import com.tbruyelle.rxpermissions3.Permission;
import com.tbruyelle.rxpermissions3.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParserException;

/**
 * Home screen of the application.
 * Provides access to all editing modes and handles:
 * - Permission requests
 * - Ad management
 * - Background initialization
 * - Premium features
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ActionListener {

    // =====================================================================
    // CONSTANTS & STATIC FIELDS
    // =====================================================================
    private static final int PERMISSION_REQUEST_CODE = 101;
    /**
     * Static so the choice outlives this instance; it is read by openSelectedMode only after the
     * asynchronous permission result arrives, possibly after a trip to the settings screen.
     */
    private static int selectedMode;
    /**
     * Static, so the background asset load in onCreate runs once per process, even when the
     * activity is recreated or restarted from SaveActivity.
     */
    private static boolean isFirstLaunch = true;

    /**
     * Built once in the static block below and used by createPhotoFolder.
     */
    public static String photoFolderPath;
    /**
     * Starts at NONE, which is -1; NONE is a compile-time constant, so it is already set even
     * though it is declared further down.
     */
    public static int pendingMode = MainActivity.NONE;

    // Operation modes
    private static final int NONE = -1;
    /**
     * These are constant variables, so openSelectedMode can use them as case labels. They are not
     * the numbers sent in the intent extra: mirrorMode 5 sends 6, studioMode 6 sends 7 and
     * collageMode 7 sends 5.
     */
    private final int blenderMode = 1;
    private final int squareMode = 2;
    private final int splashMode = 3;
    private final int freeStyleMode = 4;
    private final int mirrorMode = 5;
    private final int studioMode = 6;
    private final int collageMode = 7;

    static {
        // Resolves to the external storage root, then Pictures, then AppConstants.FOLDER_NAME,
        // joined with the platform separator.
        photoFolderPath = Environment.getExternalStorageDirectory()
                + File.separator
                + Environment.DIRECTORY_PICTURES
                + File.separator
                + AppConstants.FOLDER_NAME;
    }

    // =====================================================================
    // UI
    // =====================================================================
    private ActivityMainBinding binding;
    private FlagViewModel viewModel;

    // =====================================================================
    // PERMISSIONS
    // =====================================================================
    private RxPermissions rxPermissions;
    /**
     * Set when the settings screen returns, so the next denial does not reopen settings and cause
     * a loop; onPermissionResult clears it on every result.
     */
    private boolean returnedFromSettings;

    // =====================================================================
    // LIFECYCLE METHODS
    // =====================================================================
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Rely exclusively on ViewBinding to inflate the UI layout
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // SplashActivity sets this same counter to 0.
        MyApplicationKT.getCurrentScreen().set(1);

        // Startup tasks
        new AppStartup(this).start();
        // Runs on every creation: it asks for a store review when the network is available,
        // otherwise it shows the feedback prompt.
        onAction();

        rxPermissions = new RxPermissions(this);

        // Setup ViewModel to observe the shared flag
        viewModel = new ViewModelProvider(this).get(FlagViewModel.class);
        // The observer fires on each setFlag from onResume, so the premium views refresh whenever
        // the screen returns to the foreground.
        viewModel.getFlagData().observe(this, this::updatePremiumViews);

        // Delegate secondary tasks to background
        if (isFirstLaunch) {
            // Only the first creation in the process starts the load, and the flag is cleared
            // straight after, so later creations skip it.
            startBackgroundInit();
        }
        isFirstLaunch = false;

        // Setup listeners
        setClickListeners();

        // Delegate Monetization
        loadNativeAd();

        // Log event to Analytics
        Analytics.logEvent("on_home");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the process-wide flag on every resume, so a change made while another screen
        // was in front reaches updatePremiumViews.
        viewModel.setFlag(MyApplication.getSharedFlag());
    }

    @Override
    public void onBackPressed() {
        var fragment =
                getSupportFragmentManager().findFragmentById(R.id.main_container);

        // A BaseViewModelFragment handles its own back navigation. In any other case, including
        // when no fragment is in the container, a new HomeFragment is added and pushed on the back
        // stack, so back never finishes this activity here.
        if (fragment instanceof BaseViewModelFragment) {
            ((BaseViewModelFragment) fragment).goBack();
        } else {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, new HomeFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // PERMISSION_REQUEST_CODE is the code handed to openAppSettings, so this branch runs when
        // the user comes back from settings. It marks that return and asks again.
        if (requestCode == PERMISSION_REQUEST_CODE) {
            returnedFromSettings = true;
            requestStoragePermissions();
        }
    }

    // =====================================================================
    // ACTIONS + EVENT HANDLING
    // =====================================================================
    @Override
    public void onAction() {
        if (NetworkUtils.isNetworkAvailable()) {
            ReviewHelper.requestReview(this);
        } else {
            FeedbackHelper.show(this);
        }
    }

    @Override
    public void onClick(View view) {

        // Each mode button records selectedMode before it requests permissions, because
        // openSelectedMode reads the field only after the result arrives.
        var id = view.getId();

        if (id == R.id.btn_blender_home) {
            selectedMode = blenderMode;
            requestStoragePermissions();
            Analytics.logEvent("on_click_blender");

        } else if (id == R.id.btn_square_home) {
            selectedMode = squareMode;
            requestStoragePermissions();
            Analytics.logEvent("on_click_square");

        } else if (id == R.id.btn_splash_home) {
            selectedMode = splashMode;
            requestStoragePermissions();
            Analytics.logEvent("on_click_splash");

        } else if (id == R.id.btn_free_style_home) {
            selectedMode = freeStyleMode;
            requestStoragePermissions();
            Analytics.logEvent("on_click_free_style");

        } else if (id == R.id.btn_collage_home) {
            selectedMode = collageMode;
            requestStoragePermissions();
            Analytics.logEvent("on_click_collage");

        } else if (id == R.id.btn_setting) {
            // Settings opens as a fragment over the home layout, and an interstitial is offered at
            // the same time.
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, new SettingsFragment())
                    .addToBackStack(null)
                    .commit();
            AdHelper.showInterstitial(this);

        } else if (id == R.id.btn_mirror_home) {
            selectedMode = mirrorMode;
            requestStoragePermissions();
            Analytics.logEvent("on_click_mirror");

        } else if (id == R.id.btn_studio) {
            selectedMode = studioMode;
            requestStoragePermissions();

        } else if (id == R.id.btn_ads) {
            // Premium users get a share action for the app; everyone else sees the promotional
            // dialog and an interstitial.
            if (MyApplication.getSharedFlag()) {
                NativeAdBinder.shareApp(this, getString(R.string.app_name));
            } else {
                new PromotionalAppDialog()
                        .show(getSupportFragmentManager(), "PromotionalAppDialog");
                AdHelper.showInterstitial(this);
            }

        } else if (id == R.id.btn_vip) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .add(R.id.main_container, new PremiumFragment())
                    .addToBackStack(null)
                    .commit();
        }
    }

    // =====================================================================
    // UI HANDLERS
    // =====================================================================
    private void setClickListeners() {
        binding.btnBlenderHome.setOnClickListener(this);
        binding.btnSquareHome.setOnClickListener(this);
        binding.btnSplashHome.setOnClickListener(this);
        binding.btnFreeStyleHome.setOnClickListener(this);
        binding.btnCollageHome.setOnClickListener(this);
        binding.btnMirrorHome.setOnClickListener(this);
        binding.btnStudio.setOnClickListener(this);
        binding.btnSetting.setOnClickListener(this);
        binding.btnAds.setOnClickListener(this);
        binding.btnVip.setOnClickListener(this);
    }

    // =====================================================================
    // REQUEST + PERMISSION HANDLING
    // =====================================================================
    private void requestStoragePermissions() {

        String[] permissions;

        // API 33 and above asks for READ_MEDIA_IMAGES, API 30 to 32 asks for READ_EXTERNAL_STORAGE
        // only, and older versions ask for both read and write storage.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissions = new String[]{Manifest.permission.READ_MEDIA_IMAGES};
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        } else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }

        // requestEachCombined emits one Permission for the whole set. It is granted only if every
        // permission is granted, and it carries the rationale flag if any permission needs one.
        rxPermissions.requestEachCombined(permissions)
                .subscribe(this::onPermissionResult);
    }

    private void onPermissionResult(Permission permission) throws Throwable {

        // Copies the flag and clears it at once, so the return from settings affects this one
        // result only.
        boolean fromSettings = returnedFromSettings;
        returnedFromSettings = false;
        if (permission.granted) {
            createPhotoFolder();
            openSelectedMode();
        } else if (!permission.shouldShowRequestPermissionRationale && !fromSettings) {
            NativeAdBinder.openAppSettings(this, PERMISSION_REQUEST_CODE, null);
        }
    }

    private void openSelectedMode() {

        // Maps each mode to the "0x00" extra read by FunctionActivity. For example, a click on
        // mirror stores 5 and sends 6. A selectedMode left at 0 matches no case, and nothing
        // starts.
        switch (selectedMode) {

            case blenderMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 1)
                );
                break;

            case squareMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 2)
                );
                break;

            case splashMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 3)
                );
                break;

            case freeStyleMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 4)
                );
                break;

            case mirrorMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 6)
                );
                break;

            case studioMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 7)
                );
                // Only the studio mode shows an interstitial along with the launch.
                AdHelper.showInterstitial(this);
                break;

            case collageMode:
                startActivity(
                        new Intent(this, FunctionActivity.class)
                                .putExtra("0x00", 5)
                );
                break;
        }
    }

    // =====================================================================
    // BACKGROUND TASKS
    // =====================================================================
    private void startBackgroundInit() {

        // Each call creates its own single-thread executor. The lambda holds this activity until
        // the load finishes.
        Executors.newSingleThreadExecutor().execute(() -> {
            initAssetsInBackground();
        });
    }

    private void initAssetsInBackground() {
        try {
            BagIconList.loadBagIcons();
            TemplateCache.initMaps();
            TemplateCache.parseTemplateInfo(this, 17);
        } catch (IOException | XmlPullParserException e) {
            e.printStackTrace();
        }
    }

    private void createPhotoFolder() {
        File folder = new File(photoFolderPath);
        // mkdirs also creates any missing parent folders under Pictures.
        if (!folder.exists()) folder.mkdirs();
    }

    private void loadNativeAd() {

        // Premium users skip the ad fetch entirely, and the container is hidden.
        if (MyApplication.getSharedFlag()) {
            binding.adView.setVisibility(View.GONE);
            return;
        }

        NativeAd nativeAd = AdManager.getHomeNativeAd(this);

        // With no ad available the container is hidden. With an ad, picPv becomes INVISIBLE, which
        // keeps its layout space, while the ad binds into adView.
        if (nativeAd == null) {
            binding.adView.setVisibility(View.GONE);
        } else {
            binding.picPv.setVisibility(View.INVISIBLE);
            NativeAdBinder.bindNativeAd(nativeAd, binding.adView, true);
        }
    }

    /**
     * Toggles UI visibility based on the shared flag reactively.
     */
    private void updatePremiumViews(Boolean isPremium) {
        // Reads the shared flag directly instead of the isPremium argument, and acts only when the
        // flag is true: it shows picPv, hides the ads and VIP button, and turns the ads button
        // into a share icon.
        if (MyApplication.getSharedFlag()) {
            binding.picPv.setVisibility(View.VISIBLE);
            binding.adView.setVisibility(View.GONE);
            binding.btnAds.setImageResource(R.drawable.ic_share_home);
            binding.btnVip.setVisibility(View.GONE);
        }
    }


}
