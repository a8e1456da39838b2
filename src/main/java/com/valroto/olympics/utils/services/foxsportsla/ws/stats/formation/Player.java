/*
 * A line-up player that Gson fills from "formation-position" and "player-info", that carries
 * itself through a Parcel, and that a master list always treats as an ACTOR_LINEUP item.
 * writeToParcel writes the position, then the PlayerInfo with writeValue; createFromParcel reads
 * them back in that order, so the two must change together.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.valroto.olympics.parcelable.MasterListItem;


/**
 * A player of a match line-up: his place in the formation (1 to 11) and his data.
 */
public class Player extends MasterListItem {

    @SerializedName("formation-position")
    @Expose
    private int formationPosition;
    @SerializedName("player-info")
    @Expose
    private PlayerInfo playerInfo;

    public final static Parcelable.Creator<Player> CREATOR = new Parcelable.Creator<Player>() {

        public Player createFromParcel(Parcel in) {
            Player instance = new Player();
            // The position was written boxed from an int, so the cast to Integer holds; a missing
            // "formation-position" key leaves it at 0.
            instance.formationPosition = ((Integer) in.readValue((Integer.class.getClassLoader())));
            instance.playerInfo = ((PlayerInfo) in.readValue((PlayerInfo.class.getClassLoader())));
            return instance;
        }

        public Player[] newArray(int size) {
            return (new Player[size]);
        }
    };

    public int getFormationPosition() {
        return formationPosition;
    }

    public PlayerInfo getPlayerInfo() {
        return playerInfo;
    }

    public void setPlayerInfo(PlayerInfo playerInfo) {
        this.playerInfo = playerInfo;
    }

    @Override
    public Types getMasterType() {
        return Types.ACTOR_LINEUP;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(formationPosition);
        dest.writeValue(playerInfo);
    }

    public int describeContents() {
        return 0;
    }
}
