/*
 * A dialog fragment that shows one titled message from string resources with a single OK button;
 * OK only dismisses it and starts nothing else.
 */
package com.weldelix.view.ui

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import com.weldelix.R

/**
 * Shown on a TV (UI mode television): this app is made for phones and tablets, the TV has its own.
 */
class MigrationDialog : AppCompatDialogFragment() {

    /**
     * Built in onCreateDialog from resources alone, so the fragment manager can rebuild it after
     * re-creation without any arguments.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.migration_dialog_title)
            .setMessage(R.string.migration_dialog_message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .create()
}
