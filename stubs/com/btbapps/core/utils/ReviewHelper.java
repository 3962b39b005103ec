// Stand-in for the btbapps in-app review helper (not served): no review flow; the request is logged.
package com.btbapps.core.utils;

import android.app.Activity;
import android.util.Log;

public final class ReviewHelper {

    private ReviewHelper() {
    }

    public static void requestReview(Activity activity) {
        Log.d("ReviewHelper", "In-app review is not available");
    }
}
