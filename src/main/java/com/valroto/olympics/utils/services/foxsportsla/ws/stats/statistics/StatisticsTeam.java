/*
 * Carries one statistic for a single team, made of a label, a type and an int value, read by Gson
 * from hyphenated JSON keys; Statistics holds a list of these for each side. Unlike
 * StatisticsListItem, which keeps home and visiting values in one row, each instance here holds
 * only one side's value.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class StatisticsTeam {

    @SerializedName("stats-label")
    @Expose
    private String statsLabel;
    @SerializedName("stats-type")
    @Expose
    private String statsType;
    /**
     * As a primitive int, it stays 0 when stats-value is absent, so a missing value cannot be told
     * from a real zero.
     */
    @SerializedName("stats-value")
    @Expose
    private int statsValue;

    /**
     * No args constructor for use in serialization
     */
    public StatisticsTeam() {
    }

    /**
     * @param statsValue
     * @param statsType
     * @param statsLabel
     */
    public StatisticsTeam(String statsLabel, String statsType, int statsValue) {
        // Values are stored as given; no check is made on the label or type, so either may be
        // null.
        this.statsLabel = statsLabel;
        this.statsType = statsType;
        this.statsValue = statsValue;
    }

    /**
     * @return The statsLabel
     */
    public String getStatsLabel() {
        return statsLabel;
    }

    /**
     * @param statsLabel The stats-label
     */
    public void setStatsLabel(String statsLabel) {
        this.statsLabel = statsLabel;
    }

    public StatisticsTeam withStatsLabel(String statsLabel) {
        this.statsLabel = statsLabel;
        return this;
    }

    /**
     * @return The statsType
     */
    public String getStatsType() {
        return statsType;
    }

    /**
     * @param statsType The stats-type
     */
    public void setStatsType(String statsType) {
        this.statsType = statsType;
    }

    public StatisticsTeam withStatsType(String statsType) {
        this.statsType = statsType;
        return this;
    }

    /**
     * @return The statsValue
     */
    public int getStatsValue() {
        return statsValue;
    }

    /**
     * @param statsValue The stats-value
     */
    public void setStatsValue(int statsValue) {
        this.statsValue = statsValue;
    }

    /**
     * Mutates this instance and returns it so calls chain, e.g. new
     * StatisticsTeam().withStatsLabel(label).withStatsValue(3).
     */
    public StatisticsTeam withStatsValue(int statsValue) {
        this.statsValue = statsValue;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Folds label, type and value in the same order that equals compares them, so equal
        // instances always hash alike.
        return new HashCodeBuilder().append(statsLabel).append(statsType).append(statsValue).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof also rejects null, so equals(null) returns false.
        if ((other instanceof StatisticsTeam) == false) {
            return false;
        }
        StatisticsTeam rhs = ((StatisticsTeam) other);
        // Two nulls in the same field count as equal, and statsValue compares as a plain int.
        return new EqualsBuilder().append(statsLabel, rhs.statsLabel).append(statsType, rhs.statsType).append(statsValue, rhs.statsValue).isEquals();
    }

}
