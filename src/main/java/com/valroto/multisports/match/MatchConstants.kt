/*
 * Holds fixed keys and labels for match data: the names of aggregate and shootout goal fields, leg
 * labels, a match key and a numeric code.
 */
package com.valroto.multisports.match

object MatchConstants {

    const val CALENDAR_PERMISSION = 5001

    const val KEY_MATCH = "KEY_MATCH"

    const val AGGREGATE_HOME_TEAM = "aggregate_home_team_goals"

    const val AGGREGATE_VISITING_TEAM = "aggregate_visiting_team_goals"

    const val PENALTIES_HOME_TEAM = "home_team_shootout_goals"

    const val PENALTIES_VISITING_TEAM = "visiting_team_shootout_goals"

    const val IDA = "first leg"

    const val VUELTA = "second leg"


}
