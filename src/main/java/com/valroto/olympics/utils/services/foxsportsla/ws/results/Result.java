/*
 * Holds one match result that Gson fills from JSON, with hyphenated keys mapped onto fields, and
 * that Android passes between components as a Parcelable list item. Plain getters, setters and
 * chaining with-methods all change the same instance in place. The team getters replace a missing
 * team with an empty placeholder. The date string is rebuilt on each call from the year, month,
 * day, hour and minute fields through ContentTools, and the Long date value is then derived from
 * that string plus the UTC hour. The raw status text is matched, ignoring case, against the static
 * constants and folded into a three-value Status, which isLive reads.
 */
package com.valroto.olympics.utils.services.foxsportsla.ws.results;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.Nullable;

import com.valroto.olympics.parcelable.MasterListItem;
import com.valroto.olympics.utils.ContentTools;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;

public class Result extends MasterListItem {

    /**
     * Lower-case status values that getRealStatus compares against. These fields are static and
     * not final, so the comparison uses whatever values they hold at call time.
     */
    public static String foxplay_live = "live";
    public static String foxplay_half_over = "half-over";
    public static String foxplay_final = "final";
    /**
     * The two forfeit values are hyphenated, and getRealStatus turns spaces in the incoming status
     * into hyphens before comparing with them, so "Forfeit by away" also matches.
     */
    public static String foxplay_forfeit_by_away = "forfeit-by-away";
    public static String foxplay_forfeit_by_home = "forfeit-by-home";

    /**
     * Coarse match phase taken from the raw status string: FINAL covers finished and forfeited
     * games, LIVE covers in-play and half-over, and PRE is the fallback for every other value.
     */
    public enum Status {
        PRE, LIVE, FINAL
    }

    @Expose
    @SerializedName("_id")
    private String id;
    /**
     * Starts false and keeps that value when the key is absent. In the parcel it travels as a
     * one-element boolean array, not as a plain int.
     */
    @Expose
    @SerializedName("on-channel")
    @Nullable
    private boolean on_channel = false;
    @Expose
    @SerializedName("type-match")
    private String typeMatch;
    /**
     * The shootout and aggregate goal counts are Strings, unlike the int scores, so they stay null
     * rather than zero when the payload omits them.
     */
    @Expose
    @SerializedName("visiting-team-shootout-goals")
    private String visitingTeamShootoutGoals;
    @Expose
    @SerializedName("home-team-shootout-goals")
    private String homeTeamShootoutGoals;
    @Expose
    @SerializedName("aggregate-visiting-team-goals")
    private String aggregateVisitingTeamGoals;
    @Expose
    @SerializedName("aggregate-home-team-goals")
    private String aggregateHomeTeamGoals;
    @Expose
    @SerializedName("game-type-id")
    private int gameTypeId;
    @Expose
    @SerializedName("game-type")
    private String gameType;
    @Expose
    @SerializedName("stadium")
    private String stadium;
    /**
     * Scores are ints, so a missing key reads as 0, the same as a real goalless score.
     */
    @Expose
    @SerializedName("home-score")
    private int homeScore;
    @Expose
    @SerializedName("visiting-score")
    private int visitingScore;
    /**
     * May stay null when the payload lacks the key. getHomeTeam and getVisitingTeam hide that from
     * callers, but equals, hashCode and writeToParcel use the raw field.
     */
    @Expose
    @SerializedName("home-team")
    private DefaultTeam homeTeam;
    @Expose
    @SerializedName("visiting-team")
    private DefaultTeam visitingTeam;
    /**
     * Of these two UTC fields, only utcHour feeds getRealDateMatch.
     */
    @Expose
    @SerializedName("utc-minute")
    private int utcMinute;
    @Expose
    @SerializedName("utc-hour")
    private int utcHour;
    @Expose
    @SerializedName("timezone")
    private String timezone;
    @Expose
    @SerializedName("pagination-id")
    private String paginationId;
    /**
     * minute, timeHour, day, month and year are the inputs getDateMatch passes to ContentTools, in
     * the order year, month, day, hour, minute.
     */
    @Expose
    @SerializedName("minute")
    private int minute;
    @Expose
    @SerializedName("time-hour")
    private int timeHour;
    @Expose
    @SerializedName("day")
    private int day;
    @Expose
    @SerializedName("month")
    private int month;
    @Expose
    @SerializedName("year")
    private int year;
    @Expose
    @SerializedName("source")
    private String source;
    @Expose
    @SerializedName("match-code")
    private String matchCode;
    /**
     * Free-text status read by getRealStatus, which calls toLowerCase on it, so it must be
     * non-null before that method or isLive runs.
     */
    @Expose
    @SerializedName("status")
    private String status;
    @Expose
    @SerializedName("competition")
    private Competition competition;
    @Expose
    @SerializedName("live-match")
    private LiveMatch liveMatch;
    /**
     * getDateMatch rebuilds the string from the date fields instead of returning this field. The
     * field is also left out of the parcel, equals and hashCode.
     */
    private String dateMatch;
    /**
     * Starts at zero and must stay non-null, because writeToParcel unboxes it with writeLong.
     * getRealDateMatch computes its own value rather than returning this one.
     */
    private Long realDateMatch = Long.parseLong("0");

