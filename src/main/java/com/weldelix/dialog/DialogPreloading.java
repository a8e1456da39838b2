/*
 * Builds a bare Dialog and lets Parser.configPreloadingDialog give it its content and look. It
 * then makes the fragment non-cancelable, so back presses and outside taps leave the spinner up.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.weldelix.util.Parser;

/**
 * The loading spinner shown over the screen while a request runs; it cannot be cancelled by the
 * user (Parser.closeDialog dismisses it).
 */
public class DialogPreloading extends AppCompatDialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(requireActivity());
        Parser.configPreloadingDialog(dialog, requireActivity().getLayoutInflater());
        setCancelable(false);
        return dialog;
    }
}
