/*
 * Feeds a RecyclerView carousel row, rendering each Item as an inner-text, outer-text or see-more
 * cell and handing the field binding to CarouselItem. View types travel as enum ordinals from
 * getItemViewType to onCreateViewHolder, which inflates the matching layout into a
 * DataBindingViewHolder. onBindViewHolder recomputes the type to pick the right binding. The row's
 * ComponentParameters decide the default text layout and, per position, which image ratio type is
 * forced. The item list can be replaced later through updateWithLazyLoadItems.
 */
package com.weldelix.view.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvaria.tbxcore.model.Image
import com.weldelix.databinding.UcCarouselItemInnerBinding
import com.weldelix.databinding.UcCarouselItemOuterBinding
import com.weldelix.databinding.UcCarouselItemSeeMoreBinding
import com.weldelix.model.ComponentParameters
import com.weldelix.model.ComponentParameters.RowType
import com.weldelix.model.Item

class CarouselSimpleListAdapter(
    val container: ViewGroup?,
    val context: Context,
    private val _componentParam: ComponentParameters,
    var _items: List<Item>,
    private val _listener: ICarouselItemListener
) : RecyclerView.Adapter<CarouselSimpleListAdapter.DataBindingViewHolder>() {
    
    enum class ViewType {
        SHOW_MORE,
        INNER,
        OUTER
    }
    
    /**
     * Outer layout only when textMode exists and is outer; a null textMode means INNER.
     */
    private var _defaultViewType = _componentParam.textMode?.let { if(it.isOuter) ViewType.OUTER else ViewType.INNER } ?: ViewType.INNER
    
    override fun getItemViewType(position: Int): Int {
        val item = _items[position]
        // Items flagged showMore use the see-more layout whatever the text mode;
        // onCreateViewHolder maps the ordinal back through ViewType.values(), so both sides rely
        // on the same enum order.
        return if (item.showMore) ViewType.SHOW_MORE.ordinal else _defaultViewType.ordinal
    }
    
    override fun getItemCount(): Int {
        return _items.size
    }
    
    /**
     * Only the first cell of a highlighted row gets CAROUSEL_HIGHLIGHT. E.g. in a highlighted
     * POSTER row position 0 gets CAROUSEL_HIGHLIGHT and position 3 gets POSTER; in a DOUBLE row
     * ordinary cells get null, leaving image choice to CarouselItem's row-type rules.
     */
    private fun getForceImageType(first: Boolean, isSeeMore: Boolean = false): Image.RatioType?{
        return when(_componentParam.rowType) {
            RowType.SIMPLE -> if(first && _componentParam.isHighlight) Image.RatioType.CAROUSEL_HIGHLIGHT else Image.RatioType.THUMB
            RowType.SIMPLE_LARGE -> Image.RatioType.SIMPLE_LARGE
            RowType.POSTER -> if(first && _componentParam.isHighlight) Image.RatioType.CAROUSEL_HIGHLIGHT else Image.RatioType.POSTER
            RowType.DOUBLE -> {
                // See-more cells in double rows are sized and picked as posters.
                if(isSeeMore) Image.RatioType.POSTER
                else if(first && _componentParam.isHighlight) Image.RatioType.CAROUSEL_HIGHLIGHT else null
            }
            RowType.UNKNOWN -> null
        }
    }

    fun updateWithLazyLoadItems(items: ArrayList<Item>) {
        // An empty result hides the whole container and keeps the current items; a non-empty one
        // replaces the list outright and redraws every cell.
        if (items.isEmpty()) {
            container?.visibility = View.GONE
        } else {
            _items = items
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val viewTypeEnum = ViewType.values()[viewType]
        return when (viewTypeEnum) {
            ViewType.SHOW_MORE -> DataBindingViewHolder(UcCarouselItemSeeMoreBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.INNER -> DataBindingViewHolder(UcCarouselItemInnerBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            ViewType.OUTER -> DataBindingViewHolder(UcCarouselItemOuterBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }
    }
    
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val item = _items[position]
        // The type is recomputed from the item; the ?.let guards mean a holder of another layout
        // is left unbound rather than failing.
        when (ViewType.values()[getItemViewType(position)]) {
            ViewType.SHOW_MORE -> {
                item.let {
                    // See-more cells never count as first, so they never receive the highlight
                    // type.
                    holder.bindingSeeMore?.let { binding ->
                        CarouselItem.bindSeeMore(context, binding, it, _componentParam, _listener, getForceImageType(false, true))
                    }
                }
            }
            ViewType.INNER -> {
                item.let {
                    holder.bindingInner?.let { binding ->
                        CarouselItem.bind(context, binding, it, _componentParam, _listener, getForceImageType(position == 0))
                    }
                }
            }
            ViewType.OUTER -> {
                item.let {
                    holder.bindingOuter?.let { binding ->
                        CarouselItem.bind(context, binding, it, _componentParam, _listener, getForceImageType(position == 0))
                    }
                }
            }
        }
    }
    
    override fun getItemId(position: Int): Long {
        // Ids follow the position, not the item, so an item's id changes when the list shifts.
        return position.toLong()
    }
    
    /**
     * Each constructor stores its binding in one field; the other two stay null.
     */
    class DataBindingViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {
        
        var bindingInner: UcCarouselItemInnerBinding? = null
        var bindingOuter: UcCarouselItemOuterBinding? = null
        var bindingSeeMore: UcCarouselItemSeeMoreBinding? = null
        
        constructor(binding: UcCarouselItemInnerBinding) : this(binding.root) {
            bindingInner = binding
        }
        
        constructor(binding: UcCarouselItemOuterBinding) : this(binding.root) {
            bindingOuter = binding
        }
        
        constructor(binding: UcCarouselItemSeeMoreBinding) : this(binding.root) {
            bindingSeeMore = binding
        }
    }
}
