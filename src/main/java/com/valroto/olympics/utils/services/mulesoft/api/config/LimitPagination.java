/*
 * Five int counts read from JSON keys home, favorite-competitions, favorite-teams, competitions
 * and teams. Gson builds instances through the no-args constructor and fills fields by their
 * SerializedName keys, so a key absent from the JSON leaves its field at 0. Each field has a
 * getter, a void setter and a with method that sets the same field and returns this for chaining.
 * equals and hashCode both use all five ints.
 */
package com.valroto.olympics.utils.services.mulesoft.api.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class LimitPagination {

    @SerializedName("home")
    @Expose
    private int home;
    /**
     * Hyphenated keys such as favorite-competitions are not valid Java names, so SerializedName
     * ties them to the camel-case fields.
     */
    @SerializedName("favorite-competitions")
    @Expose
    private int favoriteCompetitions;
    @SerializedName("favorite-teams")
    @Expose
    private int favoriteTeams;
    @SerializedName("competitions")
    @Expose
    private int competitions;
    @SerializedName("teams")
    @Expose
    private int teams;

    /**
     * No args constructor for use in serialization
     * 
     */
    public LimitPagination() {
    }

    /**
     * Parameters follow the field order home, favoriteCompetitions, favoriteTeams, competitions,
     * teams; all are ints, so swapped arguments still compile.
     */
    public LimitPagination(int home, int favoriteCompetitions, int favoriteTeams, int competitions, int teams) {
        this.home = home;
        this.favoriteCompetitions = favoriteCompetitions;
        this.favoriteTeams = favoriteTeams;
        this.competitions = competitions;
        this.teams = teams;
    }

    /**
     * 
     * @return
     *     The home
     */
    public int getHome() {
        return home;
    }

    /**
     * 
     * @param home
     *     The home
     */
    public void setHome(int home) {
        this.home = home;
    }

    /**
     * Same assignment as setHome but returns this. For example, new
     * LimitPagination().withHome(10).withTeams(5) leaves the other three fields at 0.
     */
    public LimitPagination withHome(int home) {
        this.home = home;
        return this;
    }

    /**
     * 
     * @return
     *     The favoriteCompetitions
     */
    public int getFavoriteCompetitions() {
        return favoriteCompetitions;
    }

    /**
     * 
     * @param favoriteCompetitions
     *     The favorite-competitions
     */
    public void setFavoriteCompetitions(int favoriteCompetitions) {
        this.favoriteCompetitions = favoriteCompetitions;
    }

    public LimitPagination withFavoriteCompetitions(int favoriteCompetitions) {
        this.favoriteCompetitions = favoriteCompetitions;
        return this;
    }

    /**
     * 
     * @return
     *     The favoriteTeams
     */
    public int getFavoriteTeams() {
        return favoriteTeams;
    }

    /**
     * 
     * @param favoriteTeams
     *     The favorite-teams
     */
    public void setFavoriteTeams(int favoriteTeams) {
        this.favoriteTeams = favoriteTeams;
    }

    public LimitPagination withFavoriteTeams(int favoriteTeams) {
        this.favoriteTeams = favoriteTeams;
        return this;
    }

    /**
     * 
     * @return
     *     The competitions
     */
    public int getCompetitions() {
        return competitions;
    }

    /**
     * 
     * @param competitions
     *     The competitions
     */
    public void setCompetitions(int competitions) {
        this.competitions = competitions;
    }

    public LimitPagination withCompetitions(int competitions) {
        this.competitions = competitions;
        return this;
    }

    /**
     * 
     * @return
     *     The teams
     */
    public int getTeams() {
        return teams;
    }

    /**
     * 
     * @param teams
     *     The teams
     */
    public void setTeams(int teams) {
        this.teams = teams;
    }

    public LimitPagination withTeams(int teams) {
        this.teams = teams;
        return this;
    }

    @Override
    public String toString() {
        // Lists every field as name=value, read by reflection at call time, so a field added later
        // shows up here without edits.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and for each int computes total*37+value. So new
        // LimitPagination() with all zeros hashes to 17*37^5 = 1178847269.
        return new HashCodeBuilder().append(home).append(favoriteCompetitions).append(favoriteTeams).append(competitions).append(teams).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof LimitPagination) == false) {
            return false;
        }
        LimitPagination rhs = ((LimitPagination) other);
        // Compares the five ints in the same order as hashCode. An instance of a subclass also
        // passes the instanceof test above.
        return new EqualsBuilder().append(home, rhs.home).append(favoriteCompetitions, rhs.favoriteCompetitions).append(favoriteTeams, rhs.favoriteTeams).append(competitions, rhs.competitions).append(teams, rhs.teams).isEquals();
    }

}
