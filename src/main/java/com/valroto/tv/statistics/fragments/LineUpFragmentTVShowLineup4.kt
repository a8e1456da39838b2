/*
 * Observes away-team TeamInfo and posts a runnable to the UI thread to display it; with no
 * attached activity it throws NullPointerException instead.
 */
package com.valroto.tv.statistics.fragments

import androidx.lifecycle.Observer

import com.valroto.multisports.network.json.TeamInfo

internal class LineUpFragmentTVShowLineup4<T>(internal val fragment: LineUpFragmentTV) :
    Observer<TeamInfo> {

    override fun onChanged(info: TeamInfo?) {
        fragment.activity?.runOnUiThread(
            LineUpFragmentTVShowLineup4Runnable(
                this,
                info
            )
        ) ?: throw NullPointerException()
    }
}
