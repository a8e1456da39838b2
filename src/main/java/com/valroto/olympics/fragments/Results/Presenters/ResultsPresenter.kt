package com.valroto.olympics.fragments.Results.Presenters

import android.content.Context

import com.valroto.olympics.fragments.Results.ResultsContract
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.parcelable.models.Header
import com.valroto.olympics.parcelable.models.SimpleBanner
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * This class is responsable for all logic, direction of the model.
 */
class ResultsPresenter(contract: ResultsContract, context: Context, competitionId: String) : BasePresenter(context, contract, competitionId) {

    /**
     * This method bring all the results to shown in the results list.
     *
     * @param masterList The results to shown in the list.
     * @return The list with the competitions and the matches ready to display.
     */
    override fun genericResultsPresentation(masterList: ArrayList<MasterListItem>?): ArrayList<MasterListItem> {
        // Every item in masterList must be a Result, and the list must be non-null, or the cast
        // and the !! below throw.
        val results = masterList

        val resultsResponse = ArrayList<MasterListItem>()

        val config = ConfigurationDB.getConfig(context)
        var banner: String? = null
        if (config.isDisplayAds) {
            banner = UIAManager.getBanner(UIAManager.Section.HOME_RESULTS)
        }

        val resultsSize = results!!.size

        // Rows come out in input order, so the list is expected to be sorted by date and then
        // competition for headers to group correctly.
        for (i in 0..resultsSize - 1) {

            if (i > 0) {
                val previusMatch = results[i - 1] as Result
                val currentMatch = results[i] as Result

                var previusDateInFormat = ""
                var currentDateInFormat = ""

                if (previusMatch != null) {
                    previusDateInFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(previusMatch.realDateMatch!!))
                    // This formats realDateMatch directly, while the previous date is first
                    // wrapped in Date; both give a "yyyy-MM-dd" text for the comparison below.
                    currentDateInFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentMatch.realDateMatch!!)
                }

                if (isNeededHeaderDate(previusMatch, currentMatch)) {
                    // Unlike the favorites list, a banner can appear at every date boundary, not
                    // just once.
                    if (!previusDateInFormat.equals(currentDateInFormat, ignoreCase = false)) {
                        //Show the ad at this point if next result date is different than the current
                        if (banner != null) {
                            resultsResponse.add(SimpleBanner(banner, SimpleBanner.BANNER_SIZE.CUSTOM_320x50))
                        }
                    }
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
                // The first row has no previous match, so it always opens with a date header and a
                // competition header.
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
     * No favorite filters apply to this list, so competitions and teams are always null.
     */
    override val competitions: String?
        get() = null

    override val teams: String?
        get() = null


}
