// Stand-in for the btbapps network check (not served): a real check through ConnectivityManager on
// the application context given to init (the app's Application calls init; AppStartup does too).
package com.btbapps.core.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

public final class NetworkUtils {

    private static Context appContext;

    private NetworkUtils() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** False when init was never called or there is no connected network. */
    public static boolean isNetworkAvailable() {
        Context context = appContext;
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        Network network = cm.getActiveNetwork();
        if (network != null) {
            NetworkCapabilities caps = cm.getNetworkCapabilities(network);
            if (caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                return true;
            }
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
