// Stand-in for the btbapps ads core (not served): ad unit and interval setters are accepted and
// ignored (no ad is ever loaded), except the rewarded unit, kept for RewardedController; remote
// config is the defaults XML the app ships, read into a map the app reads through
// getString/getLong/getBoolean.
package com.btbapps.core;

import android.app.Activity;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.util.Log;

import com.google.android.gms.ads.initialization.InitializationStatus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class AdsCore {

    private static final String TAG = "AdsCore";
    private static final AdsCore INSTANCE = new AdsCore();
    private static final Map<String, String> CONFIG = new ConcurrentHashMap<>();
    private volatile int rewardedAdUnit;

    private AdsCore() {
    }

    public static AdsCore getInstance() {
        return INSTANCE;
    }

    public void setBannerAdUnit(int stringRes) {
    }

    public void setInterstitialAdUnit(int stringRes) {
    }

    public void setNativeAdUnit(int stringRes) {
    }

    public void setAppOpenAdUnit(int stringRes) {
    }

    public void setRewardedAdUnit(int stringRes) {
        rewardedAdUnit = stringRes;
    }

    /** The unit RewardedController asks on (0 until the app sets one). */
    public int getRewardedAdUnit() {
        return rewardedAdUnit;
    }

    public void setForceAdIntervalTime(long value) {
    }

    public void setInterAdIntervalTime(long value) {
    }

    public void setExtraTimeToShowAd(long value) {
    }

    public void setUseCollapsibleBanner(boolean value) {
    }

    /** Starts no ad SDK; reports an empty status to the callback at once. */
    public static void initialize(Activity activity, boolean testMode, String appId, boolean debug,
                                  Function1<? super InitializationStatus, Unit> onInitialized,
                                  String sdkKey) {
        if (onInitialized != null) {
            onInitialized.invoke(new InitializationStatus());
        }
    }

    /**
     * Reads the defaults XML (<defaultsMap><entry><key/><value/></entry></defaultsMap>) into the
     * config map, then runs the callback. Nothing is fetched from a server.
     */
    public static void fetchRemoteConfig(Context context, int xmlRes, Function0<Unit> onFetched) {
        try (XmlResourceParser parser = context.getResources().getXml(xmlRes)) {
            String tag = null;
            String key = null;
            String value = null;
            int event = parser.getEventType();
            while (event != XmlResourceParser.END_DOCUMENT) {
                if (event == XmlResourceParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = null;
                    }
                } else if (event == XmlResourceParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText().trim();
                    } else if ("value".equals(tag)) {
                        value = parser.getText().trim();
                    }
                } else if (event == XmlResourceParser.END_TAG) {
                    if ("entry".equals(parser.getName()) && key != null) {
                        CONFIG.put(key, value != null ? value : "");
                    }
                    tag = null;
                }
                event = parser.next();
            }
        } catch (Exception e) {
            Log.w(TAG, "Could not read remote config defaults", e);
        }
        if (onFetched != null) {
            onFetched.invoke();
        }
    }

    public static String getString(String key, String defaultValue) {
        String value = CONFIG.get(key);
        return value != null ? value : defaultValue;
    }

    public static long getLong(String key, long defaultValue) {
        String value = CONFIG.get(key);
        if (value == null) {
            return defaultValue;
        }
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        String value = CONFIG.get(key);
        if ("true".equalsIgnoreCase(value)) {
            return true;
        }
        if ("false".equalsIgnoreCase(value)) {
            return false;
        }
        return defaultValue;
    }
}
