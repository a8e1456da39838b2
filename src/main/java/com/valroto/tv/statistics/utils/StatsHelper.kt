/*
 * Picks the ordered stat keys shown for a sport. Only "futbol" yields the seven soccer keys that
 * the summary holder handles; null or any other sport gives an empty list.
 */
package com.valroto.tv.statistics.utils

import java.util.Arrays

class StatsHelper(sportType: String?) {

    var itemsStats: List<String>

    init {
        itemsStats = when(sportType){
            "futbol" ->{
                Arrays.asList(
                    "yellow-card",
                    "red-card",
                    "corner-kick",
                    "shot-on-goal",
                    "shot",
                    "offside",
                    "foul"
                )
            }
            else ->{
                Arrays.asList<String>()
            }
        }
    }

}
