/*
 * A dialog fragment with one masked text field and OK and Cancel buttons. OK compares the text
 * with a string resource and calls the listener only on an exact match. The listener is handed in
 * through newInstance, the only place this code sets it, and is kept in a plain field.
 */
package com.weldelix.view.ui.debuginformation

import android.app.Dialog
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.weldelix.R

/**
 * Asks for the password of the debug information window; the listener hears of a right one. The
 * password is the setting debug_information_password: while it is empty nothing opens the window.
 */
class EnterPassword : AppCompatDialogFragment() {

    interface EnterPasswordListener {
        fun enterPasswordValidated()
    }

    private var listener: EnterPasswordListener? = null

    companion object {
        @JvmStatic
        fun newInstance(listener: EnterPasswordListener): EnterPassword =
            EnterPassword().also { it.listener = listener }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The field is built in code, and the password variation masks what is typed.
        val field = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        }
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.debug_information_password_title)
            .setView(field)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                val expected = getString(R.string.debug_information_password)
                // Any other input just closes the dialog without a message. The match is exact and
                // case-sensitive, so with expected abc, typing ABC fails.
                if (expected.isNotEmpty() && field.text.toString() == expected) listener?.enterPasswordValidated()
            }
            .setNegativeButton(R.string.alert_dialog_cancel, null)
            .create()
    }
}
