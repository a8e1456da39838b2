/*
 * Asks for a profile's PIN and passes it, together with the remember checkbox, to
 * MainActivity.checkPinAndSelectProfile. The send button and the keyboard's done or enter key both
 * end in sendPin. The answer comes back through updateStateDialog, which shows the error line or
 * closes the dialog. error and remember are fields because sendPin and updateStateDialog run after
 * onCreateDialog has returned.
 */
package com.weldelix.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.util.ParserProfile;

/**
 * The PIN of the profile being selected (argument "profileId"): the server checks it and the
 * profile is selected when it is right; a wrong PIN comes back to updateStateDialog.
 */
public class DialogPinProfile extends AppCompatDialogFragment {

    private TextView error;
    private CheckBox remember;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String profileId = getArguments() == null ? null : getArguments().getString("profileId");
        Profile profile = ParserProfile.getProfileById(profileId);
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_pin_profile_wui, null);
        EditText pin = view.findViewById(R.id.pinInput);
        Button send = view.findViewById(R.id.pinSend);
        error = view.findViewById(R.id.pinError);
        remember = view.findViewById(R.id.pinRemember);
        TextView recover = view.findViewById(R.id.pinRecover);
        pin.setOnEditorActionListener(new DialogPinProfileEditorActionListener(this, profile, pin, send, error, recover));
        send.setOnClickListener(v -> sendPin(profileId, pin));
        recover.setOnClickListener(v -> ((MainActivity) requireActivity()).recoverPin(profileId));
        return new AlertDialog.Builder(requireActivity()).setView(view).create();
    }

    /** The keyboard's done key sends the PIN, as the button does. */
    boolean handleEditorAction(Profile profile, EditText pin, Button sendButton, TextView errorView, TextView recoverView,
                               TextView view, int actionId, KeyEvent event) {
        // Keyboards may report IME_ACTION_DONE or a raw enter key, and event is null for plain IME
        // actions, so it is checked before getKeyCode.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            sendPin(profile == null ? null : profile.getId(), pin);
            return true;
        }
        return false;
    }

    private void sendPin(String profileId, EditText pin) {
        String value = pin.getText().toString();
        // A missing profile id or an empty PIN shows the same error as a wrong PIN and never
        // reaches the activity.
        if (profileId == null || value.isEmpty()) {
            updateStateDialog(true);
            return;
        }
        // The previous error is hidden before each request so it does not linger while the new
        // check runs.
        error.setVisibility(View.GONE);
        ((MainActivity) requireActivity()).checkPinAndSelectProfile(profileId, value, remember.isChecked());
    }

    /** status true: the PIN was wrong; else the profile is selected and the dialog closes. */
    public void updateStateDialog(Boolean status) {
        // Boolean.TRUE.equals treats null as false, so a null status closes the dialog; error
        // stays null until onCreateDialog has run, hence the check.
        if (Boolean.TRUE.equals(status)) {
            if (error != null) error.setVisibility(View.VISIBLE);
        } else {
            dismissAllowingStateLoss();
        }
    }
}
