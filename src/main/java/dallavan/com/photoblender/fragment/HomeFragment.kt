/*
 * Shows an exit confirmation screen with an optional native ad, a button that closes the app and a
 * button that returns to the previous screen. The ad is chosen once when the view is created, and
 * every visit logs an analytics event.
 */
package dallavan.com.photoblender.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import dallavan.com.photoblender.MyApplication
import com.dallavan.core.NativeAdBinder
import com.btbapps.core.bads.AdManager
import com.btbapps.core.utils.Analytics
import app.binding.ExitAppBinding

class HomeFragment : BaseViewModelFragment() {

    private lateinit var binding: ExitAppBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExitAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When MyApplication.sharedFlag is set, neither the ad view nor the exit image is touched,
        // so both keep their visibility from the layout. Otherwise a loaded ad replaces the exit
        // image, and a null ad hides the ad view and shows the image instead.
        if (!MyApplication.sharedFlag) {
            AdManager.getNativeAd(requireContext())?.let {
                NativeAdBinder.bindNativeAd(it, binding.adView, true)
                binding.ivExitApp.visibility = View.GONE
            } ?: run {
                binding.adView.visibility = View.GONE
                binding.ivExitApp.visibility = View.VISIBLE
            }
        }

        // Exit finishes the whole hosting activity, while stay only calls goBack.
        binding.btnExit.setOnClickListener { closeApp(it) }
        binding.btnStay.setOnClickListener { navigateBack(it) }

        Analytics.logEvent("on_screen_exit_app")
    }

    private fun closeApp(view: View) {
        activity?.finish()
    }

    private fun navigateBack(view: View) {
        goBack()
    }

}
