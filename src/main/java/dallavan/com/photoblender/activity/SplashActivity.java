/*
 * Launch screen that loads the premium state, configures the ads SDK and remote config, refreshes
 * purchases, counts launches, then moves on to MainActivity for premium users or IntroActivity for
 * others. Premium users wait 2 seconds. Others start an AdLoader and wait at most 8 seconds. The
 * timeout, an ad failure and an ad close can each call navigateNext, but the AtomicInteger lets
 * only the first call start the next screen and finish.
 */
package dallavan.com.photoblender.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.MyApplicationKT;
import dallavan.com.photoblender.iap.BillingManager;
import dallavan.com.photoblender.utils.AdConfig;
import dallavan.com.photoblender.utils.AppPrefs;
import dallavan.com.photoblender.utils.PrefsHelper;

import com.btbapps.core.AdState;
import com.btbapps.core.AdsCore;
import com.btbapps.core.bads.AdError;
import com.btbapps.core.bads.AdLoader;
import com.btbapps.core.utils.Analytics;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.photo.editor.collage.maker.photoblender.R;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

public class SplashActivity extends BaseActivity implements AdLoader.Listener {

    /**
     * Posts the navigation timeout on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean isPremiumUser;


    /**
     * Configures the ad unit ids and initializes the ads SDK.
     */
    private void initAds() {
        AdsCore.getInstance().setBannerAdUnit(R.string.admob_banner_ad);
        AdsCore.getInstance().setInterstitialAdUnit(R.string.admob_full_id);
        AdsCore.getInstance().setNativeAdUnit(R.string.admob_native_ad);
        AdsCore.getInstance().setAppOpenAdUnit(R.string.admob_app_open_id);
        AdsCore.getInstance().setRewardedAdUnit(R.string.admob_rewarded_id);


        AdsCore.initialize(this,
                false, "YOUR_APP_ID",
                false, SplashActivity::onAdsInitialized,
                "YOUR_SDK_KEY");
    }


    /**
     * The same Runnable instance has to be passed to removeCallbacks, or the pending timeout
     * cannot be cancelled.
     */
    private final Runnable navigateRunnable = this::navigateNext;
    private final AtomicInteger navigated = new AtomicInteger(0);

    @Override
    public void onAdFailed(@Nullable AdLoader adLoader) {
        // A failed ad cancels the timeout and moves on immediately.
        handler.removeCallbacks(navigateRunnable);
        navigateNext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        MyApplicationKT.getCurrentScreen().set(0);

        // The shared flag is set from preferences before any ad decision, because every later
        // check reads it.
        MyApplication.setSharedFlag(AppPrefs.isPremium(this));
        isPremiumUser = MyApplication.getSharedFlag();

        initAds();
        loadRemoteConfig();
        BillingManager.getInstance().refreshPurchases();
        // Re-enables the rate prompt on each launch; SaveActivity turns it off after the user
        // responds.
        MyApplication.ratePromptEnabled = true;

        PrefsHelper.init(this);
        PrefsHelper prefsHelper = PrefsHelper.getInstance();
        // Counts splash views; for example, the third launch stores 3.
        int count = prefsHelper.getInt("KEY_SHOW_SPLASH", 0);
        count++;
        prefsHelper.setInt("KEY_SHOW_SPLASH", count);

        if (isPremiumUser) {
            handler.postDelayed(navigateRunnable, 2000);
        } else {
            AdLoader.Companion.load(this, this, false);
            handler.postDelayed(navigateRunnable, 8000);
        }

        Analytics.logEvent("on_splash");
    }


    @Override
    public void onAdLoaded(@Nullable AdLoader adLoader) {
        handler.removeCallbacks(navigateRunnable);
        // Does nothing if the timeout has already navigated away.
        if (navigated.get() == 0) {
            // If the flag is on or there is no loader, the screen moves on without showing the ad.
            if (MyApplication.getSharedFlag() || adLoader == null) {
                navigateNext();
            } else {
                adLoader.show(this);
            }
        }
    }

    @Override
    public void onAdClosed(@Nullable AdLoader adLoader, @NonNull AdError adError) {
        // Closing the ad goes on to the next screen, then resets AdState.
        navigateNext();
        AdState.reset();
    }

    // Navigates only once, whichever of the timeout or the ad callbacks comes first
    private void navigateNext() {
        // compareAndSet from 0 to 1 succeeds once, so later callers do nothing.
        if (navigated.compareAndSet(0, 1)) {
            if (MyApplication.getSharedFlag()) {
                startActivity(new Intent(this, MainActivity.class));
            } else {
                startActivity(new Intent(this, IntroActivity.class));
            }
            finish();
        }
    }

    private void loadRemoteConfig() {
        AdsCore.fetchRemoteConfig(this, R.xml.remote_config_defaults, SplashActivity::configureRemoteAds);
    }


    @Override
    public void onBackPressed() {
        // Prevent going back
    }

    private static Unit configureRemoteAds() {
        AdsCore.getInstance().setForceAdIntervalTime(AdConfig.getForceAdInterval());
        AdsCore.getInstance().setInterAdIntervalTime(AdConfig.getAdInterval());
        AdsCore.getInstance().setExtraTimeToShowAd(AdConfig.getExtraAdInterval());
        AdsCore.getInstance().setUseCollapsibleBanner(AdConfig.isUseCollapsibleBanner());
        // Returning null satisfies the Kotlin Unit return type of the callback.
        return null;
    }

    private static Unit onAdsInitialized(InitializationStatus status) {
        return null;
    }
}
