/*
 * Dialog fragment base that forwards keyboard hiding to its host activity through
 * ITbxCoreActivity.
 */
package com.melvaria.tbxcore.view.ui.tbxdialog

import android.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.melvaria.tbxcore.view.ui.activity.ITbxCoreActivity

open class TbxCoreDialog: AppCompatDialogFragment(){

    private var _alertDialog: AlertDialog? = null

    /**
     * Casts the host directly, so it throws if the dialog is not attached or the activity does not
     * implement ITbxCoreActivity.
     */
    protected open val mainActivity: ITbxCoreActivity
        get() = activity as ITbxCoreActivity

    fun hideKeyboard() {
        mainActivity.hideKeyboard()
    }

    open fun showLoading(show: Boolean) {
        hideKeyboard()
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
