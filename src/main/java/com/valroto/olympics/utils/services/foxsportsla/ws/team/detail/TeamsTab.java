/*
 * Maps one team entry of a JSON feed: ids, a team name and five integer fields keyed with
 * underscores, unlike the hyphenated keys in the other team-detail models. Gson fills it through
 * the no-args constructor, so any integer key missing from the payload stays 0. It maps to and
 * from JSON only and has no Parcel code. Equality and hashing include all eight fields.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.team.detail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class TeamsTab {

    /**
     * Keyed _id like the other models; a separate value from teamId below.
     */
    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("team-id")
    private String teamId;
    /**
     * Integer fields like this one are read as JSON numbers; a non-numeric value makes Gson fail
     * the parse rather than default to 0.
     */
    @Expose
    @SerializedName("statistics")
    private int statistics;
    @Expose
    @SerializedName("news")
    private int news;
    @Expose
    @SerializedName("next_matches")
    private int nextMatches;
    @Expose
    @SerializedName("count_results")
    private int countResults;
    /**
     * An int, unlike TeamDetails.players, which holds the player list itself.
     */
    @Expose
    @SerializedName("players")
    private int players;
    @Expose
    @SerializedName("team_name")
    private String teamName;

    /**
     * No args constructor for use in serialization
     * 
     */
    public TeamsTab() {
    }

    /**
     * Sets every field. Parameters follow the field order, and several ints sit side by side, so
     * swapped arguments still compile.
     */
    public TeamsTab(String id, String teamId, int statistics, int news, int nextMatches, int countResults, int players, String teamName) {
        super();
        this.id = id;
        this.teamId = teamId;
        this.statistics = statistics;
        this.news = news;
        this.nextMatches = nextMatches;
        this.countResults = countResults;
        this.players = players;
        this.teamName = teamName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public TeamsTab withId(String id) {
        this.id = id;
        return this;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public TeamsTab withTeamId(String teamId) {
        this.teamId = teamId;
        return this;
    }

    public int getStatistics() {
        return statistics;
    }

    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public TeamsTab withStatistics(int statistics) {
        this.statistics = statistics;
        return this;
    }

    public int getNews() {
        return news;
    }

    public void setNews(int news) {
        this.news = news;
    }

    public TeamsTab withNews(int news) {
        this.news = news;
        return this;
    }

    public int getNextMatches() {
        return nextMatches;
    }

    public void setNextMatches(int nextMatches) {
        this.nextMatches = nextMatches;
    }

    public TeamsTab withNextMatches(int nextMatches) {
        this.nextMatches = nextMatches;
        return this;
    }

    public int getCountResults() {
        return countResults;
    }

    public void setCountResults(int countResults) {
        this.countResults = countResults;
    }

    public TeamsTab withCountResults(int countResults) {
        this.countResults = countResults;
        return this;
    }

    public int getPlayers() {
        return players;
    }

    public void setPlayers(int players) {
        this.players = players;
    }

    public TeamsTab withPlayers(int players) {
        this.players = players;
        return this;
    }

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public TeamsTab withTeamName(String teamName) {
        this.teamName = teamName;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // All eight fields enter the hash in the order equals compares them.
        return new HashCodeBuilder().append(id).append(teamId).append(statistics).append(news).append(nextMatches).append(countResults).append(players).append(teamName).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof TeamsTab) == false) {
            return false;
        }
        TeamsTab rhs = ((TeamsTab) other);
        // Ints compare by value and strings with equals; two nulls count as equal.
        return new EqualsBuilder().append(id, rhs.id).append(teamId, rhs.teamId).append(statistics, rhs.statistics).append(news, rhs.news).append(nextMatches, rhs.nextMatches).append(countResults, rhs.countResults).append(players, rhs.players).append(teamName, rhs.teamName).isEquals();
    }

}
