/*
 * Holds one player's line in a competition statistics ranking: name, id, value and team logo URL
 * from JSON, plus a position set locally through setRealPosition. It is shown as a list item
 * tagged STATISTIC_ITEM and passed between Android components as a Parcelable, with writeToParcel
 * and createFromParcel sharing the same field order. Unlike the other locally set fields in this
 * package, realPosition is parceled and counts in equals and hashCode, so two entries for the same
 * player at different positions are unequal.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.StatisticCompetition;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

@SuppressWarnings("unused")
public class StatisticCompetition extends MasterListItem implements Parcelable {

    @SerializedName("player-name")
    @Expose
    private String playerName;
    @SerializedName("player-id")
    @Expose
    private String playerId;
    @SerializedName("value")
    @Expose
    private String value;
    @SerializedName("team-logo-url")
    @Expose
    private String teamLogoUrl;
    /**
     * Defaults to 0 until setRealPosition is called; unlike the String fields it has no hyphenated
     * JSON key.
     */
    private int realPosition;

    public int getRealPosition() {
        return realPosition;
    }

    public void setRealPosition(int realPosition) {
        this.realPosition = realPosition;
    }

    /**
     *
     * @return
     * The playerName
     */
    public String getPlayerName() {
        return playerName;
    }

    /**
     *
     * @param playerName
     * The player-name
     */
    public void setPlayerName(String playerName) {
        this.playerName = playerName;
    }

    /**
     *
     * @return
     * The playerId
     */
    public String getPlayerId() {
        return playerId;
    }

    /**
     *
     * @param playerId
     * The player-id
     */
    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     *
     * @return
     * The value
     */
    public String getValue() {
        // Returned as the raw string with no numeric conversion, so formatting is left to the
        // caller.
        return value;
    }

    /**
     *
     * @param value
     * The value
     */
    public void setValue(String value) {
        this.value = value;
    }

    /**
     *
     * @return
     * The teamLogoUrl
     */
    public String getTeamLogoUrl() {
        return teamLogoUrl;
    }

    /**
     *
     * @param teamLogoUrl
     * The team-logo-url
     */
    public void setTeamLogoUrl(String teamLogoUrl) {
        this.teamLogoUrl = teamLogoUrl;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // realPosition is hashed as well, so the hash stays consistent with equals, which also
        // compares it.
        return new HashCodeBuilder().append(playerName).append(playerId).append(value).append(teamLogoUrl).append(realPosition).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof StatisticCompetition) == false) {
            return false;
        }
        StatisticCompetition rhs = ((StatisticCompetition) other);
        return new EqualsBuilder().append(playerName, rhs.playerName).append(playerId, rhs.playerId).append(value, rhs.value).append(teamLogoUrl, rhs.teamLogoUrl).append(realPosition, rhs.realPosition).isEquals();
    }

    @Override
    public Types getMasterType() {
        return Types.STATISTIC_ITEM;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings go through writeValue so null values survive the round trip; realPosition is
        // last because it is a primitive int written with writeInt.
        dest.writeValue(playerName);
        dest.writeValue(playerId);
        dest.writeValue(value);
        dest.writeValue(teamLogoUrl);
        dest.writeInt(realPosition);
    }

    /**
     * A specific class Parcelable Creator for this class.
     */
    public static final Creator<StatisticCompetition> CREATOR = new Creator<StatisticCompetition>() {

        @Override
        public StatisticCompetition createFromParcel(Parcel in) {
            // Fields are assigned directly in the order writeToParcel wrote them; reading out of
            // order would put values in the wrong fields.
            StatisticCompetition item = new StatisticCompetition();
            item.playerName = (String) in.readValue(String.class.getClassLoader());
            item.playerId = (String) in.readValue(String.class.getClassLoader());
            item.value = (String) in.readValue(String.class.getClassLoader());
            item.teamLogoUrl = (String) in.readValue(String.class.getClassLoader());
            // Read with readInt to match the writeInt that wrote it last.
            item.realPosition = in.readInt();
            return item;
        }

        @Override
        public StatisticCompetition[] newArray(int size) {
            return new StatisticCompetition[size];
        }
    };
}
