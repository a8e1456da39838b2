/*
 * Models one timeline event: period, offset, additional minutes, action id, kind, label, team id,
 * timestamp and five player-name fields. Values arrive from JSON through Gson annotations or from
 * an Android Parcel. Setters and chainable with-methods mutate the same instance. The five player
 * getters turn a null field into an empty string, while the other string getters return the field
 * as stored. All thirteen fields take part in equals, hashCode and the parcel round trip, which
 * writes and reads them in one fixed order.
 */
package com.valroto.olympics.utils.services.intellicore.timeline;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PlayToPlay extends MasterListItem {

    @Expose
    @SerializedName("period")
    private int period;
    @Expose
    @SerializedName("assistingPlayer")
    private String assistingPlayer;
    @Expose
    @SerializedName("keyPassingPlayer")
    private String keyPassingPlayer;
    @Expose
    @SerializedName("offset")
    private int offset;
    @Expose
    @SerializedName("kind")
    private String kind;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("defensivePlayer")
    private String defensivePlayer;
    @Expose
    @SerializedName("replacedPlayer")
    private String replacedPlayer;
    @Expose
    @SerializedName("additionalMinutes")
    private int additionalMinutes;
    @Expose
    @SerializedName("teamId")
    private String teamId;
    @Expose
    @SerializedName("actionID")
    private int actionID;
    @Expose
    @SerializedName("offensivePlayer")
    private String offensivePlayer;
    @Expose
    @SerializedName("timestamp")
    private String timestamp;

    /**
     * A new instance has every int at 0 and every string null until Gson or the setters fill it.
     */
    public PlayToPlay() {
    }

    /**
     * 
     * @return
     *     The period
     */
    public int getPeriod() {
        return period;
    }

    /**
     * 
     * @param period
     *     The period
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Each with-method sets one field and returns this, so a chain such as
     * withPeriod(2).withOffset(47) builds one object.
     */
    public PlayToPlay withPeriod(int period) {
        this.period = period;
        return this;
    }

    /**
     * 
     * @return
     *     The assistingPlayer
     */
    public String getAssistingPlayer() {
        // The empty-string substitution happens only here; the field stays null, so equals,
        // hashCode and the parcel still see null.
        return null == assistingPlayer ? "" : assistingPlayer;
    }

    /**
     * 
     * @param assistingPlayer
     *     The assistingPlayer
     */
    public void setAssistingPlayer(String assistingPlayer) {
        this.assistingPlayer = assistingPlayer;
    }

    public PlayToPlay withAssistingPlayer(String assistingPlayer) {
        this.assistingPlayer = assistingPlayer;
        return this;
    }

    /**
     * 
     * @return
     *     The keyPassingPlayer
     */
    public Object getKeyPassingPlayer() {
        // Declared as Object, yet it returns either the stored String or "", so callers need a
        // cast or toString() to use it as text.
        return null == keyPassingPlayer ? "" : keyPassingPlayer;
    }

    /**
     * 
     * @param keyPassingPlayer
     *     The keyPassingPlayer
     */
    public void setKeyPassingPlayer(String keyPassingPlayer) {
        this.keyPassingPlayer = keyPassingPlayer;
    }

    public PlayToPlay withKeyPassingPlayer(String keyPassingPlayer) {
        this.keyPassingPlayer = keyPassingPlayer;
        return this;
    }

    /**
     * 
     * @return
     *     The offset
     */
    public int getOffset() {
        return offset;
    }

    /**
     * 
     * @param offset
     *     The offset
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public PlayToPlay withOffset(int offset) {
        this.offset = offset;
        return this;
    }

    /**
     * 
     * @return
     *     The kind
     */
    public String getKind() {
        // No null substitution here: kind is null when the JSON omitted it, unlike the player
        // getters.
        return kind;
    }

    /**
     * 
     * @param kind
     *     The kind
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public PlayToPlay withKind(String kind) {
        this.kind = kind;
        return this;
    }

    /**
     * 
     * @return
     *     The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * 
     * @param label
     *     The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    public PlayToPlay withLabel(String label) {
        this.label = label;
        return this;
    }

    /**
     * 
     * @return
     *     The defensivePlayer
     */
    public String getDefensivePlayer() {
        // Null becomes "" on read only, as with the other player getters.
        return null == defensivePlayer ? "" : defensivePlayer;
    }

    /**
     * 
     * @param defensivePlayer
     *     The defensivePlayer
     */
    public void setDefensivePlayer(String defensivePlayer) {
        this.defensivePlayer = defensivePlayer;
    }

    public PlayToPlay withDefensivePlayer(String defensivePlayer) {
        this.defensivePlayer = defensivePlayer;
        return this;
    }

    /**
     * 
     * @return
     *     The replacedPlayer
     */
    public String getReplacedPlayer() {
        return null == replacedPlayer ? "" : replacedPlayer;
    }

    /**
     * 
     * @param replacedPlayer
     *     The replacedPlayer
     */
    public void setReplacedPlayer(String replacedPlayer) {
        this.replacedPlayer = replacedPlayer;
    }

    public PlayToPlay withReplacedPlayer(String replacedPlayer) {
        this.replacedPlayer = replacedPlayer;
        return this;
    }

    /**
     * 
     * @return
     *     The additionalMinutes
     */
    public int getAdditionalMinutes() {
        return additionalMinutes;
    }

    /**
     * 
     * @param additionalMinutes
     *     The additionalMinutes
     */
    public void setAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
    }

    public PlayToPlay withAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
        return this;
    }

    /**
     * 
     * @return
     *     The teamId
     */
    public String getTeamId() {
        // Returned as stored, so null when the feed gave no team.
        return teamId;
    }

    /**
     * 
     * @param teamId
     *     The teamId
     */
    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public PlayToPlay withTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    /**
     * 
     * @return
     *     The actionID
     */
    public int getActionID() {
        return actionID;
    }

    /**
     * 
     * @param actionID
     *     The actionID
     */
    public void setActionID(int actionID) {
        this.actionID = actionID;
    }

    public PlayToPlay withActionID(int actionID) {
        this.actionID = actionID;
        return this;
    }

    /**
     * 
     * @return
     *     The offensivePlayer
     */
    public String getOffensivePlayer() {
        return null == offensivePlayer ? "" : offensivePlayer;
    }

    /**
     * 
     * @param offensivePlayer
     *     The offensivePlayer
     */
    public void setOffensivePlayer(String offensivePlayer) {
        this.offensivePlayer = offensivePlayer;
    }

    public PlayToPlay withOffensivePlayer(String offensivePlayer) {
        this.offensivePlayer = offensivePlayer;
        return this;
    }

    /**
     * 
     * @return
     *     The timestamp
     */
    public String getTimestamp() {
        // Kept as the raw string received; nothing in this class parses it.
        return timestamp;
    }

    /**
     * 
     * @param timestamp
     *     The timestamp
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public PlayToPlay withTimestamp(String timestamp) {
        this.timestamp = timestamp;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same thirteen fields, in the same order, that equals compares, so equal
        // events hash alike.
        return new HashCodeBuilder().append(period).append(assistingPlayer).append(keyPassingPlayer).append(offset).append(kind).append(label).append(defensivePlayer).append(replacedPlayer).append(additionalMinutes).append(teamId).append(actionID).append(offensivePlayer).append(timestamp).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof PlayToPlay) == false) {
            return false;
        }
        PlayToPlay rhs = ((PlayToPlay) other);
        // Strings compare by equals on the raw fields, so a null player and an empty one differ
        // here even though both getters return "".
        return new EqualsBuilder().append(period, rhs.period).append(assistingPlayer, rhs.assistingPlayer).append(keyPassingPlayer, rhs.keyPassingPlayer).append(offset, rhs.offset).append(kind, rhs.kind).append(label, rhs.label).append(defensivePlayer, rhs.defensivePlayer).append(replacedPlayer, rhs.replacedPlayer).append(additionalMinutes, rhs.additionalMinutes).append(teamId, rhs.teamId).append(actionID, rhs.actionID).append(offensivePlayer, rhs.offensivePlayer).append(timestamp, rhs.timestamp).isEquals();
    }

    /**
     * Android rebuilds instances through this static field; newArray returns an array whose slots
     * are all null.
     */
    public static final Parcelable.Creator<PlayToPlay> CREATOR = new Parcelable.Creator<PlayToPlay>() {

        public PlayToPlay createFromParcel(Parcel in) {
            return new PlayToPlay(in);
        }

        public PlayToPlay[] newArray(int size) {
            return (new PlayToPlay[size]);
        }

    };

    /**
     * Returns the same constant for every instance.
     */
    @Override
    public Types getMasterType() {
        return Types.PLAY_TO_PLAY;
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must mirror the reading constructor field for field; ints and strings are
        // interleaved, so one misplaced call shifts every later value. Null strings pass through
        // writeString and come back null.
        dest.writeInt(period);
        dest.writeString(assistingPlayer);
        dest.writeString((String) keyPassingPlayer);
        dest.writeInt(offset);
        dest.writeString(kind);
        dest.writeString(label);
        dest.writeString(defensivePlayer);
        dest.writeString(replacedPlayer);
        dest.writeInt(additionalMinutes);
        dest.writeString(teamId);
        dest.writeInt(actionID);
        dest.writeString(offensivePlayer);
        dest.writeString(timestamp);
    }

    /**
     * Reads the values in exactly the order writeToParcel wrote them, e.g. period first as an int,
     * then assistingPlayer as a string; a reordered read would mismatch types and corrupt the
     * remaining fields.
     */
    protected PlayToPlay(Parcel in) {
        this.period = in.readInt();
        this.assistingPlayer = in.readString();
        this.keyPassingPlayer = in.readString();
        this.offset = in.readInt();
        this.kind = in.readString();
        this.label = in.readString();
        this.defensivePlayer = in.readString();
        this.replacedPlayer = in.readString();
        this.additionalMinutes = in.readInt();
        this.teamId = in.readString();
        this.actionID = in.readInt();
        this.offensivePlayer = in.readString();
        this.timestamp = in.readString();
    }

}
