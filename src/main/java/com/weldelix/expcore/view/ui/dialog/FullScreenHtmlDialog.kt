/*
 * Shows a full-screen, non-cancelable message dialog whose texts are resolved from string
 * resources and stored in the fragment arguments, so they are read again if the dialog's view is
 * rebuilt. showThisInstance must run first; onCreate then applies the subclass window style, and
 * onCreateView hands the texts and the finishing action to the subclass layout.
 */
package com.weldelix.expcore.view.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.weldelix.expcore.view.ui.activity.TbxCoreExpActivity
import com.weldelix.expcore.view.ui.tbxDialog.TbxDialog

/**
 * Full-screen dialog with a title, an HTML message and one action button. The texts travel in the
 * arguments ("title", "msg", "actionText"); the button finishes the hosting activity.
 * Subclasses give the layout ([bindContent]) and the window style ([setFullScreenStyleParams]).
 */
abstract class FullScreenHtmlDialog : TbxDialog() {

    fun showThisInstance(context: TbxCoreExpActivity, @StringRes title: Int, @StringRes msg: Int, @StringRes actionText: Int?) {
        arguments = Bundle().apply {
            putString("title", context.getString(title))
            putString("msg", context.getString(msg))
            // A null actionText resource stores null, and bindContent then gets a null button
            // text.
            putString("actionText", actionText?.let { context.getString(it) })
        }
        // With cancel off, back presses and outside touches leave the dialog open, so the action
        // button is the only way out.
        isCancelable = false
        show(context.supportFragmentManager, TAG)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setFullScreenStyleParams()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        bindContent(
            arguments?.getString("title"),
            arguments?.getString("msg") ?: "",
            arguments?.getString("actionText"),
            FullScreenHtmlDialogFinishAction(this)
        )

    abstract fun bindContent(title: String?, msg: CharSequence, actionText: String?, onButtonAction: (() -> Unit)?): View

    abstract fun setFullScreenStyleParams()

    companion object {
        const val TAG = "FullScreenHtmlDialog"
    }
}
