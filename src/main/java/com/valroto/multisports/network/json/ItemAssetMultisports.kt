/*
 * A keyed asset with an icon and a localizable key. Gson maps it, master-list code sees it as a
 * TEAM_STAT item, and it is Parcelable. Its icon and value can be reassigned after creation, and
 * value carries Room's @Ignore annotation.
 */
package com.valroto.multisports.network.json

import android.arch.persistence.room.Ignore
import android.os.Parcel
import android.os.Parcelable
import com.valroto.olympics.parcelable.MasterListItem
import com.google.gson.annotations.SerializedName

class ItemAssetMultisports(
        @SerializedName("key") val key: String,
        @SerializedName("icon") var icon: String,
        @SerializedName("localizable-key") val keyLocalizable: String,
        @Ignore var value: String
):MasterListItem(), Parcelable {

    override fun getMasterType(): Types = Types.TEAM_STAT


    /**
     * Every read is forced non-null with !!, so a parcel holding a null string at any of the four
     * positions throws here. writeToParcel writes only non-null properties in this same order.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeString(icon)
        parcel.writeString(keyLocalizable)
        parcel.writeString(value)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ItemAssetMultisports> {
        /**
         * Unlike the Event and Info creators, this one takes a non-null Parcel and always returns
         * an item.
         */
        override fun createFromParcel(parcel: Parcel): ItemAssetMultisports {
            return ItemAssetMultisports(parcel)
        }

        override fun newArray(size: Int): Array<ItemAssetMultisports?> {
            return arrayOfNulls(size)
        }
    }

}
