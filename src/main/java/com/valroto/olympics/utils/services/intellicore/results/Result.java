/*
 * Models one match entry parsed from JSON by Gson: two CommonTeam sides, a Competition, a
 * LiveStatus, a RoundGroup read from the context key, and string fields for identifiers, status,
 * coverage, match type, start time, time zone, competition name and date parts. Every date part
 * and the minute stay as the raw strings from the input, and nothing here parses or validates
 * them. Nested objects are held by reference, and their own equals and hashCode feed into this
 * class's, so the whole object graph decides equality. Setters and the chaining with-methods
 * change this instance in place.
 */
package com.valroto.olympics.utils.services.intellicore.results;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Mutable and not synchronized. Because equals and hashCode read the nested teams, live status and
 * round group, changing any of them after a Result becomes a HashSet member or HashMap key changes
 * its hash and can leave it unreachable there.
 */
public class Result {

    @Expose
    @SerializedName("hour")
    private java.lang.String hour;

    @Expose
    @SerializedName("eventID")
    private java.lang.String eventID;

    @Expose
    @SerializedName("startDateTime")
    private java.lang.String startDateTime;

    @Expose
    @SerializedName("statusID")
    private java.lang.String statusID;

    /**
     * Null when the JSON lacks awayTeam; getAwayTeam passes that null on, and equals treats two
     * null sides as matching.
     */
    @Expose
    @SerializedName("awayTeam")
    private CommonTeam awayTeam;

    @Expose
    @SerializedName("coverageLevel")
    private java.lang.String coverageLevel;

    @Expose
    @SerializedName("vendorID")
    private java.lang.String vendorID;

    @Expose
    @SerializedName("homeTeam")
    private CommonTeam homeTeam;

    @Expose
    @SerializedName("competition")
    private Competition competition;

    @Expose
    @SerializedName("originalID")
    private java.lang.String originalID;

    /**
     * Stays null when the key is absent, so callers reading the clock through it must check for
     * null first.
     */
    @Expose
    @SerializedName("liveStatus")
    private LiveStatus liveStatus;

    @Expose
    @SerializedName("status")
    private java.lang.String status;

    /**
     * The month, day, year and minute fields hold strings as received, so comparing or sorting
     * them as text orders by characters, e.g. "10" sorts before "9".
     */
    @Expose
    @SerializedName("month")
    private java.lang.String month;

    @Expose
    @SerializedName("day")
    private java.lang.String day;

    @Expose
    @SerializedName("year")
    private java.lang.String year;

    @Expose
    @SerializedName("minute")
    private java.lang.String minute;

    @Expose
    @SerializedName("competitionName")
    private java.lang.String competitionName;

    /**
     * Kept apart from startDateTime; nothing in this class combines the two.
     */
    @Expose
    @SerializedName("startDateTimeTimeZone")
    private java.lang.String startDateTimeTimeZone;

    @Expose
    @SerializedName("typeMatch")
    private java.lang.String typeMatch;

    /**
     * Bound to the JSON key context, not roundGroup, so renaming the Java field leaves parsing
     * intact, while changing the annotation stops the phase, round and group from being read.
     */
    @Expose
    @SerializedName("context")
    private RoundGroup roundGroup;

    /**
     * No args constructor for use in serialization
     *
     */
    public Result() {
    }

