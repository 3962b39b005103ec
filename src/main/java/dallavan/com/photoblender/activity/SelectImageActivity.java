/*
 * Gallery picker that applies the app's chosen language before its views are created and fills the
 * inherited adContainer with a banner.
 */
package dallavan.com.photoblender.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import dallavan.com.lib_gallery.GalleryActivity;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.AppPrefs;

import java.util.Locale;

public class SelectImageActivity extends GalleryActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String langCode = AppPrefs.getLanguage(base);
        // Falls back to the device language when no language has been stored.
        if (TextUtils.isEmpty(langCode)) langCode = Locale.getDefault().getLanguage();

        Locale locale = new Locale(langCode.toLowerCase());
        // Setting the default changes the locale for the whole process, not only this screen.
        Locale.setDefault(locale);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        // Setting the layout direction from the locale makes right-to-left languages mirror the
        // layout.
        config.setLayoutDirection(locale);
        // The wrapped context resolves resources with the chosen locale for everything this
        // activity inflates.
        super.attachBaseContext(base.createConfigurationContext(config));
    }

    @Override
    protected void loadAd() {
        AdHelper.loadBanner(this, adContainer);
    }
}
