/*
 * Carries the running clock of a match as three ints read from the JSON keys period, minutes and
 * additionalMinutes. Gson fills them after calling the no-argument constructor, so a missing key
 * stays 0. Unlike CommonTeam's scores, these getters return stored values unchanged, negatives
 * included. Result holds one instance as its liveStatus and includes it in its own equals and
 * hashCode.
 */
package com.valroto.olympics.utils.services.intellicore.results;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class LiveStatus {

    @Expose
    @SerializedName("period")
    private int period;

    @Expose
    @SerializedName("minutes")
    private int minutes;

    @Expose
    @SerializedName("additionalMinutes")
    private int additionalMinutes;

    /**
     * No args constructor for use in serialization
     *
     */
    public LiveStatus() {
    }

    /**
     *
     * @param period
     * @param minutes
     * @param additionalMinutes
     */
    public LiveStatus(int period, int minutes, int additionalMinutes) {
        // Arguments follow the field order, period, then minutes, then additionalMinutes, and none
        // is range-checked.
        this.period = period;
        this.minutes = minutes;
        this.additionalMinutes = additionalMinutes;
    }

    /**
     *
     * @return
     * The period
     */
    public int getPeriod() {
        return period;
    }

    /**
     *
     * @param period
     * The period
     */
    public void setPeriod(int period) {
        this.period = period;
    }

    /**
     *
     * @param period
     * The period
     */
    public LiveStatus withPeriod(int period) {
        // Changes this instance and returns it so calls chain, e.g. new
        // LiveStatus().withPeriod(2).withMinutes(45).withAdditionalMinutes(3).
        this.period = period;
        return this;
    }

    /**
     *
     * @return
     * The minutes
     */
    public int getMinutes() {
        return minutes;
    }

    /**
     *
     * @param minutes
     * The minutes
     */
    public void setMinutes(int minutes) {
        this.minutes = minutes;
    }

    /**
     *
     * @param minutes
     * The minutes
     */
    public LiveStatus withMinutes(int minutes) {
        this.minutes = minutes;
        return this;
    }

    /**
     *
     * @return
     * The additionalMinutes
     */
    public int getAdditionalMinutes() {
        return additionalMinutes;
    }

    /**
     *
     * @param additionalMinutes
     * The additionalMinutes
     */
    public void setAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
    }

    /**
     *
     * @param additionalMinutes
     * The additionalMinutes
     */
    public LiveStatus withAdditionalMinutes(int additionalMinutes) {
        this.additionalMinutes = additionalMinutes;
        return this;
    }

    @Override
    public String toString() {
        // Reflection prints all three stored ints by field name.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields that equals compares, so equal statuses always hash
        // alike.
        return new HashCodeBuilder().append(period).append(minutes).append(additionalMinutes).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Rejects null and unrelated types; a subclass instance passes this test.
        if ((other instanceof LiveStatus) == false) {
            return false;
        }
        LiveStatus rhs = ((LiveStatus) other);
        // Equal only when all three ints match, e.g. (2, 45, 3) and (2, 45, 0) are unequal.
        return new EqualsBuilder().append(period, rhs.period).append(minutes, rhs.minutes).append(additionalMinutes, rhs.additionalMinutes).isEquals();
    }

}