    /**
     * No-argument constructor for building an empty instance whose fields are set afterwards, as
     * Gson does when it can find one.
     */
    public Result() {
    }

    /**
     * Sets every Gson-mapped field in one call, while dateMatch stays null and realDateMatch stays
     * at zero.
     */
    public Result(String id, String typeMatch, String visitingTeamShootoutGoals, String homeTeamShootoutGoals,
                  String aggregateVisitingTeamGoals, String aggregateHomeTeamGoals, int gameTypeId, String gameType,
                  String stadium, int homeScore, int visitingScore, DefaultTeam homeTeam, DefaultTeam visitingTeam,
                  int utcMinute, int utcHour, String timezone, String paginationId, int minute, int timeHour, int day,
                  int month, int year, String source, String matchCode, String status, Competition competition,
                  LiveMatch liveMatch, @Nullable boolean on_channel) {
        this.id = id;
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
        this.utcMinute = utcMinute;
        this.utcHour = utcHour;
        this.timezone = timezone;
        this.paginationId = paginationId;
        this.minute = minute;
        this.timeHour = timeHour;
        this.day = day;
        this.month = month;
        this.year = year;
        this.source = source;
        this.matchCode = matchCode;
        this.status = status;
        this.competition = competition;
        this.liveMatch = liveMatch;
        this.on_channel = on_channel;
    }

    public String getId() {
        return id;
    }

    @Nullable
    public boolean isOn_channel() {
        return on_channel;
    }

