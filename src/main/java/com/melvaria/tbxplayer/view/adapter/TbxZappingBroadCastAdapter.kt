/*
 * Feeds a RecyclerView of broadcasts from a data-bound item layout, marking the row whose network
 * code equals the given network. Each bind sets the item's broadcast and selected flag, and gives
 * the callback interface to rows that are not the current network, so picking another broadcast
 * reaches selectedBroadCast.
 */
package com.melvaria.tbxplayer.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melvaria.tbxcore.model.Broadcast
import com.melvaria.tbxplayer.databinding.TbxplayerZappingItemBinding

class TbxZappingBroadCastAdapter(
    private val broadcastList: List<Broadcast>?,
    private val network : String,
    private val broadCastInterface : TbxZappingBroadCastInterface
) :
    RecyclerView.Adapter<TbxZappingBroadCastAdapter.DataBindingViewHolder>() {

    interface TbxZappingBroadCastInterface {
        fun selectedBroadCast(broadcast: Broadcast)
    }

    inner class DataBindingViewHolder(val binding: TbxplayerZappingItemBinding) : RecyclerView.ViewHolder(binding.root) {}

    /**
     * A null list shows no rows.
     */
    override fun getItemCount(): Int = broadcastList?.size ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        val itemBinding = TbxplayerZappingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return DataBindingViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        broadcastList?.let {
            if (it.isNotEmpty()) {
                holder.binding.broadcast = it[position]

                // Compares the broadcast's network code with the network passed to the constructor
                // to decide which row is marked selected.
                val thisIsTheSelectedBroadcast = it[position].getNetworkCode() == network
                holder.binding.selected = thisIsTheSelectedBroadcast

                // The row for the current network is not given the callback.
                if (!thisIsTheSelectedBroadcast) {
                    holder.binding.callback = broadCastInterface
                }
            }
        }
    }
}
