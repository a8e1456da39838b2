/*
 * Represents one match entry from the JSON feed as Gson builds it. It holds event and vendor
 * identifiers, start time text, two status strings, a coverage level, and nested HomeTeam,
 * AwayTeam, Competition and LiveStatus objects. Every field has a getter, a setter and a
 * with-method, and the with-method returns this so several fields can be set in one chained
 * expression. equals and hashCode cover all eleven fields and delegate to the nested objects' own
 * methods, so comparison descends through both teams into each Lineup and its Details.
 */
package com.valroto.olympics.utils.services.intellicore.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Each instance is a single event despite the plural name. It is mutable with no synchronization,
 * so sharing it across threads needs outside coordination.
 */
public class Events {

    /**
     * A missing eventID key leaves 0, which cannot be told apart from an actual id of 0.
     */
    @SerializedName("eventID")
    @Expose
    private int eventID;
    /**
     * Stored as sent; this class does no parsing or time zone handling.
     */
    @SerializedName("startDateTime")
    @Expose
    private String startDateTime;
    /**
     * Kept apart from status, and this class never checks that the two agree.
     */
    @SerializedName("statusID")
    @Expose
    private String statusID;
    /**
     * Nested objects stay null when their keys are absent, so a chain such as
     * getAwayTeam().getScore() needs a null check.
     */
    @SerializedName("awayTeam")
    @Expose
    private AwayTeam awayTeam;
    @SerializedName("coverageLevel")
    @Expose
    private String coverageLevel;
    @SerializedName("vendorID")
    @Expose
    private String vendorID;
    /**
     * Null when the JSON has no homeTeam object; the same null check applies as for awayTeam.
     */
    @SerializedName("homeTeam")
    @Expose
    private HomeTeam homeTeam;
    @SerializedName("competition")
    @Expose
    private Competition competition;
    @SerializedName("originalID")
    @Expose
    private String originalID;
    /**
     * Null when the JSON has no liveStatus object. When present, LiveStatus defaults its own
     * missing ints to 0.
     */
    @SerializedName("liveStatus")
    @Expose
    private LiveStatus liveStatus;
    @SerializedName("status")
    @Expose
    private String status;

    /**
     * No args constructor for use in serialization
     */
    public Events() {
    }

    /**
     * Takes the nested objects by reference, so the Events instance and the caller share them
     * afterward.
     */
    public Events(int eventID, String startDateTime, String statusID, AwayTeam awayTeam, String coverageLevel, String vendorID, HomeTeam homeTeam, Competition competition, String originalID, LiveStatus liveStatus, String status) {
        this.eventID = eventID;
        this.startDateTime = startDateTime;
        this.statusID = statusID;
        this.awayTeam = awayTeam;
        this.coverageLevel = coverageLevel;
        this.vendorID = vendorID;
        this.homeTeam = homeTeam;
        this.competition = competition;
        this.originalID = originalID;
        this.liveStatus = liveStatus;
        this.status = status;
    }

    public int getEventID() {
        return eventID;
    }

    public void setEventID(int eventID) {
        this.eventID = eventID;
    }

    public Events withEventID(int eventID) {
        this.eventID = eventID;
        return this;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public Events withStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
        return this;
    }

    public String getStatusID() {
        return statusID;
    }

    public void setStatusID(String statusID) {
        this.statusID = statusID;
    }

    public Events withStatusID(String statusID) {
        this.statusID = statusID;
        return this;
    }

    public AwayTeam getAwayTeam() {
        return awayTeam;
    }

    public void setAwayTeam(AwayTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

    /**
     * Changes this instance in place and returns it, so it is a fluent setter, not a copying
     * builder.
     */
    public Events withAwayTeam(AwayTeam awayTeam) {
        this.awayTeam = awayTeam;
        return this;
    }

    public String getCoverageLevel() {
        return coverageLevel;
    }

    public void setCoverageLevel(String coverageLevel) {
        this.coverageLevel = coverageLevel;
    }

    public Events withCoverageLevel(String coverageLevel) {
        this.coverageLevel = coverageLevel;
        return this;
    }

    public String getVendorID() {
        return vendorID;
    }

    public void setVendorID(String vendorID) {
        this.vendorID = vendorID;
    }

    public Events withVendorID(String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    public HomeTeam getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(HomeTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Events withHomeTeam(HomeTeam homeTeam) {
        this.homeTeam = homeTeam;
        return this;
    }

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public Events withCompetition(Competition competition) {
        this.competition = competition;
        return this;
    }

    public String getOriginalID() {
        return originalID;
    }

    public void setOriginalID(String originalID) {
        this.originalID = originalID;
    }

    public Events withOriginalID(String originalID) {
        this.originalID = originalID;
        return this;
    }

    public LiveStatus getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    public Events withLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Events withStatus(String status) {
        this.status = status;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints nested objects through their own toString, so one call renders both
        // teams, their lineups and the details.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hash cost grows with both lineups, because the nested hashCodes recurse into every
        // Lineup and Details.
        return new HashCodeBuilder().append(eventID).append(startDateTime).append(statusID).append(awayTeam).append(coverageLevel).append(vendorID).append(homeTeam).append(competition).append(originalID).append(liveStatus).append(status).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Events) == false) {
            return false;
        }
        Events rhs = ((Events) other);
        // When a nested object is null on both sides the pair counts as equal, and null on only
        // one side makes the events unequal.
        return new EqualsBuilder().append(eventID, rhs.eventID).append(startDateTime, rhs.startDateTime).append(statusID, rhs.statusID).append(awayTeam, rhs.awayTeam).append(coverageLevel, rhs.coverageLevel).append(vendorID, rhs.vendorID).append(homeTeam, rhs.homeTeam).append(competition, rhs.competition).append(originalID, rhs.originalID).append(liveStatus, rhs.liveStatus).append(status, rhs.status).isEquals();
    }

}