    public void setOn_channel(@Nullable boolean on_channel) {
        this.on_channel = on_channel;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Chaining setter: it changes this instance and returns it, so new
     * Result().withId(a).withStatus(b) builds one object, not copies. The other with-methods
     * follow the same pattern.
     */
    public Result withId(String id) {
        this.id = id;
        return this;
    }

    public String getTypeMatch() {
        return typeMatch;
    }

    public void setTypeMatch(String typeMatch) {
        this.typeMatch = typeMatch;
    }

    public Result withTypeMatch(String typeMatch) {
        this.typeMatch = typeMatch;
        return this;
    }

    public String getVisitingTeamShootoutGoals() {
        return visitingTeamShootoutGoals;
    }

    public void setVisitingTeamShootoutGoals(String visitingTeamShootoutGoals) {
        this.visitingTeamShootoutGoals = visitingTeamShootoutGoals;
    }

    public Result withVisitingTeamShootoutGoals(String visitingTeamShootoutGoals) {
        this.visitingTeamShootoutGoals = visitingTeamShootoutGoals;
        return this;
    }

    public String getHomeTeamShootoutGoals() {
        return homeTeamShootoutGoals;
    }

    public void setHomeTeamShootoutGoals(String homeTeamShootoutGoals) {
        this.homeTeamShootoutGoals = homeTeamShootoutGoals;
    }

    public Result withHomeTeamShootoutGoals(String homeTeamShootoutGoals) {
        this.homeTeamShootoutGoals = homeTeamShootoutGoals;
        return this;
    }

    public String getAggregateVisitingTeamGoals() {
        return aggregateVisitingTeamGoals;
    }

    public void setAggregateVisitingTeamGoals(String aggregateVisitingTeamGoals) {
        this.aggregateVisitingTeamGoals = aggregateVisitingTeamGoals;
    }

    public Result withAggregateVisitingTeamGoals(String aggregateVisitingTeamGoals) {
        this.aggregateVisitingTeamGoals = aggregateVisitingTeamGoals;
        return this;
    }

    public String getAggregateHomeTeamGoals() {
        return aggregateHomeTeamGoals;
    }

    public void setAggregateHomeTeamGoals(String aggregateHomeTeamGoals) {
        this.aggregateHomeTeamGoals = aggregateHomeTeamGoals;
    }

    public Result withAggregateHomeTeamGoals(String aggregateHomeTeamGoals) {
        this.aggregateHomeTeamGoals = aggregateHomeTeamGoals;
        return this;
    }

    public int getGameTypeId() {
        return gameTypeId;
    }

    public void setGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
    }

