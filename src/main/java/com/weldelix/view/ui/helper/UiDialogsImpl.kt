/*
 * Shows snackbars and alert dialogs on Android, including no-connection prompts, plain or
 * two-button messages, HTML messages beside an image and a single text-entry dialog. Every dialog
 * starts from an AlertDialog.Builder made with the constructor's theme. Private factories set the
 * message and title, and each public method then adds buttons and shows the result. A resource id
 * of -1 means "absent": a -1 message skips the display entirely, while a -1 button name either
 * falls back to a default label or leaves the button out. Displayed text passes through
 * LocalizationManager first.
 */
package com.weldelix.view.ui.helper

import android.content.Context
import android.content.DialogInterface
import android.os.Build
import android.text.Editable
import android.text.Html
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import com.google.android.material.snackbar.Snackbar
import com.weldelix.R
import com.weldelix.databinding.DialogEditTextEntryBinding
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.managers.LocalizationManager.getLocale
import com.weldelix.expcore.managers.LocalizationManager.getLocaleWithArrayArgs
import com.weldelix.expcore.view.ui.util.IUiDialogsInterface

/**
 * theme is the style resource handed to every AlertDialog.Builder created here, including the
 * edit-text dialog.
 */
class UiDialogsImpl(val theme: Int) : IUiDialogsInterface {

    /**
     * Always reports MOBILE, whatever device the code runs on.
     */
    override fun getScreenType(): IUiDialogsInterface.ScreenType {
        return IUiDialogsInterface.ScreenType.MOBILE
    }

    override fun showSnackBar(context: Context, coordinator: CoordinatorLayout, @StringRes msgResId: Int, msgResArgs: Array<String>?, error: Boolean) {
        // A -1 message id means nothing is shown and no snackbar is created.
        if(msgResId != -1) {
            val snackbar = Snackbar.make(coordinator, LocalizationManager.getLocaleWithArrayArgs(context, msgResId, msgResArgs), Snackbar.LENGTH_LONG)
            snackbar.setTextColor(ContextCompat.getColor(context, R.color.snackbar_text))

            val view = snackbar.view
            // Only the background depends on the error flag: error gives snackbar_error and
            // success gives snackbar_success. The text color is the same for both.
            view.setBackgroundColor(ContextCompat.getColor(context, if(error) R.color.snackbar_error else R.color.snackbar_success))
            snackbar.show()
        }
    }

    override fun showSnackBarWithAction(context: Context, coordinator: CoordinatorLayout, @StringRes msgResId: Int, msgResArgs: Array<String>?, error: Boolean, actionNameId: Int, action: () -> Unit) {
        if(msgResId != -1) {
            val snackbar = Snackbar.make(coordinator, LocalizationManager.getLocaleWithArrayArgs(context, msgResId, msgResArgs), Snackbar.LENGTH_LONG)
            snackbar.setTextColor(ContextCompat.getColor(context, R.color.snackbar_text))

            val view = snackbar.view
            view.setBackgroundColor(ContextCompat.getColor(context, if(error) R.color.snackbar_error else R.color.snackbar_success))
            // The action label is passed as a raw resource id to Snackbar, so unlike the message
            // it does not pass through LocalizationManager.
            snackbar.setAction(actionNameId) {action()}
            snackbar.show()
        }
    }

    override fun showNoConnectionAlertDialog(context: Context, @StringRes buttonName: Int) {
        val alertDialogBuilder = createNoConnectionAlertDialog(context)
        // Example: buttonName -1 gives the no_connection_error_button label, while any other id is
        // used as given.
        val actualButtonName = if (buttonName == -1) R.string.no_connection_error_button else buttonName
        // The builder is non-cancelable, so this dismiss-only button is the sole way to close the
        // dialog.
        alertDialogBuilder.setPositiveButton(getLocale(context.getString(actualButtonName))) { dialog, _ -> dialog.dismiss() }
            .create().show()
    }

