/*
 * Shows a settings screen with an optional native ad and buttons for navigation, language choice,
 * sharing, rating, feedback and the privacy policy. The ad is bound once in onViewCreated, and
 * refreshVipState hides the promotional parts once MyApplication.sharedFlag is set. Most actions
 * return quietly if the fragment is no longer attached.
 */
package dallavan.com.photoblender.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import dallavan.com.photoblender.MyApplication
import dallavan.com.photoblender.activity.SelectLanguageActivity
import dallavan.com.photoblender.utils.AdHelper
import com.dallavan.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.btbapps.core.utils.Analytics
import com.photo.editor.collage.maker.photoblender.R
import app.binding.FragmentSettingBinding

class SettingsFragment : BaseViewModelFragment() {

    private lateinit var binding: FragmentSettingBinding

    /**
     * This only hides the two sections. If the flag is later cleared, they are never shown again.
     */
    override fun refreshVipState() {
        if (MyApplication.sharedFlag) {
            binding.layoutVip.visibility = View.GONE
            binding.nativeAd.root.visibility = View.GONE
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!MyApplication.sharedFlag) {
            // If no native ad is loaded, nothing is hidden, so the ad container keeps its layout
            // state. This differs from the exit screen, which swaps in an image.
            context?.let { ctx -> AdManager.getNativeAd(ctx)?.let { NativeAdBinder.bindNativeAd(it, binding.nativeAd.nativeAdsView, false) } }
        }

        binding.btnBack.setOnClickListener { navigateBack(it) }
        binding.btnTryItNow.setOnClickListener { openContentFragment(it) }
        binding.languageButton.setOnClickListener { openLanguageSelect(it) }
        binding.shareUs.setOnClickListener { shareApp(it) }
        binding.rateUs.setOnClickListener { openStoreListing(it) }
        binding.feedbackButton.setOnClickListener { sendFeedback(it) }
        binding.policyButton.setOnClickListener { openWebsite(it) }

        observeVipStatus()
        Analytics.logEvent("on_screen_setting")
    }

    private fun navigateBack(view: View) {
        goBack()
    }

    private fun openContentFragment(view: View) {
        // The fragment is added rather than replaced, so this screen stays underneath. The
        // back-stack entry lets the back button remove the new one.
        activity?.supportFragmentManager?.beginTransaction()?.add(R.id.main_container, PremiumFragment())?.addToBackStack(null)?.commit()
    }

    private fun openLanguageSelect(view: View) {
        startActivity(Intent(context, SelectLanguageActivity::class.java))
        // The interstitial is requested after the language activity is started, so the ad appears
        // around that transition.
        AdHelper.showInterstitial(activity)
    }

    private fun openStoreListing(view: View) {
        // Both values come from the activity, and the method returns without doing anything when
        // it is detached.
        NativeAdBinder.openStoreListing(activity ?: return, activity?.packageName ?: return)
    }

    private fun shareApp(view: View) {
        NativeAdBinder.shareApp(activity ?: return)
    }

    private fun sendFeedback(view: View) {
        NativeAdBinder.sendFeedback(context ?: return, getString(R.string.app_name), "feedback@studio.example")
    }

    private fun openWebsite(view: View) {
        // startActivity throws when no installed app can handle ACTION_VIEW for the link. The
        // catch turns that into a short toast instead of a crash.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")))
        } catch (e: Exception) {
            Toast.makeText(context, getString(R.string.app_not_found), Toast.LENGTH_SHORT).show()
        }
    }
}
