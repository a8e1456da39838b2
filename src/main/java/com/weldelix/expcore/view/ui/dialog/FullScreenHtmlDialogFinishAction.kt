/*
 * Callable action that finishes the dialog's host activity, or does nothing when the dialog has
 * none.
 */
package com.weldelix.expcore.view.ui.dialog

class FullScreenHtmlDialogFinishAction internal constructor(private val dialog: FullScreenHtmlDialog) :
    () -> Unit {

    override fun invoke() {
        dialog.activity?.finish()
    }
}