    override fun showNoConnectionAlertDialog(
        context: Context,
        @StringRes buttonName: Int,
        action: (DialogInterface) -> Unit,
        avoidDismiss: Boolean?
    ) {
        val alertDialogBuilder = createNoConnectionAlertDialog(context)
        val actualButtonName = if (buttonName == -1) R.string.no_connection_error_button else buttonName
        // The positive button does not dismiss by itself here. The caller's action receives the
        // DialogInterface and decides whether to close it.
        alertDialogBuilder.setPositiveButton(getLocale(context.getString(actualButtonName))) { dialog, _ -> action(dialog) }
            .create().show()
    }

    override fun showNoConnectionAlertDialogWithCancel(
        context: Context,
        @StringRes buttonName: Int,
        action: (DialogInterface) -> Unit,
        cancelAction: (DialogInterface) -> Unit
    ) {
        val alertDialogBuilder = createNoConnectionAlertDialog(context)
        val actualButtonName = if (buttonName == -1) R.string.no_connection_error_button else buttonName
        // Because the dialog is non-cancelable, the user must choose between the two buttons.
        // cancelAction runs only after the dialog has been cancelled and dismissed.
        alertDialogBuilder
            .setNegativeButton(getLocale(context.getString(R.string.alert_dialog_cancel))) { dialog, _ ->
                dialog.cancel()
                dialog.dismiss()
                cancelAction(dialog)
            }
            .setPositiveButton(getLocale(context.getString(actualButtonName))) { dialog, _ -> action(dialog) }
            .create().show()
    }

