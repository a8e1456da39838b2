/*
 * Declares message operations that take neither a Context nor a CoordinatorLayout, leaving both to
 * the implementer. Dialog variants pass the DialogInterface to their callbacks, snackbar variants
 * pass nothing.
 */
package com.weldelix.expcore.view.ui.util

import android.content.DialogInterface

interface IUiMessagesInterface {
    /**
     * okInt is a non-null Int defaulting to -1 in these three methods, so callers omitting it pass
     * -1.
     */
    fun showNoConnectionDialog(okInt: Int = -1)

    fun showNoConnectionDialogAndBack(okInt: Int = -1)

    fun showNoConnectionDialogWithAction(okInt: Int = -1, action: (dialog: DialogInterface) -> Unit)

    /**
     * Unlike the okInt variants, the retry variant takes no button id.
     */
    fun showNoConnectionDialogWithRetryAction(retryAction: (dialog: DialogInterface) -> Unit)

    fun showAlertDialog(error : Boolean, msgResId: Int,  msgResArgs: Array<String>? = null)

    fun showAlertDialogAndBack(error : Boolean, msgResId: Int, msgResArgs: Array<String>? = null)

    /**
     * msgResArgs defaults to null while later parameters have no default, so callers skipping it
     * must use named arguments for the rest.
     */
    fun showAlertDialogWithAction(error: Boolean, backOnOk : Boolean, msgResId: Int, msgResArgs: Array<String>? = null, okNameId: Int,  ok: (dialog: DialogInterface) -> Unit, actionNameId: Int, action: (dialog: DialogInterface) -> Unit)

    fun showAlertDialogWithRetryAction(error: Boolean, backOnOk : Boolean, msgResId: Int, msgResArgs: Array<String>? = null, retryAction: (dialog: DialogInterface) -> Unit)

    fun showSnackBar(error: Boolean, msgResId: Int, msgResArgs: Array<String>? = null)

    fun showSnackBarAndBack(error: Boolean, msgResId: Int, msgResArgs: Array<String>? = null)

    fun showSnackBarWithAction(error: Boolean, actionNameId: Int, msgResId: Int, msgResArgs: Array<String>? = null, action: () -> Unit)

    fun showSnackBarWithRetryAction(error: Boolean, msgResId: Int, msgResArgs: Array<String>? = null, action: () -> Unit)
}
