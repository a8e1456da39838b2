/*
 * Holds a Gson-mapped list of team stat entries and passes it between Android components as a
 * Parcelable; writeToParcel and CREATOR must stay in step, both moving the whole list as one
 * Parcel list.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.teamstats;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.utils.services.foxsportsla.ws.Clasification.TeamStat;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class TeamStats implements Parcelable{

    /**
     * Filled by Gson from the "stats" key and left null when that key is absent.
     */
    @SerializedName("stats")
    @Expose
    private List<TeamStat> stats = null;

    public static final Creator<TeamStats> CREATOR = new Creator<TeamStats>() {
        @Override
        public TeamStats createFromParcel(Parcel in) {
            TeamStats team = new TeamStats();
            // readList fills an existing list, so it must not be null
            team.stats = new ArrayList<>();
            // A null list is written as a negative length, so it reads back here as an empty list,
            // not as null.
            in.readList(team.stats, TeamStat.class.getClassLoader());
            return team;
        }

        @Override
        public TeamStats[] newArray(int size) {
            return new TeamStats[size];
        }
    };

    public List<TeamStat> getStats(){
        return stats;
    }

    public void setStats(List<TeamStat> stats){
        this.stats = stats;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.stats);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
