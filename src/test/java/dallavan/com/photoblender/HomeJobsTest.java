/*
 * Checks the home screen's jobs on MainActivity and the start rules behind them: settings and the
 * language restart, the premium screen, the ads dialog, the exit screen, splash routing and the
 * storage permission request for each API level. Premium state lives in static billing test
 * purchases and the shared flag, so resetPremium clears both after every test. Tests chain
 * activities with Screens.next and read started intents through shadowOf, whose
 * getNextStartedActivity consumes each intent it returns.
 */
package dallavan.com.photoblender;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.activity.FunctionActivity;
import dallavan.com.photoblender.activity.MainActivity;
import dallavan.com.photoblender.activity.PremiumActivity;
import dallavan.com.photoblender.activity.SelectLanguageActivity;
import dallavan.com.photoblender.activity.SplashActivity;
import dallavan.com.photoblender.fragment.HomeFragment;
import dallavan.com.photoblender.fragment.SettingsFragment;
import dallavan.com.photoblender.utils.AppPrefs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;

/** The jobs of the home screen and the rules of the start they rest on. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeJobsTest {

    /**
     * The Robolectric application, used to read AppPrefs and to grant permissions.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetPremium() {
        BillingClient.setTestPurchases(Collections.emptyList());
        MyApplication.setSharedFlag(false);
    }

    private MainActivity home() {
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Settles pending main-thread work so views added after setup are in place before they are
        // looked up.
        Screens.idle();
        return home;
    }

    @Test
    public void languageChangeRestartsHomeInIt() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.btn_setting).performClick();
        Screens.idle();
        // Settings replace the content of main_container rather than opening an activity.
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof SettingsFragment);
        Screens.shot(home, "5-settings");
        home.findViewById(R.id.language).performClick();

        SelectLanguageActivity language = Screens.next(home);
        RecyclerView list = language.findViewById(R.id.rv_language);
        list.findViewHolderForAdapterPosition(3).itemView.performClick(); // 0 is the default entry, 3 is "fr"
        language.findViewById(R.id.btn_apply).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        // The apply step asks for confirmation, and the positive button leads to the restart
        // checked below.
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        Intent restart = shadowOf(language).peekNextStartedActivity();
        // Masking with both flags requires that both are set, whatever other flags the intent
        // carries, so the old task is cleared and home starts afresh.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        MainActivity restarted = Screens.next(language);
        assertEquals("fr", AppPrefs.getLanguage(app));
        // The stored choice, the restarted activity's locale and a translated label must all
        // agree, so the language is both saved and applied to resources.
        assertEquals("fr", restarted.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals("Miroir", ((TextView) restarted.findViewById(R.id.txt_mirror)).getText().toString());
    }

    @Test
    public void purchaseThroughTheStandInLeavesTheUserUnpaid() throws Exception {
        PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class).setup().get();
        Screens.idle();
        Screens.shot(premium, "6-premium");
        // The purchase button is tapped with no test purchase set.
        premium.findViewById(R.id.btn_vip).performClick();
        Screens.idle();
        // Neither the shared flag nor the stored premium state changes, and a fresh home still
        // shows the VIP button a free user sees.
        assertFalse(MyApplication.getSharedFlag());
        assertFalse(AppPrefs.isPremium(app));
        assertEquals(View.VISIBLE, home().findViewById(R.id.btn_vip).getVisibility());
    }

    @Test
    public void adsButtonOpensThePromotionalDialog() throws Exception {
        MainActivity home = home();
        home.findViewById(R.id.btn_ads).performClick();
        Screens.idle();
        // The dialog is looked up by its tag in the home activity's fragment manager.
        assertNotNull(home.getSupportFragmentManager().findFragmentByTag("PromotionalAppDialog"));
    }

    @Test
    public void backOnHomeShowsTheExitScreenAndExitFinishes() throws Exception {
        MainActivity home = home();
        // Back on home does not finish the activity: the container still holds HomeFragment, and
        // the exit screen is shot from it.
        home.onBackPressed();
        Screens.idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.main_container) instanceof HomeFragment);
        Screens.shot(home, "7-exit");
        home.findViewById(R.id.btn_exit).performClick();
        // The exit button is what finishes the activity.
        assertTrue(home.isFinishing());
    }

    @Test
    public void premiumUsersGoFromSplashStraightHome() {
        // A purchase the store reports, found once billing has connected (a session before this one).
        BillingClient.setTestPurchases(Collections.singletonList(new Purchase("token", 1, true)));
        // Two seconds of looper time let billing connect and record premium before the splash is
        // built, which is the state of a returning buyer.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(AppPrefs.isPremium(app));
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        // A premium user is sent to MainActivity.
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashNavigatesOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ten seconds of looper time give any later timer the chance to start a second activity.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertNotNull(shadowOf(splash).getNextStartedActivity());
        // getNextStartedActivity consumes what it returns, so this null shows that only one
        // activity was started.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void modeButtonsAskForThePermissionSetOfTheApiLevel() {
        MainActivity home = home();
        home.findViewById(R.id.btn_blender_home).performClick();
        Screens.idle();
        // At the runtime's default API level, the mode button asks for READ_MEDIA_IMAGES alone.
        assertArrayEquals(new String[]{Manifest.permission.READ_MEDIA_IMAGES},
                shadowOf(home).getLastRequestedPermission().requestedPermissions);

        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is changed by reflection to 29 to reach the older storage pair, and the finally
        // block restores it so later tests see the real level.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 29);
        try {
            home.findViewById(R.id.btn_square_home).performClick();
            Screens.idle();
            assertArrayEquals(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    shadowOf(home).getLastRequestedPermission().requestedPermissions);
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void grantedPermissionStartsTheChosenMode() {
        // Granted before home is built, so the mode tap starts the editor with no request.
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        MainActivity home = home();
        home.findViewById(R.id.btn_mirror_home).performClick();
        Screens.idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(FunctionActivity.class.getName(), started.getComponent().getClassName());
        // The mirror button passes mode 6 under the "0x00" extra key.
        assertEquals(6, started.getIntExtra("0x00", 0));
    }

    @Test
    public void settingsOpenOnlyOnceAfterAPermanentDenial() {
        MainActivity home = home();
        home.findViewById(R.id.btn_blender_home).performClick();
        Screens.idle();
        deny(home);
        Intent settings = shadowOf(home).getNextStartedActivity();
        // After a permanent denial, the app opens its own details page in system settings.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());

        // back from settings without granting: asked again, denied, and settings stay closed
        shadowOf(home).receiveResult(settings, Activity.RESULT_CANCELED, null);
        Screens.idle();
        deny(home);
        // The second denial starts nothing, so settings open at most once.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** The system's answer to the permission request just made: denied, with no rationale. */
    private static void deny(MainActivity home) {
        // The permission request goes out as a started intent, so the answer is its result. The
        // answer echoes the requested names and gives a single denial, which fits the one
        // permission asked at this API level.
        Intent request = shadowOf(home).getNextStartedActivity();
        shadowOf(home).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES",
                        request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS",
                        new int[]{PackageManager.PERMISSION_DENIED}));
        Screens.idle();
    }
}
