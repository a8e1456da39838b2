/*
 * Shows section navigation header items. The item whose url matches the current url is marked
 * selected. Each row binds the item, the selected flag and the shared callback, then flushes the
 * bindings at once.
 */
package com.weldelix.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.databinding.UcSectionNavHeaderItemBinding
import com.weldelix.model.Item

class SectionNavHeaderListAdapter(
    var context: Context,
    private var _items: List<Item>,
    private val _currentUrl: String,
    private val _callback: IUcSectionNavAdapterCallback)
    : RecyclerView.Adapter<SectionNavHeaderListAdapter.DataBindingViewHolder>() {

    open inner class DataBindingViewHolder(val binding: UcSectionNavHeaderItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        // Inflate a new view, but don't attach it to the parent view group.
        val binding = UcSectionNavHeaderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Wrap the view inside a ViewHolder and return it.
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        with(_items[position]) {
            holder.binding.apply {
                item = this@with
                // Items with a null or blank url are never selected. Other urls are compared with
                // ignoreCase set, so "/News" matches a current url of "/news".
                selected = !this@with.url.isNullOrBlank() && _currentUrl.compareTo(this@with.url ?: "", true) == 0
                callback = _callback
                executePendingBindings()
            }
        }
    }
}
