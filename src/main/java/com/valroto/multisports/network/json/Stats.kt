/*
 * Defines string keys for match event kinds, plus a small Parcelable that holds one labelled
 * integer statistic together with its type.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable

/**
 * These constants sit at the top level, so code in the package uses them without a class prefix.
 * Their values are kebab-case, for example OWN_GOAL is own-goal.
 */
const val CORNER_KICK = "corner-kick"
const val CROSS = "cross"
const val FOUL = "foul"
const val FREE_KICK = "free-kick"
const val GAME_OVER = "game-over"
const val GOAL = "goal"
const val OFFSIDE = "offside"
const val OWN_GOAL = "own-goal"
const val PENALTY_NOT_OK = "penalty-not-ok"
const val PENALTY_OK = "penalty-ok"
const val RED_CARD = "red-card"
const val SHOTOUT_GOAL = "shotout-goal"
const val SHOTOUT_MISS = "shotout-miss"
const val SHOTOUT_SAVE = "shotout-save"
const val SHOT_ON_GOL = "shot-on-goal"
const val START_HALF = "start-half"
const val SUBSTITUTION = "substitution"
const val YELLOW_CARD = "yellow-card"
const val HALF_OVER = "half-over"
const val GOAL_KICK= "goal-kick"
const val INJURY="injury"
const val THROW_IN = "throw-in"
const val PLAY_CLEAR="play-clear"
const val SHOT = "shot"


class Stats(
        val label: String,
        val type: String,
        val value: Int): Parcelable {
    /**
     * Reads label, type and value in the order writeToParcel writes them. Reordering only one side
     * would misread the parcel.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(label)
        parcel.writeString(type)
        parcel.writeInt(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * It is named CREATOR so the Parcelable framework can find it. A null parcel yields null
     * rather than an exception.
     */
    companion object CREATOR : Parcelable.Creator<Stats> {
        override fun createFromParcel(parcel: Parcel?): Stats? {
            if (parcel == null) {
                return null
            }
            return Stats(parcel)
        }

        override fun newArray(size: Int): Array<Stats?> {
            return arrayOfNulls(size)
        }
    }
}
