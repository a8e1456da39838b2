/*
 * Lists the preference menu entries in a RecyclerView through data binding: each row's binding
 * gets its UserPreferencesItemList and a click listener that calls that entry's clicked lambda.
 * The list is fixed when the adapter is built, so the row count never changes and nothing here
 * calls a notify method.
 */
package com.weldelix.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.databinding.UserPreferencesListItemBinding

/**
 * The entries of the user preferences menu; a tap runs the entry's action.
 */
class UserPreferencesListAdapter(
    private val items: List<UserPreferencesItemList>
) : RecyclerView.Adapter<UserPreferencesListAdapter.DataBindingViewHolder>() {

    /** One menu entry; the logout entry is drawn highlighted. */
    data class UserPreferencesItemList(
        val title: String,
        val isLogout: Boolean,
        val clicked: () -> Unit
    ) {
        /**
         * Computed from isLogout on each read rather than stored, so the two can never disagree.
         */
        val highlight: Boolean
            get() = isLogout
    }

    class DataBindingViewHolder(val binding: UserPreferencesListItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        DataBindingViewHolder(UserPreferencesListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        val item = items[position]
        holder.binding.item = item
        /**
         * Set again on every bind because holders are reused: the listener must capture this
         * position's item, not the one the holder showed before.
         */
        holder.binding.root.setOnClickListener { item.clicked() }
        /**
         * Applies the new item at once instead of on the next frame, so a reused row never briefly
         * shows the previous entry's title.
         */
        holder.binding.executePendingBindings()
    }

    override fun getItemCount(): Int = items.size
}
