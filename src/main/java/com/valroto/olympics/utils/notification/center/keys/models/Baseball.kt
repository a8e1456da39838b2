/*
 * Pairs nullable team and competition personalization, the same shape as Americano and Futbol.
 */
package com.valroto.olympics.utils.notification.center.keys.models

import com.valroto.olympics.utils.notification.center.keys.TeamPersonalization

data class Baseball(val team: TeamPersonalization?, val competition: CompetitionPersonalization?)
