/*
 * Holds one channel's identifiers, image references and two integer fields, and makes it
 * Parcelable so it can travel in Android intents or bundles. The fields are written and read back
 * in one fixed order.
 */
package com.valroto.olympics.EPG.helpers.channelhelper

import android.os.Parcel
import android.os.Parcelable

data class ChannelNode(
        var id: String,
        var name: String,
        var urn: String,
        var logo: String,
        var defaultImage: String,
        var logoTab: Int,
        var index: Int
):Parcelable{
    /**
     * Reads the fields in exactly the order writeToParcel writes them; the !! makes a null string
     * in the parcel throw instead of building a node.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readInt()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(urn)
        parcel.writeString(logo)
        parcel.writeString(defaultImage)
        parcel.writeInt(logoTab)
        parcel.writeInt(index)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The name CREATOR is what the Android Parcelable machinery looks up to rebuild single nodes
     * and arrays.
     */
    companion object CREATOR : Parcelable.Creator<ChannelNode> {
        override fun createFromParcel(parcel: Parcel): ChannelNode {
            return ChannelNode(parcel)
        }

        override fun newArray(size: Int): Array<ChannelNode?> {
            return arrayOfNulls(size)
        }
    }


}
