/*
 * Holds one JSON record that ties a competition-id to a set of integer values, one for each key
 * such as statistics, positions, news, live and the motor keys. Gson fills the fields by their
 * @SerializedName keys after the no-args constructor runs, and the getters, setters and chaining
 * with-methods read and change them. equals and hashCode compare all twelve fields by hand, and
 * toString lists them by reflection. Unlike Competition, this class implements no Parcelable
 * interface, so it cannot be put in a Parcel as it stands.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.competitions;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Each int stays 0 when its key is absent from the JSON. Gson also accepts a quoted numeric
 * string, and any other text makes the parse throw.
 */
public class CompetitionTab {

    @Expose
    @SerializedName("_id")
    private String id;
    @Expose
    @SerializedName("competition-id")
    private String competitionId;
    @Expose
    @SerializedName("statistics")
    private int statistics;
    @Expose
    @SerializedName("positions")
    private int positions;
    @Expose
    @SerializedName("teams")
    private int teams;
    @Expose
    @SerializedName("news")
    private int news;
    /**
     * The JSON keys mix styles: this key and those below use underscores, while competition-id
     * uses a hyphen. When adding a key, copy the annotation string exactly.
     */
    @Expose
    @SerializedName("next_matches")
    private int nextMatches;
    @Expose
    @SerializedName("count_results")
    private int countResults;
    @Expose
    @SerializedName("live")
    private int live;
    @Expose
    @SerializedName("calendar_motor")
    private int calendarMotor;
    @Expose
    @SerializedName("pilots_motor")
    private int pilotsMotor;

    /**
     * @return The positionsMotor
     */
    public int getPositionsMotor() {
        return positionsMotor;
    }

    /**
     * @param positionsMotor The positions_motor
     */
    public void setPositionsMotor(int positionsMotor) {
        this.positionsMotor = positionsMotor;
    }

    /**
     * Returns this so setters chain. For example, new CompetitionTab().withLive(1).withNews(0)
     * sets both and yields the same object; every with-method here works this way.
     */
    public CompetitionTab withPositionsMotor(int positionsMotor) {
        this.positionsMotor = positionsMotor;
        return this;
    }

    /**
     * Declared after its accessors. Where a field sits in the class body does not change how Gson,
     * equals or hashCode treat it.
     */
    @Expose
    @SerializedName("positions_motor")
    private int positionsMotor;

    /**
     * No args constructor for use in serialization
     */
    public CompetitionTab() {
    }

