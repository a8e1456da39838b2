/*
 * Has the same nullable team-plus-competition shape as Americano and Baseball.
 */
package com.valroto.olympics.utils.notification.center.keys.models

import com.valroto.olympics.utils.notification.center.keys.TeamPersonalization

data class Futbol(val team: TeamPersonalization?, val competition: CompetitionPersonalization?)
