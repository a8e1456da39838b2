/*
 * Groups per-team statistics as Gson reads them: a list of StatisticsTeam rows under visiting-team
 * and another under home-team. Nothing in the class pairs the two lists or checks their lengths,
 * so row i on one side is not tied to row i on the other. Construction, setters and with-methods
 * follow the same pattern as the other payload classes.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.statistics;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Statistics {

    /**
     * Both lists start empty, so a payload missing either key yields an empty side rather than
     * null.
     */
    @SerializedName("visiting-team")
    @Expose
    private List<StatisticsTeam> visitingTeam = new ArrayList<StatisticsTeam>();
    @SerializedName("home-team")
    @Expose
    private List<StatisticsTeam> homeTeam = new ArrayList<StatisticsTeam>();

    /**
     * No args constructor for use in serialization
     */
    public Statistics() {
    }

    /**
     * @param homeTeam
     * @param visitingTeam
     */
    public Statistics(List<StatisticsTeam> visitingTeam, List<StatisticsTeam> homeTeam) {
        // Stores the given lists directly, visiting first, matching the parameter order.
        this.visitingTeam = visitingTeam;
        this.homeTeam = homeTeam;
    }

    /**
     * @return The visitingTeam
     */
    public List<StatisticsTeam> getVisitingTeam() {
        return visitingTeam;
    }

    /**
     * @param visitingTeam The visiting-team
     */
    public void setVisitingTeam(List<StatisticsTeam> visitingTeam) {
        this.visitingTeam = visitingTeam;
    }

    public Statistics withVisitingTeam(List<StatisticsTeam> visitingTeam) {
        this.visitingTeam = visitingTeam;
        return this;
    }

    /**
     * @return The homeTeam
     */
    public List<StatisticsTeam> getHomeTeam() {
        return homeTeam;
    }

    /**
     * @param homeTeam The home-team
     */
    public void setHomeTeam(List<StatisticsTeam> homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Statistics withHomeTeam(List<StatisticsTeam> homeTeam) {
        this.homeTeam = homeTeam;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Visiting is folded before home, in the same order equals compares them; each list's hash
        // depends on its element order.
        return new HashCodeBuilder().append(visitingTeam).append(homeTeam).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Statistics) == false) {
            return false;
        }
        Statistics rhs = ((Statistics) other);
        // Lists compare element by element in order, so the same rows in a different order make
        // two instances unequal.
        return new EqualsBuilder().append(visitingTeam, rhs.visitingTeam).append(homeTeam, rhs.homeTeam).isEquals();
    }

}
