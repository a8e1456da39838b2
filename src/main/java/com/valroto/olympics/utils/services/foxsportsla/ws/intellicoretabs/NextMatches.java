/*
 * Describes one tab entry that Gson reads from "status" and "url" and that is copied between
 * components as a Parcel. The Parcel holds a Boolean then a String, written by writeToParcel and
 * read back in that order by CREATOR.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.intellicoretabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tab of a competition's tab set: whether it is shown and the URL of its page.
 */
public class NextMatches implements Parcelable {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("url")
    @Expose
    private String url;

    /**
     * Builds instances through the implicit no-argument constructor, then sets the private fields
     * directly.
     */
    public final static Creator<NextMatches> CREATOR = new Creator<NextMatches>() {

        public NextMatches createFromParcel(Parcel in) {
            NextMatches instance = new NextMatches();
            instance.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.url = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public NextMatches[] newArray(int size) {
            return (new NextMatches[size]);
        }
    };

    public boolean isStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(url);
    }

    public int describeContents() {
        return 0;
    }
}
