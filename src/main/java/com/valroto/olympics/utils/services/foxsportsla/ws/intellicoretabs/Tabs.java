/*
 * Groups the optional tabs of a competition page: sixteen sub-objects such as live, statistics,
 * positions, news, results, calendar and wildcard. Gson fills each one from its own JSON key and
 * leaves it null when that key is absent. It is a plain holder, filled by setters, chained
 * with-methods or a sixteen-argument constructor. It is Parcelable so that the IntellicoreTab
 * carrying it can be passed between Android components. writeToParcel writes all sixteen fields
 * with writeValue in one fixed order, and CREATOR reads them back in that same order into an empty
 * instance, so the two lists must be edited together.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.intellicoretabs;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class Tabs implements Parcelable {

    @SerializedName("live")
    @Expose
    private Live live;
    @SerializedName("statistics")
    @Expose
    private Statistics statistics;
    @SerializedName("positions")
    @Expose
    private Positions positions;
    @SerializedName("teams")
    @Expose
    private Teams teams;
    @SerializedName("news")
    @Expose
    private News news;
    /**
     * The JSON key uses an underscore while the field is camel case; the annotation carries the
     * mapping, so renaming the field does not change what Gson reads.
     */
    @SerializedName("next_matches")
    @Expose
    private NextMatches nextMatches;
    @SerializedName("results")
    @Expose
    private Results results;
    /**
     * Calendar resolves to the type in this package, not java.util.Calendar, because no import
     * brings that one in.
     */
    @SerializedName("calendar")
    @Expose
    private Calendar calendar;
    @SerializedName("pilots")
    @Expose
    private Pilots pilots;
    /**
     * The "scorers" key is read into a ScorerTab value, so the JSON name and the Java type name
     * differ here.
     */
    @SerializedName("scorers")
    @Expose
    private ScorerTab scorers;
    @SerializedName("injuries")
    @Expose
    private Injuries injuries;
    @SerializedName("ranking")
    @Expose
    private Ranking ranking;
    @SerializedName("transfers")
    @Expose
    private Transfers transfers;
    @SerializedName("players")
    @Expose
    private Players players;
    /**
     * "stats" and "statistics" are separate keys read into separate types and separate fields, so
     * one does not stand in for the other.
     */
    @SerializedName("stats")
    @Expose
    private Stats stats;
    @SerializedName("wildcard")
    @Expose
    private Wildcard wildcard;
    /**
     * CREATOR starts from the empty constructor and assigns the fields directly instead of calling
     * the sixteen-argument constructor, so the read order is set only by the sequence of readValue
     * calls below.
     */
    public final static Creator<Tabs> CREATOR = new Creator<Tabs>() {
        @SuppressWarnings({
                "unchecked"
        })
        public Tabs createFromParcel(Parcel in) {
            Tabs instance = new Tabs();
            // Each read passes the class loader of the expected type so the parcel can locate that
            // type when rebuilding the value; a field that was written as null reads back as null,
            // and the cast accepts it.
            instance.live = ((Live) in.readValue((Live.class.getClassLoader())));
            instance.statistics = ((Statistics) in.readValue((Statistics.class.getClassLoader())));
            instance.positions = ((Positions) in.readValue((Positions.class.getClassLoader())));
            instance.teams = ((Teams) in.readValue((Teams.class.getClassLoader())));
            instance.news = ((News) in.readValue((News.class.getClassLoader())));
            instance.nextMatches = ((NextMatches) in.readValue((NextMatches.class.getClassLoader())));
            instance.results = ((Results) in.readValue((Results.class.getClassLoader())));
            instance.calendar = ((Calendar) in.readValue((Calendar.class.getClassLoader())));
            instance.pilots = ((Pilots) in.readValue((Pilots.class.getClassLoader())));
            instance.scorers = ((ScorerTab) in.readValue((ScorerTab.class.getClassLoader())));
            instance.injuries = ((Injuries) in.readValue((Injuries.class.getClassLoader())));
            instance.ranking = ((Ranking) in.readValue((Ranking.class.getClassLoader())));
            // Ranking is read before transfers and players, here and in writeToParcel alike; this
            // matches the write side but not the constructor's parameter order.
            instance.transfers = ((Transfers) in.readValue((Transfers.class.getClassLoader())));
            instance.players = ((Players) in.readValue((Players.class.getClassLoader())));
            instance.stats = ((Stats) in.readValue((Stats.class.getClassLoader())));
            instance.wildcard = ((Wildcard) in.readValue((Wildcard.class.getClassLoader())));
            return instance;
        }

        public Tabs[] newArray(int size) {
            return (new Tabs[size]);
        }
    };

    /**
     * No args constructor for use in serialization
     *
     */
    public Tabs() {
    }

    /**
     * Parameter order differs from field order because transfers and players come before ranking.
     * A positional call must follow this list, for example (..., injuries, transfers, players,
     * ranking, stats, wildcard); swapping them by mistake fails to compile only where the types
     * differ.
     */
    public Tabs(Live live, Statistics statistics, Positions positions, Teams teams, News news, NextMatches nextMatches, Results results, Calendar calendar, Pilots pilots, ScorerTab scorers, Injuries injuries, Transfers transfers, Players players, Ranking ranking, Stats stats, Wildcard wildcard) {
        this.live = live;
        this.statistics = statistics;
        this.positions = positions;
        this.teams = teams;
        this.news = news;
        this.nextMatches = nextMatches;
        this.results = results;
        this.calendar = calendar;
        this.pilots = pilots;
        this.scorers = scorers;
        this.injuries = injuries;
        this.ranking = ranking;
        this.transfers = transfers;
        this.players = players;
        this.stats = stats;
        this.wildcard = wildcard;
    }

    /**
     *
     * @return
     *     The live
     */
    public Live getLive() {
        // Getters return the stored object itself, not a copy, so changes made through it alter
        // this Tabs.
        return live;
    }

    /**
     *
     * @param live
     *     The live
     */
    public void setLive(Live live) {
        this.live = live;
    }

    /**
     * Like every with-method here, it sets the field on this object and returns the same object so
     * that calls can be chained.
     */
    public Tabs withLive(Live live) {
        this.live = live;
        return this;
    }

    /**
     *
     * @return
     *     The scorers
     */
    public ScorerTab getScorers() {
        return scorers;
    }

    /**
     *
     * @param scorers
     *     The scorers
     */
    public void setScorers(ScorerTab scorers) {
        this.scorers = scorers;
    }

    /**
     *
     * @return
     *     The statistics
     */
    public Statistics getStatistics() {
        return statistics;
    }

    /**
     *
     * @param statistics
     *     The statistics
     */
    public void setStatistics(Statistics statistics) {
        this.statistics = statistics;
    }

    public Tabs withStatistics(Statistics statistics) {
        this.statistics = statistics;
        return this;
    }

    /**
     *
     * @return
     *     The positions
     */
    public Positions getPositions() {
        return positions;
    }

    /**
     *
     * @param positions
     *     The positions
     */
    public void setPositions(Positions positions) {
        this.positions = positions;
    }

    public Tabs withPositions(Positions positions) {
        this.positions = positions;
        return this;
    }

    /**
     *
     * @return
     *     The teams
     */
    public Teams getTeams() {
        return teams;
    }

    /**
     *
     * @param teams
     *     The teams
     */
    public void setTeams(Teams teams) {
        this.teams = teams;
    }

    public Tabs withTeams(Teams teams) {
        this.teams = teams;
        return this;
    }

    /**
     *
     * @return
     *     The news
     */
    public News getNews() {
        return news;
    }

    /**
     *
     * @param news
     *     The news
     */
    public void setNews(News news) {
        this.news = news;
    }

    public Tabs withNews(News news) {
        this.news = news;
        return this;
    }

    /**
     *
     * @return
     *     The nextMatches
     */
    public NextMatches getNextMatches() {
        return nextMatches;
    }

    /**
     *
     * @param nextMatches
     *     The next_matches
     */
    public void setNextMatches(NextMatches nextMatches) {
        this.nextMatches = nextMatches;
    }

    public Tabs withNextMatches(NextMatches nextMatches) {
        this.nextMatches = nextMatches;
        return this;
    }

    /**
     *
     * @return
     *     The results
     */
    public Results getResults() {
        return results;
    }

    /**
     *
     * @param results
     *     The results
     */
    public void setResults(Results results) {
        this.results = results;
    }

    public Tabs withResults(Results results) {
        this.results = results;
        return this;
    }

    /**
     *
     * @return
     *     The calendar
     */
    public Calendar getCalendar() {
        return calendar;
    }

    /**
     *
     * @param calendar
     *     The calendar
     */
    public void setCalendar(Calendar calendar) {
        this.calendar = calendar;
    }

    public Tabs withCalendar(Calendar calendar) {
        this.calendar = calendar;
        return this;
    }

    /**
     *
     * @return
     *     The pilots
     */
    public Pilots getPilots() {
        return pilots;
    }

    /**
     *
     * @param pilots
     *     The pilots
     */
    public void setPilots(Pilots pilots) {
        this.pilots = pilots;
    }

    public Tabs withPilots(Pilots pilots) {
        this.pilots = pilots;
        return this;
    }

    /**
     *
     * @return
     *     The injuries
     */
    public Injuries getInjuries() {
        return injuries;
    }

    /**
     *
     * @param injuries
     *     The injuries
     */
    public void setInjuries(Injuries injuries) {
        this.injuries = injuries;
    }

    public Tabs withInjuries(Injuries injuries) {
        this.injuries = injuries;
        return this;
    }

    /**
     *
     * @return
     *     The players
     */
    public Players getPlayers() {
        return players;
    }

    /**
     *
     * @param players
     *     The players
     */
    public void setPlayers(Players players) {
        this.players = players;
    }

    public Tabs withPlayers(Players players) {
        this.players = players;
        return this;
    }

    /**
     *
     * @return
     *     The transfers
     */
    public Transfers getTransfers() {
        return transfers;
    }

    /**
     *
     * @param transfers
     *     The transfers
     */
    public void setTransfers(Transfers transfers) {
        this.transfers = transfers;
    }

    public Tabs withTransfers(Transfers transfers) {
        this.transfers = transfers;
        return this;
    }

    /**
     *
     * @return
     *     The ranking
     */
    public Ranking getRanking() {
        return ranking;
    }

    /**
     *
     * @param ranking
     *     The ranking
     */
    public void setRanking(Ranking ranking) {
        this.ranking = ranking;
    }

    public Tabs withRanking(Ranking ranking) {
        this.ranking = ranking;
        return this;
    }

    /**
     *
     * @return
     *     The stats
     */
    public Stats getStats() {
        return stats;
    }

    /**
     *
     * @param stats
     *     The stats
     */
    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public Tabs withStats(Stats stats) {
        this.stats = stats;
        return this;
    }

    /**
     *
     * @return
     *     The wildcard
     */
    public Wildcard getWildcard() {
        return wildcard;
    }

    /**
     *
     * @param wildcard
     *     The wildcard
     */
    public void setWildcard(Wildcard wildcard) {
        this.wildcard = wildcard;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the instance fields, leaving out the static CREATOR,
        // so a newly added tab field appears without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring no special contents such as file descriptors for this object.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // order must match createFromParcel
        dest.writeValue(live);
        // If two writes were swapped, createFromParcel would hand a value to the cast meant for
        // another type, so any reordering here must be mirrored in CREATOR.
        dest.writeValue(statistics);
        dest.writeValue(positions);
        dest.writeValue(teams);
        dest.writeValue(news);
        dest.writeValue(nextMatches);
        dest.writeValue(results);
        dest.writeValue(calendar);
        dest.writeValue(pilots);
        dest.writeValue(scorers);
        dest.writeValue(injuries);
        dest.writeValue(ranking);
        dest.writeValue(transfers);
        dest.writeValue(players);
        dest.writeValue(stats);
        // Wildcard is written last, so a new field added after it must also be read after the
        // wildcard read in CREATOR.
        dest.writeValue(wildcard);
    }
}
