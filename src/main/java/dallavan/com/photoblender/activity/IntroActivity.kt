/*
 * Shows a three-page swipeable intro, then moves on to language selection. A page-change callback
 * keeps the caption and button label in step with the current page. The button either advances one
 * page or, on the last page, opens SelectLanguageActivity in setup mode. When startup ads are
 * enabled and the ad manager reports ready, a loading dialog is shown for 1.5 seconds first;
 * otherwise navigation happens at once. Only the first showing starts on page one; every later
 * launch opens on the last page.
 */
package dallavan.com.photoblender.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.binding.ActivityIntroBinding
import dallavan.com.photoblender.MyApplication
import dallavan.com.photoblender.adapter.IntroAdapter
import dallavan.com.photoblender.dialog.LoadingDialog
import dallavan.com.photoblender.utils.AdConfig
import dallavan.com.photoblender.utils.AdHelper
import dallavan.com.photoblender.utils.AppPrefs
import com.dallavan.core.NativeAdBinder
import com.btbapps.core.InterstitialController
import com.btbapps.core.bads.AdManager
import com.btbapps.core.bads.AdManagerHolder
import com.btbapps.core.utils.ActivityAds
import com.btbapps.core.utils.AdConditions
import com.btbapps.core.utils.Analytics
import com.btbapps.core.utils.FallbackAds
import com.photo.editor.collage.maker.photoblender.R

class IntroActivity : BaseActivity() {

    private lateinit var binding: ActivityIntroBinding
    private var loadingDialog: LoadingDialog? = null

    companion object {
        /**
         * Pages are indexed 0 to 2, and the last index, PAGE_COUNT - 1, is the page on which the
         * button leaves the intro.
         */
        private const val PAGE_COUNT = 3
    }

    private fun openLanguageSelection() {
        val intent = Intent(this, SelectLanguageActivity::class.java)
        // The flag starts SelectLanguageActivity in first-setup mode, where applying a language
        // continues to MainActivity instead of asking for confirmation.
        intent.putExtra("setup_language", true)
        startActivity(intent)
        finish()
    }

    private fun onNextClicked(view: View) {
        // With three pages, a tap on item 0 or 1 advances by one, and only a tap on item 2 takes
        // the else branch.
        if (binding.viewPager.currentItem < PAGE_COUNT - 1) {
            binding.viewPager.currentItem = binding.viewPager.currentItem + 1
        } else {
            // Any one of these skips the loading dialog: the shared flag is set, startup ads are
            // off, or the ad manager is not ready.
            if (MyApplication.sharedFlag || !AdConfig.isStartUpAds || !AdManagerHolder.get().isReady) {
                openLanguageSelection()
                AdHelper.showInterstitial(this)
            } else {
                val dialog = LoadingDialog()
                dialog.show(supportFragmentManager, "LoadingAdsDialog")
                loadingDialog = dialog

                // After 1500 ms, openMainAfterAd dismisses the dialog and navigates.
                Handler(Looper.getMainLooper()).postDelayed({
                    openMainAfterAd()
                }, 1500)
            }
        }
    }

    private fun openMainAfterAd() {
        // The dialog is dismissed only if it is still attached, and the state-loss variant lets
        // this run even after state has been saved.
        loadingDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
        openLanguageSelection()
        InterstitialController.showAd(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityIntroBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.viewPager.adapter = IntroAdapter()
        binding.indicator.attachTo(binding.viewPager)
        // A limit of 2 keeps both neighbours of any page built, so all three pages stay in memory.
        binding.viewPager.offscreenPageLimit = PAGE_COUNT - 1
        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                when(position) {
                    0 -> binding.textIntro.setText(R.string.photo_blender)
                    1 -> binding.textIntro.setText(R.string.photo_splash)
                    2 -> binding.textIntro.setText(R.string.photo_mirror)
                }
                if (position == PAGE_COUNT - 1) {
                    binding.btnContinue.setText(R.string.txt_continue)
                } else {
                    binding.btnContinue.setText(R.string.next)
                }
            }
        })

        // The preference is cleared on the first showing, so every later launch jumps to the last
        // page, where one tap leaves.
        if (AppPrefs.isFirstTimeShowIntro(this)) {
            AppPrefs.setFirstTimeShowIntro(this, false)
        } else {
            binding.viewPager.currentItem = 2
        }

        binding.btnContinue.setOnClickListener {
            onNextClicked(it)
        }

        // The native ad is bound only when a cached one exists; otherwise the ad layout is left as
        // inflated.
        if (!MyApplication.sharedFlag && AdConfig.isShowNativeAdStartup) {
            val cached = AdManager.getIntroNativeAd(this)
            if (cached != null) {
                NativeAdBinder.bind(cached, binding.layoutNativeAd.nativeAdsView, false)
            }
        }

        if (AdConditions.isEnabled()) {
            ActivityAds.show(this)
        } else {
            FallbackAds.show(this)
        }
        Analytics.logEvent("on_screen_intro")

    }
}
