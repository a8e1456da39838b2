/*
 * Holds the in-play clock state of an event as three integers parsed from JSON: period, minutes
 * and additional minutes. Each has a getter, a setter and a chaining with-method, and equals and
 * hashCode compare all three exactly.
 */
package com.valroto.olympics.utils.services.intellicore.events;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class LiveStatus {

    /**
     * All three fields are primitives, so a missing key reads as 0, and an empty liveStatus object
     * equals new LiveStatus(0, 0, 0).
     */
    @SerializedName("period")
    @Expose
    private int period;
    @SerializedName("minutes")
    @Expose
    private int minutes;
    @SerializedName("additionalMinutes")
    @Expose
    private int additionalMinutes;

    /**
     * No args constructor for use in serialization
     */
    public LiveStatus() {
    }

    /**
     * Does no range checks, so negative or inconsistent values are stored as given.
     */
    public LiveStatus(int period, int minutes, int additionalMinutes) {
        this.period = period;
        this.minutes = minutes;
        this.additionalMinutes = additionalMinutes;
    }

    public int getPeriod() {
        return period;
    }

    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     * Mutates and returns this, so chained calls on a shared instance alter it everywhere.
     */
    public LiveStatus withPeriod(int period) {
        this.period = period;
        return this;
    }

    public int getMinutes() {
        return minutes;
    }

    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    public LiveStatus withMinutes(int minutes) {
        this.minutes = minutes;
        return this;
    }

    public int getAdditionalMinutes() {
        return additionalMinutes;
    }

    public void setAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
    }

    public LiveStatus withAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
        return this;
    }

    @Override
    public String toString() {
        // The output lists the three ints after the class name and identity hash.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(period).append(minutes).append(additionalMinutes).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof LiveStatus) == false) {
            return false;
        }
        LiveStatus rhs = ((LiveStatus) other);
        // Two clocks with the same minutes but different periods are unequal, since all three
        // fields must match.
        return new EqualsBuilder().append(period, rhs.period).append(minutes, rhs.minutes).append(additionalMinutes, rhs.additionalMinutes).isEquals();
    }

}
