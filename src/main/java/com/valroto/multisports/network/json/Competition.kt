/*
 * Describes one competition as Gson reads it from JSON, and lets it cross Android component
 * boundaries as a Parcelable. writeToParcel stores the fields one after another, and the Parcel
 * constructor reads them back in that same sequence; CREATOR is the entry point Android uses to
 * rebuild instances. Parcel has no field names, so the two member lists must match position for
 * position.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Competition (
        @SerializedName("_id") val id : String,
        @SerializedName("ad_name") val adName : String,
        @SerializedName("app") val app : List<String>,
        @SerializedName("category_id_es") val categoryIdEs : String,
        @SerializedName("category_id_pt") val categoryIdPt : String,
        val display : Boolean,
        @SerializedName("fox_id") val foxId : String,
        @SerializedName("logo_url") val logoUrl : String,
        val name : String,
        @SerializedName("name_pt") val namePt : String,
        val parameters : String,
        val shield : String,
        @SerializedName("shield_alternative") val shieldAlternative : String,
        val slug : String,
        val source : String,
        @SerializedName("sport_type") val sportType: String,
        val thumbnail : String,
        val category_news_es : String,
        val category_news_pt : String
) : Parcelable {
    /**
     * Each read matches the write at the same position in writeToParcel; adding, removing or
     * reordering a field on one side only shifts every later value into the wrong property.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList(),
            parcel.readString(),
            parcel.readString(),
            parcel.readByte() != 0.toByte(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString())

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(adName)
        // Written with writeStringList so the constructor can rebuild it with
        // createStringArrayList.
        parcel.writeStringList(app)
        parcel.writeString(categoryIdEs)
        parcel.writeString(categoryIdPt)
        // Parcel has no boolean write here, so display goes out as one byte, 1 or 0.
        parcel.writeByte(if (display) 1 else 0)
        parcel.writeString(foxId)
        parcel.writeString(logoUrl)
        parcel.writeString(name)
        parcel.writeString(namePt)
        parcel.writeString(parameters)
        parcel.writeString(shield)
        parcel.writeString(shieldAlternative)
        parcel.writeString(slug)
        parcel.writeString(source)
        parcel.writeString(sportType)
        parcel.writeString(thumbnail)
        // The two snake_case fields and the unannotated ones such as name, slug and thumbnail take
        // JSON keys equal to their property names.
        parcel.writeString(category_news_es)
        parcel.writeString(category_news_pt)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Competition> {
        /**
         * A null parcel yields a null Competition instead of an exception.
         */
        override fun createFromParcel(parcel: Parcel?): Competition? {
            return parcel?.let { Competition(it) }
        }

        override fun newArray(size: Int): Array<Competition?> {
            return arrayOfNulls(size)
        }
    }
}
