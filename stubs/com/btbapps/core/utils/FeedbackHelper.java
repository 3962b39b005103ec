// Stand-in for the btbapps feedback prompt (not served): a plain AlertDialog that offers to write a
// feedback mail (ACTION_SENDTO mailto: with the app name as subject).
package com.btbapps.core.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public final class FeedbackHelper {

    private FeedbackHelper() {
    }

    public static void show(Activity activity) {
        if (activity.isFinishing()) {
            return;
        }
        String appName = activity.getApplicationInfo().loadLabel(activity.getPackageManager()).toString();
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage("Would you like to send us your feedback?")
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
                    intent.putExtra(Intent.EXTRA_SUBJECT, appName + " feedback");
                    try {
                        activity.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Log.w("FeedbackHelper", "No mail app", e);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
