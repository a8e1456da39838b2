/*
 * Holds one competition entry, an id and a competition name that Gson fills from the "id" and
 * "competition-name" JSON keys, and lets it pass between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor move the two strings in the same order, id first, so
 * the constructor reads back exactly what was written. Either field may be null, because
 * writeValue and readValue carry a null through unchanged.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitionsteam;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompetitionsByTeam implements Parcelable {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("competition-name")
    @Expose
    private String competitionName;
    public final static Parcelable.Creator<CompetitionsByTeam> CREATOR = new Creator<CompetitionsByTeam>() {
        @SuppressWarnings({
                "unchecked"
        })
        public CompetitionsByTeam createFromParcel(Parcel in) {
            return new CompetitionsByTeam(in);
        }
        public CompetitionsByTeam[] newArray(int size) {
            return (new CompetitionsByTeam[size]);
        }
    };

    /**
     * Reached only through CREATOR, and its reads must follow the write order in writeToParcel; if
     * the two lines were swapped, id and name would come back exchanged.
     */
    protected CompetitionsByTeam(Parcel in) {
        this.id = ((String) in.readValue((String.class.getClassLoader())));
        this.competitionName = ((String) in.readValue((String.class.getClassLoader())));
    }

    public CompetitionsByTeam() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCompetitionName() {
        return competitionName;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(competitionName);
    }
}
