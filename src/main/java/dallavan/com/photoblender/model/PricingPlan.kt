/*
 * Pairs a plan type with its price text, kept as given; each plan type holds the string resource
 * of its title.
 */
package dallavan.com.photoblender.model

import androidx.annotation.StringRes
import com.photo.editor.collage.maker.photoblender.R

data class PricingPlan(val planType: PlanType, val price: String) {

    enum class PlanType(@StringRes val titleRes: Int) {
        MONTHLY(R.string.monthly),
        YEARLY(R.string.yearly),
        LIFETIME(R.string.lifetime)
    }
}
