/*
 * Room row and Parcelable form of a competition that also answers the CompetitionData interface.
 * It can be built from a Parcel, from a network Competition, or by Room with only the id, and
 * every path runs init, which has the application's multisports component inject the database
 * field, so MasterBaseApplication must be ready before any instance is created. Room ignores the
 * database field and only getSeasonCompetition uses it, to look up a season by foxId.
 */
package com.valroto.multisports.database.entity

import android.arch.persistence.room.Entity
import android.arch.persistence.room.Ignore
import android.arch.persistence.room.PrimaryKey
import android.os.Parcel
import android.os.Parcelable

import com.valroto.multisports.database.MultisportsDatabase
import com.valroto.multisports.model.CompetitionData
import com.valroto.multisports.network.json.Competition
import com.valroto.olympics.masters.MasterBaseApplication

import javax.inject.Inject

@Entity()
data class CompetitionEntity(
        @PrimaryKey
        var id:String):  Parcelable, CompetitionData
{
    // Reads strings in exactly the order writeToParcel writes them; the id comes first, and the !!
    // throws if it was written as null.
    constructor(parcel: Parcel) : this(
            parcel.readString()!!) {
        link = parcel.readString()
        adName = parcel.readString()
        foxId = parcel.readString()
        shield = parcel.readString()
        shieldAlternative = parcel.readString()
        logoUrl = parcel.readString()
        name = parcel.readString()
        namePt = parcel.readString()
        parameters = parcel.readString()
        slug = parcel.readString()
        source = parcel.readString()
        sportType = parcel.readString()
        thumbnail = parcel.readString()
        categoryNewsEs = parcel.readString()
        categoryNewsPT = parcel.readString()
        categoryId = parcel.readString()
    }

    // Copies the network fields; link is not set here and stays null, and categoryId takes the
    // Spanish category id.
    constructor(competition: Competition) : this(competition.id) {
        adName = competition.adName
        foxId = competition.foxId
        shield = competition.shield
        shieldAlternative = competition.shieldAlternative
        logoUrl = competition.logoUrl
        name = competition.name
        namePt = competition.namePt
        parameters = competition.parameters
        slug = competition.slug
        source = competition.source
        sportType = competition.sportType
        thumbnail = competition.thumbnail
        categoryNewsEs = competition.category_news_es
        categoryNewsPT = competition.category_news_pt
        categoryId = competition.categoryIdEs
    }

    @Inject @Ignore @Transient lateinit var database :  MultisportsDatabase

    var link: String? = null
    var adName: String? = null
    var foxId: String? = null
    var shield: String? = null
    var shieldAlternative: String? = null
    var logoUrl: String? = null
    var name: String? = null
    var namePt: String? = null
    var parameters: String? = null
    var slug: String? = null
    var source: String? = null
    var sportType: String? = null
    // thumbnail is lateinit and non-null, so reading it, as writeToParcel does, before a
    // constructor or Room has set it throws.
    lateinit var thumbnail: String
    var categoryNewsEs: String? = null
    var categoryNewsPT: String? = null
    var categoryId: String? = null

    // Property initializers and this block run before a secondary constructor's body, so the null
    // defaults above do not overwrite the values those bodies assign.
    init {
        MasterBaseApplication.getInstance()
                .multisportsComponent.inject(this)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(link)
        parcel.writeString(adName)
        parcel.writeString(foxId)
        parcel.writeString(shield)
        parcel.writeString(shieldAlternative)
        parcel.writeString(logoUrl)
        parcel.writeString(name)
        parcel.writeString(namePt)
        parcel.writeString(parameters)
        parcel.writeString(slug)
        parcel.writeString(source)
        parcel.writeString(sportType)
        parcel.writeString(thumbnail)
        parcel.writeString(categoryNewsEs)
        parcel.writeString(categoryNewsPT)
        parcel.writeString(categoryId)
    }

    // 0 declares that the parcel holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun getFoxIdCompetition(): String? = foxId

    override fun getNameCompetition(): String? = name

    // Returns logoUrl, not the shield field.
    override fun getShieldCompetition(): String? = logoUrl

    // Runs a blocking database query, so it must be called off the main thread; it returns null when no
    // season matches the foxId.
    override fun getSeasonCompetition(): String? {
        return if (foxId!=null){
            database.seasonDao().getSeasonEntity(foxId!!)?.id
        }else{
            null
        }

    }

    override fun getNameCategoryNewsEs(): String? {
        return categoryNewsEs
    }

    override fun getNameCategoryNewsPT(): String? {
        return categoryNewsPT
    }

    // When built from a Competition this holds the value copied from categoryIdEs.
    override fun getNameCategoryId(): String? {
        return categoryId
    }

    override fun getSlugCompetition(): String? = slug
    override fun getNameSportType(): String? = sportType


    // Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which Android's
    // Parcelable machinery looks up to rebuild instances.
    companion object CREATOR : Parcelable.Creator<CompetitionEntity> {
        override fun createFromParcel(parcel: Parcel): CompetitionEntity {
            return CompetitionEntity(parcel)
        }

        override fun newArray(size: Int): Array<CompetitionEntity?> {
            // The array starts with every slot null for the caller to fill.
            return arrayOfNulls(size)
        }
    }


}
