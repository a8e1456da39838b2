package com.weldelix.expcore.view.ui.activity

import android.app.Activity
import android.content.DialogInterface
import androidx.annotation.IdRes
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.melvaria.tbxcore.view.ui.activity.ITbxCoreActivity
import com.weldelix.expcore.R
import com.weldelix.expcore.view.ui.util.IUiDialogsInterface
import com.weldelix.expcore.view.ui.util.IUiMessagesInterface
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar

/**
 * Specification of common methods and functionality used on Android Activity classes with UI
 */
interface ITbxCoreExpActivity: ITbxCoreActivity, IUiMessagesInterface {
    /**
     * Activity that would be used as context for dialogs and messages
     */
    val dialogContext: Activity

    /**
     * Resource id of the fragment container used for switching between navHost fragments
     */
    @get:IdRes
    val navHostFragmentId: Int

    /**
     * Coordinator layout used for allowing snackBar at the bottom of the screen on top of any scroll content
     */
    val coordinatorLayout: CoordinatorLayout?

    /**
     * Shows an alert dialog
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the dialog
     */
    fun showAlertDialog(error: Boolean, @StringRes msgResId: Int) {
        UiDialogs.showSimpleAlertDialog(dialogContext, msgResId,null, error)
    }

    /**
     * Shows an alert dialog
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the dialog
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     */
    override fun showAlertDialog(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
        UiDialogs.showSimpleAlertDialog(dialogContext, msgResId, msgResArgs, error)
    }

    /**
     * Shows an alert dialog and go back after clicks ok
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the dialog
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     */
    override fun showAlertDialogAndBack(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
        // The ok button only dismisses; with backOnOk true the wrapper in
        // showAlertDialogWithAction then calls onBackPressed. The second button id -1 and its
        // empty action are passed through to UiDialogs unchanged.
        showAlertDialogWithAction(error, true, msgResId, msgResArgs, R.string.alert_dialog_ok, { it.dismiss() },
            -1, { })
    }

    /**
     * Shows an alert dialog with actions
     *
     * @param msgResId Message Id fro the dialog
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param okName Button Id for YES
     * @param ok Action on positive button clicked
     * @param actionName Button Id for the second action
     * @param action Action on second button clicked
     */
    fun showAlertDialogWithAction(@StringRes msgResId: Int, msgResArgs: Array<String>? = null, error: Boolean,
                                  @StringRes okName: Int, ok: ((DialogInterface) -> Unit),
                                  @StringRes actionName: Int, action: ((DialogInterface) -> Unit)) {
        UiDialogs.showSimpleAlertDialogWithActions(dialogContext, msgResId, msgResArgs, error,
                okName, ok, actionName, action)
    }

    /**
     * Shows an alert dialog with actions, optionally going back after ok is clicked
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param backOnOk Go back after ok is clicked
     * @param msgResId Message Id for the dialog
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     * @param okNameId Button Id for YES
     * @param ok Action on positive button clicked
     * @param actionNameId Button Id for the second action
     * @param action Action on second button clicked
     */
    override fun showAlertDialogWithAction(error: Boolean, backOnOk: Boolean, @StringRes msgResId: Int,
                                           msgResArgs: Array<String>?, @StringRes okNameId: Int,
                                           ok: ((DialogInterface) -> Unit), @StringRes actionNameId: Int,
                                           action: ((DialogInterface) -> Unit)) {
        // Wraps the caller's ok so that it runs first and the back navigation follows it, and only
        // when backOnOk is true. The second action is passed through untouched and never triggers
        // back navigation.
        showAlertDialogWithAction(msgResId, msgResArgs, error, okNameId, {
            ok(it)
            if (backOnOk) onBackPressed()
        }, actionNameId, action)
    }

    /**
     * Shows an alert dialog with a retry action
     * For 'retry' action the recommendation is to reset the activity and reload resources and functionality
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param backOnOk Go back after ok is clicked
     * @param msgResId Message Id for the dialog
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     * @param retryAction Action to do for retry
     */
    override fun showAlertDialogWithRetryAction(error: Boolean, backOnOk: Boolean, @StringRes msgResId: Int,
                                                msgResArgs: Array<String>?, retryAction: (DialogInterface) -> Unit) {
        showAlertDialogWithAction(error, backOnOk, msgResId, msgResArgs, R.string.alert_dialog_ok, { it.dismiss() },
            R.string.alert_dialog_retry, retryAction)
    }

    /**
     * Shows an error alert dialog to indicate there is no connection for most actions
     *
     * @param okInt Button Id for the dialog
     */
    override fun showNoConnectionDialog(@StringRes okInt: Int) {
        UiDialogs.showNoConnectionAlertDialog(dialogContext, okInt)
    }

    /**
     * Shows an error alert dialog to indicate there is no connection for most actions.
     * And go back right after showing it
     *
     * @param okInt Button Id for the dialog
     */
    override fun showNoConnectionDialogAndBack(@StringRes okInt: Int) {
        // The back navigation here does not wait for the dialog: onBackPressed runs right after
        // the show call returns, not after a button click. The dialog is shown on dialogContext,
        // so if going back finishes that activity, the dialog goes with it.
        UiDialogs.showNoConnectionAlertDialog(dialogContext, okInt, { }, false)
        onBackPressed()
    }

