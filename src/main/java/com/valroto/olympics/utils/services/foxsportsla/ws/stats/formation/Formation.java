/*
 * Holds the two line-ups of a match, home and visiting, which Gson reads from the "home-team" and
 * "visiting-team" JSON keys. The with* methods change this instance and return it, so a chain of
 * calls builds one object in place. equals and hashCode both use exactly these two fields, so
 * equal formations always share a hash.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.formation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Formation {

    @Expose
    @SerializedName("home-team")
    private FormationTeam homeTeam;
    @Expose
    @SerializedName("visiting-team")
    private FormationTeam visitingTeam;

    /**
     * Gson can build instances through this no-argument constructor, and a team stays null when
     * its key is missing from the JSON.
     */
    public Formation() {
    }

    public Formation(FormationTeam homeTeam, FormationTeam visitingTeam) {
        this.homeTeam = homeTeam;
        this.visitingTeam = visitingTeam;
    }

    public FormationTeam getHomeTeam() {
        return homeTeam;
    }

    public void setHomeTeam(FormationTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Formation withHomeTeam(FormationTeam homeTeam) {
        this.homeTeam = homeTeam;
        return this;
    }

    public FormationTeam getVisitingTeam() {
        return visitingTeam;
    }

    public void setVisitingTeam(FormationTeam visitingTeam) {
        this.visitingTeam = visitingTeam;
    }

    public Formation withVisitingTeam(FormationTeam visitingTeam) {
        this.visitingTeam = visitingTeam;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder().append(homeTeam).append(visitingTeam).toHashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof Formation)) {
            return false;
        }
        Formation rhs = ((Formation) o);
        // EqualsBuilder treats two null teams as equal, so two empty Formation objects compare
        // equal.
        return new EqualsBuilder().append(homeTeam, rhs.homeTeam).append(visitingTeam, rhs.visitingTeam).isEquals();
    }

}
