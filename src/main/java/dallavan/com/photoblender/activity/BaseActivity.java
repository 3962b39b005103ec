/*
 * Gives every screen that extends it the language saved in AppPrefs, or the device language when
 * none is saved. It does so by wrapping the base context in a configuration that carries that
 * locale.
 */
package dallavan.com.photoblender.activity;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import dallavan.com.photoblender.utils.AppPrefs;

import java.util.Locale;

/**
 * Base of the app's screens: applies the stored language before the views are created.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        String langCode = AppPrefs.getLanguage(base);
        if (TextUtils.isEmpty(langCode)) langCode = Locale.getDefault().getLanguage();

        // Locale.setDefault also changes formatting for the whole process, and setLayoutDirection
        // gives a right-to-left layout to languages that use it.
        Locale locale = new Locale(langCode.toLowerCase());
        Locale.setDefault(locale);
        Configuration config = base.getResources().getConfiguration();
        config.setLocale(locale);
        config.setLayoutDirection(locale);
        super.attachBaseContext(base.createConfigurationContext(config));
    }
}
