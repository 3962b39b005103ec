/*
 * Confirmation dialog that runs an optional action on OK and closes on either button. When
 * MyApplication.sharedFlag is false, it asks AdManager for a native ad and binds it into adView.
 * If no ad is returned, adView stays as inflated. The action can be set only through newInstance.
 */
package dallavan.com.photoblender.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ResetPhotoDialogBinding
import dallavan.com.photoblender.MyApplication
import com.btbapps.core.bads.AdManager
import com.dallavan.core.NativeAdBinder

class AdDialog : BaseBindingDialogFragment<ResetPhotoDialogBinding>() {


    private var onOk: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The action lives only in this instance, so a dialog that the system recreates has none
        // and closes.
        if (savedInstanceState != null) dismiss()
    }


    override fun setupViews() {
        if (!MyApplication.sharedFlag) {
            // context is null once the fragment is detached; in that case no ad is requested.
            this.context?.let {
                AdManager.Companion.getNativeAd(it)?.also { ad-> NativeAdBinder.bindNativeAd(ad, binding.adView, false) }
            }
        }

        binding.btnOk.setOnClickListener { onOkClick(it) }
        binding.btnCancel.setOnClickListener { onCloseClick(it) }
    }


    private fun onOkClick(view: View) {
        // With a null action, OK just closes the dialog, the same as cancel.
        onOk?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ResetPhotoDialogBinding {
        return ResetPhotoDialogBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(onOk: (() -> Unit)?): AdDialog {
            return AdDialog().apply { this.onOk = onOk}
        }
    }
}
