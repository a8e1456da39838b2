/*
 * Lists goal events in a RecyclerView, drawing each with a home or an away layout. getItemViewType
 * compares an event's teamCode with codeHomeTeam, onCreateViewHolder inflates the matching layout,
 * and onBindViewHolder writes the minute and the first player name. Callers fill listEvent and set
 * codeHomeTeam, then must call notifyDataSetChanged themselves.
 */
package com.valroto.tv.statistics.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.valroto.multisports.network.json.Event
import com.valroto.olympics.R

class SummaryGoalsAdapter() : RecyclerView.Adapter<SummaryGoalsAdapter.Companion.RecyclerViewHolder>() {

    companion object {
        val TYPE_HOME = 0
        val TYPE_AWAY = 1

        class RecyclerViewHolder : RecyclerView.ViewHolder {
            lateinit var goalMinute: TextView
            lateinit var ownGoal: TextView
            lateinit var playerName: TextView
            var viewType: Int = 0

            constructor(itemView: View, itemViewType: Int) : super(itemView) {
                goalMinute = itemView!!.findViewById(R.id.lbl_goal_minute)
                ownGoal = itemView!!.findViewById(R.id.lbl_owngoal)
                playerName = itemView!!.findViewById(R.id.lbl_goal_playername)
            }

        }
    }

    /**
     * Callers edit this list in place; the adapter never copies it.
     */
    var listEvent: MutableList<Event>
    var codeHomeTeam: String = ""

    init {
        listEvent = ArrayList()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        var view: View
        if (viewType == TYPE_HOME) {
            view = inflater.inflate(R.layout.tv_holder_stats_goal_home, parent, false)
        } else {
            view = inflater.inflate(R.layout.tv_holder_stats_goal_away, parent, false)
        }
        return RecyclerViewHolder(view, viewType)


    }

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        // The minute gets an apostrophe appended, e.g. 45 shows as 45'.
        holder.goalMinute.text = listEvent.get(position).minutes + "'"
        holder.playerName.text = listEvent.get(position).firstPlayerName
    }

    override fun getItemCount(): Int {
        return listEvent!!.size
    }

    override fun getItemViewType(position: Int): Int {
        var view = TYPE_AWAY
        // Only an exact match gives the home layout; any other or null code falls to away.
        if (listEvent!!.get(position).teamCode == codeHomeTeam) {
            view = TYPE_HOME
        }
        return view
    }


}
