/*
 * Declares only nullable getters, so code that reads competitions works the same with network and
 * database models. Each implementer decides where each value comes from.
 */
package com.valroto.multisports.model

/**
 * Common view of a competition, whether it comes from the network (Season) or from the database
 * (CompetitionEntity, SeasonEntity). Every value may be missing.
 */
interface CompetitionData {

    fun getFoxIdCompetition(): String?

    fun getNameCompetition(): String?

    fun getShieldCompetition(): String?

    /**
     * The id of the competition's season.
     */
    fun getSeasonCompetition(): String?

    fun getNameCategoryNewsEs(): String?

    fun getNameCategoryNewsPT(): String?

    fun getNameCategoryId(): String?

    fun getSlugCompetition(): String?

    fun getNameSportType(): String?
}
