/*
 * Screen shown after an image is saved. It previews the file passed as "save_img_file_path",
 * shares it to a chosen app or through a system chooser, opens a full-screen preview, and goes
 * home or exits with an interstitial. A two-step in-layout rating prompt (an ask panel, then a
 * rate panel) can appear. It is limited to once a day by a SharedPreferences timestamp and is
 * disabled for the rest of the process through MyApplication.ratePromptEnabled. Back closes any
 * open panel before it leaves the screen.
 */
package dallavan.com.photoblender.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityOptionsCompat;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.utils.AdHelper;
import dallavan.com.photoblender.utils.ShareUtils;
import dallavan.com.photoblender.utils.TooltipUtils;

import com.dallavan.core.ExitDialog;
import com.dallavan.core.NativeAdBinder;
import com.dallavan.core.RateManager;
import com.btbapps.core.bads.AdManager;
import com.btbapps.core.utils.Analytics;
import com.bumptech.glide.Glide;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.photo.editor.collage.maker.photoblender.R;

import java.io.File;

public class SaveActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Stays null when the intent has no path; loadImagePreview then leaves savedFile null as well.
     */
    private String imagePath = null;
    private ImageView previewImage;
    private File savedFile;
    private LinearLayout shareLayout;
    private View askRateLayout, rateAppLayout;

    /**
     * onActivityResult checks this code to handle a picked image.
     */
    public static final int REQUEST_PICK_IMAGE = 1234;

    private void setupNativeAd() {
        NativeAdView nativeAdView = findViewById(R.id.ad_view);
        // Premium users never fetch a save-screen ad.
        if (MyApplication.getSharedFlag()) {
            nativeAdView.setVisibility(View.GONE);
        } else {
            var nativeAd = AdManager.getSaveNativeAd(this);
            NativeAdBinder.bindNativeAd(nativeAd, nativeAdView, true);
        }
    }

    private void onRateLaterClicked(View view) {
        askRateLayout.setVisibility(View.GONE);
        // Clearing ratePromptEnabled keeps the rate prompt away until SplashActivity sets it true on
        // the next start. The stored time also blocks the prompt for a day.
        MyApplication.ratePromptEnabled = false;
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        sharedPreferences.edit().putLong("KEY_NO_RATE_APP_TIME", System.currentTimeMillis()).apply();

    }

    /**
     * Saying yes to the first question moves on to the second panel, which asks for the actual
     * store rating.
     */
    private void onRateAskYesClicked(View view) {
        askRateLayout.setVisibility(View.GONE);
        showRateAppDialog();
    }

    /**
     * Records the rating, opens the store page and turns the prompt off for the rest of this
     * process.
     */
    private void onRateAppConfirmed(View view) {
        rateAppLayout.setVisibility(View.GONE);
        ExitDialog.markRated(getApplicationContext());
        NativeAdBinder.openStore(getApplicationContext());
        MyApplication.ratePromptEnabled = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before the content view is set, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        imagePath = getIntent().getStringExtra("save_img_file_path");

        init();
        loadImagePreview();
        setupNativeAd();

        askRateLayout = findViewById(R.id.layout_ask_rate);
        rateAppLayout = findViewById(R.id.layout_rate_app);
        SharedPreferences sharedPreferences = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        long lastClickTime = sharedPreferences.getLong("KEY_NO_RATE_APP_TIME", 0);
        // Ask again at most once a day
        if (System.currentTimeMillis() - lastClickTime > 86400000L && MyApplication.ratePromptEnabled) {
            // The dialog is built with finish as its callback and setup options, but the built
            // result is not kept in this class.
            var nativeAdStyler = new ExitDialog.Builder(this, getString(R.string.admob_native_ad), this::finish)
                    .setCancelable(true)
                    .setFullScreen(false);

            nativeAdStyler.build();
            // RateManager decides whether to show the prompt, and it calls showAskRateDialog when
            // it does.
            RateManager.showIfNeeded(this, this::showAskRateDialog);
        }
        Analytics.logEvent("on_save_done_screen");
    }

    /**
     * Turns the prompt off for the process only; unlike onRateLaterClicked, it stores no
     * timestamp.
     */
    private void onRateAppDismissed(View view) {
        rateAppLayout.setVisibility(View.GONE);
        MyApplication.ratePromptEnabled = false;
    }

    private void onAskRateHide(View view) {
        askRateLayout.setVisibility(View.GONE);
    }

    private void onRateAppHide(View view) {
        rateAppLayout.setVisibility(View.GONE);
    }


    private void init() {
        shareLayout = findViewById(R.id.btn_preview_share);
        previewImage = findViewById(R.id.iv_preview);

        View home = findViewById(R.id.btn_save_home);
        home.setOnClickListener(this);
        TooltipUtils.apply(home);

        findViewById(R.id.btn_save_exit).setOnClickListener(this);
        findViewById(R.id.iv_search).setOnClickListener(this);
        findViewById(R.id.iv_preview).setOnClickListener(this);
        findViewById(R.id.btn_share_instar).setOnClickListener(this);
        findViewById(R.id.btn_share_fb).setOnClickListener(this);
        findViewById(R.id.btn_printerest).setOnClickListener(this);
        findViewById(R.id.btn_share_twitter).setOnClickListener(this);
    }

    private void loadImagePreview() {
        if (imagePath != null) {
            savedFile = new File(imagePath);
            Glide.with(this).asBitmap().load(imagePath).into(previewImage);
        }
        // The share row gets its listener even when imagePath is null.
        shareLayout.setOnClickListener(this);
    }

    private void shareToApp(PackageManager packageManager, String packageName) {
        // Each share button passes a fixed package name. If that package is not installed, a toast
        // asks the user to install the app.
        if (isAppInstalled(packageName, packageManager)) {
            ShareUtils.shareToPackage(packageName, this, new File(imagePath));

        } else {
            Toast.makeText(this, getString(R.string.need_install_app), Toast.LENGTH_SHORT).show();
        }
    }

    private boolean isAppInstalled(String packageName, PackageManager packageManager) {
        try {
            // getPackageInfo throws NameNotFoundException when the package cannot be found, and
            // this method turns that into false.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void showAskRateDialog() {
        askRateLayout.setVisibility(View.VISIBLE);
        // Tapping the panel background only hides it. It stores no time and leaves the flag on, so
        // the prompt can return on the next save screen.
        askRateLayout.setOnClickListener(this::onAskRateHide);
        askRateLayout.findViewById(R.id.btn_cancel).setOnClickListener(this::onRateLaterClicked);
        askRateLayout.findViewById(R.id.btn_ok).setOnClickListener(this::onRateAskYesClicked);
    }

    private void showRateAppDialog() {
        rateAppLayout.setVisibility(View.VISIBLE);
        rateAppLayout.setOnClickListener(this::onRateAppHide);
        rateAppLayout.findViewById(R.id.btn_ok).setOnClickListener(this::onRateAppConfirmed);
        rateAppLayout.findViewById(R.id.btn_cancel).setOnClickListener(this::onRateAppDismissed);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_PICK_IMAGE && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            String[] filePathColumn = {MediaStore.Images.Media.DATA};

            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
            cursor.moveToFirst();

            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();

            Intent i = new Intent();
            i.setAction(Intent.ACTION_VIEW);
            Uri imageUri = Uri.fromFile(new File(picturePath));
            i.setDataAndType(imageUri, "image/*");
            startActivity(i);
        }

    }

    @Override
    public void onBackPressed() {
        // Back closes the ask panel first, then the rate panel, and only after that leaves the
        // screen with an interstitial.
        if (askRateLayout.getVisibility() == View.VISIBLE) {
            askRateLayout.setVisibility(View.GONE);
        } else if (rateAppLayout.getVisibility() == View.VISIBLE) {
            rateAppLayout.setVisibility(View.GONE);
        } else {
            super.onBackPressed();
            AdHelper.showInterstitial(this);
        }
    }

    @Override
    public void onClick(View view) {
        PackageManager packageManager = SaveActivity.this.getPackageManager();

        final int id = view.getId();
        if (id == R.id.btn_save_home) {
            var intent = new Intent(SaveActivity.this, MainActivity.class);
            // NEW_TASK together with CLEAR_TASK removes every activity in the task, so
            // MainActivity starts fresh as the only one.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
            AdHelper.showInterstitial(this);
        } else if (id == R.id.btn_save_exit) {
            SaveActivity.this.finish();
            AdHelper.showInterstitial(this);
        } else if (id == R.id.btn_printerest) {
            shareToApp(packageManager, "com.pinterest");
        } else if (id == R.id.btn_share_fb) {
            shareToApp(packageManager, "com.facebook.katana");
        } else if (id == R.id.btn_share_twitter) {
            shareToApp(packageManager, "com.twitter.android");
        } else if (id == R.id.btn_share_instar) {
            shareToApp(packageManager, "com.instagram.android");
        } else if (id == R.id.btn_preview_share) {
            // The chooser path shares the savedFile object set in loadImagePreview. The direct-app
            // buttons build a new File from imagePath instead.
            var uri = ShareUtils.getUriForFile(savedFile, getApplicationContext());
            var chooserIntent = ShareUtils.createShareIntent(uri);
            ShareUtils.startShare(this, chooserIntent, true);
        } else if (id == R.id.iv_preview || id == R.id.iv_search) {
            Intent intent = new Intent(this, PreviewPhotoActivity.class);
            intent.putExtra("KEY_PHOTO_PATH", imagePath);

            // Animates previewImage into the preview screen as a shared element under the name
            // "profile".
            ActivityOptionsCompat optionsCompat =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(SaveActivity.this, previewImage, "profile");

            startActivity(intent, optionsCompat.toBundle());
        }
    }
}
