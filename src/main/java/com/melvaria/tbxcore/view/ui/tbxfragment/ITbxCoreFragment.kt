/*
 * Default behavior for fragments that route back navigation, keyboard hiding and the loading
 * indicator to the host activity; each call does nothing when mainActivity is null.
 */
package com.melvaria.tbxcore.view.ui.tbxfragment

import com.melvaria.tbxcore.view.ui.activity.ITbxCoreActivity

interface ITbxCoreFragment
{
    val mainActivity: ITbxCoreActivity?

    fun back() {
        mainActivity?.onBackPressed()
    }

    fun hideKeyboard() {
        mainActivity?.hideKeyboard()
    }

    fun showLoading(show: Boolean) {
        mainActivity?.showLoading(show)
    }
}
