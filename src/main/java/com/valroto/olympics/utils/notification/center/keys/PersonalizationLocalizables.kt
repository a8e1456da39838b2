/*
 * Maps notification event keys to Android string resource ids, so an incoming event key can be
 * turned into localized text. The single map is filled in the object's init block when the object
 * is first accessed, and callers read it through the public field. Several keys point at the same
 * resource, so distinct events can produce identical text.
 */
package com.valroto.olympics.utils.notification.center.keys

import com.valroto.olympics.R

object PersonalizationLocalizables {

    /**
     * Declared as a mutable var, so any caller can add, replace or swap entries; a get with an
     * unknown key returns null rather than failing.
     */
    var localizables : HashMap<String, Int> = HashMap()
    init{
        // These keys carry no sport prefix, unlike the MLB and NFL blocks below that reuse some of
        // the same resources.
        localizables.put("game_about_to_start",            R.string.notification_game_about_to_start)
        localizables.put("game_start",            R.string.notification_game_start)
        localizables.put("half_time",            R.string.notification_half_time)
        localizables.put("full_time",            R.string.notification_full_time)
        localizables.put("line_up",            R.string.notification_line_up)
        localizables.put("goal",            R.string.notification_goal)
        localizables.put("own_goal",            R.string.notification_own_goal)
        // The key names and resource names differ here: "goal_penal" resolves to the penalti_ok
        // text and "goal_penal_miss" to penalti_fail.
        localizables.put("goal_penal",            R.string.notification_penalti_ok)
        localizables.put("goal_penal_miss",            R.string.notification_penalti_fail)
        localizables.put("red_card",            R.string.notification_red_card)
        localizables.put("yellow_card",            R.string.notification_yellow_card)
        localizables.put("substitution",            R.string.notification_substitution)

        //MLB
        localizables.put("mlb_game_about_to_start",            R.string.notification_game_about_to_start)
        localizables.put("mlb_game_start",            R.string.notification_game_start)
        localizables.put("mlb_game_end",            R.string.notification_full_time)
        localizables.put("mlb_run",            R.string.notification_mlb_run)
        localizables.put(  "mlb_inning",            R.string.notification_mlb_inning)

        //NFL
        localizables.put("nfl_game_about_to_start",            R.string.notification_game_about_to_start)
        localizables.put("nfl_game_start",            R.string.notification_game_start)
        // These NFL keys have no nfl_ prefix; a later put with the same key would silently
        // overwrite the earlier entry in the map.
        localizables.put("quarter_end",            R.string.notification_nfl_quarter_end)
        localizables.put( "quarter_start",            R.string.notification_nfl_quarter_start)
        localizables.put( "nfl_game_end",            R.string.notification_nfl_end_game)
        localizables.put( "touchdown",            R.string.notification_nfl_touchdown)
        localizables.put( "made_field_goal",            R.string.notification_nfl_field_goal)
        localizables.put( "made_extra_point",            R.string.notification_nfl_extra_point)
        localizables.put( "safety",            R.string.notification_nfl_safety)
        localizables.put( "two_point_conversion",            R.string.notification_nfl_twoPointConversion)
    }


}