    /**
     * positionsMotor is the last argument. No value is checked, so any int, including a negative
     * one, is stored as given.
     */
    public CompetitionTab(String id, String competitionId, int statistics, int positions, int teams, int news, int nextMatches, int countResults, int live, int calendarMotor, int pilotsMotor, int positionsMotor) {
        this.id = id;
        this.competitionId = competitionId;
        this.statistics = statistics;
        this.positions = positions;
        this.teams = teams;
        this.news = news;
        this.nextMatches = nextMatches;
        this.countResults = countResults;
        this.live = live;
        this.calendarMotor = calendarMotor;
        this.pilotsMotor = pilotsMotor;
        this.positionsMotor = positionsMotor;

    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    public CompetitionTab withId(String id) {
        this.id = id;
        return this;
    }

    /**
     * @return The competitionId
     */
    public String getCompetitionId() {
        return competitionId;
    }

    /**
     * @param competitionId The competition-id
     */
    public void setCompetitionId(String competitionId) {
        this.competitionId = competitionId;
    }

    public CompetitionTab withCompetitionId(String competitionId) {
        this.competitionId = competitionId;
        return this;
    }

    /**
     * @return The statistics
     */
    public int getStatistics() {
        return statistics;
    }

    /**
     * @param statistics The statistics
     */
    public void setStatistics(int statistics) {
        this.statistics = statistics;
    }

    public CompetitionTab withStatistics(int statistics) {
        this.statistics = statistics;
        return this;
    }

    /**
     * @return The positions
     */
    public int getPositions() {
        return positions;
    }

    /**
     * @param positions The positions
     */
    public void setPositions(int positions) {
        this.positions = positions;
    }

    public CompetitionTab withPositions(int positions) {
        this.positions = positions;
        return this;
    }

    /**
     * @return The teams
     */
    public int getTeams() {
        return teams;
    }

    /**
     * @param teams The teams
     */
    public void setTeams(int teams) {
        this.teams = teams;
    }

    public CompetitionTab withTeams(int teams) {
        this.teams = teams;
        return this;
    }

    /**
     * @return The news
     */
    public int getNews() {
        return news;
    }

    /**
     * @param news The news
     */
    public void setNews(int news) {
        this.news = news;
    }

    public CompetitionTab withNews(int news) {
        this.news = news;
        return this;
    }

    /**
     * @return The nextMatches
     */
    public int getNextMatches() {
        return nextMatches;
    }

    /**
     * @param nextMatches The next_matches
     */
    public void setNextMatches(int nextMatches) {
        this.nextMatches = nextMatches;
    }

    public CompetitionTab withNextMatches(int nextMatches) {
        this.nextMatches = nextMatches;
        return this;
    }

    /**
     * @return The countResults
     */
    public int getCountResults() {
        return countResults;
    }

    /**
     * @param countResults The count_results
     */
    public void setCountResults(int countResults) {
        this.countResults = countResults;
    }

    public CompetitionTab withCountResults(int countResults) {
        this.countResults = countResults;
        return this;
    }

    /**
     * @return The live
     */
    public int getLive() {
        return live;
    }

    /**
     * @param live The live
     */
    public void setLive(int live) {
        this.live = live;
    }

    public CompetitionTab withLive(int live) {
        this.live = live;
        return this;
    }

    /**
     * @return The calendarMotor
     */
    public int getCalendarMotor() {
        return calendarMotor;
    }

    /**
     * @param calendarMotor The calendar_motor
     */
    public void setCalendarMotor(int calendarMotor) {
        this.calendarMotor = calendarMotor;
    }

    public CompetitionTab withCalendarMotor(int calendarMotor) {
        this.calendarMotor = calendarMotor;
        return this;
    }

    /**
     * @return The pilotsMotor
     */
    public int getPilotsMotor() {
        return pilotsMotor;
    }

    /**
     * @param pilotsMotor The pilots_motor
     */
    public void setPilotsMotor(int pilotsMotor) {
        this.pilotsMotor = pilotsMotor;
    }

    public CompetitionTab withPilotsMotor(int pilotsMotor) {
        this.pilotsMotor = pilotsMotor;
        return this;
    }

    @Override
    public String toString() {
        // Reflection picks up all twelve fields, positionsMotor included, without a hand-kept
        // list.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Uses the same twelve fields in the same order as equals, so equal tabs hash alike. Keep
        // both lists in step when adding a field.
        return new HashCodeBuilder().append(id).append(competitionId).append(statistics).append(positions).append(teams).append(news).append(nextMatches).append(countResults).append(live).append(calendarMotor).append(pilotsMotor).append(positionsMotor).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if ((other instanceof CompetitionTab) == false) {
            return false;
        }
        CompetitionTab rhs = ((CompetitionTab) other);
        // A null string matches only null, and the ints compare by value, so two tabs that differ
        // in a single int are unequal.
        return new EqualsBuilder().append(id, rhs.id).append(competitionId, rhs.competitionId).append(statistics, rhs.statistics).append(positions, rhs.positions).append(teams, rhs.teams).append(news, rhs.news).append(nextMatches, rhs.nextMatches).append(countResults, rhs.countResults).append(live, rhs.live).append(calendarMotor, rhs.calendarMotor).append(pilotsMotor, rhs.pilotsMotor).append(positionsMotor, rhs.positionsMotor).isEquals();
    }

}
