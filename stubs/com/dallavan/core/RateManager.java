// Stand-in for the dallavan core rate prompt (not served): while the app is not marked rated, the
// callback runs so the app shows its own rate prompt; once rated, nothing is shown.
package com.dallavan.core;

import android.app.Activity;

public final class RateManager {

    private RateManager() {
    }

    public static void showIfNeeded(Activity activity, Runnable callback) {
        if (!ExitDialog.isRated(activity) && callback != null) {
            callback.run();
        }
    }
}
