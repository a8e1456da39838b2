/*
 * Holds string codes for match states, from pre-match through live and final, including which side
 * forfeited.
 */
package com.valroto.olympics.constants

class ConstantsMatchStatus {
    companion object {

        const val PRE = "pre"
        const val LIVE = "live"
        const val FINAL = "final"
        const val HALF_OVER = "half-over"

        const val FORFEIT_BY_AWAY = "forfeit-by-away"
        const val FORFEIT_BY_HOME = "forfeit-by-home"
    }
}
