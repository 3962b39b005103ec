// Stand-in for the btbapps splash ad loader (not served): load reports failure at once (posted to
// the main looper); no ad is ever loaded, so show does nothing. Shaped like a Kotlin class with a
// companion, so Java calls AdLoader.Companion.load(...) (the field's class is not named
// "Companion", so Kotlin would also read AdLoader.Companion as the field).
package com.btbapps.core.bads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class AdLoader {

    public static final AdLoaderCompanion Companion = new AdLoaderCompanion();

    private AdLoader() {
    }

    public void show(Activity activity) {
    }

    public interface Listener {
        void onAdLoaded(AdLoader adLoader);

        void onAdFailed(AdLoader adLoader);

        void onAdClosed(AdLoader adLoader, AdError adError);
    }

    public static final class AdLoaderCompanion {

        private AdLoaderCompanion() {
        }

        public void load(Activity activity, Listener listener, boolean showWhenLoaded) {
            AdLoader loader = new AdLoader();
            new Handler(Looper.getMainLooper()).post(() -> listener.onAdFailed(loader));
        }
    }
}
