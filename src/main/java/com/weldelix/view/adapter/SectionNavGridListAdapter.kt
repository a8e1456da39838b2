/*
 * Shows section navigation entries in a grid. Each entry pairs a group id with an item. Group
 * names come from the component parameters' group map, looked up by the id, and are null when the
 * parameters or the map are absent. A group header is shown on the first entry of each run of
 * same-named entries. Every bind sets the name, the item, the header flag and the shared callback,
 * then flushes the bindings.
 */
package com.weldelix.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.databinding.UcSectionNavGridItemBinding
import com.weldelix.expcore.extension.isSameToIgnoringCase
import com.weldelix.model.ComponentParameters
import com.weldelix.model.Item
import kotlin.Pair

class SectionNavGridListAdapter(
    var context: Context,
    private val _hashItems: List<Pair<String, Item>>,
    private var _componentParam: ComponentParameters?,
    private val _callback: IUcSectionNavAdapterCallback)
    : RecyclerView.Adapter<SectionNavGridListAdapter.DataBindingViewHolder>() {

    open inner class DataBindingViewHolder(val binding: UcSectionNavGridItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    /**
     * Position 0 always shows its header, even when its name is null. Otherwise the header shows
     * only when this entry's name is not null and isSameToIgnoringCase does not match it with the
     * previous name. A null previous name is compared as "". For example, names "A", "A", "B" give
     * true, false, true.
     */
    private fun needToShowGroupName(position: Int): Boolean {
        // First position always show group title.
        if (position == 0) {
            return true
        }

        // Check groupId for this item is the same to groupId for previous item.
        val currentItemPair = _hashItems[position]
        val previousItemPair = _hashItems[position-1]

        val currentGroupName = _componentParam?.sectionNavGroupHashMap?.getGroupNameForId(currentItemPair.first)
        val previousGroupName = _componentParam?.sectionNavGroupHashMap?.getGroupNameForId(previousItemPair.first)
        return !(currentGroupName == null || currentGroupName.isSameToIgnoringCase(previousGroupName ?: ""))
    }

    override fun getItemCount(): Int {
        return _hashItems.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        // Inflate a new view, but don't attach it to the parent view group.
        val binding = UcSectionNavGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Wrap the view inside a ViewHolder and return it.
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        with(_hashItems[position]) {
            holder.binding.apply {
                groupName = _componentParam?.sectionNavGroupHashMap?.getGroupNameForId(this@with.first)
                item = this@with.second
                showGroup = needToShowGroupName(position)
                callback = _callback
                // Applies the new values at once instead of on the next frame, so a recycled row
                // does not briefly show its old item.
                executePendingBindings()
            }
        }
    }
}
