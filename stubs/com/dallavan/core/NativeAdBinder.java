// Stand-in for the dallavan core helper NativeAdBinder (not served). Ad part: no ad is ever loaded,
// so binding only hides the ad view when there is no ad. Other parts are small working replacements
// on Android's own intents: share the app, open the store listing, open the app's settings screen,
// write a feedback mail.
package com.dallavan.core;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;

import com.google.android.gms.ads.nativead.NativeAd;

public final class NativeAdBinder {

    private static final String TAG = "NativeAdBinder";
    static final String STORE_WEB_URL = "https://play.google.com/store/apps/details?id=";

    private NativeAdBinder() {
    }

    // ---- ads: there is never an ad, so a view given no ad is hidden ----

    public static void bindNativeAd(NativeAd nativeAd, View adView, boolean large) {
        if (nativeAd == null && adView != null) {
            adView.setVisibility(View.GONE);
        }
    }

    public static void bind(NativeAd nativeAd, View adView, boolean large) {
        bindNativeAd(nativeAd, adView, large);
    }

    public static void populateNativeAd(NativeAd nativeAd, View adView, boolean large) {
        bindNativeAd(nativeAd, adView, large);
    }

    public static void populateNativeAdView(NativeAd nativeAd, View adView, boolean large) {
        bindNativeAd(nativeAd, adView, large);
    }

    // ---- share ----

    public static void shareApp(Activity activity) {
        shareApp(activity, appName(activity));
    }

    public static void shareApp(Activity activity, String appName) {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, appName);
        send.putExtra(Intent.EXTRA_TEXT, appName + "\n" + STORE_WEB_URL + activity.getPackageName());
        start(activity, Intent.createChooser(send, appName));
    }

    // ---- store ----

    public static void openStore(Context context) {
        openPlayStore(context, context.getPackageName());
    }

    public static void openStoreListing(Activity activity, String packageName) {
        openPlayStore(activity, packageName);
    }

    /** Opens market://details?id=pkg, or the https store page when no store app handles it. */
    public static void openPlayStore(Context context, String packageName) {
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        if (!start(context, market)) {
            start(context, new Intent(Intent.ACTION_VIEW, Uri.parse(STORE_WEB_URL + packageName)));
        }
    }

    // ---- settings ----

    /** Opens this app's details screen in system settings, for a result with requestCode. */
    public static void openAppSettings(Activity activity, int requestCode, Bundle options) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        try {
            activity.startActivityForResult(intent, requestCode, options);
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No settings screen", e);
        }
    }

    // ---- feedback ----

    public static void sendFeedback(Context context, String appName, String email) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + (email != null ? email : "")));
        if (email != null && !email.isEmpty()) {
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{email});
        }
        intent.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
        start(context, intent);
    }

    // ---- helpers ----

    static String appName(Context context) {
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** Starts the intent (as a new task from a non-activity context); false if nothing handles it. */
    static boolean start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "No activity for " + intent, e);
            return false;
        }
    }
}
