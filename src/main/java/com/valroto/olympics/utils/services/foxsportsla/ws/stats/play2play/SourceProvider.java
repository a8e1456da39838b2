/*
 * Carries no data: writeToParcel writes nothing and createFromParcel returns a fresh empty
 * instance, so a Parcel round trip gives back an empty SourceProvider.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;


/**
 * A source of a team's play-by-play; no caller reads its contents.
 */
public class SourceProvider implements Parcelable {


    public final static Parcelable.Creator<SourceProvider> CREATOR = new Parcelable.Creator<SourceProvider>() {

        // Reads nothing, to match writeToParcel; any read here would take bytes belonging to what
        // follows in the Parcel.
        public SourceProvider createFromParcel(Parcel in) {
            SourceProvider instance = new SourceProvider();
            return instance;
        }

        public SourceProvider[] newArray(int size) {
            return (new SourceProvider[size]);
        }
    };

    public void writeToParcel(Parcel dest, int flags) {
    }

    public int describeContents() {
        return 0;
    }
}
