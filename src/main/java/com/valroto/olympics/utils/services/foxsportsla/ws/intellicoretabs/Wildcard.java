/*
 * Maps a tab entry with a display name from the JSON keys "status", "url" and "name" through Gson.
 * It parcels the three values in that order so CREATOR can rebuild it.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.intellicoretabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One tab of a competition's tab set: whether it is shown and the URL of its page.
 */
public class Wildcard implements Parcelable {

    @SerializedName("status")
    @Expose
    private boolean status;
    @SerializedName("url")
    @Expose
    private String url;
    /**
     * Unlike url, this field has no counterpart in the other tab classes of this package; it is
     * null when the JSON lacks "name".
     */
    @SerializedName("name")
    @Expose
    private String name;

    public final static Creator<Wildcard> CREATOR = new Creator<Wildcard>() {

        public Wildcard createFromParcel(Parcel in) {
            Wildcard instance = new Wildcard();
            instance.status = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
            instance.url = ((String) in.readValue((String.class.getClassLoader())));
            // Read third because writeToParcel writes name after status and url; moving any one
            // line shifts every later value onto the wrong field.
            instance.name = ((String) in.readValue((String.class.getClassLoader())));
            return instance;
        }

        public Wildcard[] newArray(int size) {
            return (new Wildcard[size]);
        }
    };

    public boolean isStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public String getName() {
        return name;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(status);
        dest.writeValue(url);
        dest.writeValue(name);
    }

    public int describeContents() {
        return 0;
    }
}
