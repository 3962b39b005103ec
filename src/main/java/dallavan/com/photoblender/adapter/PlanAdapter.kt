/*
 * Shows pricing plans as selectable cards, with YEARLY selected at the start. A LIFETIME card
 * shows its raw price in the discount field. Every other card shows a line built from the only
 * string, the price, and a per-year or per-month unit. A tap sets selectedPlan to that card's
 * type, passes the type to callback, and redraws all cards so the selected background and icon
 * move. Selection is matched by plan type, so two items of the same type are highlighted together.
 */
package dallavan.com.photoblender.adapter

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemVipPlanBinding
import dallavan.com.photoblender.model.PricingPlan
import com.photo.editor.collage.maker.photoblender.R

class PlanAdapter(
    private val mContext: Context,
    private val items: ArrayList<PricingPlan>,
    private val callback: (PricingPlan.PlanType) -> Unit
) : RecyclerView.Adapter<PlanAdapter.PlanViewHolder>() {
    /**
     * Changed only by a card tap. Callers can read it to learn the current choice, but cannot set
     * it.
     */
    var selectedPlan: PricingPlan.PlanType = PricingPlan.PlanType.YEARLY
        private set

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        val item = items[position]
        holder.binding.tvPlanName.setText(item.planType.titleRes)
        if (item.planType == PricingPlan.PlanType.LIFETIME) {
            // Both branches set the visibility of every price view because holders are reused
            // between LIFETIME and other plans. Otherwise a view shown for one plan would stay
            // visible on another.
            holder.binding.tvPlanPrice.visibility = View.GONE
            holder.binding.tvPrice.visibility = View.GONE
            holder.binding.tvPriceSale.visibility = View.GONE
            holder.binding.tvPlanDiscount.clearAnimation()
            holder.binding.tvPlanDiscount.text = item.price
            holder.binding.tvPlanDiscount.setTextColor(Color.BLACK)
            holder.binding.tvPlanDiscount.visibility = View.VISIBLE
        } else {
            holder.binding.tvPlanDiscount.visibility = View.GONE
            holder.binding.tvPrice.visibility = View.GONE
            holder.binding.tvPriceSale.visibility = View.GONE
            // For example, a YEARLY plan priced "$9.99" gives the only string, then "$9.99/", then
            // the year string. MONTHLY and any other type that is not LIFETIME or YEARLY get the
            // month string.
            val text =
                "${mContext.getString(R.string.only)} ${item.price}/${if (item.planType == PricingPlan.PlanType.YEARLY) mContext.getString(R.string.year) else mContext.getString(R.string.month)}"
            holder.binding.tvPlanPrice.text = text
            holder.binding.tvPlanPrice.visibility = View.VISIBLE
        }

        if (item.planType == selectedPlan) {

            holder.binding.ivSelect.setImageResource(R.drawable.ic_plan_select)
            holder.itemView.setBackgroundResource(R.drawable.bg_vip_plan_selected)
        } else {
            holder.binding.ivSelect.setImageResource(R.drawable.ic_plan_unselect)
            holder.itemView.setBackgroundResource(R.drawable.bg_vip_plan)
        }

        // Each tap redraws the whole list, even when the plan tapped is already selected, and
        // callback fires on every tap.
        holder.binding.root.setOnClickListener {
            selectedPlan = item.planType
            callback.invoke(selectedPlan)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = ItemVipPlanBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlanViewHolder((binding))
    }

    override fun getItemCount(): Int = items.size

    class PlanViewHolder(val binding: ItemVipPlanBinding) : RecyclerView.ViewHolder(binding.root)

}
