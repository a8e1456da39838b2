/*
 * Displays section navigation items in a carousel. All row setup is handed to CarouselItem.bind,
 * together with the component parameters, the item listener and the section-nav carousel image
 * ratio. The item list can be swapped later through updateWithLazyLoadItems, which redraws every
 * row.
 */
package com.weldelix.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvaria.tbxcore.model.Image
import com.weldelix.databinding.UcSectionNavCarouselItemBinding
import com.weldelix.model.ComponentParameters
import com.weldelix.model.Item

class SectionNavCarouselListAdapter(
    var context: Context,
    private var _componentParam: ComponentParameters,
    private var _items: List<Item>,
    private var _listener: ICarouselItemListener)
    : RecyclerView.Adapter<SectionNavCarouselListAdapter.DataBindingViewHolder>() {

    open inner class DataBindingViewHolder(val binding: UcSectionNavCarouselItemBinding)
        : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        // Inflate a new view, but don't attach it to the parent view group.
        val binding = UcSectionNavCarouselItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // Wrap the view inside a ViewHolder and return it.
        return DataBindingViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return _items.size
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder,
        position: Int
    ) {
        with(_items[position]) {
            // Inside the with block, this is the item at the given position.
            CarouselItem.bind(
                context,
                holder.binding,
                this,
                _componentParam,
                _listener,
                Image.RatioType.SECTION_NAV_CAROUSEL
            )
        }
    }

    fun updateWithLazyLoadItems(items: ArrayList<Item>) {
        // Keeps the caller's list by reference and drops the old one, rather than appending to it.
        // Every row is redrawn because the inserted range is not tracked.
        _items = items
        notifyDataSetChanged()
    }
}
