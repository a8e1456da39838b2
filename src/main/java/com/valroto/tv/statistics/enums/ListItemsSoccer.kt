/*
 * Enumerates soccer match stat kinds: cards, corners, shots, offsides and fouls.
 */
package com.valroto.tv.statistics.enums

enum class ListItemsSoccer {
    YELLOW_CARD,
    RED_CARD,
    CORNER_KICK,
    SHOT_TO_GOAL,
    SHOT,
    OFFSIDE,
    FOUL
}
