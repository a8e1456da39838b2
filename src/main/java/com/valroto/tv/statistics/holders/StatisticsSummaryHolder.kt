/*
 * Fills one row of a post-match stat comparison. A stat key such as "foul" picks the row's
 * localized label and icon, and two Stats objects give the home and away numbers. bindView is the
 * only entry point: it sets the three labels and then the icon through findViewById on every bind.
 * The seven keys must be spelled the same in all three when-blocks, or a row ends up half filled.
 */
package com.valroto.tv.statistics.holders

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.valroto.multisports.network.json.Stats
import com.valroto.olympics.R
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB

class StatisticsSummaryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * item is the stat key, not a display string. The home and away Stats are shown as given, with
     * no check that their labels match item.
     */
    fun bindView(item: String, statHomeTeam: Stats, statAwayTeam: Stats) {
        itemView.findViewById<TextView>(R.id.lbl_stat_name).apply {
            text = getStatName(item)
        }
        itemView.findViewById<TextView>(R.id.lbl_stat_home_value).apply {
            text = getValueStat(statHomeTeam)
        }
        itemView.findViewById<TextView>(R.id.lbl_stat_away_value).apply {
            text = getValueStat(statAwayTeam)
        }

        // Icon setting returns nothing and writes to the ImageView directly, so it can run after
        // the text fields.
        getStatIcon(item)

    }

    /**
     * Maps a known key to its string resource through DictionaryDB.getLocalizable with the view's
     * context. Any other key, such as "goal", gives an empty label.
     */
    private fun getStatName(item: String): String {
        when (item) {
            "offside" -> {
                return DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.postmatch_stats_offside
                )
            }
            "corner-kick" -> {
                return DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.postmatch_stats_corner_kick
                )
            }
            "red-card" -> {
                return DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.postmatch_stats_red_card
                )
            }
            "yellow-card" -> {
                return DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.postmatch_stats_yellow_card
                )
            }
            "shot-on-goal" -> {
                return DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.postmatch_stats_shoot_on_goal
                )
            }
            "foul" -> {
                return DictionaryDB.getLocalizable(itemView.context, R.string.postmatch_stats_foul)
            }
            "shot" -> {
                return DictionaryDB.getLocalizable(
                    itemView.context,
                    R.string.postmatch_stats_shoot
                )
            }
            else -> return ""
        }
    }

    private fun getValueStat(stat: Stats): String {

        // Switches on the Stats object's own label, not on item. Every known label prints value
        // via toString(), so value 3 shows "3". An unknown label shows "0" whatever its value.
        when (stat.label) {
            "offside" -> {
                return stat.value.toString()
            }
            "corner-kick" -> {
                return stat.value.toString()
            }
            "red-card" -> {
                return stat.value.toString()
            }
            "yellow-card" -> {
                return stat.value.toString()
            }
            "shot-on-goal" -> {
                return stat.value.toString()
            }
            "foul" -> {
                return stat.value.toString()
            }
            "shot" -> {
                return stat.value.toString()
            }
            else -> return "0"
        }
    }

    /**
     * A key with no branch never calls setImageResource, so a recycled row keeps the icon from its
     * previous bind.
     */
    private fun getStatIcon(item: String) {
        when (item) {
            "offside" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_offside_light)
            }
            "corner-kick" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_cornerkick_light)
            }
            "red-card" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_redcard)
            }
            "yellow-card" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_yellowcard)
            }
            "shot-on-goal" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_shot_on_goal_light)
            }
            "foul" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_foul_light)
            }
            "shot" -> {
                itemView.findViewById<ImageView>(R.id.lbl_stat_icon).setImageResource(R.drawable.vc_pbp_shot_light)
            }
        }
    }
}
