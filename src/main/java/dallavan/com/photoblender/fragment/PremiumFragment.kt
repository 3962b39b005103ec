/*
 * Builds three plan rows from the prices BillingManager holds when the view is created, and starts
 * a purchase for the selected row. The fragment registers as a premium listener in onViewCreated
 * and unregisters in onDestroyView. When premium is granted it leaves the screen, finishing
 * PremiumActivity when hosted there and going back otherwise.
 */
package dallavan.com.photoblender.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.PremiumFragmentBinding
import dallavan.com.photoblender.activity.PremiumActivity
import dallavan.com.photoblender.adapter.PlanAdapter
import dallavan.com.photoblender.iap.BillingManager
import dallavan.com.photoblender.model.PricingPlan

/**
 * The VIP plans: priced by BillingManager, bought through it; closes once premium is granted.
 */
class PremiumFragment : BaseViewModelFragment(), BillingManager.PremiumListener {

    private lateinit var binding: PremiumFragmentBinding
    private lateinit var adapter: PlanAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PremiumFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val billing = BillingManager.instance
        // Prices are read once here, so a later price change shows only when the view is
        // recreated.
        val plans = arrayListOf(
            PricingPlan(PricingPlan.PlanType.MONTHLY, billing.monthlyPrice),
            PricingPlan(PricingPlan.PlanType.YEARLY, billing.yearlyPrice),
            PricingPlan(PricingPlan.PlanType.LIFETIME, billing.lifetimePrice)
        )
        // The adapter's selection callback refreshes the trial and renewal texts; the direct call
        // below sets them for the initial selection.
        adapter = PlanAdapter(requireContext(), plans) { showTrial(it) }
        binding.rvVipPlan.adapter = adapter
        showTrial(adapter.selectedPlan)

        binding.btnClose.setOnClickListener { handleBackPressed() }
        binding.btnVip.setOnClickListener { purchase(adapter.selectedPlan) }
        // The trial button buys the yearly plan, whatever row is selected.
        binding.btnFreeTrial.setOnClickListener { billing.purchaseYearly(requireActivity()) }
        billing.addListener(this)
    }

    /** The free-trial button shows only for the yearly plan while an intro offer exists. */
    private fun showTrial(plan: PricingPlan.PlanType) {
        val trial = plan == PricingPlan.PlanType.YEARLY && BillingManager.instance.isIntroOfferAvailable
        binding.btnFreeTrial.visibility = if (trial) View.VISIBLE else View.GONE
        binding.tvDesTrial.visibility = binding.btnFreeTrial.visibility
        // The renewal text is hidden only for the lifetime plan.
        binding.tvAutoRenewal.visibility = if (plan == PricingPlan.PlanType.LIFETIME) View.GONE else View.VISIBLE
    }

    private fun purchase(plan: PricingPlan.PlanType) {
        // Nothing happens once the fragment has no activity.
        val activity = activity ?: return
        when (plan) {
            PricingPlan.PlanType.MONTHLY -> BillingManager.instance.purchaseMonthly(activity)
            PricingPlan.PlanType.YEARLY -> BillingManager.instance.purchaseYearly(activity)
            PricingPlan.PlanType.LIFETIME -> BillingManager.instance.purchaseLifetime(activity)
        }
    }

    fun handleBackPressed() {
        if (activity is PremiumActivity) activity?.finish() else goBack()
    }

    override fun onPremiumGranted() {
        // Moves to the UI thread before touching views; isAdded skips the exit when the fragment
        // has already left its activity.
        activity?.runOnUiThread { if (isAdded) handleBackPressed() }
    }

    override fun onPremiumRevoked() {
    }

    override fun onDestroyView() {
        BillingManager.instance.removeListener(this)
        super.onDestroyView()
    }
}
