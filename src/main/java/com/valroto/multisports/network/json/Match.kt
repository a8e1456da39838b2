/*
 * Match models one match as read by Gson from the service's JSON, and turns it into the display
 * values that the MatchData and MasterListItem contracts ask for. Most accessors read a field
 * directly or through nullable team objects, so they return null when any link in the chain is
 * missing. Scores become strings, status comes from statusId, and extra figures are looked up by
 * name in additionalInfo. The Parcel constructor and writeToParcel must use the same field order,
 * or rebuilt objects get shifted values.
 */
package com.valroto.multisports.network.json

import android.os.Parcel
import android.os.Parcelable
import com.valroto.multisports.database.entity.SeasonEntity
import com.valroto.multisports.match.Status
import com.valroto.multisports.model.CompetitionData
import com.valroto.multisports.model.MatchData
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.utils.ContentTools
import com.google.gson.annotations.SerializedName

class Match (@SerializedName("_id") val id: String,
             @SerializedName("additional_info") val additionalInfo: List<Info>,
             @SerializedName("date_time") val dateTime: Date,
             @SerializedName("game_type") val gameType: String,
             @JvmField @SerializedName("home_score") val homeScore: Int,
             @SerializedName("home_team") val homeTeam: TeamWrapper?,
             @SerializedName("match_id") val matchId: String,
             val season: Season,
             @SerializedName("sport_type") val sportType: String,
             val stadium: String,
             val status: String,
             @SerializedName("status_id") val statusId: Int,
             val timezone: String,
             @SerializedName("utc_hour") val utcHour: Int,
             @SerializedName("utc_minute") val utcMinute: Int,
             @JvmField @SerializedName("visiting_score") val visitingScore: Int,
             @SerializedName("visiting_team") val visitingTeam: TeamWrapper?,
             val events: List<Event>?,
             @SerializedName("live_match") val liveMatch: LiveMatch,
             @SerializedName("live")val live: Boolean = false,
             @SerializedName("home_team_info") val homeTeamInfo: TeamInfo?,
             @SerializedName("visiting_team_info") val visitingTeamInfo: TeamInfo?,
             @SerializedName("visiting_team_stats") val visitingTeamStats: List<Stats>,
             @SerializedName("home_team_stats") val homeTeamStats: List<Stats>

): MasterListItem(), MatchData, Parcelable {

    // Built from season when the object is constructed; getCompetitionData prefers it over season
    // while it is non-null.
    var seasonEntity: SeasonEntity? = SeasonEntity(season)

    // Reads values in exactly the order writeToParcel writes them; the live flag comes back from a
    // byte, where any nonzero value means true.
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.createTypedArrayList(Info),
        parcel.readParcelable(Date::class.java.classLoader),
        parcel.readString(),
        parcel.readInt(),
        parcel.readParcelable(TeamWrapper::class.java.classLoader),
        parcel.readString(),
        parcel.readParcelable(Season::class.java.classLoader),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        parcel.readParcelable(TeamWrapper::class.java.classLoader),
        parcel.createTypedArrayList(Event),
        parcel.readParcelable(LiveMatch::class.java.classLoader),
        parcel.readByte() != 0.toByte(),
        parcel.readParcelable(TeamInfo::class.java.classLoader),
        parcel.readParcelable(TeamInfo::class.java.classLoader),
        parcel.createTypedArrayList(Stats),
        parcel.createTypedArrayList(Stats)
    ) {
    }

    override fun getUTCHour(): Int = utcHour

    // Null when homeTeam or its team is missing; the other team and manager accessors follow the
    // same rule.
    override fun homeName() = homeTeam?.team?.name

    override fun visitingName() = visitingTeam?.team?.name

    override fun competitionName() = season.competition.name

    override fun getMasterType() = Types.SIMPLE_RESULT

    override fun getVisitingScore() = visitingScore.toString()

    override fun getHomeScore() = homeScore.toString()

    override fun getHashId() = id

    // Ranges are tested in order: live, then post, then pre, so an id present in more than one set
    // takes the first match. Any id in none of them is treated as PRE.
    override fun getRealStatus(): Status
            = when (statusId) {
                in Status.LIVE_STATUS_VALUES ->  Status.LIVE
                in Status.POST_STATUS_VALUES ->  Status.FINAL
                in Status.PRE_STATUS_VALUES -> Status.PRE
                else -> Status.PRE // default to a pre status
            }

    // A missing year, month or day is passed on as -1, so a date with no month still reaches the
    // formatter with month -1 and the UTC hour and minute.
    override fun getDateMatch(): String = ContentTools.getStringDateMatchDetailed(dateTime.year?.toInt() ?: -1,
        dateTime.month?.toInt() ?: -1, dateTime.day?.toInt() ?: -1 , utcHour, utcMinute)

    override fun liveMinute() : String? = liveMatch.minute

    override fun liveAdditionalMinutes(): String? = liveMatch.additionalMinutes

    override fun homeManagerFullName() = homeTeamInfo?.manager?.fullName

    override fun visitingManagerFullName() = visitingTeamInfo?.manager?.fullName

    override fun homePlayers(): List<PlayerFormation>? = homeTeamInfo?.players

    override fun visitingPlayers(): List<PlayerFormation>? = visitingTeamInfo?.players

    override fun homeFormation(): String? = homeTeamInfo?.formation

    override fun visitingFormation(): String? = visitingTeamInfo?.formation

    override fun getMatchCodeId(): String = matchId


    // Derived from statusId through getRealStatus, not from the live JSON flag, which isOnChannel
    // reports instead.
    override fun isLive(): Boolean = getRealStatus() == Status.LIVE

    // Parses the formatted string from getDateMatch back into a timestamp, so both methods depend
    // on the same formatting.
    override fun getRealDateMatch(): Long {
        return ContentTools.getRealDateMatchDetail(getDateMatch(), utcHour)
    }

    override fun getHomeTeamLogo(): String? = homeTeam?.team?.logo

    override fun getVisitingTeamLogo(): String? = visitingTeam?.team?.logo

    override fun isOnChannel(): Boolean = live

    // Each of these four values is a lookup by exact name in additionalInfo and is null when the
    // key is absent.
    override fun homeAggregateGoals(): String? = findAdditionalProperty(additionalInfo, "aggregate_home_team_goals")

    override fun visitingAggregateGoals(): String? = findAdditionalProperty(additionalInfo, "aggregate_visiting_team_goals")

    override fun homePenalties(): String? = findAdditionalProperty(additionalInfo, "home_team_shootout_goals")

    override fun visitingPenalties(): String? = findAdditionalProperty(additionalInfo, "visiting_team_shootout_goals")

    override fun gameType(): String = gameType

    // Falls back to season when seasonEntity has been set to null or was never assigned.
    override fun getCompetitionData(): CompetitionData {
        seasonEntity?.let {
            return it
        } ?: run{
            return season
        }
    }

    // Returns the value of the first Info whose name equals key, so with duplicate names the
    // earlier entry wins; an empty list or no match gives null.
    private fun findAdditionalProperty(infos: List<Info>, key: String): String? {
         val extraInfoValue = infos.find {
             info -> info.name == key
         }
        return extraInfoValue?.value
    }

    override fun getHomeStats(): List<Stats> = homeTeamStats

    override fun getVisitingStats(): List<Stats> = visitingTeamStats

    override fun getHomeTeamCode(): String? = homeTeam?.teamCode

    override fun getVisitingTeamCode(): String? = visitingTeam?.teamCode

    // Any added or reordered field must change here and in the Parcel constructor at the same
    // position, or every later read is shifted.
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeTypedList(additionalInfo)
        parcel.writeParcelable(dateTime, flags)
        parcel.writeString(gameType)
        parcel.writeInt(homeScore)
        parcel.writeParcelable(homeTeam, flags)
        parcel.writeString(matchId)
        parcel.writeParcelable(season, flags)
        parcel.writeString(sportType)
        parcel.writeString(stadium)
        parcel.writeString(status)
        parcel.writeInt(statusId)
        parcel.writeString(timezone)
        parcel.writeInt(utcHour)
        parcel.writeInt(utcMinute)
        parcel.writeInt(visitingScore)
        parcel.writeParcelable(visitingTeam, flags)
        parcel.writeTypedList(events)
        parcel.writeParcelable(liveMatch, flags)
        // Boolean written as one byte, 1 or 0, because the constructor reads it back with
        // readByte.
        parcel.writeByte(if (live) 1 else 0)
        parcel.writeParcelable(homeTeamInfo, flags)
        parcel.writeParcelable(visitingTeamInfo, flags)
        // Visiting stats go before home stats, which matches the constructor's parameter order.
        parcel.writeTypedList(visitingTeamStats)
        parcel.writeTypedList(homeTeamStats)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Named CREATOR so that Android finds it as the class's static CREATOR field when it rebuilds
    // a Match from a Parcel.
    companion object CREATOR : Parcelable.Creator<Match> {
        override fun createFromParcel(parcel: Parcel): Match {
            return Match(parcel)
        }

        /**
         * Returns an array of empty slots that the framework fills later.
         */
        override fun newArray(size: Int): Array<Match?> {
            return arrayOfNulls(size)
        }
    }
}
