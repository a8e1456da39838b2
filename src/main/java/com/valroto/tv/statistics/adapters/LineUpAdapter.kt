/*
 * Shows a flat list of result items as plain TextViews. The item's own type field gives the view
 * type, while binding decides what to show by the item's class.
 */
package com.valroto.tv.statistics.adapters

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import android.widget.TextView

import com.valroto.olympics.base.ItemResult
import com.valroto.tv.statistics.fragments.LineUpTVHeader
import com.valroto.tv.statistics.utils.PlayerSoccerInterface

/**
 * Lists one team's lineup: a header row (TYPE_HEAD, the team name) followed by the player rows
 * (TYPE_LIST, shirt number and name).
 */
class LineUpAdapter() : RecyclerView.Adapter<LineUpAdapter.Companion.RecyclerViewHolder>() {

    companion object {
        const val TYPE_HEAD = 0
        const val TYPE_LIST = 1

        class RecyclerViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)
    }

    var listItems: MutableList<ItemResult> = ArrayList()

    fun addItems(items: List<ItemResult>) {
        // Only appends to the list without notifying, so the caller must notify the adapter after
        // adding.
        listItems.addAll(items)
    }

    override fun getItemViewType(position: Int): Int {
        return listItems[position].type
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        return RecyclerViewHolder(TextView(parent.context))
    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val item = listItems[position]
        if (item is LineUpTVHeader) {
            holder.label.text = item.nameTeam
        } else if (item is PlayerSoccerInterface) {
            val player = item.infoPlayer()
            // A player row with no info shows empty text; otherwise the number and the full name
            // are joined by one space, as in "10 " followed by the name.
            holder.label.text = if (player == null) "" else player.number + " " + player.fullName
        }
    }

    override fun getItemCount(): Int {
        return listItems.size
    }
}
