/*
 * Feeds a fragment pager from a list that is set after creation. The page count follows the list,
 * so an unset list gives zero pages.
 */
package com.valroto.tv.statistics

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

/**
 * Pages of the TV player's statistics side; null or empty until the match has loaded. The side
 * opens on the last page.
 */
class StatisticsPageAdapterTV(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    var arrayFragments: List<Fragment>? = null

    /**
     * With two pages this is 1; with none it stays 0 instead of -1.
     */
    val lastItem: Int
        get() = Math.max(count - 1, 0)

    override fun getItem(position: Int): Fragment {
        return arrayFragments!![position]
    }

    override fun getCount(): Int {
        return arrayFragments?.size ?: 0
    }
}
