/*
 * Gives IUiMessagesInterface a base whose basic display methods do nothing, so a subclass
 * overrides only the ones it supports. The retry and back helpers are built on
 * showSnackBarWithAction and showAlertDialogWithAction with fixed string resources. Overriding
 * those two methods therefore makes the helpers work as well.
 */
package com.weldelix.expcore.view.ui.util

import android.content.DialogInterface
import androidx.annotation.StringRes
import com.weldelix.expcore.R

abstract class UiMessagesImpl : IUiMessagesInterface {

    /**
     * The body is empty, so the message is silently dropped unless a subclass overrides this
     * method.
     */
    override fun showAlertDialog(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
    }

    override fun showSnackBar(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
    }

    override fun showSnackBarWithAction(error: Boolean, @StringRes actionNameId: Int, @StringRes msgResId: Int, msgResArgs: Array<String>?, action: () -> Unit) {
    }

    override fun showAlertDialogWithAction(error: Boolean, backOnOk: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?, @StringRes okNameId: Int, ok: (dialog: DialogInterface) -> Unit, @StringRes actionNameId: Int, action: (dialog: DialogInterface) -> Unit) {
    }

    override fun showSnackBarAndBack(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
    }

    override fun showSnackBarWithRetryAction(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?, action: () -> Unit) {
        // showSnackBarWithAction takes the action label before the message id, so the retry label
        // goes second here.
        showSnackBarWithAction(error, R.string.alert_dialog_retry, msgResId, msgResArgs, action)
    }

    override fun showAlertDialogAndBack(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
        // backOnOk is fixed to true and OK only dismisses the dialog. The second button gets -1 as
        // its label and a no-op action.
        showAlertDialogWithAction(error, true, msgResId, msgResArgs, R.string.alert_dialog_ok, { it.dismiss() }, -1, {})
    }

    override fun showAlertDialogWithRetryAction(error: Boolean, backOnOk: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?,
                                                retryAction: (dialog: DialogInterface) -> Unit) {
        // The caller chooses backOnOk. OK only dismisses the dialog, while the retry button runs
        // retryAction with that dialog.
        showAlertDialogWithAction(error, backOnOk, msgResId, msgResArgs, R.string.alert_dialog_ok, { it.dismiss() }, R.string.alert_dialog_retry,
                retryAction)
    }
}
