// Stand-in for the btbapps start-up tasks (not served): no ad or consent work; start only gives
// NetworkUtils the application context.
package com.btbapps.core.utils;

import android.app.Activity;

public final class AppStartup {

    private final Activity activity;

    public AppStartup(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        NetworkUtils.init(activity.getApplicationContext());
    }
}
