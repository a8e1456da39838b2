/*
 * Holds one season of a competition as parsed from JSON and adapts it to CompetitionData, whose
 * getters mostly forward to the nested Competition. It is Parcelable, so writeToParcel and the
 * parcel constructor must keep the same field order: id, competition, enable, name, sportType,
 * year. If one side alone changes, each later field is read from the wrong slot.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.model.CompetitionData
import com.google.gson.annotations.SerializedName

class Season(
        @SerializedName("_id") val id: String,
        val competition: Competition,
        val enable: Boolean,
        val name: String,
        @SerializedName("sport_type") val sportType: String,
        val year: String
): Parcelable, CompetitionData {
    /**
     * The Boolean is written as a single byte, so enable comes back true for any nonzero byte,
     * such as the 1 that writeToParcel stores for true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readParcelable(Competition::class.java.classLoader),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeParcelable(competition, flags)
        parcel.writeByte(if (enable) 1 else 0)
        parcel.writeString(name)
        parcel.writeString(sportType)
        parcel.writeString(year)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Season> {
        override fun createFromParcel(parcel: Parcel?): Season? {
            if (parcel == null) {
                return null
            }
            return Season(parcel)
        }

        override fun newArray(size: Int): Array<Season?> {
            return arrayOfNulls(size)
        }
    }

    override fun getFoxIdCompetition(): String? {
        return competition.foxId
    }

    override fun getNameCompetition(): String? {
        return competition?.name
    }

    override fun getShieldCompetition(): String? {
        return competition?.logoUrl
    }


    /**
     * Returns this season's own _id rather than a competition field, so callers asking for the
     * competition's season get this season's identifier.
     */
    override fun getSeasonCompetition(): String? {
        return id
    }

    override fun getNameCategoryNewsEs(): String? {
        return competition?.category_news_es
    }

    override fun getNameCategoryNewsPT(): String? {
        return competition?.category_news_pt
    }

    /**
     * Like most getters here, this only reads a field of the nested Competition, so its result
     * depends entirely on what that object parsed.
     */
    override fun getSlugCompetition(): String? {
        return competition?.slug
    }

    override fun getNameSportType(): String? {
        return competition?.sportType
    }

    override fun getNameCategoryId(): String? {
        return competition?.categoryIdEs
    }


}
