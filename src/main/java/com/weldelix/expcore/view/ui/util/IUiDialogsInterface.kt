/*
 * Declares the dialog and snackbar operations a UI helper must offer, each given the Context to
 * show in. Messages come as string resource ids with optional argument arrays or, in some
 * overloads, as a ready String. Dialog callbacks receive the DialogInterface of the shown dialog,
 * while snackbar and edit-text cancel callbacks take no arguments. getScreenType reports whether
 * the helper targets MOBILE or TV.
 */
package com.weldelix.expcore.view.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.coordinatorlayout.widget.CoordinatorLayout

interface IUiDialogsInterface {

    fun getScreenType():ScreenType

    /**
     * onAccept receives the entered text; the title, hint and both button ids are nullable, so an
     * implementation must cope with each being absent.
     */
    fun showEditTextDialog(
        context:Context,
        resTitle: Int?,
        defaultText: String?,
        resHintText: Int?,
        cancelResId: Int?,
        onCancel: () -> Unit,
        acceptResId: Int?,
        onAccept: (String) -> Unit
    )

    fun showNoConnectionAlertDialog(context:Context, buttonName: Int)

    /**
     * avoidDismiss is a nullable Boolean defaulting to false, so callers may omit it.
     */
    fun showNoConnectionAlertDialog(context:Context, buttonName: Int, action: (dialog: DialogInterface) -> Unit, avoidDismiss: Boolean? = false)

    fun showNoConnectionAlertDialogWithCancel(
        context: Context,
        buttonName: Int,
        action: (dialog: DialogInterface) -> Unit,
        cancelAction: (dialog: DialogInterface) -> Unit
    )

    /**
     * msgResArgs defaults to null but later parameters have none, so callers skipping it must name
     * the arguments that follow.
     */
    fun showSimpleAlertDialog(context: Context, message: Int, msgResArgs: Array<String>? = null, error: Boolean)

    fun showSimpleAlertDialogWithDismissAction(
        context:Context,
        msgResId: Int,
        msgResArgs: Array<String>? = null,
        error: Boolean,
        action: (dialog: DialogInterface) -> Unit
    )

    fun showSimpleAlertDialogWithActions(
        context: Context,
        msgResId: Int,
        msgResArgs: Array<String>? = null,
        error: Boolean,
        okName: Int,
        ok: (dialog: DialogInterface) -> Unit,
        actionName: Int,
        action: (dialog: DialogInterface) -> Unit
    )

    /**
     * Unlike the overload above, this takes the message as a ready String plus a title id, and has
     * no error flag.
     */
    fun showSimpleAlertDialogWithActions(
        context: Context,
        msg: String,
        title: Int,
        okName: Int,
        ok: (dialog: DialogInterface) -> Unit,
        actionName: Int,
        action: (dialog: DialogInterface) -> Unit
    )

    /**
     * action is nullable without a default, so callers must pass it, even as null.
     */
    fun showSimpleHtmlBasedDialog(
        context:Context,
        msgResId: Int,
        msgResArgs: Array<String>? = null,
        error: Boolean = false,
        okName: Int? = null,
        action: ((dialog: DialogInterface) -> Unit)?
    )

    fun showSimpleHtmlBasedDialog(
        context:Context,
        msg: String,
        error: Boolean = false,
        okName: Int? = null,
        action: ((dialog: DialogInterface) -> Unit)?
    )

    /**
     * Snackbar methods are given a CoordinatorLayout, and their action takes no DialogInterface.
     */
    fun showSnackBarWithAction(
        context:Context,
        coordinator: CoordinatorLayout,
        msgResId: Int,
        msgResArgs: Array<String>? = null,
        error: Boolean,
        actionNameId: Int,
        action: () -> Unit
    )

    fun showSnackBar(
        context:Context,
        coordinator: CoordinatorLayout,
        msgResId: Int,
        msgResArgs: Array<String>? = null,
        error: Boolean
    )

    enum class ScreenType {
        MOBILE,
        TV
    }
}