    /**
     *
     * @param awayTeam
     * @param startDateTime
     * @param originalID
     * @param competitionName
     * @param year
     * @param competition
     * @param homeTeam
     * @param eventID
     * @param status
     * @param liveStatus
     * @param statusID
     * @param coverageLevel
     * @param month
     * @param day
     * @param vendorID
     * @param startDateTimeTimeZone
     * @param minute
     * @param roundGroup
     * @param typeMatch
     */
    public Result(java.lang.String eventID, java.lang.String startDateTime, java.lang.String statusID, CommonTeam awayTeam,
                  java.lang.String coverageLevel, java.lang.String vendorID, CommonTeam homeTeam, Competition competition,
                  java.lang.String originalID, LiveStatus liveStatus, java.lang.String status, java.lang.String month,
                  java.lang.String day, java.lang.String year, java.lang.String minute, java.lang.String competitionName,
                  java.lang.String startDateTimeTimeZone, java.lang.String typeMatch, RoundGroup roundGroup) {
        // Parameter order differs from field order: eventID first, statusID before awayTeam, and
        // roundGroup last, so positional calls must follow this list. The team, competition, live
        // status and round group arguments are stored by reference, not copied.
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
        this.month = month;
        this.day = day;
        this.year = year;
        this.minute = minute;
        this.competitionName = competitionName;
        this.startDateTimeTimeZone = startDateTimeTimeZone;
        this.typeMatch = typeMatch;
        this.roundGroup = roundGroup;
    }

    /**
     *
     * @return
     * The eventID
     */
    public java.lang.String getEventID() {
        return eventID;
    }

    /**
     *
     * @param eventID
     * The eventID
     */
    public void setEventID(java.lang.String eventID) {
        this.eventID = eventID;
    }

    /**
     *
     * @param eventID
     * The eventID
     */
    public Result withEventID(java.lang.String eventID) {
        this.eventID = eventID;
        return this;
    }

    /**
     *
     * @return
     * The startDateTime
     */
    public java.lang.String getStartDateTime() {
        // Returned exactly as received; the zone in startDateTimeTimeZone is not applied to it
        // here.
        return startDateTime;
    }

    /**
     *
     * @param startDateTime
     * The startDateTime
     */
    public void setStartDateTime(java.lang.String startDateTime) {
        this.startDateTime = startDateTime;
    }

    /**
     *
     * @param startDateTime
     * The startDateTime
     */
    public Result withStartDateTime(java.lang.String startDateTime) {
        this.startDateTime = startDateTime;
        return this;
    }

    /**
     *
     * @return
     * The statusID
     */
    public java.lang.String getStatusID() {
        return statusID;
    }

    /**
     *
     * @param statusID
     * The statusID
     */
    public void setStatusID(java.lang.String statusID) {
        this.statusID = statusID;
    }

    /**
     *
     * @param statusID
     * The statusID
     */
    public Result withStatusID(java.lang.String statusID) {
        this.statusID = statusID;
        return this;
    }

    /**
     * returns on object with phase, round and group
     * @return round
     */
    public RoundGroup getRoundGroup() {
        // Returns the instance parsed from context, or null when that key was absent. Changes made
        // through it show in this Result's equals and hashCode.
        return this.roundGroup;
    }

    /**
     * sets the round group
     * @param roundGroup
     */
    public void setRoundGroup(RoundGroup roundGroup) {
        // Stores the reference. Passing null makes equals match only Results whose round group is
        // also null.
        this.roundGroup = roundGroup;
    }

    /**
     *
     * @return
     * The awayTeam
     */
    public CommonTeam getAwayTeam() {
        // Returns the shared CommonTeam itself. Its score getters clamp negatives, but this
        // Result's equality compares the team's raw fields.
        return awayTeam;
    }

    /**
     *
     * @param awayTeam
     * The awayTeam
     */
    public void setAwayTeam(CommonTeam awayTeam) {
        this.awayTeam = awayTeam;
    }

    /**
     *
     * @param awayTeam
     * The awayTeam
     */
    public Result withAwayTeam(CommonTeam awayTeam) {
        // Sets the side and returns this, e.g. new Result().withHomeTeam(h).withAwayTeam(a) builds
        // both sides in one expression.
        this.awayTeam = awayTeam;
        return this;
    }

    /**
     *
     * @return
     * The coverageLevel
     */
    public java.lang.String getCoverageLevel() {
        return coverageLevel;
    }

    /**
     *
     * @param coverageLevel
     * The coverageLevel
     */
    public void setCoverageLevel(java.lang.String coverageLevel) {
        this.coverageLevel = coverageLevel;
    }

    /**
     *
     * @param coverageLevel
     * The coverageLevel
     */
    public Result withCoverageLevel(java.lang.String coverageLevel) {
        this.coverageLevel = coverageLevel;
        return this;
    }

