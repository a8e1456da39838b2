/*
 * Holds an alert level string and a list of custom alert strings. Gson reads and writes it through
 * the SerializedName keys, and it can be passed in a Parcel.
 */
package com.valroto.olympics.utils.favorites.db.newcompetitionsdb;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class AlertLevel implements Parcelable {
    @SerializedName("level")
    @Expose
    public String level;

    @SerializedName("customAlert")
    @Expose
    public List<String> customAlert = null;

    /**
     * Gives non-null defaults, so code that reads an AlertLevel from this constructor never sees
     * null fields.
     */
    public AlertLevel() {
        customAlert = new ArrayList<>();
        level = "";
    }

    /**
     * Reads fields in the same order writeToParcel writes them, level first and then the list;
     * changing one order without the other mixes up the fields.
     */
    protected AlertLevel(Parcel in) {
        level = in.readString();
        customAlert = in.createStringArrayList();
    }

    public static final Creator<AlertLevel> CREATOR = new Creator<AlertLevel>() {
        @Override
        public AlertLevel createFromParcel(Parcel in) {
            return new AlertLevel(in);
        }

        @Override
        public AlertLevel[] newArray(int size) {
            return new AlertLevel[size];
        }
    };

    @Override
    public String toString() {
        return new ToStringBuilder(this).append("level", level).append("customAlert", customAlert).toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeStringList(customAlert);
    }
}
