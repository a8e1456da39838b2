/*
 * Models a content rating level with a localized label. The Int constructor stores the level and
 * fetches its label from LocalizationManager, and the comparison methods test the level against a
 * Classification.
 */
package com.weldelix.expcore.model

import com.weldelix.expcore.managers.LocalizationManager

class ProfileRating() {

    /**
     * Ratings rise with maturity, so numeric comparisons order the classes; reference is the
     * LocalizationManager key.
     */
    enum class Classification(val rating: Int, val reference: String) {
        YOUNG_CHILD(0, "spinner_item_niños_peq"),
        CHILD(1, "spinner_item_niños"),
        TEENAGER(2, "spinner_item_adolescentes"),
        ADULT(3, "spinner_item_adultos"),
        ADULT_XXX(4, "spinner_item_adultos_xxx");
    }

    /**
     * Only the Int constructor sets this; after the no-arg constructor, toString throws because
     * the lateinit stays uninitialized.
     */
    private lateinit var _name: String

    var rating: Int = 0

    constructor(rating: Int): this() {
        this.rating = rating
        // A rating outside 0..4, such as 7, keeps its number but gets an empty label.
        this._name = when(rating) {
            Classification.YOUNG_CHILD.rating -> LocalizationManager.getLocale(Classification.YOUNG_CHILD.reference)
            Classification.CHILD.rating -> LocalizationManager.getLocale(Classification.CHILD.reference)
            Classification.TEENAGER.rating -> LocalizationManager.getLocale(Classification.TEENAGER.reference)
            Classification.ADULT.rating -> LocalizationManager.getLocale(Classification.ADULT.reference)
            Classification.ADULT_XXX.rating -> LocalizationManager.getLocale(Classification.ADULT_XXX.reference)
            else -> ""
        }
    }

    fun isAtLastRating(classification: Classification): Boolean {
        return rating >= classification.rating
    }

    fun isMayorRatingThan(classification: Classification): Boolean {
        return rating > classification.rating
    }

    fun isLessOrEqualThan(classification: Classification): Boolean {
        return rating <= classification.rating
    }

    override fun toString(): String {
        return _name
    }
}
