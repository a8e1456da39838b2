/*
 * Shows a list of countries that can be searched by name, binding each row through data binding to
 * its country and to the selection listener. The complete list passed in never changes. A second
 * list holds the rows on screen. The Filter builds a new match list from the complete list on each
 * query and copies it into the second list, then redraws. Count and binding both read only that
 * second list, so positions always refer to the last published result.
 */
package com.weldelix.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.databinding.DialogCountrySelectorListItemBinding
import com.weldelix.expcore.model.unity.bootstrap.Country
import java.util.Locale

class CountryListAdapter(
    private val _items: ArrayList<Country>,
    private val _listener: ICountryListAdapterListener
) :
    RecyclerView.Adapter<CountryListAdapter.DataBindingViewHolder>(),
    Filterable {

    interface ICountryListAdapterListener {
        fun onSelectCountry(country: Country)
    }

    /**
     * Starts as a copy of every country, so all rows show before any filter runs.
     */
    private val _filteredList: MutableList<Country> = ArrayList(_items)

    private val _filter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // A null or blank constraint becomes null, which means "show everything". Any other
            // constraint is lowercased and trimmed, so "  Fra " becomes "fra".
            val queryPredicate = constraint?.let {
                if (it.isNotBlank()) it.toString().lowercase(Locale.getDefault()).trim() else null
            }
            val filteredList: ArrayList<Country> = ArrayList()
            if (queryPredicate == null) {
                // queryPredicate empty? Add all items.
                filteredList.addAll(_items)
            }
            else {
                // Validate all models.
                for (item in _items) {
                    // Countries with a null name never match a real query. The match ignores case,
                    // so "fra" matches "France".
                    item.name?.let {
                        if (it.contains(queryPredicate, true)) {
                            filteredList.add(item)
                        }
                    }
                }
            }

            // Postback results.
            val filterResults = FilterResults()
            filterResults.values = filteredList
            return filterResults
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            _filteredList.clear()
            // Replaces the shown rows in place with the list built in performFiltering. The whole
            // list is redrawn because individual changes are not tracked.
            _filteredList.addAll(results?.values as Collection<Country>)
            notifyDataSetChanged()
        }
    }

    open class DataBindingViewHolder(val binding: DialogCountrySelectorListItemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        // Inflate a new view, but don't attach to the parent view group - The RecyclerView will do that when ready.
        val binding = DialogCountrySelectorListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder,
        position: Int
    ) {
        holder.binding.country = _filteredList[position]
        // Every row gets the same listener as its binding callback.
        holder.binding.callback = _listener
    }

    override fun getItemCount(): Int {
        return _filteredList.size
    }

    override fun getFilter(): Filter {
        return _filter
    }
}
