/*
 * Describes one player in a line-up, read from JSON by Gson and passed between Android components
 * as a Parcelable. The class has two different "weights": getWeight turns the position string into
 * a sort rank, while getWeightValue returns the body weight field. getPosition(Context) and
 * getPositionPlural look up the same lowercase position keys in localized string resources.
 * writeToParcel and the Parcel constructor must keep the same field order, and equals, hashCode
 * and the parcel all use the same nine fields.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.R;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.BirthDate;
import com.valroto.olympics.utils.services.foxsportsla.ws.team.detail.PlayerNumberCompetition;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PlayerInfo implements Parcelable {

    @SerializedName("_id")
    @Expose
    private String id;
    @SerializedName("player-name")
    @Expose
    private String playerName;
    @SerializedName("position")
    @Expose
    private String position;
    @SerializedName("player-number-competition")
    @Expose
    private List<PlayerNumberCompetition> playerNumberCompetition = new ArrayList<PlayerNumberCompetition>();
    @SerializedName("country")
    @Expose
    private String country;
    /**
     * This is a primitive, so a missing "player-number" key leaves it at 0 rather than null.
     */
    @SerializedName("player-number")
    @Expose
    private int playerNumber;
    @SerializedName("height")
    @Expose
    private String height;
    @SerializedName("weight")
    @Expose
    private String weight;
    @SerializedName("birth-date")
    @Expose
    private BirthDate birthDate;

    /**
     * Android uses this to rebuild instances from a Parcel, and it hands the work to the protected
     * Parcel constructor.
     */
    public static final Creator<PlayerInfo> CREATOR = new Creator<PlayerInfo>() {
        @Override
        public PlayerInfo createFromParcel(Parcel in) {
            return new PlayerInfo(in);
        }

        @Override
        public PlayerInfo[] newArray(int size) {
            return new PlayerInfo[size];
        }
    };

    public PlayerInfo() {
    }

    /**
     * The list is stored by reference, so later changes to the caller's list also show through
     * getPlayerNumberCompetition.
     */
    public PlayerInfo(int playerNumber, String playerName, String position, List<PlayerNumberCompetition> playerNumberCompetition, String id, String country, String height, String weight, BirthDate birthDate) {
        this.playerNumber = playerNumber;
        this.playerName = playerName;
        this.position = position;
        this.playerNumberCompetition = playerNumberCompetition;
        this.id = id;
        this.country = country;
        this.weight = weight;
        this.height = height;
        this.birthDate = birthDate;
    }

    /**
     * Fields are read in exactly the order writeToParcel writes them: id, playerNumber,
     * playerName, country, position, height, weight, birthDate, then the list. If either side is
     * reordered, every later value lands in the wrong field.
     */
    protected PlayerInfo(Parcel in) {
        id = (String) in.readValue(String.class.getClassLoader());
        // writeToParcel boxed the int through writeValue, so readValue returns an Integer and the
        // cast unboxes it back to int.
        playerNumber = (int) in.readValue(Integer.class.getClassLoader());
        playerName = (String) in.readValue(String.class.getClassLoader());
        country = (String) in.readValue(String.class.getClassLoader());
        position = (String) in.readValue(String.class.getClassLoader());
        height = (String) in.readValue(String.class.getClassLoader());
        weight = (String) in.readValue(String.class.getClassLoader());
        birthDate = (BirthDate) in.readValue(BirthDate.class.getClassLoader());
        // This adds to the list made by the field initializer instead of replacing it, so an empty
        // parcelled list comes back as an empty, non-null list.
        in.readList(playerNumberCompetition, PlayerNumberCompetition.class.getClassLoader());
    }

    public int getPlayerNumber() {
        return this.playerNumber;
    }

    public String getPosition() {
        return this.position;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getHeight() {
        return this.height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public BirthDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(BirthDate birthDate) {
        this.birthDate = birthDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
    }

    public PlayerInfo withPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
        return this;
    }

    // Sort rank of the player's position; 99 for unknown positions.
    public int getWeight() {
        // The position is lowercased first, so "Defender" and "DEFENDER" both give 2. "tec" ranks
        // 0, ahead of goalkeeper at 1. Any other value, such as "manager", keeps the default.
        int w = 99;

        try {
            switch (position.toLowerCase()) {
                case "goalkeeper":
                    w = 1;
                    break;
                case "defender":
                    w = 2;
                    break;
                case "midfielder":
                    w = 3;
                    break;
                case "forward":
                    w = 4;
                    break;
                case "substitute":
                    w = 5;
                    break;
                case "tec":
                    w = 0;
            }
        } catch (Exception e) {
            // When position is null, toLowerCase throws and this catch prints the trace and
            // swallows it, so a null position also returns 99.
            e.printStackTrace();
        }

        return w;
    }

    /**
     * Returns the raw weight string from the JSON. getWeight, despite its name, returns the
     * position rank and not this value.
     */
    public String getWeightValue() {
        return weight;
    }

    public String getPlayerName() {
        return this.playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public PlayerInfo withPlayerName(String playerName) {
        this.playerName = playerName;
        return this;
    }

    /**
     * This method has no guard, unlike getWeight: position must be non-null or toLowerCase throws
     * NullPointerException. Positions with no matching case, including "tec", return the literal
     * fallback string instead of a resource.
     */
    public String getPosition(Context context) {
        switch (position.toLowerCase()) {
            case "goalkeeper":
                return context.getResources().getString(R.string.postmatch_lineup_goalkeeper);
            case "defender":
                return context.getResources().getString(R.string.postmatch_lineup_defenders);
            case "midfielder":
                return context.getResources().getString(R.string.midfielders);
            case "forward":
                return context.getResources().getString(R.string.postmatch_lineup_forward);
            case "substitute":
                return context.getResources().getString(R.string.postmatch_lineup_substitutes);
            case "manager":
                return context.getResources().getString(R.string.postmatch_lineup_soccerCoach);

            default:
                return "loc";
        }
    }

    /**
     * Uses the same keys as getPosition. Only "goalkeeper" resolves to a different resource here;
     * every other case returns the same string as the singular method.
     */
    public String getPositionPlural(Context context) {

        switch (position.toLowerCase()) {
            case "goalkeeper":
                return context.getResources().getString(R.string.postmatch_lineup_goalkeepers);
            case "defender":
                return context.getResources().getString(R.string.postmatch_lineup_defenders);
            case "midfielder":
                return context.getResources().getString(R.string.midfielders);
            case "forward":
                return context.getResources().getString(R.string.postmatch_lineup_forward);
            case "substitute":
                return context.getResources().getString(R.string.postmatch_lineup_substitutes);
            case "manager":
                return context.getResources().getString(R.string.postmatch_lineup_soccerCoach);

            default:
                return "loc";
        }
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public PlayerInfo withPosition(String position) {
        this.position = position;
        return this;
    }

    public List<PlayerNumberCompetition> getPlayerNumberCompetition() {
        return playerNumberCompetition;
    }

    public void setPlayerNumberCompetition(List<PlayerNumberCompetition> playerNumberCompetition) {
        this.playerNumberCompetition = playerNumberCompetition;
    }

    public PlayerInfo withPlayerNumberCompetition(List<PlayerNumberCompetition> playerNumberCompetition) {
        this.playerNumberCompetition = playerNumberCompetition;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes all nine fields, the same ones equals compares, so equal players share a hash.
        // The list is hashed by its contents through List.hashCode.
        return new HashCodeBuilder().append(playerNumber).append(playerName).append(position).append(playerNumberCompetition).append(id).append(country).append(height).append(weight).append(birthDate).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof PlayerInfo)) {
            return false;
        }
        PlayerInfo rhs = ((PlayerInfo) o);
        // Each field is compared with EqualsBuilder, which treats two nulls as equal. The lists
        // match when they hold equal elements in the same order.
        return new EqualsBuilder().append(playerNumber, rhs.playerNumber).append(playerName, rhs.playerName).append(position, rhs.position).append(playerNumberCompetition, rhs.playerNumberCompetition).append(id, rhs.id).append(country, rhs.country).append(height, rhs.height).append(weight, rhs.weight).append(birthDate, rhs.birthDate).isEquals();
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor. writeValue tags each value with its
        // type, so null strings and a null birthDate survive the round trip. birthDate has to be a
        // type that writeValue can marshal.
        dest.writeValue(id);
        dest.writeValue(playerNumber);
        dest.writeValue(playerName);
        dest.writeValue(country);
        dest.writeValue(position);
        dest.writeValue(height);
        dest.writeValue(weight);
        dest.writeValue(birthDate);
        // writeList writes each element through writeValue, so every PlayerNumberCompetition also
        // has to be a type the Parcel can write.
        dest.writeList(playerNumberCompetition);
    }
}
