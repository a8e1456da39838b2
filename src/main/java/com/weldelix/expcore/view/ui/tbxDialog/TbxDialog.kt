/*
 * Base dialog that exposes its host activity as TbxCoreExpActivity and shows alert messages
 * through UiDialogs for subclasses.
 */
package com.weldelix.expcore.view.ui.tbxDialog

import android.app.AlertDialog

import com.melvaria.tbxcore.view.ui.tbxdialog.TbxCoreDialog
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.util.UiDialogs

open class TbxDialog : TbxCoreDialog() {

    private var _alertDialog: AlertDialog? = null

    override val mainActivity: TbxCoreExpActivity get() {
        // The cast throws if the dialog is detached or its host is another activity type.
        return activity as TbxCoreExpActivity
    }


    open fun showAlertMessage(msgId: Int, error: Boolean, msgResArgs: Array<out String>? = null){

        UiDialogs.showSimpleAlertDialog(mainActivity, msgId, msgResArgs?.let { arrayOf(*it) }, error)
    }



}