    override fun showSimpleAlertDialog(context: Context, @StringRes message: Int, msgResArgs: Array<String>?, error: Boolean) {
        // A -1 message id shows nothing.
        if(message != -1) {
            val alertDialogBuilder = createSimpleAlertDialog(context, message, msgResArgs, error)
            alertDialogBuilder.setPositiveButton(getLocale(context.resources.getString(R.string.alert_dialog_ok))) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    override fun showSimpleAlertDialogWithDismissAction(context: Context, @StringRes msgResId: Int, msgResArgs: Array<String>?, error: Boolean, action: (DialogInterface) -> Unit) {
        if(msgResId != -1) {
            // The dismiss listener calls action. Pressing OK closes the dialog, so OK, back or an
            // outside tap each run it once.
            createSimpleAlertDialog(context, msgResId, msgResArgs, error).setOnDismissListener{action(it)}
                .setPositiveButton(getLocale(context.getString(R.string.alert_dialog_ok))) { dialog, _ -> dialog.dismiss() }
                .create().show()
        }
    }

    override fun showSimpleAlertDialogWithActions(
        context: Context, @StringRes msgResId: Int, msgResArgs: Array<String>?, error: Boolean,
        @StringRes okName: Int, ok: (DialogInterface) -> Unit,
        @StringRes actionName: Int, action: (DialogInterface) -> Unit
    ) {
        if(msgResId != -1) {
            val alertDialogBuilder = createSimpleAlertDialog(context, msgResId, msgResArgs, error)
            // The ok callback goes on the negative slot and action on the positive slot. Each
            // button is omitted when its name is -1.
            if(okName != -1) alertDialogBuilder.setNegativeButton(getLocale(context.getString(okName)))
                { dialog, _ -> ok(dialog) }
            if(actionName != -1) alertDialogBuilder.setPositiveButton(getLocale(context.getString(actionName)))
                { dialog, _ -> action(dialog) }

            // With at least one button, back and outside taps no longer close the dialog. With
            // neither, the dialog has no buttons but stays cancelable, so back or an outside tap
            // is the only way out.
            if(okName != -1 || actionName != -1)
                alertDialogBuilder.setCancelable(false)

            alertDialogBuilder.create().show()
        }
    }

    override fun showSimpleAlertDialogWithActions(
        context: Context, msg: String, title: Int,
        @StringRes okName: Int, ok: (DialogInterface) -> Unit,
        @StringRes actionName: Int, action: (DialogInterface) -> Unit
    ) {
        // A blank message shows nothing.
        if (msg.isNotBlank()) {
            val alertDialogBuilder = createSimpleAlertDialog(context, msg, false)

            // A title of -1 leaves the dialog untitled, since the builder was created with error
            // false.
            if (title != -1)
                alertDialogBuilder.setTitle(getLocale(context, title))
            else
                alertDialogBuilder.setTitle(null)

            if (okName != -1) alertDialogBuilder.setNegativeButton(getLocale(context.getString(okName)))
            { dialog, _ -> ok(dialog) }
            if (actionName != -1) alertDialogBuilder.setPositiveButton(getLocale(context.getString(actionName)))
            { dialog, _ -> action(dialog) }

            // As in the resource overload, any explicit button makes the dialog non-cancelable.
            if (okName != -1 || actionName != -1)
                alertDialogBuilder.setCancelable(false)

            val d = alertDialogBuilder.create()
            d.show()
        }
    }

    override fun showSimpleHtmlBasedDialog(context: Context, @StringRes msgResId: Int, msgResArgs: Array<String>?, error: Boolean, @StringRes okName: Int?, action: ((DialogInterface) -> Unit)?) {
        // The resource is resolved to text first, and the arguments are then applied by the string
        // overload of getLocaleWithArrayArgs.
        val msg = context.getString(msgResId)
        showSimpleHtmlBasedDialog(context, LocalizationManager.getLocaleWithArrayArgs(msg, msgResArgs), error, okName, action)
    }

    override fun showSimpleHtmlBasedDialog(context: Context, msg: String, error: Boolean, @StringRes okName: Int?, action: ((DialogInterface) -> Unit)?) {
        // API 24 and up uses compact mode. Older versions fall back to the deprecated
        // single-argument parse.
        val raw = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(msg, Html.FROM_HTML_MODE_COMPACT)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(msg)
        }

        // A caller-supplied action replaces the dismiss, so that action must close the dialog
        // itself.
        val actionDismiss: (DialogInterface) -> Unit = action ?: {it.dismiss()}
        // Both null and -1 fall back to the OK label.
        val actualOkName = if (okName == null || okName == -1) R.string.alert_dialog_ok else okName

        // The message set here is cleared again inside createDialogWithImageAndMessage, and raw is
        // handed over separately for the custom layout.
        val alertDialogBuilder = createSimpleAlertDialog(context, raw, error)
        alertDialogBuilder.setPositiveButton(getLocale(context.getString(actualOkName))) { dialog, _ -> actionDismiss(dialog) }
        // The drawable is always R.drawable.company.
        val d = createDialogWithImageAndMessage(context, alertDialogBuilder, R.drawable.company, raw)
        // The lookup below runs after show() because content views exist only once the dialog is
        // shown. The safe cast turns a missing message TextView into a no-op.
        d.show()

        (d.findViewById<View>(android.R.id.message) as? TextView)?.movementMethod = LinkMovementMethod.getInstance()
    }

    override fun showEditTextDialog(
        context: Context, @StringRes resTitle: Int?, defaultText: String?,
        @StringRes resHintText: Int?, @StringRes cancelResId: Int?,
        onCancel: () -> Unit, @StringRes acceptResId: Int?, onAccept: (String) -> Unit
    ) {
        // This dialog uses its own builder and has no -1 guard on the title; a null resTitle just
        // leaves it untitled.
        val builder = AlertDialog.Builder(context, theme)

        // liveText is shared by the positive button handler and the text watcher, and starts out
        // empty.
        var liveText = ""
        resTitle?.let {builder.setTitle(getLocale(context, it))}
        // Null selects the default label, while -1 removes the button. Example: cancelResId null
        // gives Cancel, and -1 gives no negative button.
        val cancelName = cancelResId ?: R.string.alert_dialog_cancel
        val acceptName = acceptResId ?: R.string.alert_dialog_ok
        if(cancelName != -1) builder.setNegativeButton(getLocale(context, cancelName)) { dialog, _ ->
            dialog.cancel()
            dialog.dismiss()
            onCancel()
        }
        // onAccept receives liveText, which only the watcher updates, and is called only when that
        // text is not blank.
        if(acceptName != -1) builder.setPositiveButton(getLocale(context, acceptName)) { dialog, _ ->
            if(liveText.isNotBlank()) {
                dialog.dismiss()
                onAccept(liveText)
            }
        }

        // The dialog is created before its view is set, so its layoutInflater can inflate the
        // binding and the watcher can reach its buttons.
        var dialog = builder.create()
        val mBinding = DialogEditTextEntryBinding.inflate(dialog.layoutInflater)

        // The hint and the starting text reach the layout through binding variables rather than
        // direct view calls.
        resHintText?.let {mBinding.hint = getLocale(context, it)}
        mBinding.defaultText = defaultText

        // The positive button is enabled only while the entered text is not blank
        mBinding.dialogEditTextEntryEdit.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

                liveText = text.toString()
                val position = mBinding.dialogEditTextEntryEditLayout
                if (liveText.isBlank()) {
                    // getButton returns the button only after show(), and the watcher fires on
                    // typing after that. A blank entry also puts the field_error_empty message on
                    // the input layout.
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false
                    position.error = getLocale(context, R.string.field_error_empty)
                } else {
                    position.error = null
                    dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = true
                }
            }
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
        })
        mBinding.dialogEditTextEntryEdit.error?.let { }
        // The view is attached to the already created dialog before show(), so it is in place when
        // the dialog first appears.
        dialog.setView(mBinding.root)

        dialog.show()
    }

    //region Utilities

    private fun createSimpleAlertDialog(context: Context, message: CharSequence, error: Boolean): AlertDialog.Builder {
        // A title is set only for errors; otherwise the dialog has just the message.
        val alertDialogBuilder = AlertDialog.Builder(context, theme)
        alertDialogBuilder.setMessage(message)
        if (error) alertDialogBuilder.setTitle(getLocale(context.resources.getString(R.string.alert_dialog_error_title)))
        return alertDialogBuilder
    }

    private fun createSimpleAlertDialog(context: Context, message: Int, msgResArgs: Array<String>?, error: Boolean): AlertDialog.Builder {
        val alertDialogBuilder = AlertDialog.Builder(context, theme)
        // The resource is resolved to a string, and msgResArgs are then applied to it before it is
        // set as the message.
        alertDialogBuilder.setMessage(getLocaleWithArrayArgs(context.resources.getString(message), msgResArgs))
        if (error) alertDialogBuilder.setTitle(getLocale(context.resources.getString(R.string.alert_dialog_error_title)))
        return alertDialogBuilder
    }

    private fun createNoConnectionAlertDialog(context: Context): AlertDialog.Builder {
        val alertDialogBuilder = AlertDialog.Builder(context, theme)
        alertDialogBuilder.setMessage(getLocale(context.resources.getString(R.string.no_connection_error_msg)))
        alertDialogBuilder.setTitle(getLocale(context.resources.getString(R.string.no_connection_error_title)))
        // Non-cancelable, so only the buttons that callers add can close these dialogs.
        alertDialogBuilder.setCancelable(false)
        return alertDialogBuilder
    }

    private fun createDialogWithImageAndMessage(
        context: Context, alertDialogBuilder: AlertDialog.Builder, @DrawableRes imageId: Int, message: CharSequence
    ): AlertDialog {
        // The builder's message is cleared so the standard message view does not repeat the text
        // placed in the custom layout.
        alertDialogBuilder.setMessage(null)

        val alertDialog = alertDialogBuilder.create()

        val vg = alertDialog.getLayoutInflater().inflate(R.layout.alert_dialog_with_image, null)
        // Each lookup is null-safe, so a view id missing from the layout just skips that step.
        // LinkMovementMethod makes links in the parsed HTML clickable.
        vg.findViewById<TextView>(R.id.alertDialogWithImageMsg)?.text = message
        vg.findViewById<TextView>(R.id.alertDialogWithImageMsg)?.movementMethod = LinkMovementMethod.getInstance()
        vg.findViewById<ImageView>(R.id.alertDialogWithImageImage)?.setImageResource(imageId)

        // The custom view goes on the created dialog, which callers must still show.
        alertDialog.setView(vg)
        return alertDialog
    }

    //endregion
}
