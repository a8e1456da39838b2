/*
 * Holds a channel id and name. Gson fills them through the empty constructor, or they are rebuilt
 * from a Parcel through the protected constructor, which CREATOR calls. Both strings cross the
 * Parcel with writeString and readString, with no type tags.
 */
package com.valroto.olympics.utils.services.mulesoft.api.epgSports;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A channel of the sports EPG (one tab of the EPG screen): its id ("foxsports", "foxsports2", ...)
 * and the name its programs are asked by.
 */
public class Channels implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("name")
    @Expose
    private String name;

    public Channels() {
    }

    /**
     * Reads id then name, the order in which writeToParcel writes them; a new field must go to the
     * same place in both.
     */
    protected Channels(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    public static final Creator<Channels> CREATOR = new Creator<Channels>() {
        @Override
        public Channels createFromParcel(Parcel in) {
            return new Channels(in);
        }

        @Override
        public Channels[] newArray(int size) {
            return new Channels[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
    }
}
