/*
 * Gson model that can also cross an Android Parcel. writeToParcel writes _id, teamLogoUrl and
 * teamName in that order, and CREATOR reads them back in the same order into an instance made with
 * the implicit no-argument constructor. Both sides must change together, or values land in the
 * wrong fields.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.Clasification;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team of a standings row (same keys as team.detail.TeamInfo); parcelable with its row.
 */
public class TeamInfo implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String _id;
    @SerializedName("team-logo-url")
    @Expose
    private String teamLogoUrl;
    @SerializedName("team-name")
    @Expose
    private String teamName;

    /**
     * Android finds this creator through the public static field named CREATOR when it rebuilds a
     * TeamInfo from a parcel.
     */
    public final static Parcelable.Creator<TeamInfo> CREATOR = new Parcelable.Creator<TeamInfo>() {

        public TeamInfo createFromParcel(Parcel in) {
            TeamInfo instance = new TeamInfo();
            instance._id = in.readString();
            instance.teamLogoUrl = in.readString();
            instance.teamName = in.readString();
            return instance;
        }

        public TeamInfo[] newArray(int size) {
            return (new TeamInfo[size]);
        }
    };

    public String get_id() {
        return _id;
    }

    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    public String getTeamName() {
        return teamName;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(_id);
        dest.writeString(teamLogoUrl);
        dest.writeString(teamName);
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return 0;
    }
}
