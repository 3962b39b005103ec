/*
 * Base for view-binding dialogs. Subclasses supply inflateBinding and setupViews, and this class
 * calls them in that order. onCreateView removes the title and window background and stores the
 * binding. onViewCreated then makes the window fill the screen and lets back and outside touches
 * cancel it. Only after that does it call setupViews, so subclasses can use binding there.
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
import androidx.viewbinding.ViewBinding

abstract class BaseBindingDialogFragment<VB : ViewBinding> : DialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var binding: VB

    abstract fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): VB
    abstract fun setupViews()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The window feature is requested before the content is inflated, because Android accepts
        // feature requests only before content is added.
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = true
        dialog?.apply {
            setCanceledOnTouchOutside(true)
            // Full-screen transparent window; the layout draws its own background
            window?.let {
                it.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
                it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }
        setupViews()
    }
}
