/*
 * Has no fields: writeToParcel writes nothing and createFromParcel returns a new empty instance,
 * so a Parcel round trip gives back an empty Details.
 */
package com.valroto.olympics.utils.services.intellicore.players;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * The details of an intellicore player; no caller reads its contents.
 */
public class Details implements Parcelable {


    public final static Parcelable.Creator<Details> CREATOR = new Parcelable.Creator<Details>() {

        // Reads nothing, to match writeToParcel; a read here would take bytes that belong to what
        // follows.
        public Details createFromParcel(Parcel in) {
            Details instance = new Details();
            return instance;
        }

        public Details[] newArray(int size) {
            return (new Details[size]);
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
    }

    public int describeContents() {
        return 0;
    }
}
