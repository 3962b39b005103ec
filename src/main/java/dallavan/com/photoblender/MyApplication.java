package dallavan.com.photoblender;

import android.app.Application;

import com.btbapps.core.utils.NetworkUtils;

import dallavan.com.photoblender.iap.BillingManager;

/**
 * The application: holds the process-wide premium flag and starts billing.
 */
public class MyApplication extends Application {

    /**
     * Premium (VIP) state for this process; SplashActivity copies the stored value in, and
     * BillingManager sets it on grant or revoke.
     */
    public static boolean sharedFlag;
    public static boolean featureEnabled;

    public static boolean getSharedFlag() {
        return sharedFlag;
    }

    public static void setSharedFlag(boolean flag) {
        sharedFlag = flag;
    }

    public static boolean isPremium() {
        return sharedFlag;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        NetworkUtils.init(this);
        BillingManager.getInstance().start(this);
    }
}
