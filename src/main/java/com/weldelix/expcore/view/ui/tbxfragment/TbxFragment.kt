/*
 * Gives fragments hosted by a TbxCoreExpActivity a shared base that drives the host's toolbar,
 * looks up navigation, and wraps UiDialogs calls for no-connection dialogs, snackbars and alert
 * dialogs. The toolbar mode comes from getStartToolbarMode, which subclasses override, and is
 * applied when the view is created and again on every resume. Each dialog helper does nothing when
 * the fragment has no context; the snackbar helpers also need the host's coordinatorLayout. The
 * alert variants all funnel into showAlertDialogWithAction, which wraps the OK callback with
 * optional back navigation and dismissal.
 */
package com.weldelix.expcore.view.ui.tbxfragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.navigation.NavController
import androidx.navigation.Navigation

import com.melvaria.tbxcore.util.KotlinMagic
import com.melvaria.tbxcore.view.ui.tbxfragment.TbxCoreFragment
import com.weldelix.expcore.R
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.expcore.view.ui.widget.TbxCoreToolbar

open class TbxFragment : TbxCoreFragment() {

    /**
     * Null when the fragment is detached or hosted by another activity type, which is why every
     * caller below uses a safe call.
     */
    override val mainActivity: TbxCoreExpActivity? get() {
        return if (activity is TbxCoreExpActivity) {
            activity as TbxCoreExpActivity?
        } else {
            null
        }
    }

    /**
     * Null without a TbxCoreExpActivity host; otherwise resolves the NavController from the host's
     * navHostFragmentId, and Navigation.findNavController throws if that id has no NavController
     * attached.
     */
    val navController: NavController?
        get() {
            val mainActivity = this.mainActivity
            return if (mainActivity == null)
                null
            else
                Navigation.findNavController(mainActivity, mainActivity.navHostFragmentId)
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // Applied after the super view is built, and reapplied in onResume so that returning to
        // this fragment from the back stack restores its toolbar mode.
        changeToolbarMode(getStartToolbarMode())
        return view
    }

    override fun onResume() {
        super.onResume()
        changeToolbarMode(getStartToolbarMode())
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy so that a loading indicator or an open keyboard does not
        // outlive the fragment.
        showLoading(false)
        hideKeyboard()
    }

    /**
     * Default IGNORE; the same value is used at view creation and on each resume.
     */
    protected open fun getStartToolbarMode(): TbxCoreToolbar.TbxToolbarMode {
        return TbxCoreToolbar.TbxToolbarMode.IGNORE
    }

    private fun changeToolbarMode(mode: TbxCoreToolbar.TbxToolbarMode) {
        mainActivity?.let { it.changeToolbarMode(mode) }
    }

    /**
     * okInt is passed through unchanged, and is -1 when omitted.
     */
    fun showNoConnectionDialog(okInt: Int = -1) {
        context?.let {
            UiDialogs.showNoConnectionAlertDialog(it, okInt)
        }
    }

    /**
     * Passes an empty action and false where showNoConnectionDialogWithAction passes the caller's
     * action and true.
     */
    fun showNoConnectionDialogAndBack(okInt: Int = -1) {
        context?.let {
            UiDialogs.showNoConnectionAlertDialog(it, okInt, { }, false)
        }
    }

    fun showNoConnectionDialogWithAction(okInt: Int = -1, action: (dialog: DialogInterface) -> Unit ) {
        context?.let {
            UiDialogs.showNoConnectionAlertDialog(it, okInt, action, true)
        }
    }

    fun showNoConnectionDialogWithRetryAction(retryAction: (dialog: DialogInterface) -> Unit) {
        // okInt is a string resource id here, so the dialog's button shows the retry label.
        showNoConnectionDialogWithAction(R.string.no_connection_error_button_retry, retryAction)
    }

    /**
     * Show a Snackbar.
     * 
     * error Whether the snackbar should be rendered following the "error appeareance".
     * msgResId The message resId.
     * msgResArgs The arguments of the message.
     */
    fun showSnackBar(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null) {
        mainActivity?.showSnackBar(error, msgResId, msgResArgs)
        KotlinMagic.run {
            val context = context
            val coordinatorLayout = mainActivity?.coordinatorLayout
            // Skipped silently when the fragment is detached or the host has no coordinatorLayout.
            if (context != null && coordinatorLayout != null)
                UiDialogs.showSnackBar(context, coordinatorLayout, msgResId, msgResArgs, error)
        }
    }

    fun showSnackBarAndBack(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null) {
        showSnackBar(error, msgResId, msgResArgs)
    }

    /**
     * actionNameId labels the snackbar's action button; unlike showSnackBar, this does not go
     * through the host activity.
     */
    fun showSnackBarWithAction(error: Boolean, actionNameId: Int, @StringRes msgResId: Int, msgResArgs: Array<String>? = null, action: () -> Unit) {
        KotlinMagic.run {
            val context = context
            val coordinatorLayout = mainActivity?.coordinatorLayout
            if (context != null && coordinatorLayout != null)
                UiDialogs.showSnackBarWithAction(context, coordinatorLayout, msgResId, msgResArgs, error, actionNameId, action)
        }
    }

    fun showSnackBarWithRetryAction(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null, action: () -> Unit) {
        showSnackBarWithAction(error, R.string.alert_dialog_retry, msgResId, msgResArgs, action)
    }


    fun showAlertDialog(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null) {
        context?.let {
            UiDialogs.showSimpleAlertDialog(it, msgResId, msgResArgs, error)
        }
    }

    fun showAlertDialogAndBack(error: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null) {
        // Example: OK is labelled alert_dialog_ok with an empty callback, backOnOk is true, and
        // the second button gets -1 with an empty action.
        showAlertDialogWithAction(error, true, msgResId, msgResArgs,
                R.string.alert_dialog_ok, { }, -1, { })
    }

    fun showAlertDialogWithAction(
            error: Boolean,
            backOnOk: Boolean,
            @StringRes msgResId: Int,
            msgResArgs: Array<String>? = null,
            okNameId: Int, ok: (dialog: DialogInterface) -> Unit,
            actionNameId: Int, action: (dialog: DialogInterface) -> Unit) {
        // The OK wrapper runs the caller's ok first, then back() when backOnOk is set, then
        // dismisses the dialog. The second action is passed through unwrapped, so it neither
        // navigates back nor dismisses on its own.
        context?.let { ctx ->
            UiDialogs.showSimpleAlertDialogWithActions(ctx, msgResId, msgResArgs, error, okNameId, {
                ok(it)
                if (backOnOk)
                    back()
                it.dismiss()
            }, actionNameId, action)
        }
    }

    fun showAlertDialogWithActionSimple(error: Boolean, backOnOk: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null, ok: (dialog: DialogInterface) -> Unit) {
        showAlertDialogWithAction(error, backOnOk, msgResId, msgResArgs,
                R.string.alert_dialog_ok, ok, -1, { })
    }


    fun showAlertDialogWithRetryAction(error: Boolean, backOnOk: Boolean, @StringRes msgResId: Int, msgResArgs: Array<String>? = null, retryAction: (dialog: DialogInterface) -> Unit) {
        // OK only dismisses, plus back() when backOnOk is set, and the retry callback is bound to
        // the second button.
        showAlertDialogWithAction(error, backOnOk, msgResId, msgResArgs,
                R.string.alert_dialog_ok, { it.dismiss() },
                R.string.alert_dialog_retry, retryAction)
    }

}
