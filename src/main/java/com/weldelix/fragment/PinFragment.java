/*
 * Collects a PIN and sends it through MainActivity.checkPin, from the send button or from the
 * keyboard's done or Enter key. The current profile is looked up once from Config for the recover
 * link; error is kept as a field so that sendPin and updateStateDialog can show or hide it.
 */
package com.weldelix.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.config.Config;
import com.weldelix.event.OnLoadActivityPin;
import com.weldelix.expcore.model.unity.bootstrap.Profile;
import com.weldelix.util.ParserProfile;

/**
 * Asks the current profile's PIN before the profile administration ("from": "profiles" or
 * "my-profiles") opens; the server checks it, and a wrong PIN comes back to updateStateDialog.
 */
public class PinFragment extends Fragment implements OnLoadActivityPin {

    private TextView error;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pin_wui, container, false);
        EditText pin = view.findViewById(R.id.pinInput);
        Button send = view.findViewById(R.id.pinSend);
        error = view.findViewById(R.id.pinError);
        TextView recover = view.findViewById(R.id.pinRecover);
        // A profile that is not found makes the recover link do nothing.
        Profile profile = ParserProfile.getProfileById(Config.getInstance().getProfile());

        pin.setOnEditorActionListener(new PinFragmentEditorActionListener(this, pin, send, error, recover, profile));
        send.setOnClickListener(v -> sendPin(pin));
        recover.setOnClickListener(v -> {
            if (profile != null) ((MainActivity) requireActivity()).recoverPin(profile.getId());
        });
        return view;
    }

    /** The keyboard's done key sends the PIN, as the button does. */
    boolean onCreateViewEditorAction(EditText pin, Button sendButton, TextView errorView, TextView recoverView, Profile profile,
                                     TextView textView, int actionId, KeyEvent event) {
        // IME_ACTION_DONE covers soft keyboards; the Enter check covers hardware keys, for which
        // actionId is IME_NULL. Returning true consumes the event.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            // The error is hidden before sending; an empty PIN shows it again at once.
            errorView.setVisibility(View.GONE);
            sendPin(pin);
            return true;
        }
        return false;
    }

    private void sendPin(EditText pin) {
        String value = pin.getText().toString();
        // An empty PIN never reaches the server; it shows the same error as a wrong one.
        if (value.isEmpty()) {
            updateStateDialog(true);
            return;
        }
        // Hiding first means a previous error goes away while the server checks the new PIN.
        error.setVisibility(View.GONE);
        ((MainActivity) requireActivity()).checkPin(value, true);
    }

    /** status true: the PIN was wrong. */
    @Override
    public void updateStateDialog(Boolean status) {
        // error is null before the view exists; a null status counts as false and hides it.
        if (error != null) error.setVisibility(Boolean.TRUE.equals(status) ? View.VISIBLE : View.GONE);
    }
}
