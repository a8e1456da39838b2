/*
 * Represents one play-by-play event of a match: its number, half, text, team id, up to two player
 * names, minute, optional thumbnail, video URL and video text, and a tpId. Gson reads it from
 * JSON, and the MasterListItem base class lets it appear in item lists, where getMasterType
 * reports PLAY_TO_PLAY for every instance. Plays travel between Android components as Parcelables,
 * and writeToParcel and the Parcel constructor handle the same eleven fields in the same order.
 * equals and hashCode also use those eleven fields and nothing from the base class.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play;

import android.os.Parcel;
import android.os.Parcelable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Play extends MasterListItem {

    /**
     * This is a primitive int, like eventHalf and minutes, so any of them missing from the JSON
     * reads as 0.
     */
    @Expose
    @SerializedName("event-number")
    private int eventNumber;
    @Expose
    @SerializedName("event-half")
    private int eventHalf;
    @Expose
    @SerializedName("event-text")
    private String eventText;
    @Expose
    @SerializedName("team-id")
    private String teamId;
    @Expose
    @SerializedName("first-player-name")
    private String firstPlayerName;
    @Expose
    @SerializedName("second-player-name")
    private String secondPlayerName;
    @Expose
    @SerializedName("minutes")
    private int minutes;
    /**
     * The thumbnail, video URL and video text are plain strings that stay null when the JSON omits
     * them. Nothing here checks that they are present together.
     */
    @Expose
    @SerializedName("thumburl")
    private String thumburl;
    @Expose
    @SerializedName("videourl")
    private String videourl;
    @Expose
    @SerializedName("videotext")
    private String videotext;
    @Expose
    @SerializedName("tp-id")
    private String tpId;

    @Override
    public Types getMasterType() {
        // The result is a constant and never depends on the play's field values.
        return Types.PLAY_TO_PLAY;
    }

    /**
     * Android calls createFromParcel to rebuild a Play and newArray to allocate typed arrays of a
     * given size.
     */
    public static final Parcelable.Creator<Play> CREATOR = new Parcelable.Creator<Play>() {
        @Override
        public Play createFromParcel(Parcel in) {
            return new Play(in);
        }

        @Override
        public Play[] newArray(int size) {
            return new Play[size];
        }
    };

    /**
     * Gson can use this constructor, leaving int fields at 0 and strings null for keys missing
     * from the JSON.
     */
    public Play() {
    }

    /**
     * Arguments are stored as given, with no null or range checks.
     */
    public Play(int eventNumber, int eventHalf, String eventText, String teamId, String firstPlayerName, String secondPlayerName, int minutes, String thumburl, String videourl, String videotext, String tpId) {
        this.eventNumber = eventNumber;
        this.eventHalf = eventHalf;
        this.eventText = eventText;
        this.teamId = teamId;
        this.firstPlayerName = firstPlayerName;
        this.secondPlayerName = secondPlayerName;
        this.minutes = minutes;
        this.thumburl = thumburl;
        this.videourl = videourl;
        this.videotext = videotext;
        this.tpId = tpId;
    }

    public int getEventNumber() {
        return eventNumber;
    }

    public void setEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
    }

    /**
     * Like every with* method here, this changes this object and returns it for chaining, without
     * making a copy.
     */
    public Play withEventNumber(int eventNumber) {
        this.eventNumber = eventNumber;
        return this;
    }

    public int getEventHalf() {
        return eventHalf;
    }

    public void setEventHalf(int eventHalf) {
        this.eventHalf = eventHalf;
    }

    public Play withEventHalf(int eventHalf) {
        this.eventHalf = eventHalf;
        return this;
    }

    public String getEventText() {
        return eventText;
    }

    public void setEventText(String eventText) {
        this.eventText = eventText;
    }

    public Play withEventText(String eventText) {
        this.eventText = eventText;
        return this;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public Play withTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    public String getFirstPlayerName() {
        return firstPlayerName;
    }

    public void setFirstPlayerName(String firstPlayerName) {
        this.firstPlayerName = firstPlayerName;
    }

    public Play withFirstPlayerName(String firstPlayerName) {
        this.firstPlayerName = firstPlayerName;
        return this;
    }

    public String getSecondPlayerName() {
        return secondPlayerName;
    }

    public void setSecondPlayerName(String secondPlayerName) {
        this.secondPlayerName = secondPlayerName;
    }

    public Play withSecondPlayerName(String secondPlayerName) {
        this.secondPlayerName = secondPlayerName;
        return this;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public Play withMinutes(int minutes) {
        this.minutes = minutes;
        return this;
    }

    public String getThumburl() {
        return thumburl;
    }

    public void setThumburl(String thumburl) {
        this.thumburl = thumburl;
    }

    public Play withThumburl(String thumburl) {
        this.thumburl = thumburl;
        return this;
    }

    public String getVideourl() {
        return videourl;
    }

    public void setVideourl(String videourl) {
        this.videourl = videourl;
    }

    public Play withVideourl(String videourl) {
        this.videourl = videourl;
        return this;
    }

    public String getVideotext() {
        return videotext;
    }

    public void setVideotext(String videotext) {
        this.videotext = videotext;
    }

    public Play withVideotext(String videotext) {
        this.videotext = videotext;
        return this;
    }

    public String getTpId() {
        return tpId;
    }

    public void setTpId(String tpId) {
        this.tpId = tpId;
    }

    public Play withTpId(String tpId) {
        this.tpId = tpId;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString reads the fields by reflection, so fields added to this class appear
        // in the output without further changes.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same eleven fields as equals, in the same order. Fields inherited from
        // MasterListItem play no part, so equal plays always share a hash.
        return new HashCodeBuilder().append(eventNumber).append(eventHalf).append(eventText).append(teamId).append(firstPlayerName).append(secondPlayerName).append(minutes).append(thumburl).append(videourl).append(videotext).append(tpId).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Play)) {
            return false;
        }
        Play rhs = ((Play) o);
        // Two plays whose eleven fields all hold equal values are equal, even when they came from
        // different responses or parcels. Null strings match only other null strings.
        return new EqualsBuilder().append(eventNumber, rhs.eventNumber).append(eventHalf, rhs.eventHalf).append(eventText, rhs.eventText).append(teamId, rhs.teamId).append(firstPlayerName, rhs.firstPlayerName).append(secondPlayerName, rhs.secondPlayerName).append(minutes, rhs.minutes).append(thumburl, rhs.thumburl).append(videourl, rhs.videourl).append(videotext, rhs.videotext).append(tpId, rhs.tpId).isEquals();
    }

    /**
     * Reads in exactly the order writeToParcel writes. Int and string slots are found by position,
     * so swapping two lines on one side misreads every later field. Nothing from the base class is
     * read here.
     */
    protected Play(Parcel in) {
        eventNumber = in.readInt();
        eventHalf = in.readInt();
        // readString returns null wherever writeString wrote null, so optional text such as the
        // video fields keeps its null state after the round trip.
        eventText = in.readString();
        teamId = in.readString();
        firstPlayerName = in.readString();
        secondPlayerName = in.readString();
        minutes = in.readInt();
        thumburl = in.readString();
        videourl = in.readString();
        videotext = in.readString();
        tpId = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes only the eleven fields declared in this class, ints with writeInt and strings
        // with writeString. Any change of order or type here must also be made in the Parcel
        // constructor.
        dest.writeInt(eventNumber);
        dest.writeInt(eventHalf);
        dest.writeString(eventText);
        dest.writeString(teamId);
        dest.writeString(firstPlayerName);
        dest.writeString(secondPlayerName);
        dest.writeInt(minutes);
        dest.writeString(thumburl);
        dest.writeString(videourl);
        dest.writeString(videotext);
        dest.writeString(tpId);
    }

    @Override
    public int describeContents() {
        // Returns 0 because none of the written fields is a file descriptor.
        return 0;
    }

}
