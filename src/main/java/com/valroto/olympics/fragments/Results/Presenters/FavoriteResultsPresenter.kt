/*
 * Turns the user's favorite results into the display list, which holds date headers, competition
 * headers, matches and at most one ad banner. The favorites are read through utilsFavorites as the
 * teams and competitions strings. genericResultsPresentation first checks those strings and
 * returns an empty list when neither has content. When it goes on, it walks masterList in its
 * given order and compares each Result with the one before it, using isNeededHeaderDate and
 * isNeededHeaderCompetition to decide which headers to insert.
 */
package com.valroto.olympics.fragments.Results.Presenters

import android.content.Context

import com.valroto.olympics.R
import com.valroto.olympics.fragments.Results.ResultsContract
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.parcelable.models.Header
import com.valroto.olympics.parcelable.models.SimpleBanner
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.favorites.UtilsFavorites
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class FavoriteResultsPresenter(contract: ResultsContract, context: Context, competitionId: String) : BasePresenter(context, contract, competitionId) {

    /**
     * Used to save the user favorites
     *
     * @return UtilsFavorites the helper to get and modify data
     */
    var utilsFavorites: UtilsFavorites = UtilsFavorites()
        get() {
            if (field == null) {
                field = UtilsFavorites()
            }
            return field
        }
        private set

    /**
     * This method bring all the results to shown in the results list.
     *
     * @param masterList The results to shown in the list.
     * @return The list with the competitions and the matches ready to display.
     */
    override fun genericResultsPresentation(masterList: ArrayList<MasterListItem>?): ArrayList<MasterListItem> {
        val results = masterList

        val resultsResponse = ArrayList<MasterListItem>()

        val config = ConfigurationDB.getConfig(context)
        var banner: String? = null
        if (config.isDisplayAds) {
            banner = UIAManager.getBanner(UIAManager.Section.HOME_RESULTS)
        }

        val competitions = competitions
        // The favorites check runs before masterList is dereferenced, so with no favorites a null
        // masterList still gives an empty list instead of throwing.
        if ((competitions == null || competitions.length == 0) && teams.isNullOrEmpty()) {
            return resultsResponse
        }

        val resultsSize = results!!.size

        // Keeps the banner to a single insertion per call. It is only set when a banner string
        // actually exists.
        var BannerWasShown = false

        // The first item has no previous match to compare with, so it always gets a date header, a
        // competition header and then the match. Every later item is compared with the one before
        // it.
        for (i in 0..resultsSize - 1) {

            if (i > 0) {
                val previusMatch = results[i - 1] as Result
                val currentMatch = results[i] as Result

                var previusDateInFormat = ""

                if (previusMatch != null) {
                    // The previous match's day is formatted here so that, with " 00:00" appended
                    // below, ContentTools can classify it against the localized "today" label.
                    previusDateInFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(previusMatch.realDateMatch!!))
                }

                if (isNeededHeaderDate(previusMatch, currentMatch)) {


                    // The banner goes in just before the new date header, after the previous day's
                    // block. Example: for A and B (today) and then C (a later day), if
                    // isNeededHeaderDate reports the change at C, the list reads headers, A, B,
                    // banner, date header, competition header, C.
                    if (!BannerWasShown && ContentTools.liveEventsStringTimeResults(previusDateInFormat + " 00:00", context)
                            .equals(DictionaryDB.getLocalizable(context, R.string.live_date_today), ignoreCase = true)) {
                        //Show the ad only once, after the results of today
                        if (banner != null) {
                            resultsResponse.add(SimpleBanner(banner, SimpleBanner.BANNER_SIZE.CUSTOM_320x50))
                            BannerWasShown = true
                        }

                    }
                    // After a date change the competition header is always repeated, and it is
                    // built with 1 where the other competition headers pass 5.
                    resultsResponse.add(Header(ContentTools.getDateNewResults(currentMatch.realDateMatch, context), Header.Type.RESULTS_DATE_HEADER))
                    resultsResponse.add(Header(currentMatch.competition.competitionName,
                            Header.Type.LIVE_HEADER,
                            1,
                            currentMatch.competition.id))
                } else if (isNeededHeaderCompetition(previusMatch, currentMatch)) {
                    // Here only insert the competition header if is needed
                    resultsResponse.add(Header(currentMatch.competition.competitionName, Header.Type.LIVE_HEADER,
                            5, currentMatch.competition.id))
                }
                //Then just the add the match
                resultsResponse.add(currentMatch)
            } else {
                val match = results[i] as Result
                resultsResponse.add(Header(ContentTools.getDateNewResults(match.realDateMatch, context), Header.Type.RESULTS_DATE_HEADER))
                resultsResponse.add(Header(match.competition.competitionName, Header.Type.LIVE_HEADER,
                        5,
                        match.competition.id))
                resultsResponse.add(match)
            }


        }

        return resultsResponse
    }

    /**
     * Reads the favorite teams from storage on every access. The check at the top of
     * genericResultsPresentation uses it.
     */
    override val teams: String?
        get() = utilsFavorites.getTeamsStringFormat(context)

    override val competitions: String?
        get() = utilsFavorites.getCompetitionsStringFormat(context)

    val isNeededOnBoarding: Boolean
        get() = utilsFavorites.isNeededOnBoarding(context)
}
