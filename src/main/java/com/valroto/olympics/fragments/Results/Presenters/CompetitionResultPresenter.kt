/*
 * Builds the display rows for the results of one competition. Returning competitionId as
 * competitions and null teams makes the shared interactor fetch by competition only.
 * genericResultsPresentation walks masterList in order and puts a date header before the first
 * result and before each result whose displayed day differs from the one before it.
 */
package com.valroto.olympics.fragments.Results.Presenters

import android.content.Context
import android.util.Log

import com.valroto.olympics.R
import com.valroto.olympics.fragments.Results.ResultsContract
import com.valroto.olympics.parcelable.MasterListItem
import com.valroto.olympics.parcelable.models.Header
import com.valroto.olympics.parcelable.models.SimpleBanner
import com.valroto.olympics.utils.ContentTools
import com.valroto.olympics.utils.admanager.UIAManager
import com.valroto.olympics.utils.services.foxsportsla.ws.results.Result
import com.valroto.olympics.utils.services.mulesoft.database.ConfigurationDB
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class CompetitionResultPresenter(contract: ResultsContract, context: Context, competitionId: String) : BasePresenter(context, contract, competitionId) {

    override val teams: String?
        get() = null

    override val competitions: String?
        get() = competitionId

    override fun genericResultsPresentation(masterList: ArrayList<MasterListItem>?): ArrayList<MasterListItem> {

        val finalList = ArrayList<MasterListItem>()
        //Create Headers

        var banner: String? = null
        // The banner is looked up only when ads are enabled; without one, no banner row is added.
        if (ConfigurationDB.getConfig(context).isDisplayAds) {
            banner = UIAManager.getBanner(UIAManager.Section.COMPETITION_RESULTS_BANNER)
        }

        // Set after the first banner is added, so each rebuild inserts at most one banner.
        var addBanners = false
        var currentDate: Date
        var currentDateString: String = ""
        for (iItem in masterList!!.indices) {
            if (iItem > 0) {
                val prevItem = masterList[iItem - 1] as Result
                val actualItem = masterList[iItem] as Result

                if (prevItem != null) {
                    // currentDateString holds the previous result's day, formatted yyyy-MM-dd.
                    currentDate = Date(prevItem.realDateMatch!!)
                    currentDateString = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(currentDate)
                }

                if (isNeededHeaderDate(prevItem, actualItem)) {

                    // The banner goes where a day's group ends, when that ending day, taken at
                    // 00:00, is labelled with the localized today string. Example: results today,
                    // today, tomorrow give Header, R1, R2, Banner, Header, R3.
                    if (!addBanners && ContentTools.liveEventsStringTimeResults((currentDateString + " "+ "00:00"), context).equals(DictionaryDB.getLocalizable(context, R.string.live_date_today), ignoreCase = true)
                            && banner != null) {
                        addBanners = true
                        Log.d("BANNERLOG", "" + banner)
                        finalList.add(SimpleBanner(banner, SimpleBanner.BANNER_SIZE.CUSTOM_320x50))
                    }

                    finalList.add(Header(ContentTools.getDateNewResults(actualItem.realDateMatch!!, context), Header.Type.RESULTS_DATE_HEADER))

                }
                finalList.add(actualItem)
            } else {
                // The first result always gets a date header; an empty list returns no rows.
                val actualItem = masterList[iItem] as Result
                //Add header
                finalList.add(Header(ContentTools.getDateNewResults(actualItem.realDateMatch!!, context), Header.Type.RESULTS_DATE_HEADER))
                //Add Item
                finalList.add(actualItem)
            }
        }
        return finalList
    }

}
