/*
 * Shows a screen for entering the mail validation code of the profile named by the "profileId"
 * argument. onAttach keeps the host context as the OnLoadToActivity listener. onCreateView wires
 * the send button to a ValidateFragmentClickListener that holds this fragment, the id and the code
 * field, and wires the resend button to MainActivity.reSendEmail. The reply comes back through
 * updateStateDialog, which shows or hides the error text found in onCreateView.
 */
package com.weldelix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.weldelix.MainActivity;
import com.weldelix.R;
import com.weldelix.event.OnLoadActivityValidateCode;
import com.weldelix.event.OnLoadToActivity;

/**
 * The code sent by mail to validate a profile's mail (argument "profileId"): sent to the server,
 * a wrong code comes back to updateStateDialog; the mail can be sent again.
 */
public class ValidateFragment extends Fragment implements OnLoadActivityValidateCode {

    OnLoadToActivity eventListener;
    private TextView error;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException when the host does not implement OnLoadToActivity, so
        // the fragment only attaches to hosts that do.
        eventListener = (OnLoadToActivity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_validate_wui, container, false);
        // With no arguments the id is null, and both buttons are still wired with that null id.
        String profileId = getArguments() == null ? null : getArguments().getString("profileId");
        TextView code = view.findViewById(R.id.validateCode);
        error = view.findViewById(R.id.validateError);
        view.findViewById(R.id.validateSend).setOnClickListener(new ValidateFragmentClickListener(this, profileId, code));
        // requireActivity is read when the button is clicked, and the cast requires the host to be
        // MainActivity.
        view.findViewById(R.id.validateResend).setOnClickListener(v -> ((MainActivity) requireActivity()).reSendEmail(profileId));
        return view;
    }

    /** status true: the code was wrong. */
    @Override
    public void updateStateDialog(Boolean status) {
        // error is null until onCreateView has run. A null status counts as false and hides the
        // message.
        if (error != null) error.setVisibility(Boolean.TRUE.equals(status) ? View.VISIBLE : View.GONE);
    }
}
