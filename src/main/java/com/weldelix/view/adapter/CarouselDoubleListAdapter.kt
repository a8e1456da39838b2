/*
 * Adapter for a RecyclerView whose rows each hold two stacked carousel entries. A DATA row binds
 * its first and second entries into the top and bottom slots through CarouselItem.bind. A SEE_MORE
 * row only turns on the see-more view. updateWithLazyLoadItems swaps in a whole new list and
 * rebinds everything.
 */
package com.weldelix.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.weldelix.databinding.UcCarouselDoubleItemBinding
import com.weldelix.model.ComponentParameters
import com.weldelix.model.DoubleCarouselItem

/**
 * _componentParam and _listener are passed unchanged to every CarouselItem.bind call.
 */
class CarouselDoubleListAdapter(
  var context: Context,
  private val _componentParam: ComponentParameters,
  private var _items: MutableList<DoubleCarouselItem>,
  private val _listener: ICarouselItemListener
) : RecyclerView.Adapter<CarouselDoubleListAdapter.DataBindingViewHolder>() {

  inner class DataBindingViewHolder(
    val binding: UcCarouselDoubleItemBinding
  ) : RecyclerView.ViewHolder(binding.root)

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
    /**
     * attachToParent is false because RecyclerView attaches holder views itself.
     */
    return DataBindingViewHolder(UcCarouselDoubleItemBinding.inflate(
      LayoutInflater.from(parent.context),
      parent,
      false
    ))
  }

  override fun getItemCount() = _items.size

  override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
    val item = _items[position]

    holder.binding.doubleItem = item

    // Views are recycled, so showSeeMore is set on every bind and is false for DATA
    // rows.
    holder.binding.showSeeMore = item.type == DoubleCarouselItem.Type.SEE_MORE

    when (item.type) {
      DoubleCarouselItem.Type.DATA -> {
        // A null first or second entry skips binding that slot.
        item.first?.let {
          CarouselItem.bind(
            context,
            holder.binding.UCCarouselDoubleItemTop,
            it,
            _componentParam,
            _listener,
            item.firstViewTypeForce
          )
        }

        item.second?.let {
          CarouselItem.bind(
            context,
            holder.binding.UCCarouselDoubleItemBottom,
            it,
            _componentParam,
            _listener,
            item.secondViewTypeForce
          )
        }
      }
      DoubleCarouselItem.Type.SEE_MORE -> {
        holder.binding.showSeeMore = true
      }
      else -> {}
    }
  }

  /**
   * This replaces the list reference instead of appending to it, so the caller's list becomes the
   * backing list. notifyDataSetChanged then rebinds every visible row.
   */
  fun updateWithLazyLoadItems(items: ArrayList<DoubleCarouselItem>) {
    _items = items
    notifyDataSetChanged()
  }
}
