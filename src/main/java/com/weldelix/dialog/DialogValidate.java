/*
 * Sends the code typed for a profile to MainActivity.checkDialogValidateCode and waits for
 * updateStateDialog, which shows the error line or closes the dialog. The layout's resend button
 * is hidden here.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.weldelix.MainActivity;
import com.weldelix.R;

/**
 * The code sent by mail to validate a profile's mail (argument "profileId"), asked in a dialog; a
 * wrong code comes back to updateStateDialog, a right one closes it.
 */
public class DialogValidate extends AppCompatDialogFragment {

    private TextView error;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String profileId = getArguments() == null ? null : getArguments().getString("profileId");
        View view = requireActivity().getLayoutInflater().inflate(R.layout.fragment_validate_wui, null);
        EditText code = view.findViewById(R.id.validateCode);
        error = view.findViewById(R.id.validateError);
        // The host is cast to MainActivity once, so onCreateDialog throws ClassCastException if
        // the dialog is shown from any other activity.
        MainActivity activity = (MainActivity) requireActivity();
        view.findViewById(R.id.validateSend).setOnClickListener(v -> {
            // The previous error is cleared before each attempt so it does not linger while the
            // new code is checked.
            error.setVisibility(View.GONE);
            activity.checkDialogValidateCode(profileId, code.getText().toString());
        });
        view.findViewById(R.id.validateResend).setVisibility(View.GONE);
        return new AlertDialog.Builder(activity).setView(view).create();
    }

    /** status true: the code was wrong; else the mail is validated and the dialog closes. */
    public void updateStateDialog(Boolean status) {
        // A null status counts as success and closes the dialog; dismissAllowingStateLoss lets it
        // close even after the activity has saved its state.
        if (Boolean.TRUE.equals(status)) {
            if (error != null) error.setVisibility(View.VISIBLE);
        } else {
            dismissAllowingStateLoss();
        }
    }
}
