/*
 * Gates the app's ads on MyApplication's shared flag. When the flag is set, showInterstitial does
 * nothing and showVipDialogOrPremium runs its action at once. Otherwise interstitials go to
 * InterstitialController. A locked action then runs only after UpgradeDialog leads to a rewarded
 * ad from RewardedController that pays out.
 */
package dallavan.com.photoblender.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.btbapps.core.InterstitialController;
import com.btbapps.core.RewardedController;
import com.photo.editor.collage.maker.photoblender.R;

import dallavan.com.photoblender.MyApplication;
import dallavan.com.photoblender.dialog.UpgradeDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The app's ad entry points; premium users get none.
 */
public class AdHelper {

    public static void showInterstitial(Activity activity) {
        // A null activity also returns early, before the controller is reached.
        if (activity == null || MyApplication.getSharedFlag()) return;
        InterstitialController.showAd(activity);
    }

    /** No banner is served to this build, so the container stays hidden. */
    public static void loadBanner(Activity activity, ViewGroup container) {
        if (container != null) container.setVisibility(View.GONE);
    }

    public static CharSequence getUpgradeLabel(Context context) {
        return context.getString(R.string.upgrade_to_vip);
    }

    /**
     * Offers the upgrade dialog (become VIP, or watch a rewarded ad: onConfirm runs only on its
     * reward); premium users go on at once.
     */
    public static void showVipDialogOrPremium(Activity activity, Function0<Unit> onConfirm) {
        if (MyApplication.getSharedFlag()) {
            onConfirm.invoke();
        } else if (activity instanceof FragmentActivity) {
            // The lambdas return Unit.INSTANCE because a Kotlin Function0<Unit> must hand back a
            // value when written in Java.
            UpgradeDialog.newInstance(() -> {
                        RewardedController.showAd(activity, onConfirm, () -> {
                            // This second callback is the failure path: the user sees load_fail
                            // and onConfirm is not called.
                            Toast.makeText(activity, R.string.load_fail, Toast.LENGTH_SHORT).show();
                            return Unit.INSTANCE;
                        });
                        return Unit.INSTANCE;
                    })
                    .show(((FragmentActivity) activity).getSupportFragmentManager(), "UpgradeDialog");
        }
    }
}
