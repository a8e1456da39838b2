/*
 * RecyclerView adapter over the plan list it is given. Each row is a data-binding layout that
 * receives its plan and the shared callback, so the layout itself passes a tap to
 * callback.onClick. The row count is the size of the list.
 */
package com.weldelix.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.expcore.model.cloudPay.CloudPayClientPlan
import com.weldelix.databinding.SubscriptionPlanListItemBinding

/**
 * The subscription plans offered; a tap on a plan goes to the callback.
 */
class SubscriptionPlanListAdapter(
    private val planList: List<CloudPayClientPlan>,
    private val callback: ISubscriptionPlanListAdapterCallback
) : RecyclerView.Adapter<SubscriptionPlanListAdapter.DataBindingViewHolder>() {

    interface ISubscriptionPlanListAdapterCallback {
        fun onClick(plan: CloudPayClientPlan)
    }

    /**
     * Keeps the generated binding, so onBindViewHolder can set layout variables without looking up
     * views.
     */
    class DataBindingViewHolder(val binding: SubscriptionPlanListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        DataBindingViewHolder(SubscriptionPlanListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        holder.binding.plan = planList[position]
        holder.binding.callback = callback
        /**
         * Applies the new variables right away, so a reused row does not show its previous plan
         * until the next frame.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = planList.size
}