    /**
     * Shows an error alert dialog to indicate there is no connection for most actions.
     * Retry action is allowed
     *
     * @param okInt Button Id for the dialog
     * @param action Action to do on [Retry] clicked
     */
    override fun showNoConnectionDialogWithAction(@StringRes okInt: Int, action: (DialogInterface) -> Unit) {
        // The last argument is true here and false in showNoConnectionDialogAndBack; it is the
        // only difference between the two calls besides the action.
        UiDialogs.showNoConnectionAlertDialog(dialogContext, okInt, action, true)
    }

    /**
     * Shows an error alert dialog to indicate there is no connection for most actions.
     * A retry button is shown
     *
     * @param retryAction Action to do on [Retry] cliked
     */
    override fun showNoConnectionDialogWithRetryAction(retryAction: (DialogInterface) -> Unit) {
        showNoConnectionDialogWithAction(R.string.no_connection_error_button_retry, retryAction)
    }

    /**
     * Shows different kind of messages depending on screen size
     * On mobiles will be shown as a snack bar and on tablet a pretty alert dialog
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the alert dialog or snack bar
     */
    fun showSnackBar(error: Boolean, @StringRes msgResId: Int) {
        // On mobile the message is shown only when coordinatorLayout is non-null; if it is null,
        // nothing is shown at all, with no fallback to a dialog.
        if (UiDialogs.getScreenType() == IUiDialogsInterface.ScreenType.MOBILE) {
            // Passes null message args, so the message resource is used as is.
            coordinatorLayout?.let { UiDialogs.showSnackBar(dialogContext, it, msgResId,null, error) }
        } else {
            UiDialogs.showSimpleAlertDialog(dialogContext, msgResId,null, error)
        }
    }

    /**
     * Shows different kind of messages depending on screen size
     * On mobiles will be shown as a snack bar and on tablet a pretty alert dialog
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the alert dialog or snack bar
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     */
    override fun showSnackBar(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
        // Same rule as the overload without args: on mobile with a null coordinatorLayout, the
        // message is silently dropped.
        if (UiDialogs.getScreenType() == IUiDialogsInterface.ScreenType.MOBILE) {
            coordinatorLayout?.let { UiDialogs.showSnackBar(dialogContext, it, msgResId, msgResArgs, error) }
        } else {
            UiDialogs.showSimpleAlertDialog(dialogContext, msgResId, msgResArgs, error)
        }
    }

    /**
     * Shows different kind of messages depending on screen size
     * On mobiles will be shown as a snack bar and on tablet a pretty alert dialog
     * Same functionality plus go back to the previous screen
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the alert dialog or snack bar
     */
    fun showSnackBarAndBack(error: Boolean, @StringRes msgResId: Int) {
        // The message is shown first and back navigation follows at once, without waiting for the
        // snack bar or dialog.
        showSnackBar(error, msgResId)
        onBackPressed()
    }

    /**
     * Shows different kind of messages depending on screen size
     * On mobiles will be shown as a snack bar and on tablet a pretty alert dialog
     * Same functionality plus go back to the previous screen
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the alert dialog or snack bar
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     */
    override fun showSnackBarAndBack(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?) {
        showSnackBar(error, msgResId, msgResArgs)
        onBackPressed()
    }

    /**
     * Shows different kind of messages depending on screen size
     * On mobiles will be shown as a snack bar and on tablet a pretty alert dialog
     * So, (Action) will be shown to allow (Retry) or (Back)
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param actionNameId Resource Id for (Action) translation
     * @param msgResId Message Id for the alert dialog or snack bar
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     * @param action Action to do on (Action) clicked
     */
    override fun showSnackBarWithAction(error: Boolean, @StringRes actionNameId: Int, @StringRes msgResId: Int,
                                        msgResArgs: Array<String>?, action: (() -> Unit)) {
        // On mobile the action label is placed on the snack bar; on other screen types the same
        // label becomes the first dialog button.
        if (UiDialogs.getScreenType() == IUiDialogsInterface.ScreenType.MOBILE) {
            coordinatorLayout?.let {
                UiDialogs.showSnackBarWithAction(dialogContext, it, msgResId, msgResArgs, error, actionNameId, action)
            }
        } else {
            // The no-argument action is adapted to the dialog callback by ignoring the
            // DialogInterface. The second button id is -1 with an empty action, as in
            // showAlertDialogAndBack.
            UiDialogs.showSimpleAlertDialogWithActions(dialogContext, msgResId, msgResArgs, error, actionNameId,
                { action() }, -1,{})
        }
    }

    /**
     * Shows different kind of messages depending on screen size
     * On mobiles will be shown as a snack bar and on tablet a pretty alert dialog
     * So, (Action) will be shown to allow (Retry) or (Back)
     *
     * @param error Icon error indicator, if not set up information icon with be shown
     * @param msgResId Message Id for the alert dialog or snack bar
     * @param msgResArgs message args if necessary for arg positions inside de message string (%^d$s)
     * @param action Action to do on (Retry) clicked
     */
    override fun showSnackBarWithRetryAction(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>?,
                                             action: (() -> Unit)) {
        // On mobile this becomes a snack bar labelled with the retry string. Otherwise it becomes
        // a dialog with backOnOk true, so pressing ok also goes back, which the snack bar path
        // never does.
        if (UiDialogs.getScreenType() == IUiDialogsInterface.ScreenType.MOBILE)
            showSnackBarWithAction(error, R.string.alert_dialog_retry, msgResId, msgResArgs, action)
        else
            showAlertDialogWithRetryAction(error, true, msgResId, msgResArgs) { action() }
    }

    /**
     * Change toolbar mode to show a different configuration for it
     *
     * @param mode New toolbar mode to config
     */
    fun changeToolbarMode(mode: TbxCoreToolbar.TbxToolbarMode) {
    }

}
