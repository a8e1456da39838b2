/*
 * Holds a base path and a list of football asset items filled by Gson from keys "base-path" and
 * "futbol", and carries them between Android components through a Parcel.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class AssetsMultisports (
        @SerializedName("base-path") val basePath : String,
        @SerializedName("futbol") val futbol : List<ItemAssetMultisports?>
)
    : Parcelable {
    /**
     * Reads in the order writeToParcel writes: the base path, then the list rebuilt item by item
     * with ItemAssetMultisports.CREATOR.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.createTypedArrayList(ItemAssetMultisports.CREATOR)) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(basePath)
        // Pairs with createTypedArrayList in the Parcel constructor, so both sides must stay in
        // the same order.
        parcel.writeTypedList(futbol)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<AssetsMultisports> {
        override fun createFromParcel(parcel: Parcel): AssetsMultisports {
            return AssetsMultisports(parcel)
        }

        override fun newArray(size: Int): Array<AssetsMultisports?> {
            return arrayOfNulls(size)
        }
    }
}
