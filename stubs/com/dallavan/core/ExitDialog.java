// Stand-in for the dallavan core exit dialog (not served): no native ad; build() prepares a plain
// AlertDialog asking whether to exit (yes runs the exit callback) for the caller to show. Also keeps the "app rated" flag
// in SharedPreferences (markRated), which RateManager reads.
package com.dallavan.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;

public final class ExitDialog {

    private static final String PREFS = "dallavan_core_rate";
    private static final String KEY_RATED = "rated";

    private ExitDialog() {
    }

    public static void markRated(Context context) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean(KEY_RATED, true).apply();
    }

    static boolean isRated(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_RATED, false);
    }

    public static final class Builder {
        private final Activity activity;
        private final Runnable onExit;
        private boolean cancelable = true;

        /** adUnitId is not used: no ad is shown. */
        public Builder(Activity activity, String adUnitId, Runnable onExit) {
            this.activity = activity;
            this.onExit = onExit;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** Full screen only sized the ad layout; without an ad it changes nothing. */
        public Builder setFullScreen(boolean fullScreen) {
            return this;
        }

        /** Prepares the exit question without showing it. */
        public AlertDialog build() {
            return new AlertDialog.Builder(activity)
                    .setTitle(NativeAdBinder.appName(activity))
                    .setMessage("Do you want to exit?")
                    .setCancelable(cancelable)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                        if (onExit != null) {
                            onExit.run();
                        }
                    })
                    .setNegativeButton(android.R.string.cancel, null)
                    .create();
        }
    }
}
