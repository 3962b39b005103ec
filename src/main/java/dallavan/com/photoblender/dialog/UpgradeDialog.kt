/*
 * Three-button dialog. Close only dismisses. The upgrade button opens PremiumActivity and then
 * dismisses. The watch-ads button runs the optional onConfirm action from newInstance and then
 * dismisses. There is no check for recreation here, so a recreated instance has a null action, and
 * its watch-ads button only closes the dialog.
 */
package dallavan.com.photoblender.dialog

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogBecomeVipBinding
import dallavan.com.photoblender.activity.PremiumActivity

class UpgradeDialog : BaseBindingDialogFragment<DialogBecomeVipBinding>() {

    private var onConfirm: (() -> Unit)? = null

    override fun setupViews() {
        binding.closeButton.setOnClickListener { onClick ->
            onCloseClick(onClick)
        }
        binding.becomeVipButton.setOnClickListener { onClick ->
            onUpgradeClick(onClick)
        }
        binding.watchAdsButton.setOnClickListener { onConfirmClick(it) }
    }


    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onUpgradeClick(view: View) {
        // The activity is started from this fragment's context before the dialog is dismissed;
        // startActivity throws if the fragment is not attached.
        startActivity(Intent(context, PremiumActivity::class.java))
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        // When onConfirm is null, the watch-ads button only dismisses.
        onConfirm?.invoke()
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(onConfirm: (() -> Unit)?): UpgradeDialog {
            return UpgradeDialog().apply { this.onConfirm = onConfirm }
        }
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogBecomeVipBinding {
        return DialogBecomeVipBinding.inflate(inflater, container, false)
    }

}