    public Result withGameTypeId(int gameTypeId) {
        this.gameTypeId = gameTypeId;
        return this;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public Result withGameType(String gameType) {
        this.gameType = gameType;
        return this;
    }

    public String getStadium() {
        return stadium;
    }

    public void setStadium(String stadium) {
        this.stadium = stadium;
    }

    public Result withStadium(String stadium) {
        this.stadium = stadium;
        return this;
    }

    public int getHomeScore() {
        return homeScore;
    }

    public void setHomeScore(int homeScore) {
        this.homeScore = homeScore;
    }

    public Result withHomeScore(int homeScore) {
        this.homeScore = homeScore;
        return this;
    }

    public int getVisitingScore() {
        return visitingScore;
    }

    public void setVisitingScore(int visitingScore) {
        this.visitingScore = visitingScore;
    }

    public Result withVisitingScore(int visitingScore) {
        this.visitingScore = visitingScore;
        return this;
    }

    /**
     * Never returns null. When no home team was set it builds a placeholder with an empty logo URL
     * and name. The placeholder is new on each call and is not stored, so changes made to it are
     * lost and the field stays null.
     */
    public DefaultTeam getHomeTeam() {
        if (homeTeam == null) {
            DefaultTeam defaultTeam = new DefaultTeam();
            defaultTeam.setTeamLogoUrl("");
            defaultTeam.setTeamName("");
            return defaultTeam;
        }
        return homeTeam;
    }

    public void setHomeTeam(DefaultTeam homeTeam) {
        this.homeTeam = homeTeam;
    }

    public Result withHomeTeam(DefaultTeam homeTeam) {
        this.homeTeam = homeTeam;
        return this;
    }

    /**
     * Same placeholder rule as getHomeTeam, applied to the visiting side.
     */
    public DefaultTeam getVisitingTeam() {
        if (visitingTeam == null) {
            DefaultTeam defaultTeam = new DefaultTeam();
            defaultTeam.setTeamLogoUrl("");
            defaultTeam.setTeamName("");
            return defaultTeam;
        }
        return visitingTeam;
    }

    public void setVisitingTeam(DefaultTeam visitingTeam) {
        this.visitingTeam = visitingTeam;
    }

    public Result withVisitingTeam(DefaultTeam visitingTeam) {
        this.visitingTeam = visitingTeam;
        return this;
    }

    public int getUtcMinute() {
        return utcMinute;
    }

    public void setUtcMinute(int utcMinute) {
        this.utcMinute = utcMinute;
    }

    public Result withUtcMinute(int utcMinute) {
        this.utcMinute = utcMinute;
        return this;
    }

    public int getUtcHour() {
        return utcHour;
    }

    public void setUtcHour(int utcHour) {
        this.utcHour = utcHour;
    }

    public Result withUtcHour(int utcHour) {
        this.utcHour = utcHour;
        return this;
    }

    public String getTimezone() {
        return timezone;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public Result withTimezone(String timezone) {
        this.timezone = timezone;
        return this;
    }

    public String getPaginationId() {
        return paginationId;
    }

    public void setPaginationId(String paginationId) {
        this.paginationId = paginationId;
    }

    public Result withPaginationId(String paginationId) {
        this.paginationId = paginationId;
        return this;
    }

    public int getMinute() {
        return minute;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public Result withMinute(int minute) {
        this.minute = minute;
        return this;
    }

    public int getTimeHour() {
        return timeHour;
    }

    public void setTimeHour(int timeHour) {
        this.timeHour = timeHour;
    }

    public Result withTimeHour(int timeHour) {
        this.timeHour = timeHour;
        return this;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public Result withDay(int day) {
        this.day = day;
        return this;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public Result withMonth(int month) {
        this.month = month;
        return this;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public Result withYear(int year) {
        this.year = year;
        return this;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public Result withSource(String source) {
        this.source = source;
        return this;
    }

    public String getMatchCode() {
        return matchCode;
    }

    public void setMatchCode(String matchCode) {
        this.matchCode = matchCode;
    }

    public Result withMatchCode(String matchCode) {
        this.matchCode = matchCode;
        return this;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public Result withStatus(String status) {
        this.status = status;
        return this;
    }

    public Competition getCompetition() {
        return competition;
    }

    public void setCompetition(Competition competition) {
        this.competition = competition;
    }

    public Result withCompetition(Competition competition) {
        this.competition = competition;
        return this;
    }

    public LiveMatch getLiveMatch() {
        return liveMatch;
    }

    public void setLiveMatch(LiveMatch liveMatch) {
        this.liveMatch = liveMatch;
    }

    public Result withLiveMatch(LiveMatch liveMatch) {
        this.liveMatch = liveMatch;
        return this;
    }

    /**
     * Ignores the dateMatch field and formats the match date anew from year, month, day, timeHour
     * and minute on every call, so changing those fields changes the result at once.
     */
    public String getDateMatch() {

        return ContentTools.getStringDateMatchDetailed(getYear(), getMonth(), getDay(), getTimeHour(), getMinute());
    }

    /**
     * The stored value does not affect getDateMatch or getRealDateMatch, which both rebuild the
     * date from the numeric fields.
     */
    public void setDateMatch(String dateMatch) {
        this.dateMatch = dateMatch;
    }

    public Result withDateMatch(String dateMatch) {
        this.dateMatch = dateMatch;
        return this;
    }

    /**
     * Derives the Long by passing the freshly formatted date string and utcHour to ContentTools.
     * The realDateMatch field and its setters play no part in it.
     */
    public Long getRealDateMatch() {
        return ContentTools.getRealDateMatchDetail(getDateMatch(), getUtcHour());
    }

    // Ignores the argument and resets the stored value to zero.
    public void setRealDateMatch(Long realDateMatch) {
        this.realDateMatch = Long.parseLong("00");
    }

    /**
     * Unlike setRealDateMatch, this stores the given value. Passing null would make a later
     * writeToParcel throw when it unboxes the field.
     */
    public Result withRealDateMatch(Long realDateMatch) {
        this.realDateMatch = realDateMatch;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over the instance's fields, so new fields show up in the
        // output without edits here.
        return ToStringBuilder.reflectionToString(this);
    }

    @Override
    public int hashCode() {
        // Hashes the same 28 fields that equals compares, leaving out dateMatch and realDateMatch.
        // Both lists must change together so that equal objects still hash alike.
        return new HashCodeBuilder()
                .append(id)
                .append(typeMatch)
                .append(visitingTeamShootoutGoals)
                .append(homeTeamShootoutGoals)
                .append(aggregateVisitingTeamGoals)
                .append(aggregateHomeTeamGoals)
                .append(gameTypeId)
                .append(gameType)
                .append(stadium)
                .append(homeScore)
                .append(visitingScore)
                .append(homeTeam)
                .append(visitingTeam)
                .append(utcMinute)
                .append(utcHour)
                .append(timezone)
                .append(paginationId)
                .append(minute)
                .append(timeHour)
                .append(day)
                .append(month)
                .append(year)
                .append(source)
                .append(matchCode)
                .append(status)
                .append(competition)
                .append(liveMatch)
                .append(on_channel)
                .toHashCode();
    }

    /**
     * Nested team, competition and live-match objects are compared through their own equals, and
     * two null fields count as equal.
     */
    @Override
    public boolean equals(Object other) {
        // Identity shortcut before the type check. A null argument fails the instanceof test below
        // and returns false.
        if (other == this) {
            return true;
        }
        // Uses instanceof, so a subclass instance can equal a Result when all compared fields
        // match.
        if (!(other instanceof Result)) {
            return false;
        }
        Result rhs = ((Result) other);
        return new EqualsBuilder()
                .append(id, rhs.id)
                .append(typeMatch, rhs.typeMatch)
                .append(visitingTeamShootoutGoals, rhs.visitingTeamShootoutGoals)
                .append(homeTeamShootoutGoals, rhs.homeTeamShootoutGoals)
                .append(aggregateVisitingTeamGoals, rhs.aggregateVisitingTeamGoals)
                .append(aggregateHomeTeamGoals, rhs.aggregateHomeTeamGoals)
                .append(gameTypeId, rhs.gameTypeId)
                .append(gameType, rhs.gameType)
                .append(stadium, rhs.stadium)
                .append(homeScore, rhs.homeScore)
                .append(visitingScore, rhs.visitingScore)
                .append(homeTeam, rhs.homeTeam)
                .append(visitingTeam, rhs.visitingTeam)
                .append(utcMinute, rhs.utcMinute)
                .append(utcHour, rhs.utcHour)
                .append(timezone, rhs.timezone)
                .append(paginationId, rhs.paginationId)
                .append(minute, rhs.minute)
                .append(timeHour, rhs.timeHour)
                .append(day, rhs.day)
                .append(month, rhs.month)
                .append(year, rhs.year)
                .append(source, rhs.source)
                .append(matchCode, rhs.matchCode)
                .append(status, rhs.status)
                .append(competition, rhs.competition)
                .append(liveMatch, rhs.liveMatch)
                .append(on_channel, rhs.on_channel)
                .isEquals();
    }

    /**
     * Gives the item's kind to code that handles MasterListItem values.
     */
    @Override
    public MasterListItem.Types getMasterType() {
        return MasterListItem.Types.SIMPLE_RESULT;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Any reordering or addition on
     * one side must be made on the other too, or later values are read from the wrong bytes.
     * dateMatch is not restored here, so it comes back null.
     */
    protected Result(Parcel in) {
        id = in.readString();
        typeMatch = in.readString();
        visitingTeamShootoutGoals = in.readString();
        homeTeamShootoutGoals = in.readString();
        aggregateVisitingTeamGoals = in.readString();
        aggregateHomeTeamGoals = in.readString();
        gameTypeId = in.readInt();
        gameType = in.readString();
        stadium = in.readString();
        homeScore = in.readInt();
        visitingScore = in.readInt();
        utcMinute = in.readInt();
        utcHour = in.readInt();
        timezone = in.readString();
        paginationId = in.readString();
        minute = in.readInt();
        timeHour = in.readInt();
        day = in.readInt();
        month = in.readInt();
        year = in.readInt();
        source = in.readString();
        matchCode = in.readString();
        status = in.readString();
        // Nested objects come after all strings and ints. Each read passes a class loader so the
        // stored type can be resolved, and a null written there reads back as null.
        homeTeam = in.readParcelable(DefaultTeam.class.getClassLoader());
        visitingTeam = in.readParcelable(DefaultTeam.class.getClassLoader());
        competition = in.readParcelable(Competition.class.getClassLoader());
        liveMatch = in.readParcelable(LiveMatch.class.getClassLoader());
        // Restores the stored field, though getRealDateMatch computes its own value rather than
        // reading it.
        realDateMatch = in.readLong();
        // readBooleanArray needs the destination length to equal the written length, which
        // writeToParcel fixes at one.
        boolean[] bin = new boolean[1];
        in.readBooleanArray(bin);
        this.on_channel = bin[0];
    }

    @Override
    public int describeContents() {
        // Zero because this object writes no file descriptors into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order defines the layout that the Parcel constructor reads back.
        dest.writeString(id);
        dest.writeString(typeMatch);
        dest.writeString(visitingTeamShootoutGoals);
        dest.writeString(homeTeamShootoutGoals);
        dest.writeString(aggregateVisitingTeamGoals);
        dest.writeString(aggregateHomeTeamGoals);
        dest.writeInt(gameTypeId);
        dest.writeString(gameType);
        dest.writeString(stadium);
        dest.writeInt(homeScore);
        dest.writeInt(visitingScore);
        dest.writeInt(utcMinute);
        dest.writeInt(utcHour);
        dest.writeString(timezone);
        dest.writeString(paginationId);
        dest.writeInt(minute);
        dest.writeInt(timeHour);
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(year);
        dest.writeString(source);
        dest.writeString(matchCode);
        dest.writeString(status);
        dest.writeParcelable(homeTeam, flags);
        dest.writeParcelable(visitingTeam, flags);
        dest.writeParcelable(competition, flags);
        dest.writeParcelable(liveMatch, flags);
        // Unboxes the Long, so realDateMatch must be non-null at this point.
        dest.writeLong(realDateMatch);
        boolean[] bin = new boolean[1];
        bin[0] = this.on_channel;
        dest.writeBooleanArray(bin);
    }

    /**
     * Android looks up this static CREATOR field to rebuild a Result from a parcel, and newArray
     * lets it create typed arrays of Result.
     */
    public static final Parcelable.Creator<Result> CREATOR = new Parcelable.Creator<Result>() {
        @Override
        public Result createFromParcel(Parcel in) {
            return new Result(in);
        }

        @Override
        public Result[] newArray(int size) {
            return new Result[size];
        }
    };

    /**
     * Checks FINAL before LIVE and falls back to PRE. Example: "Forfeit By Home" becomes
     * "Forfeit-By-Home", then "forfeit-by-home", and yields FINAL. "FINAL" lower-cases to "final"
     * and also yields FINAL. A null status throws on toLowerCase.
     */
    public Status getRealStatus() {
        String status = getStatus();
        if (status.toLowerCase().equals(foxplay_final) || status.replace(" ", "-").toLowerCase().equals(foxplay_forfeit_by_away) || status.replace(" ", "-").toLowerCase().equals(foxplay_forfeit_by_home))
            return Status.FINAL;

        // Spaces are replaced only in the forfeit checks, so "Half-Over" lower-cases to
        // "half-over" and yields LIVE, while "Half Over" matches nothing and yields PRE.
        if (status.toLowerCase().equals(foxplay_live) || status.toLowerCase().equals(foxplay_half_over))
            return Status.LIVE;
        return Status.PRE;
    }

    /**
     * True for both live and half-over statuses, since both map to Status.LIVE. Like
     * getRealStatus, it needs a non-null status.
     */
    public boolean isLive() {
        return getRealStatus() == Status.LIVE;
    }
}
