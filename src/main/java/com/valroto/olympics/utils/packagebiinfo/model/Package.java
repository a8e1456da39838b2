/*
 * Gson and Parcelable model of one package. Gson reads the name and access flag from JSON, and a
 * Parcel carries them between Android components. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.valroto.olympics.utils.packagebiinfo.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One package (urn) of the user's package list and whether the user has access to it.
 */
public class Package implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("access")
    @Expose
    public boolean access;

    /**
     * No args constructor for use in serialization
     */
    public Package() {
        // empty
    }

    protected Package(Parcel in) {
        name = (String) in.readValue(String.class.getClassLoader());
        // Fields are read in write order, name first and then access. access travels as 1 or 0,
        // and any int other than 1 reads back as false.
        access = in.readInt() == 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(name);
        dest.writeInt(access ? 1 : 0);
    }

    public static final Parcelable.Creator<Package> CREATOR = new Parcelable.Creator<Package>() {
        @Override
        public Package createFromParcel(Parcel in) {
            return new Package(in);
        }

        @Override
        public Package[] newArray(int size) {
            return new Package[size];
        }
    };
}
