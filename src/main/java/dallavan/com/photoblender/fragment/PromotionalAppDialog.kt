/*
 * Shows a full-screen dialog with a transparent background that promotes another app. Its download
 * button opens that app's store listing and then dismisses the dialog. The close button, a tap on
 * the background and a touch outside the dialog all just dismiss it.
 */
package dallavan.com.photoblender.fragment

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.dallavan.core.NativeAdBinder
import app.binding.DialogPromotionalAppBinding

class PromotionalAppDialog : DialogFragment() {

    private lateinit var binding: DialogPromotionalAppBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The window feature must be requested before any content is placed in the dialog, so this
        // happens before inflation. The safe call skips it when there is no dialog.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DialogPromotionalAppBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            window?.apply {
                // Setting both sizes to MATCH_PARENT and clearing the window background makes the
                // transparent root fill the screen. Any visible card comes from the layout itself.
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        binding.btnDownload.setOnClickListener { openPromoApp(it) }
        binding.btnClose.setOnClickListener { closeDialog(it) }
        // Taps on the buttons are handled by the buttons themselves. Only taps on the bare root
        // reach this listener.
        binding.root.setOnClickListener { cancelDialog(it) }
    }

    private fun closeDialog(view: View) {
        dismiss()
    }

    private fun cancelDialog(view: View) {
        dismiss()
    }

    private fun openPromoApp(view: View) {
        NativeAdBinder.openPlayStore(requireContext(), "com.editor.slideshow.videoeditor.videomaker.music")
        // The dialog is dismissed whether or not a store app was found to open the listing.
        dismiss()
    }
}
