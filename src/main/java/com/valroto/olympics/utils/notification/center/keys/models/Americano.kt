/*
 * Holds one sport's team and competition personalization; either part may be null.
 */
package com.valroto.olympics.utils.notification.center.keys.models

import com.valroto.olympics.utils.notification.center.keys.TeamPersonalization

data class Americano(val team: TeamPersonalization?, val competition: CompetitionPersonalization?)
