/*
 * Holds a match clock read by Gson from "live-minute" and "additional-minutes" and carried through
 * a Parcel. writeToParcel boxes each int for writeValue, and createFromParcel casts each read
 * value back to Integer and unboxes it, in the same order: liveMinute, then additionalMinutes.
 * equals, hashCode and toString come from reflection over both ints.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.results;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * The clock of a match being played: the minute and the minutes added (-1 when not playing).
 */
public class LiveMatch implements Parcelable {

    /**
     * Gson leaves a primitive at 0 when its key is absent, so a missing minute reads the same as
     * minute 0.
     */
    @SerializedName("live-minute")
    @Expose
    private int liveMinute;
    @SerializedName("additional-minutes")
    @Expose
    private int additionalMinutes;

    public final static Creator<LiveMatch> CREATOR = new Creator<LiveMatch>() {

        public LiveMatch createFromParcel(Parcel in) {
            LiveMatch instance = new LiveMatch();
            // Reading in another order would swap the two minutes with no error, since both are
            // Integers.
            instance.liveMinute = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.additionalMinutes = ((Integer) in.readValue((Integer.class.getClassLoader())));
            return instance;
        }

        public LiveMatch[] newArray(int size) {
            return (new LiveMatch[size]);
        }
    };

    public int getLiveMinute() {
        return liveMinute;
    }

    public int getAdditionalMinutes() {
        return additionalMinutes;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public boolean equals(Object other) {
        return EqualsBuilder.reflectionEquals(this, other);
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(liveMinute);
        dest.writeValue(additionalMinutes);
    }

    public int describeContents() {
        return 0;
    }
}
