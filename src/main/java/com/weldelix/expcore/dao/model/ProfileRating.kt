/*
 * Pairs a rating id with a name that toString returns. The constants give the ids from 0 to 4.
 */
package com.weldelix.expcore.dao.model

data class ProfileRating(val id: Int, val name: String) {

    override fun toString(): String = name

    companion object {
        const val RATING_YOUNG_CHILD = 0
        const val RATING_CHILD = 1
        const val RATING_TEENAGER = 2
        const val RATING_ADULT = 3
        const val RATING_ADULT_XXX = 4
    }

}
