/*
 * Holds one player entry from a team-details JSON payload and carries it between Android
 * components as a Parcelable. Gson fills the fields through the no-args constructor, using the
 * hyphenated keys below. The Parcel constructor and writeToParcel rebuild the same state field by
 * field, so both must keep one order. The raw position string drives three derived views: a
 * localized label, a localized plural heading and an integer rank from getWeight. Equality and
 * hashing use six of the ten fields, so country, height, weight and birthDate never affect
 * comparisons.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.R;
import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Player extends MasterListItem implements Parcelable {

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Kept as an int, so a missing key leaves 0 and a non-numeric JSON value makes Gson fail the
     * parse.
     */
    @Expose
    @SerializedName("player-number")
    private int playerNumber;
    @Expose
    @SerializedName("player-name")
    private String playerName;
    @Expose
    @SerializedName("country")
    private String country;
    /**
     * Raw position text from the feed; getPosition(Context), getPositionPlural and getWeight match
     * it case-insensitively and fall back for unknown values.
     */
    @Expose
    @SerializedName("position")
    private String position;
    @Expose
    @SerializedName("height")
    private String height;
    /**
     * Body weight as text, read through getWeightStat because the name getWeight is taken by the
     * position rank.
     */
    @Expose
    @SerializedName("weight")
    private String weight;
    @Expose
    @SerializedName("birth-date")
    private BirthDate birthDate;
    /**
     * Starts as null, and Gson leaves it null when the key is absent; the Parcel round trip keeps
     * that null because writeTypedList and createTypedArrayList both encode a missing list.
     */
    @Expose
    @SerializedName("player-number-competition")
    private List<PlayerNumberCompetition> playerNumberCompetition = null;
    @Expose
    @SerializedName("intellicore")
    private String intellicore;

    /**
     * Framework hook that rebuilds a Player from a Parcel through the protected constructor and
     * sizes arrays for Parcel-backed collections.
     */
    public static final Creator<Player> CREATOR = new Creator<Player>() {
        @Override
        public Player createFromParcel(Parcel in) {
            return new Player(in);
        }

        @Override
        public Player[] newArray(int size) {
            return new Player[size];
        }
    };

    /**
     * No args constructor for use in serialization
     *
     */
    public Player() {
    }

    /**
     * Sets only six fields; country, height, weight and birthDate stay null until their setters
     * run.
     */
    public Player(String id, int playerNumber, String playerName, String position, List<PlayerNumberCompetition> playerNumberCompetition, String intellicore) {
        super();
        this.id = id;
        this.playerNumber = playerNumber;
        this.playerName = playerName;
        this.position = position;
        this.playerNumberCompetition = playerNumberCompetition;
        this.intellicore = intellicore;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, number, name, country, position,
     * height, weight, birthDate, competitions, intellicore. Adding or reordering a field in one
     * method without the other shifts every later read.
     */
    protected Player(Parcel in) {
        id = in.readString();
        playerNumber = in.readInt();
        playerName = in.readString();
        country = in.readString();
        position = in.readString();
        height = in.readString();
        weight = in.readString();
        // Uses BirthDate's class loader so the nested Parcelable can be resolved when unparcelled
        // in another component.
        birthDate = in.readParcelable(BirthDate.class.getClassLoader());
        playerNumberCompetition = in.createTypedArrayList(PlayerNumberCompetition.CREATOR);
        intellicore = in.readString();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Fluent setters like this one change and return the same instance rather than a copy.
     */
    public Player withId(String id) {
        this.id = id;
        return this;
    }

    public int getPlayerNumber() {
        return playerNumber;
    }

    public void setPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
    }

    public Player withPlayerNumber(int playerNumber) {
        this.playerNumber = playerNumber;
        return this;
    }

    public String getPlayerName() {
        return playerName;
    }

    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    public Player withPlayerName(String playerName) {
        this.playerName = playerName;
        return this;
    }

    /**
     * Maps the lowercased position to a localized singular label; for example "Goalkeeper" becomes
     * "goalkeeper" and picks R.string.goalkeeper. A null position throws NullPointerException, and
     * any unlisted value returns the literal "loc" instead of a resource string.
     */
    public String getPosition(Context context){

        switch (position.toLowerCase())
        {
            case "goalkeeper":
                return context.getResources().getString(R.string.goalkeeper);

            case "forward":
                return context.getResources().getString(R.string.forward);


            case "defender":
                return context.getResources().getString(R.string.defender);


            case "midfielder":
                return context.getResources().getString(R.string.midfielder);


            // Manager and substitute use the same resources as in getPositionPlural, so their
            // singular and plural text are identical.
            case "manager":
                return context.getResources().getString(R.string.postmatch_lineup_soccerCoach);


            case "substitute":
                return context.getResources().getString(R.string.postmatch_lineup_substitutes);

        }

        return "loc";
    }

    /**
     * Same matching as getPosition(Context), but picks group headings; it behaves the same on null
     * and unlisted values.
     */
    public String getPositionPlural(Context context){

        switch (position.toLowerCase())
        {
            case "goalkeeper":
                return context.getResources().getString(R.string.postmatch_lineup_goalkeepers);

            case "forward":
                return context.getResources().getString(R.string.postmatch_lineup_forward);


            case "defender":
                return context.getResources().getString(R.string.postmatch_lineup_defenders);


            case "midfielder":
                return context.getResources().getString(R.string.midfielders);


            case "manager":
                return context.getResources().getString(R.string.postmatch_lineup_soccerCoach);


            case "substitute":
                return context.getResources().getString(R.string.postmatch_lineup_substitutes);

        }

        return "loc";
    }


    public void setPosition(String position) {
        this.position = position;
    }

    public Player withPosition(String position) {
        this.position = position;
        return this;
    }

    public List<PlayerNumberCompetition> getPlayerNumberCompetition() {
        return playerNumberCompetition;
    }

    public void setPlayerNumberCompetition(List<PlayerNumberCompetition> playerNumberCompetition) {
        this.playerNumberCompetition = playerNumberCompetition;
    }

    public Player withPlayerNumberCompetition(List<PlayerNumberCompetition> playerNumberCompetition) {
        this.playerNumberCompetition = playerNumberCompetition;
        return this;
    }

    public String getIntellicore() {
        return intellicore;
    }

    public void setIntellicore(String intellicore) {
        this.intellicore = intellicore;
    }

    public Player withIntellicore(String intellicore) {
        this.intellicore = intellicore;
        return this;
    }

    /**
     * Turns the position into an integer rank, not a body weight: tec 0, goalkeeper 1, defender 2,
     * midfielder 3, forward 4, substitute 5. For example "Midfielder" gives 3. Manager and any
     * other value give 99, and a null position raises NullPointerException inside the try, which
     * is caught and also gives 99.
     */
    public int getWeight(){
        try{
            switch (position.toLowerCase()) {
                case "goalkeeper":
                    return 1;
                case "tec":
                    return 0;
                case "defender":
                    return 2;
                case "midfielder":
                    return 3;
                case "forward":
                    return 4;
                case "substitute":
                    return 5;
            }
        }catch (Exception e){
            e.printStackTrace();
            return 99;
        }


        return 99;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields equals compares, in the same order, so equal players get
        // equal hashes.
        return new HashCodeBuilder().append(id).append(playerNumber).append(playerName).append(position).append(playerNumberCompetition).append(intellicore).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Player) == false) {
            return false;
        }
        Player rhs = ((Player) other);
        // playerNumberCompetition is compared with List.equals, so lists holding the same entries
        // in a different order are not equal.
        return new EqualsBuilder().append(id, rhs.id).append(playerNumber, rhs.playerNumber).append(playerName, rhs.playerName).append(position, rhs.position).append(playerNumberCompetition, rhs.playerNumberCompetition).append(intellicore, rhs.intellicore).isEquals();
    }

    @Override
    public Types getMasterType() {
        // Every Player reports this same master type whatever its position.
        return Types.ACTOR_LINEUP;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Returns the raw feed text, unlike the Context overload, which localizes it.
     */
    public String getPosition(){
        return position;
    }

    public String getHeight() {
        return height;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }
    public String getWeightStat() {
        return weight;
    }

    public BirthDate getBirthDate() {
        return birthDate;
    }

    public void setBirthDate(BirthDate birthDate) {
        this.birthDate = birthDate;
    }

    /**
     * This order is the contract the Parcel constructor reads back; the flags value is passed down
     * to birthDate.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeInt(playerNumber);
        parcel.writeString(playerName);
        parcel.writeString(country);
        parcel.writeString(position);
        parcel.writeString(height);
        parcel.writeString(weight);
        parcel.writeParcelable(birthDate, i);
        parcel.writeTypedList(playerNumberCompetition);
        parcel.writeString(intellicore);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so 0.
        return 0;
    }
}
