/*
 * Holds one side's formation string, players and manager as Gson maps them, and carries them
 * through a Parcel. writeToParcel writes formation, the players list and the manager in that
 * order, and createFromParcel reads them in the same order. The manager is a Serializable rather
 * than a Parcelable, so it goes through writeValue as serialized bytes.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.ManagerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One side of a match line-up: its formation ("4-4-2"), players and coach.
 */
public class FormationTeam implements Parcelable {

    @SerializedName("formation")
    @Expose
    private String formation;
    @SerializedName("players")
    @Expose
    private List<Player> players = new ArrayList<Player>();
    @SerializedName("team-manager")
    @Expose
    private ManagerInfo teamManager;

    public final static Parcelable.Creator<FormationTeam> CREATOR = new Parcelable.Creator<FormationTeam>() {

        public FormationTeam createFromParcel(Parcel in) {
            FormationTeam instance = new FormationTeam();
            instance.formation = ((String) in.readValue((String.class.getClassLoader())));
            in.readList(instance.players, (Player.class.getClassLoader()));
            instance.teamManager = ((ManagerInfo) in.readValue((ManagerInfo.class.getClassLoader())));
            return instance;
        }

        public FormationTeam[] newArray(int size) {
            return (new FormationTeam[size]);
        }
    };

    public String getFormation() {
        return formation;
    }

    public List<Player> getPlayers() {
        return players;
    }

    public ManagerInfo getTeamManager() {
        return teamManager;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(formation);
        dest.writeList(players);
        dest.writeValue(teamManager);
    }

    public int describeContents() {
        return 0;
    }
}
