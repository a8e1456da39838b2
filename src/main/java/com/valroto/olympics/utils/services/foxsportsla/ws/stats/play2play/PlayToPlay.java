/*
 * Models one match's play-by-play payload as Gson reads it, binding each field to a hyphenated
 * JSON key through @SerializedName. The two teams are PlayToPlayTeam objects, the plays are a list
 * of Play, and the game state is a GameState. Gson fills a fresh instance through the no-args
 * constructor. Code building one by hand can use the full constructor, the setters, or the
 * with-methods, which assign the same field and return this so calls chain. equals and hashCode
 * read the same fourteen fields, so two instances that compare equal always hash alike.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.stats.play2play;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class PlayToPlay {

    @SerializedName("type-match")
    @Expose
    private String typeMatch;
    /**
     * The shootout and aggregate goal fields are typed String, so Gson keeps their text unparsed
     * and a missing key leaves them null. Unlike homeScore and visitingScore, any arithmetic on
     * them needs parsing by the caller.
     */
    @SerializedName("visiting-team-shootout-goals")
    @Expose
    private String visitingTeamShootoutGoals;
    @SerializedName("home-team-shootout-goals")
    @Expose
    private String homeTeamShootoutGoals;
    @SerializedName("aggregate-visiting-team-goals")
    @Expose
    private String aggregateVisitingTeamGoals;
    @SerializedName("aggregate-home-team-goals")
    @Expose
    private String aggregateHomeTeamGoals;
    /**
     * A primitive int stays 0 when the key is absent, so a real 0 cannot be told apart from a
     * missing value.
     */
    @SerializedName("game-type-id")
    @Expose
    private int gameTypeId;
    @SerializedName("game-type")
    @Expose
    private String gameType;
    @SerializedName("stadium")
    @Expose
    private String stadium;
    /**
     * Like gameTypeId, the two scores are ints that stay 0 when the JSON omits them.
     */
    @SerializedName("home-score")
    @Expose
    private int homeScore;
    @SerializedName("visiting-score")
    @Expose
    private int visitingScore;
    /**
     * Both teams share the PlayToPlayTeam shape; a missing key leaves the field null, so callers
     * must check before reading a team's name or logo.
     */
    @SerializedName("home-team")
    @Expose
    private PlayToPlayTeam homeTeam;
    @SerializedName("visiting-team")
    @Expose
    private PlayToPlayTeam visitingTeam;
    /**
     * Starts as an empty ArrayList, so a default-built instance, or one parsed from JSON without a
     * plays key, yields an empty list instead of null. The setter, the with-method and the full
     * constructor replace it with whatever reference they are given, null included.
     */
    @SerializedName("plays")
    @Expose
    private List<Play> plays = new ArrayList<Play>();
    @SerializedName("game-state")
    @Expose
    private GameState gameState;

    /**
     * No args constructor for use in serialization
     * 
     */
    public PlayToPlay() {
    }

    /**
     * 
     * @param visitingTeamShootoutGoals
     * @param gameState
     * @param homeScore
     * @param stadium
     * @param visitingTeam
     * @param plays
     * @param aggregateVisitingTeamGoals
     * @param gameType
     * @param homeTeamShootoutGoals
     * @param homeTeam
     * @param gameTypeId
     * @param typeMatch
     * @param aggregateHomeTeamGoals
     * @param visitingScore
     */
    public PlayToPlay(String typeMatch, String visitingTeamShootoutGoals, String homeTeamShootoutGoals, String aggregateVisitingTeamGoals, String aggregateHomeTeamGoals, int gameTypeId, String gameType, String stadium, int homeScore, int visitingScore, PlayToPlayTeam homeTeam, PlayToPlayTeam visitingTeam, List<Play> plays, GameState gameState) {
        // Each argument is stored as given; plays, homeTeam, visitingTeam and gameState keep the
        // caller's references, so later changes to those objects show through this instance.
        this.typeMatch = typeMatch;
        this.visitingTeamShootoutGoals = visitingTeamShootoutGoals;
        this.homeTeamShootoutGoals = homeTeamShootoutGoals;
        this.aggregateVisitingTeamGoals = aggregateVisitingTeamGoals;
        this.aggregateHomeTeamGoals = aggregateHomeTeamGoals;
        this.gameTypeId = gameTypeId;
        this.gameType = gameType;
        this.stadium = stadium;
        this.homeScore = homeScore;
        this.visitingScore = visitingScore;
        this.homeTeam = homeTeam;
        this.visitingTeam = visitingTeam;
        this.plays = plays;
        this.gameState = gameState;
    }

    /**
     * 
     * @return
     * The typeMatch
     */
    public String getTypeMatch() {
        return typeMatch;
    }

    /**
     * 
     * @param typeMatch
     * The type-match
     */
    public void setTypeMatch(String typeMatch) {
        this.typeMatch = typeMatch;
    }

    /**
     * Each with-method assigns exactly as its setter does but returns this, so calls chain on one
     * instance, e.g. new PlayToPlay().withHomeScore(2).withVisitingScore(1); they mutate rather
     * than copy.
     */
    public PlayToPlay withTypeMatch(String typeMatch) {
        this.typeMatch = typeMatch;
        return this;
    }

    /**
     * 
     * @return
     * The visitingTeamShootoutGoals
     */
    public String getVisitingTeamShootoutGoals() {
        return visitingTeamShootoutGoals;
    }

    /**
     * 
     * @param visitingTeamShootoutGoals
     * The visiting-team-shootout-goals
     */
    public void setVisitingTeamShootoutGoals(String visitingTeamShootoutGoals) {
        this.visitingTeamShootoutGoals = visitingTeamShootoutGoals;
    }

    public PlayToPlay withVisitingTeamShootoutGoals(String visitingTeamShootoutGoals) {
        this.visitingTeamShootoutGoals = visitingTeamShootoutGoals;
        return this;
    }

    /**
     * 
     * @return
     * The homeTeamShootoutGoals
     */
    public String getHomeTeamShootoutGoals() {
        return homeTeamShootoutGoals;
    }

    /**
     * 
     * @param homeTeamShootoutGoals
     * The home-team-shootout-goals
     */
    public void setHomeTeamShootoutGoals(String homeTeamShootoutGoals) {
        this.homeTeamShootoutGoals = homeTeamShootoutGoals;
    }

    public PlayToPlay withHomeTeamShootoutGoals(String homeTeamShootoutGoals) {
        this.homeTeamShootoutGoals = homeTeamShootoutGoals;
        return this;
    }

    /**
     * 
     * @return
     * The aggregateVisitingTeamGoals
     */
    public String getAggregateVisitingTeamGoals() {
        return aggregateVisitingTeamGoals;
    }

    /**
     * 
     * @param aggregateVisitingTeamGoals
     * The aggregate-visiting-team-goals
     */
    public void setAggregateVisitingTeamGoals(String aggregateVisitingTeamGoals) {
        this.aggregateVisitingTeamGoals = aggregateVisitingTeamGoals;
    }

    public PlayToPlay withAggregateVisitingTeamGoals(String aggregateVisitingTeamGoals) {
        this.aggregateVisitingTeamGoals = aggregateVisitingTeamGoals;
        return this;
    }

    /**
     * 
     * @return
     * The aggregateHomeTeamGoals
     */
    public String getAggregateHomeTeamGoals() {
        return aggregateHomeTeamGoals;
    }

    /**
     * 
     * @param aggregateHomeTeamGoals
     * The aggregate-home-team-goals
     */
    public void setAggregateHomeTeamGoals(String aggregateHomeTeamGoals) {
        this.aggregateHomeTeamGoals = aggregateHomeTeamGoals;
    }

    public PlayToPlay withAggregateHomeTeamGoals(String aggregateHomeTeamGoals) {
        this.aggregateHomeTeamGoals = aggregateHomeTeamGoals;
        return this;
    }

    /**
     * 
     * @return
     * The gameTypeId
     */
    public int getGameTypeId() {
        return gameTypeId;
    }

    /**
     * 
     * @param gameTypeId
     * The game-type-id
     */
    public void setGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public PlayToPlay withGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
        return this;
    }

    /**
     * 
     * @return
     * The gameType
     */
    public String getGameType() {
        return gameType;
    }

    /**
     * 
     * @param gameType
     * The game-type
     */
    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public PlayToPlay withGameType(String gameType) {
        this.gameType = gameType;
        return this;
    }

    /**
     * 
     * @return
     * The stadium
     */
    public String getStadium() {
        return stadium;
    }

    /**
     * 
     * @param stadium
     * The stadium
     */
    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public PlayToPlay withStadium(String stadium) {
        this.stadium = stadium;
        return this;
    }

    /**
     * 
     * @return
     * The homeScore
     */
    public int getHomeScore() {
        return homeScore;
    }

    /**
     * 
     * @param homeScore
     * The home-score
     */
    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public PlayToPlay withHomeScore(int homeScore) {
        this.homeScore = homeScore;
        return this;
    }

    /**
     * 
     * @return
     * The visitingScore
     */
    public int getVisitingScore() {
        return visitingScore;
    }

    /**
     * 
     * @param visitingScore
     * The visiting-score
     */
    public void setVisitingScore(int visitingScore) {
        this.visitingScore = visitingScore;
    }

    public PlayToPlay withVisitingScore(int visitingScore) {
        this.visitingScore = visitingScore;
        return this;
    }

    /**
     * 
     * @return
     * The homeTeam
     */
    public PlayToPlayTeam getHomeTeam() {
        return homeTeam;
    }

    /**
     * 
     * @param homeTeam
     * The home-team
     */
    public void setHomeTeam(PlayToPlayTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public PlayToPlay withHomeTeam(PlayToPlayTeam homeTeam) {
        this.homeTeam = homeTeam;
        return this;
    }

    /**
     * 
     * @return
     * The visitingTeam
     */
    public PlayToPlayTeam getVisitingTeam() {
        return visitingTeam;
    }

    /**
     * 
     * @param visitingTeam
     * The visiting-team
     */
    public void setVisitingTeam(PlayToPlayTeam visitingTeam) {
        this.visitingTeam = visitingTeam;
    }

    public PlayToPlay withVisitingTeam(PlayToPlayTeam visitingTeam) {
        this.visitingTeam = visitingTeam;
        return this;
    }

    /**
     * 
     * @return
     * The plays
     */
    public List<Play> getPlays() {
        // Returns the held list itself, so adding or removing plays through it changes this object
        // and its hashCode.
        return plays;
    }

    /**
     * 
     * @param plays
     * The plays
     */
    public void setPlays(List<Play> plays) {
        this.plays = plays;
    }

    public PlayToPlay withPlays(List<Play> plays) {
        this.plays = plays;
        return this;
    }

    /**
     * 
     * @return
     * The gameState
     */
    public GameState getGameState() {
        return gameState;
    }

    /**
     * 
     * @param gameState
     * The game-state
     */
    public void setGameState(GameState gameState) {
        this.gameState = gameState;
    }

    public PlayToPlay withGameState(GameState gameState) {
        this.gameState = gameState;
        return this;
    }

    @Override
    public String toString() {
        // reflectionToString walks this object's fields by reflection, so nested teams, plays and
        // game state print through their own toString.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder folds the fields in a fixed order, and the list contributes a hash that
        // depends on its elements and their order. Any field added to the class must be appended
        // both here and in equals to keep the two in step.
        return new HashCodeBuilder().append(typeMatch).append(visitingTeamShootoutGoals).append(homeTeamShootoutGoals).append(aggregateVisitingTeamGoals).append(aggregateHomeTeamGoals).append(gameTypeId).append(gameType).append(stadium).append(homeScore).append(visitingScore).append(homeTeam).append(visitingTeam).append(plays).append(gameState).toHashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without a separate null
        // check; an instance of a subclass also passes this test.
        if ((other instanceof PlayToPlay) == false) {
            return false;
        }
        PlayToPlay rhs = ((PlayToPlay) other);
        // EqualsBuilder skips the remaining comparisons after the first mismatch and treats two
        // nulls as equal. plays match only when both lists hold equal elements in the same order.
        return new EqualsBuilder().append(typeMatch, rhs.typeMatch).append(visitingTeamShootoutGoals, rhs.visitingTeamShootoutGoals).append(homeTeamShootoutGoals, rhs.homeTeamShootoutGoals).append(aggregateVisitingTeamGoals, rhs.aggregateVisitingTeamGoals).append(aggregateHomeTeamGoals, rhs.aggregateHomeTeamGoals).append(gameTypeId, rhs.gameTypeId).append(gameType, rhs.gameType).append(stadium, rhs.stadium).append(homeScore, rhs.homeScore).append(visitingScore, rhs.visitingScore).append(homeTeam, rhs.homeTeam).append(visitingTeam, rhs.visitingTeam).append(plays, rhs.plays).append(gameState, rhs.gameState).isEquals();
    }

}
