/*
 * Routes every dialog and snackbar request in the app through one shared implementation installed
 * with initialize. Each override hands its arguments, in the same order, to that delegate and adds
 * no logic of its own. initialize must run before any other call, because reading the lateinit
 * delegate earlier throws UninitializedPropertyAccessException. Calling initialize again replaces
 * the delegate for every later call from any caller.
 */
package com.weldelix.expcore.view.ui.util

import android.content.Context
import android.content.DialogInterface
import androidx.annotation.StringRes
import androidx.coordinatorlayout.widget.CoordinatorLayout

/**
 * Forwards every dialog call to the delegate set through [initialize].
 * See [IUiDialogsInterface].
 */
object UiDialogs : IUiDialogsInterface {

    /**
     * A single instance shared by all callers. It holds no default, so it has no value until
     * initialize assigns one.
     */
    private lateinit var delegate: IUiDialogsInterface

    /**
     * Each call overwrites the previous delegate, so the last implementation passed in handles all
     * later requests.
     */
    fun initialize(delegateImpl: IUiDialogsInterface) {
        delegate = delegateImpl
    }

    /**
     * Asks the delegate on every call rather than caching the answer, so a newly installed
     * delegate is reflected at once.
     */
    override fun getScreenType(): IUiDialogsInterface.ScreenType {
        return delegate.getScreenType()
    }

    override fun showSnackBar(
        context: Context,
        coordinator: CoordinatorLayout,
        @StringRes msgResId: Int,
        msgResArgs: Array<String>?,
        error: Boolean
    ) {
        delegate.showSnackBar(context, coordinator, msgResId, msgResArgs, error)
    }

    /**
     * The action lambda is passed through unchanged, so when and whether it runs is decided
     * entirely by the delegate.
     */
    override fun showSnackBarWithAction(
        context: Context,
        coordinator: CoordinatorLayout,
        @StringRes msgResId: Int,
        msgResArgs: Array<String>?,
        error: Boolean,
        @StringRes actionNameId: Int,
        action: () -> Unit
    ) {
        delegate.showSnackBarWithAction(
            context, coordinator,
            msgResId,
            msgResArgs, error, actionNameId, action
        )
    }

    override fun showNoConnectionAlertDialog(context: Context, @StringRes buttonName: Int) {
        delegate.showNoConnectionAlertDialog(context, buttonName)
    }

    /**
     * avoidDismiss stays nullable here and is forwarded as is, so the delegate decides how null
     * differs from false.
     */
    override fun showNoConnectionAlertDialog(
        context: Context,
        @StringRes buttonName: Int,
        action: (dialog: DialogInterface) -> Unit,
        avoidDismiss: Boolean?
    ) {
        delegate.showNoConnectionAlertDialog(context, buttonName, action, avoidDismiss)
    }

    override fun showNoConnectionAlertDialogWithCancel(
        context: Context,
        @StringRes buttonName: Int,
        action: (dialog: DialogInterface) -> Unit,
        cancelAction: (dialog: DialogInterface) -> Unit
    ) {
        delegate.showNoConnectionAlertDialogWithCancel(context, buttonName, action, cancelAction)
    }

    override fun showSimpleAlertDialog(
        context: Context,
        @StringRes msgResId: Int,
        msgResArgs: Array<String>?,
        error: Boolean
    ) {
        delegate.showSimpleAlertDialog(context, msgResId, msgResArgs, error)
    }

    /**
     * This overload is not part of the interface. It behaves like the four-argument version called
     * with null message arguments, for messages that have no format arguments.
     */
    fun showSimpleAlertDialog(
        context: Context,
        @StringRes msgResId: Int,
        error: Boolean
    ) {
        delegate.showSimpleAlertDialog(context, msgResId, null, error)
    }

    override fun showSimpleAlertDialogWithDismissAction(
        context: Context,
        @StringRes msgResId: Int,
        msgResArgs: Array<String>?,
        error: Boolean,
        action: (dialog: DialogInterface) -> Unit
    ) {
        delegate.showSimpleAlertDialogWithDismissAction(
            context,
            msgResId, msgResArgs,
            error, action
        )
    }

    override fun showSimpleAlertDialogWithActions(
        context: Context,
        @StringRes msgResId: Int,
        msgResArgs: Array<String>?,
        error: Boolean,
        @StringRes okName: Int,
        ok: (dialog: DialogInterface) -> Unit,
        @StringRes actionName: Int,
        action: (dialog: DialogInterface) -> Unit
    ) {
        delegate.showSimpleAlertDialogWithActions(
            context, msgResId, msgResArgs,
            error,
            okName,
            ok,
            actionName,
            action
        )
    }

    /**
     * This overload takes an already built message string plus a title resource, unlike the
     * resource-id overload above.
     */
    override fun showSimpleAlertDialogWithActions(
        context: Context,
        msg: String,
        @StringRes title: Int,
        @StringRes okName: Int,
        ok: (dialog: DialogInterface) -> Unit,
        @StringRes actionName: Int,
        action: (dialog: DialogInterface) -> Unit
    ) {
        delegate.showSimpleAlertDialogWithActions(context, msg, title, okName, ok, actionName, action)
    }

    /**
     * okName and action may both be null, and they are forwarded as null, so the delegate chooses
     * the button label and the behavior when they are absent.
     */
    override fun showSimpleHtmlBasedDialog(
        context: Context,
        @StringRes msgResId: Int,
        msgResArgs: Array<String>?,
        error: Boolean,
        @StringRes okName: Int?,
        action: ((dialog: DialogInterface) -> Unit)?
    ) {
        delegate.showSimpleHtmlBasedDialog(context, msgResId, msgResArgs, error, okName, action)
    }

    override fun showSimpleHtmlBasedDialog(
        context: Context,
        msg: String,
        error: Boolean,
        @StringRes okName: Int?,
        action: ((dialog: DialogInterface) -> Unit)?
    ) {
        delegate.showSimpleHtmlBasedDialog(context, msg, error, okName, action)
    }

    /**
     * Every resource id and the default text may be null, and the delegate decides what a missing
     * value means. onAccept receives the entered text as a String.
     */
    override fun showEditTextDialog(
        context: Context,
        resTitle: Int?,
        defaultText: String?,
        resHintText: Int?,
        cancelResId: Int?,
        onCancel: () -> Unit,
        acceptResId: Int?,
        onAccept: (String) -> Unit
    ) {
        delegate.showEditTextDialog(
            context,
            resTitle,
            defaultText,
            resHintText,
            cancelResId,
            onCancel,
            acceptResId,
            onAccept
        )
    }

}
