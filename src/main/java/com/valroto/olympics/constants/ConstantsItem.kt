/*
 * Holds compile-time integer codes for list item kinds and lowercase string keys naming two
 * sports.
 */
package com.valroto.olympics.constants

class ConstantsItem {
    companion object {

        const val TYPE_ADS = 1
        const val TYPE_HEADER = 2
        const val TYPE_MLB = 32
        const val TYPE_SOCCER = 31

        const val TYPE_HEADER_COMPETITION = 22

        const val SPORT_TYPE_SOCCER = "futbol"
        const val SPORT_TYPE_MLB = "mlb"

    }
}
