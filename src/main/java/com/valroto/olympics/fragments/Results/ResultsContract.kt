/*
 * Callbacks a results view implements: empty or error states, clearing pagination, and showing a
 * new match list.
 */
package com.valroto.olympics.fragments.Results

import com.valroto.olympics.parcelable.MasterListItem

import java.util.ArrayList

interface ResultsContract {

    fun showEmptyMessage()
    fun showErrorMessage()
    fun resetPagination()
    fun updateResults(matchList:ArrayList<MasterListItem>)
}
