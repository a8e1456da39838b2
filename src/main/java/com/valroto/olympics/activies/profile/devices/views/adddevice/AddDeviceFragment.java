/*
 * Links six single-character fields with TextCodeWatcherCustom watchers, each given its own field,
 * the next field and the previous one. Only the sixth watcher is given this fragment as its
 * listener, so finish() runs from the last field. finish() joins the fields and sends the
 * upper-cased code through ActivateDeviceViewModel. Its two LiveData streams then either close the
 * screen through DevicesActivity or go to showError, which reports the failure and resets the
 * fields.
 */
package com.valroto.olympics.activies.profile.devices.views.adddevice;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.devices.models.ActivateDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.valroto.olympics.activies.profile.devices.viewmodels.ActivateDeviceViewModel;
import com.valroto.olympics.activies.profile.devices.views.DevicesActivity;
import com.valroto.olympics.activies.profile.utils.TextCodeWatcherCustom;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.trackers.HelperTracking;

/**
 * Activates a device with the six-character code it shows: one field per character, focus moving
 * along as they are typed (TextCodeWatcherCustom); filling the last field sends the code
 * (ActivateDeviceViewModel). An accepted code ("1" as the reply's responseCode) closes the screen
 * back to the list; any other reply or a failure says so and clears the fields for another try.
 */
public class AddDeviceFragment extends Fragment implements TextCodeWatcherCustom.Listener {

    /**
     * Compared as a string with the reply's responseCode; equals is called on the constant, so a
     * null code counts as a failure.
     */
    private static final String SUCCESS_CODE = "1";

    @BindView(R.id.letter1)
    EditText txtLetter1;
    @BindView(R.id.letter2)
    EditText txtLetter2;
    @BindView(R.id.letter3)
    EditText txtLetter3;
    @BindView(R.id.letter4)
    EditText txtLetter4;
    @BindView(R.id.letter5)
    EditText txtLetter5;
    @BindView(R.id.letter6)
    EditText txtLetter6;
    @BindView(R.id.content)
    RelativeLayout content;

    private Unbinder unbinder;
    private ActivateDeviceViewModel viewModel;
    private HelperTracking tracking;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_device, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tracking = new HelperTracking(getContext());
        // The first field has no previous field and the sixth has no next one, which ends the
        // chain at both sides.
        txtLetter1.addTextChangedListener(new TextCodeWatcherCustom(txtLetter1, txtLetter2, null));
        txtLetter2.addTextChangedListener(new TextCodeWatcherCustom(txtLetter2, txtLetter3, txtLetter1));
        txtLetter3.addTextChangedListener(new TextCodeWatcherCustom(txtLetter3, txtLetter4, txtLetter2));
        txtLetter4.addTextChangedListener(new TextCodeWatcherCustom(txtLetter4, txtLetter5, txtLetter3));
        txtLetter5.addTextChangedListener(new TextCodeWatcherCustom(txtLetter5, txtLetter6, txtLetter4));
        txtLetter6.addTextChangedListener(new TextCodeWatcherCustom(txtLetter6, null, txtLetter5, this));

        // The ViewModel is scoped to this fragment and set up again with init() each time the view
        // is created.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(ActivateDeviceViewModel.class);
        viewModel.init();
        viewModel.getResponseActivateDevice().observe(getViewLifecycleOwner(), new Observer<ActivateDevicesResponse>() {
            @Override
            public void onChanged(@Nullable ActivateDevicesResponse response) {
                // Success needs a reply, its inner body and a matching code; anything less goes to
                // showError.
                if (response != null && response.response != null && SUCCESS_CODE.equals(response.response.responseCode)) {
                    tracking.trackActivationSuccess();
                    Toast.makeText(getContext(), DictionaryDB.getLocalizable(getContext(), R.string.add_device_success), Toast.LENGTH_SHORT).show();
                    // closeAddDevice pops the back stack, which removes this screen and brings
                    // back the list.
                    if (getActivity() instanceof DevicesActivity)
                        ((DevicesActivity) getActivity()).closeAddDevice();
                } else {
                    // The inner body is passed on, so a failure message it carries is what the
                    // user sees.
                    showError(response == null ? null : response.response);
                }
            }
        });
        viewModel.getErrorResponse().observe(getViewLifecycleOwner(), new Observer<GenericResponseDevices>() {
            @Override
            public void onChanged(@Nullable GenericResponseDevices error) {
                showError(error);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // The screen is tracked again on every resume, under its localized title.
        tracking.trackScreenAdd(DictionaryDB.getLocalizable(getContext(), R.string.add_device_title));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /** The last field was filled: the six characters are sent as the activation code. */
    @Override
    public void finish() {
        // For example, fields holding a, b, 3, c, d and e join to "ab3cde", and the code sent is
        // "AB3CDE".
        String code = txtLetter1.getText().toString() + txtLetter2.getText() + txtLetter3.getText()
                + txtLetter4.getText() + txtLetter5.getText() + txtLetter6.getText();
        viewModel.sendRequestCode(getContext(), code.toUpperCase());
    }

    private void showError(@Nullable GenericResponseDevices error) {
        tracking.trackActivationError();
        // The server's error text is used only when the whole chain down to errorMessage is
        // present; otherwise the localized generic error is shown.
        String message = error != null && error.failureMessage != null && error.failureMessage.errorMessage != null
                ? error.failureMessage.errorMessage
                : DictionaryDB.getLocalizable(getContext(), R.string.add_device_error);
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        // The toast is always shown, but once the views are unbound the fields are left alone.
        if (txtLetter1 == null)
            return;
        // Each field is cleared from the sixth back to the first, and every clear also fires that
        // field's watcher; focus then returns to the first field for another try.
        for (EditText letter : new EditText[]{txtLetter6, txtLetter5, txtLetter4, txtLetter3, txtLetter2, txtLetter1})
            letter.setText("");
        txtLetter1.requestFocus();
    }
}
