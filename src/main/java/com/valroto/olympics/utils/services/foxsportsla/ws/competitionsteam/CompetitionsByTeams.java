/*
 * Wraps the list of competition entries that Gson reads from the "responseBody" key and makes it
 * Parcelable, so the whole response can be passed between Android components. writeToParcel stores
 * the list with writeList, and the Parcel constructor reads it back. Each entry is rebuilt through
 * CompetitionsByTeam's own CREATOR, which the parcel finds with the CompetitionsByTeam class
 * loader.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitionsteam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CompetitionsByTeams implements Parcelable {

    @SerializedName("responseBody")
    @Expose
    private List<CompetitionsByTeam> competitionsByTeams = null;

    public final static Parcelable.Creator<CompetitionsByTeams> CREATOR = new Creator<CompetitionsByTeams>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CompetitionsByTeams createFromParcel(Parcel in) {
            return new CompetitionsByTeams(in);
        }
        public CompetitionsByTeams[] newArray(int size) {
            return (new CompetitionsByTeams[size]);
        }
    };

    protected CompetitionsByTeams(Parcel in) {
        // readList fills an existing list, so one must be created first
        this.competitionsByTeams = new ArrayList<>();
        in.readList(this.competitionsByTeams, (CompetitionsByTeam.class.getClassLoader()));
    }

    public CompetitionsByTeams() {
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object.
     */
    public List<CompetitionsByTeam> getCompetitionsByTeams() {
        return competitionsByTeams;
    }

    public void setCompetitionsByTeams(List<CompetitionsByTeam> competitionsByTeams) {
        this.competitionsByTeams = competitionsByTeams;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(this.competitionsByTeams);
    }
}
