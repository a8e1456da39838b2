/*
 * Stores a competition season as a Room row keyed by id, with the attached competition's fields
 * flattened into extra columns. It is built either from the network Season model or from a Parcel,
 * and the parcel constructor must read fields in the same order writeToParcel writes them. Through
 * CompetitionData it passes the competition's fields to callers, and returns null for each one
 * when no competition is attached.
 */
package com.valroto.multisports.database.entity

import android.arch.persistence.room.Embedded
import android.arch.persistence.room.Entity
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.model.CompetitionData
import com.valroto.multisports.network.json.Season

@Entity
data class SeasonEntity(
        @PrimaryKey
        val id: String) : Parcelable, CompetitionData {

    /**
     * The Season constructor never sets this field, so it stays null there unless assigned later.
     */
    var link: String? = null
    var enable: Boolean? = null
    var name: String? = null
    var sportType: String? = null
    var year: String? = null

    /**
     * Room prefixes each embedded column, so the competition's name field is stored in a column
     * called competition_name.
     */
    @Embedded(prefix = "competition_")
    var competitionEntity: CompetitionEntity? = null

    /**
     * Reads in writeToParcel's order: id, link, enable, name, sportType, year, competition. A null
     * id throws at the !!.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!) {
        link = parcel.readString()
        // A null written by writeValue reads back as null, and the as? cast leaves the field null.
        enable = parcel.readValue(Boolean::class.java.classLoader) as? Boolean
        name = parcel.readString()
        sportType = parcel.readString()
        year = parcel.readString()
        competitionEntity = parcel.readValue(CompetitionEntity::class.java.classLoader) as? CompetitionEntity
    }

    constructor(season: Season) : this(season.id) {
        enable = season.enable
        name = season.name
        sportType = season.sportType
        year = season.year
        competitionEntity = CompetitionEntity(season.competition)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(link)
        parcel.writeValue(enable)
        parcel.writeString(name)
        parcel.writeString(sportType)
        parcel.writeString(year)
        parcel.writeValue(competitionEntity)
    }


    override fun describeContents(): Int {
        return 0
    }


    /**
     * Each getter from here on returns null when competitionEntity is null.
     */
    override fun getFoxIdCompetition() = competitionEntity?.foxId

    override fun getNameCompetition() = competitionEntity?.name

    override fun getShieldCompetition() = competitionEntity?.logoUrl

    /**
     * Returns this season's own id rather than a field of the competition.
     */
    override fun getSeasonCompetition() = id

    override fun getNameCategoryNewsEs() = competitionEntity?.categoryNewsEs

    override fun getNameCategoryNewsPT() = competitionEntity?.categoryNewsPT

    override fun getSlugCompetition() = competitionEntity?.slug

    override fun getNameCategoryId() = competitionEntity?.categoryId

    override fun getNameSportType() = competitionEntity?.sportType

    companion object CREATOR : Parcelable.Creator<SeasonEntity> {
        override fun createFromParcel(parcel: Parcel): SeasonEntity {
            return SeasonEntity(parcel)
        }

        override fun newArray(size: Int): Array<SeasonEntity?> {
            return arrayOfNulls(size)
        }
    }
}
