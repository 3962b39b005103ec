/*
 * Full-screen, transparent loading dialog that shows the dialog_loading_ads layout and cannot be
 * closed by the user. It sets up its window the same way as BaseBindingDialogFragment, but
 * inflates the layout directly without a binding, and turns cancelation off at the end.
 */
package dallavan.com.photoblender.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.photo.editor.collage.maker.photoblender.R

class LoadingDialog : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // requireDialog throws IllegalStateException when the fragment is used as a plain fragment
        // with no dialog. The !! on window throws if the dialog has no window.
        requireDialog().requestWindowFeature(Window.FEATURE_NO_TITLE)
        requireDialog().window!!.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
        return inflater.inflate(R.layout.dialog_loading_ads, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (getDialog() != null) {
            getDialog()!!.setCanceledOnTouchOutside(true)
            getDialog()!!.window?.apply {
                this.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                this.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                this.setBackgroundDrawable(
                    ColorDrawable(
                        Color.TRANSPARENT
                    )
                )
            }
        }
        // Runs after the outside-touch setting and overrides it. Neither back nor outside touches
        // close the dialog, so only a call to dismiss does.
        setCancelable(false)
    }
}
