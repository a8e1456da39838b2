/*
 * Base RecyclerView adapter that inflates every row, for any view type, from the single
 * data-binding layout given by layoutId. It wraps each binding in a view holder that exposes it.
 * Subclasses supply the layout, item count and binding logic.
 */
package com.weldelix.expcore.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView

abstract class TbxRecycleViewAdapter<B : ViewDataBinding> :
    RecyclerView.Adapter<TbxRecycleViewAdapter.DataBindingViewHolder<B>>() {


    abstract val layoutId: Int

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder<B> {
        // attachToParent is false because RecyclerView attaches the row view itself.
        val binding: B = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            layoutId,
            parent,
            false /* attachToParent */
        )
        return DataBindingViewHolder(binding)
    }

    open class DataBindingViewHolder<B : ViewDataBinding>(var binding: B) :
        RecyclerView.ViewHolder(binding.root)
}
