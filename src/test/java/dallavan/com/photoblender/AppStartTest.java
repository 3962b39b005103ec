/*
 * Robolectric test that launches the app the way the launcher does and walks through the first-run
 * screens. It clicks through each screen, saves a screenshot of each, and checks that every
 * earlier screen finished and that home shows no ad view. The Native graphics mode lets the
 * screens render for the screenshots.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.IntroActivity;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.activity.SelectLanguageActivity;
import dallavan.com.photoblender.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start as a new user sees it, from the manifest's launcher: splash, intro, language, home. Also the README's start
 * command: each screen is saved under target/screenshots.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {

    @Test
    public void launchReachesHome() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Resolving the launch intent through the package manager tests the launcher entry in the
        // manifest, not a hard-coded activity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent's component. The cast fails with
        // ClassCastException if the launcher activity is not SplashActivity.
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        Screens.shot(splash, "1-splash");
        Screens.idle();

        IntroActivity intro = Screens.next(splash);
        Screens.shot(intro, "2-intro");
        // Three continue clicks are needed before the language screen is expected, so the loop
        // count must match the number of intro pages.
        for (int page = 0; page < 3; page++) {
            intro.findViewById(R.id.btn_continue).performClick();
            Screens.idle();
        }

        SelectLanguageActivity language = Screens.next(intro);
        Screens.shot(language, "3-language");
        // Apply is pressed with whatever language is selected by default.
        language.findViewById(R.id.btn_apply).performClick();

        MainActivity home = Screens.next(language);
        Screens.shot(home, "4-home");
        // Each earlier screen must finish, so Back from home does not return to them.
        assertTrue(splash.isFinishing() && intro.isFinishing() && language.isFinishing());
        // A new user's home screen shows no ad view.
        assertEquals(android.view.View.GONE, home.findViewById(R.id.ad_view).getVisibility());
    }
}
