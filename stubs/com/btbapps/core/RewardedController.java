// Stand-in for the btbapps rewarded-ad controller (not served): no rewarded ad is ever loaded, so
// showAd reports failure at once (posted to the main looper). Only a test may make it report a
// reward, through setTestReward; even then it asks on the unit AdsCore was given, and fails
// without one.
package com.btbapps.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class RewardedController {

    private static volatile boolean testReward;

    private RewardedController() {
    }

    /**
     * TEST ONLY: whether showAd reports a reward from now on (false = fails, as with no ad).
     * Nothing in the app may call this.
     */
    public static void setTestReward(boolean reward) {
        testReward = reward;
    }

    /** Asks for a rewarded ad on AdsCore's rewarded unit; runs onRewarded or onFailed. */
    public static void showAd(Activity activity, Function0<Unit> onRewarded, Function0<Unit> onFailed) {
        boolean rewarded = testReward && AdsCore.getInstance().getRewardedAdUnit() != 0;
        new Handler(Looper.getMainLooper()).post(() -> (rewarded ? onRewarded : onFailed).invoke());
    }
}
