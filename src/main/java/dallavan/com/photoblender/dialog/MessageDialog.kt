/*
 * Message dialog with OK and Cancel buttons. newInstance stores the message text and an optional
 * action. setupViews puts the text into tvMessage, binds a native ad when MyApplication.sharedFlag
 * is false, and wires both buttons to dismiss. OK runs the action first.
 */
package dallavan.com.photoblender.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DialogDeletePhotoBinding
import dallavan.com.photoblender.MyApplication
import com.btbapps.core.bads.AdManager
import com.dallavan.core.NativeAdBinder

class MessageDialog : BaseBindingDialogFragment<DialogDeletePhotoBinding>() {

    private var onOk: (() -> Unit)? = null
    /**
     * Stays empty unless set through newInstance, so a dialog built with the plain constructor
     * shows no text.
     */
    private var message = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The message and the action live only in this instance, so a dialog that the system
        // recreates has neither and closes.
        if (savedInstanceState != null) dismiss()
    }

    override fun setupViews() {
        if (!MyApplication.sharedFlag) {
            this.context?.let {
                AdManager.Companion.getNativeAd(it)?.also { ad-> NativeAdBinder.bindNativeAd(ad, binding.adView, false) }
            }
        }
        // Set on every setupViews call, which follows view creation, so the text is read after
        // newInstance has stored it.
        binding.tvMessage.text = message
        binding.btnOk.setOnClickListener { onOkClick(it) }
        binding.btnCancel.setOnClickListener { onCloseClick(it) }
    }


    private fun onOkClick(view: View) {
        onOk?.invoke()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDeletePhotoBinding {
        return DialogDeletePhotoBinding.inflate(inflater, container, false)
    }

    companion object {
        @JvmStatic
        fun newInstance(msg: String, onOk: (() -> Unit)?): MessageDialog {
            return MessageDialog().apply {
                message = msg
                this.onOk = onOk
            }
        }
    }
}
