/*
 * Carries a match's status and timing as Gson reads it from JSON: a status text and id, a local
 * year, month, day, hour and minute with a timezone string, a UTC hour and minute, and
 * live-minute, additional-minutes and total-periods counters. No conversion happens here, and
 * local and UTC values are stored exactly as received, never checked against each other. The with*
 * methods change this instance and return it for chaining. equals and hashCode use all thirteen
 * fields, so a change in any single value makes two states unequal.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class GameState {

    /**
     * status and statusId are separate strings, and nothing here keeps them consistent with each
     * other.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("status-id")
    private String statusId;
    /**
     * Every numeric field is a primitive int, so a key missing from the JSON leaves 0 rather than
     * null. A caller cannot tell an absent value from a real zero.
     */
    @Expose
    @SerializedName("year")
    private int year;
    @Expose
    @SerializedName("month")
    private int month;
    @Expose
    @SerializedName("day")
    private int day;
    @Expose
    @SerializedName("time-hour")
    private int timeHour;
    @Expose
    @SerializedName("minute")
    private int minute;
    /**
     * The timezone is kept as the raw string, and nothing here parses it or applies it to the hour
     * and minute fields.
     */
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("utc-hour")
    private int utcHour;
    @Expose
    @SerializedName("utc-minute")
    private int utcMinute;
    @Expose
    @SerializedName("live-minute")
    private int liveMinute;
    @Expose
    @SerializedName("additional-minutes")
    private int additionalMinutes;
    @Expose
    @SerializedName("total-periods")
    private int totalPeriods;

    /**
     * Gson can build instances through this constructor. Strings stay null and ints stay 0 until
     * values are filled in from the JSON.
     */
    public GameState() {
    }

    /**
     * Parameters follow the field declaration order. Many of them share the int type, so swapping
     * two arguments, such as utcHour and timeHour, still compiles and silently stores wrong
     * values.
     */
    public GameState(String status, String statusId, int year, int month, int day, int timeHour, int minute, String timezone, int utcHour, int utcMinute, int liveMinute, int additionalMinutes, int totalPeriods) {
        this.status = status;
        this.statusId = statusId;
        this.year = year;
        this.month = month;
        this.day = day;
        this.timeHour = timeHour;
        this.minute = minute;
        this.timezone = timezone;
        this.utcHour = utcHour;
        this.utcMinute = utcMinute;
        this.liveMinute = liveMinute;
        this.additionalMinutes = additionalMinutes;
        this.totalPeriods = totalPeriods;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * No copy is made: the returned object is this one, so a chained call also changes what every
     * other reference to it sees.
     */
    public GameState withStatus(String status) {
        this.status = status;
        return this;
    }

    public String getStatusId() {
        return statusId;
    }

    public void setStatusId(String statusId) {
        this.statusId = statusId;
    }

    public GameState withStatusId(String statusId) {
        this.statusId = statusId;
        return this;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public GameState withYear(int year) {
        this.year = year;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public GameState withMonth(int month) {
        this.month = month;
        return this;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public GameState withDay(int day) {
        this.day = day;
        return this;
    }

    public int getTimeHour() {
        return timeHour;
    }

    public void setTimeHour(int timeHour) {
        this.timeHour = timeHour;
    }

    public GameState withTimeHour(int timeHour) {
        this.timeHour = timeHour;
        return this;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public GameState withMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public GameState withTimezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public int getUtcHour() {
        return utcHour;
    }

    public void setUtcHour(int utcHour) {
        this.utcHour = utcHour;
    }

    public GameState withUtcHour(int utcHour) {
        this.utcHour = utcHour;
        return this;
    }

    public int getUtcMinute() {
        return utcMinute;
    }

    public void setUtcMinute(int utcMinute) {
        this.utcMinute = utcMinute;
    }

    public GameState withUtcMinute(int utcMinute) {
        this.utcMinute = utcMinute;
        return this;
    }

    public int getLiveMinute() {
        return liveMinute;
    }

    public void setLiveMinute(int liveMinute) {
        this.liveMinute = liveMinute;
    }

    public GameState withLiveMinute(int liveMinute) {
        this.liveMinute = liveMinute;
        return this;
    }

    public int getAdditionalMinutes() {
        return additionalMinutes;
    }

    public void setAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
    }

    public GameState withAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
        return this;
    }

    public int getTotalPeriods() {
        return totalPeriods;
    }

    public void setTotalPeriods(int totalPeriods) {
        this.totalPeriods = totalPeriods;
    }

    public GameState withTotalPeriods(int totalPeriods) {
        this.totalPeriods = totalPeriods;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString lists every field by reflection, so new fields show up in the output
        // without code changes.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // This field list must match the one in equals. A field that is hashed here but not
        // compared there would let two equal states get different hashes.
        return new HashCodeBuilder().append(status).append(statusId).append(year).append(month).append(day).append(timeHour).append(minute).append(timezone).append(utcHour).append(utcMinute).append(liveMinute).append(additionalMinutes).append(totalPeriods).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof GameState)) {
            return false;
        }
        GameState rhs = ((GameState) o);
        // EqualsBuilder compares ints by value and strings with equals, and it treats two null
        // strings as equal.
        return new EqualsBuilder().append(status, rhs.status).append(statusId, rhs.statusId).append(year, rhs.year).append(month, rhs.month).append(day, rhs.day).append(timeHour, rhs.timeHour).append(minute, rhs.minute).append(timezone, rhs.timezone).append(utcHour, rhs.utcHour).append(utcMinute, rhs.utcMinute).append(liveMinute, rhs.liveMinute).append(additionalMinutes, rhs.additionalMinutes).append(totalPeriods, rhs.totalPeriods).isEquals();
    }

}