    /**
     *
     * @return
     * The vendorID
     */
    public java.lang.String getVendorID() {
        return vendorID;
    }

    /**
     *
     * @param vendorID
     * The vendorID
     */
    public void setVendorID(java.lang.String vendorID) {
        this.vendorID = vendorID;
    }

    /**
     *
     * @param vendorID
     * The vendorID
     */
    public Result withVendorID(java.lang.String vendorID) {
        this.vendorID = vendorID;
        return this;
    }

    /**
     *
     * @return
     * The homeTeam
     */
    public CommonTeam getHomeTeam() {
        // May be null when the JSON had no homeTeam key, so check before reading scores from it.
        return homeTeam;
    }

    /**
     *
     * @param homeTeam
     * The homeTeam
     */
    public void setHomeTeam(CommonTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    /**
     *
     * @param homeTeam
     * The homeTeam
     */
    public Result withHomeTeam(CommonTeam homeTeam) {
        this.homeTeam = homeTeam;
        return this;
    }

    /**
     *
     * @return
     * The competition
     */
    public Competition getCompetition() {
        return competition;
    }

    /**
     *
     * @param competition
     * The competition
     */
    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    /**
     *
     * @param competition
     * The competition
     */
    public Result withCompetition(Competition competition) {
        this.competition = competition;
        return this;
    }

    /**
     *
     * @return
     * The originalID
     */
    public java.lang.String getOriginalID() {
        return originalID;
    }

    /**
     *
     * @param originalID
     * The originalID
     */
    public void setOriginalID(java.lang.String originalID) {
        this.originalID = originalID;
    }

    /**
     *
     * @param originalID
     * The originalID
     */
    public Result withOriginalID(java.lang.String originalID) {
        this.originalID = originalID;
        return this;
    }

    /**
     *
     * @return
     * The liveStatus
     */
    public LiveStatus getLiveStatus() {
        // Returns null when no live status was parsed or set, e.g. for an entry whose JSON omits
        // liveStatus.
        return liveStatus;
    }

    /**
     *
     * @param liveStatus
     * The liveStatus
     */
    public void setLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
    }

    /**
     *
     * @param liveStatus
     * The liveStatus
     */
    public Result withLiveStatus(LiveStatus liveStatus) {
        this.liveStatus = liveStatus;
        return this;
    }

    /**
     *
     * @return
     * The status
     */
    public java.lang.String getStatus() {
        return status;
    }

    /**
     *
     * @param status
     * The status
     */
    public void setStatus(java.lang.String status) {
        this.status = status;
    }

    /**
     *
     * @param status
     * The status
     */
    public Result withStatus(java.lang.String status) {
        this.status = status;
        return this;
    }

    /**
     *
     * @return
     * The month
     */
    public java.lang.String getMonth() {
        return month;
    }

    /**
     *
     * @param month
     * The month
     */
    public void setMonth(java.lang.String month) {
        this.month = month;
    }

    /**
     *
     * @param month
     * The month
     */
    public Result withMonth(java.lang.String month) {
        this.month = month;
        return this;
    }

    /**
     *
     * @return
     * The day
     */
    public java.lang.String getDay() {
        return day;
    }

    /**
     *
     * @param day
     * The day
     */
    public void setDay(java.lang.String day) {
        this.day = day;
    }

    /**
     *
     * @param day
     * The day
     */
    public Result withDay(java.lang.String day) {
        this.day = day;
        return this;
    }

    /**
     *
     * @return
     * The year
     */
    public java.lang.String getYear() {
        return year;
    }

    /**
     *
     * @param year
     * The year
     */
    public void setYear(java.lang.String year) {
        this.year = year;
    }

    /**
     *
     * @param year
     * The year
     */
    public Result withYear(java.lang.String year) {
        this.year = year;
        return this;
    }

    /**
     *
     * @return
     * The minute
     */
    public java.lang.String getMinute() {
        return minute;
    }

