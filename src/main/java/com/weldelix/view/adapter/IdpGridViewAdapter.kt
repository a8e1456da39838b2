/*
 * Binds each Idp entry in itemList to a grid row, together with the shared login view model.
 * itemList and viewModel are public vars. Assigning a new itemList does not by itself notify the
 * adapter, so rows only change after the caller triggers a refresh.
 */
package com.weldelix.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.databinding.IdpGridItemBinding
import com.weldelix.model.Idp
import com.weldelix.viewmodel.LoginTveViewModel

class IdpGridViewAdapter(var itemList: List<Idp>,  var viewModel: LoginTveViewModel):
    RecyclerView.Adapter<IdpGridViewAdapter.DataBindingViewHolder>()
    {
        open class DataBindingViewHolder(val binding: IdpGridItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): DataBindingViewHolder {
            // Inflate a new view, but don't attach it to the parent view group.
            val binding = IdpGridItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            // Wrap the view inside a ViewHolder and return it.
            return DataBindingViewHolder(binding)
        }

        override fun onBindViewHolder(
            holder: DataBindingViewHolder,
            position: Int
        ) {
            // Each row receives its own Idp and the same view model instance, so the layout can
            // reach the view model directly.
            itemList[position].let { item ->
                holder.binding.idp = item
                holder.binding.viewModel = viewModel
            }
        }

        override fun getItemCount(): Int {
            return itemList.count()
        }
    }