    /**
     *
     * @param minute
     * The minute
     */
    public void setMinute(java.lang.String minute) {
        this.minute = minute;
    }

    /**
     *
     * @param minute
     * The minute
     */
    public Result withMinute(java.lang.String minute) {
        this.minute = minute;
        return this;
    }

    /**
     *
     * @return
     * The competitionName
     */
    public java.lang.String getCompetitionName() {
        // Held separately from the competition object; setting one leaves the other unchanged, so
        // the two can disagree.
        return competitionName;
    }

    /**
     *
     * @param competitionName
     * The competitionName
     */
    public void setCompetitionName(java.lang.String competitionName) {
        this.competitionName = competitionName;
    }

    /**
     *
     * @param competitionName
     * The competitionName
     */
    public Result withCompetitionName(java.lang.String competitionName) {
        this.competitionName = competitionName;
        return this;
    }

    /**
     *
     * @return
     * The startDateTimeTimeZone
     */
    public java.lang.String getStartDateTimeTimeZone() {
        return startDateTimeTimeZone;
    }

    /**
     *
     * @param startDateTimeTimeZone
     * The startDateTimeTimeZone
     */
    public void setStartDateTimeTimeZone(java.lang.String startDateTimeTimeZone) {
        this.startDateTimeTimeZone = startDateTimeTimeZone;
    }

    /**
     *
     * @param startDateTimeTimeZone
     * The startDateTimeTimeZone
     */
    public Result withStartDateTimeTimeZone(java.lang.String startDateTimeTimeZone) {
        this.startDateTimeTimeZone = startDateTimeTimeZone;
        return this;
    }

    /**
     *
     * @return
     * The typeMatch
     */
    public java.lang.String getTypeMatch() {
        return typeMatch;
    }

    /**
     *
     * @param typeMatch
     * The typeMatch
     */
    public void setTypeMatch(java.lang.String typeMatch) {
        this.typeMatch = typeMatch;
    }

    /**
     *
     * @param typeMatch
     * The typeMatch
     */
    public Result withTypeMatch(java.lang.String typeMatch) {
        this.typeMatch = typeMatch;
        return this;
    }

    @Override
    public String toString() {
        // Reflection lists this object's fields, and nested teams, statuses and the round group
        // appear through their own toString, which also uses reflection.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Appends the same fields, in the same order, as equals, so equal Results always produce
        // the same hash. Nested objects contribute through their own hashCode.
        return new HashCodeBuilder().append(eventID).append(startDateTime).append(statusID).append(awayTeam).append(coverageLevel).append(vendorID).append(homeTeam).append(competition).append(originalID).append(liveStatus).append(status).append(month).append(day).append(year).append(minute).append(competitionName).append(startDateTimeTimeZone).append(roundGroup).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        // Identity shortcut: the same instance is equal without walking the nested objects.
        if (other == this) {
            return true;
        }
        // Null and unrelated types give false; a subclass instance passes.
        if ((other instanceof Result) == false) {
            return false;
        }
        Result rhs = ((Result) other);
        // Each pair is compared with equals, null matching only null, and once one pair differs
        // the rest no longer change the result. Nested teams compare field by field, so two
        // Results for the same eventID become unequal once either side's raw score differs.
        return new EqualsBuilder().append(eventID, rhs.eventID).append(startDateTime, rhs.startDateTime).append(statusID, rhs.statusID)
                .append(awayTeam, rhs.awayTeam).append(coverageLevel, rhs.coverageLevel).append(vendorID, rhs.vendorID).append(homeTeam, rhs.homeTeam)
                .append(competition, rhs.competition).append(originalID, rhs.originalID).append(liveStatus, rhs.liveStatus).append(status, rhs.status)
                .append(month, rhs.month).append(day, rhs.day).append(year, rhs.year).append(minute, rhs.minute).append(competitionName, rhs.competitionName)
                .append(startDateTimeTimeZone, rhs.startDateTimeTimeZone).append(roundGroup, rhs.roundGroup)
                .isEquals();
    }

}
