/*
 * Drives the device list from DevicesViewModel's LiveData. loadDevices asks for the list on every
 * resume, after a failed removal, when the last row is removed and from the fallback button. Four
 * observers turn the replies into either the list or the fallback message. Removing a device is a
 * round trip: pendingRemoval remembers which device was sent for deactivation, so its row can be
 * found when the reply arrives. The observers are tied to the view's lifecycle, so a reply that
 * arrives while the view is gone is never handed to old, unbound views.
 */
package com.valroto.olympics.activies.profile.devices.views;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProvider;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.devices.adapters.AdapterDevice;
import com.valroto.olympics.activies.profile.devices.adapters.holders.HolderDevice;
import com.valroto.olympics.activies.profile.devices.models.ActiveDevicesResponse;
import com.valroto.olympics.activies.profile.devices.models.DeactivateDeviceResponse;
import com.valroto.olympics.activies.profile.devices.models.DeviceDetail;
import com.valroto.olympics.activies.profile.devices.models.generic.GenericResponseDevices;
import com.valroto.olympics.activies.profile.devices.viewmodels.DevicesViewModel;
import com.valroto.olympics.utils.services.foxplay.UserData;
import com.valroto.olympics.utils.services.mulesoft.database.DictionaryDB;
import com.valroto.olympics.utils.views.localizables.SmartTextView;
import com.valroto.trackers.HelperTracking;

/**
 * The signed-in user's active devices (DevicesViewModel): each row can be removed (its delete button),
 * and the add button opens the activation screen. Without a signed-in user, or when the list is
 * empty or fails, the fallback message takes the list's place; its button asks again.
 */
public class DevicesFragment extends Fragment implements HolderDevice.DeleteDeviceListener {

    /**
     * The fallback views are optional bindings; every use checks them for null, so a layout
     * without them still works.
     */
    @Nullable
    @BindView(R.id.fallback_reload)
    AppCompatButton btnFallback;
    @Nullable
    @BindView(R.id.fallback_message)
    SmartTextView fallback_message;
    @Nullable
    @BindView(R.id.fallback_message_subtitle)
    SmartTextView fallback_message_subtitle;
    @BindView(R.id.devices_list)
    RecyclerView listDevices;
    @BindView(R.id.content)
    RelativeLayout content;
    @BindView(R.id.list_devices)
    LinearLayout listDevicesLayout;

    private Unbinder unbinder;
    private DevicesViewModel viewModel;
    private AdapterDevice adapter;
    /**
     * Holds only one device: a second delete sent before the first reply overwrites it, and only
     * the later device's row is looked up.
     */
    private DeviceDetail pendingRemoval;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_devices, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = new AdapterDevice();
        adapter.setDeleteDeviceListener(this);
        listDevices.setLayoutManager(new LinearLayoutManager(getContext()));
        listDevices.setAdapter(adapter);
        if (btnFallback != null)
            btnFallback.setOnClickListener(v -> loadDevices());

        // The ViewModel is scoped to this fragment; init() runs again each time the view is
        // created.
        viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory()).get(DevicesViewModel.class);
        viewModel.init();
        viewModel.getResponseActiveDevices().observe(getViewLifecycleOwner(), new Observer<ActiveDevicesResponse>() {
            @Override
            public void onChanged(@Nullable ActiveDevicesResponse response) {
                // Covers a null reply, a missing body and a missing or empty list. For example, a
                // reply with an empty list shows its own message as the subtitle, while a null
                // reply leaves the subtitle blank.
                if (response == null || response.response == null || response.response.listDeviceDetail == null
                        || response.response.listDeviceDetail.isEmpty())
                    showMessage(response == null || response.response == null ? null : response.response.message);
                else {
                    adapter.setDevices(response.response.listDeviceDetail);
                    showList();
                }
            }
        });
        viewModel.getErrorResponseActiveDevices().observe(getViewLifecycleOwner(), new Observer<GenericResponseDevices>() {
            @Override
            public void onChanged(@Nullable GenericResponseDevices error) {
                showMessage(error == null ? null : error.message);
            }
        });
        viewModel.getResponseDeactivateDevice().observe(getViewLifecycleOwner(), new Observer<DeactivateDeviceResponse>() {
            @Override
            public void onChanged(@Nullable DeactivateDeviceResponse response) {
                // The removed row leaves the list; when it was the last one the list is asked again.
                int position = pendingRemoval == null ? -1 : adapter.getDevicePosition(pendingRemoval);
                // Cleared before the row is touched, so a later reply with no delete pending finds
                // position -1 and removes nothing.
                pendingRemoval = null;
                if (position >= 0)
                    adapter.removeDevice(position);
                // Removing the second of three rows leaves two and nothing else happens; removing
                // the only row leaves zero, so the list is requested again and the empty reply
                // brings up the fallback.
                if (adapter.getItemCount() == 0)
                    loadDevices();
            }
        });
        viewModel.getErrorResponseDeactivateDevice().observe(getViewLifecycleOwner(), new Observer<GenericResponseDevices>() {
            @Override
            public void onChanged(@Nullable GenericResponseDevices error) {
                // A failed removal doesn't edit the local rows; the list is fetched again so it
                // matches the server.
                pendingRemoval = null;
                loadDevices();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        new HelperTracking(getContext()).trackScreenDevices(DictionaryDB.getLocalizable(getContext(), R.string.myDevices_section_title));
        // Loading on every resume also refreshes the list when the user comes back from the
        // activation screen.
        loadDevices();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            // Set to null so a second onDestroyView doesn't unbind again.
            unbinder = null;
        }
    }

    /** The add button: opens the activation screen. */
    @OnClick(R.id.btnAddDevice)
    void ActivateDevice() {
        // Does nothing when the fragment sits in any other activity.
        if (getActivity() instanceof DevicesActivity)
            ((DevicesActivity) getActivity()).showAddDevice();
    }

    @Override
    public void onDeleteDeviceClick(DeviceDetail deviceDetail) {
        pendingRemoval = deviceDetail;
        viewModel.sendRequestDeactivateDevice(getContext(), deviceDetail);
    }

    private void loadDevices() {
        // Without a signed-in user no request is sent, and the fallback shows the sign-in message
        // instead.
        if (!UserData.getCurrentUserData(getContext()).userExist()) {
            showMessage(DictionaryDB.getLocalizable(getContext(), R.string.myDevices_fallback_login));
            return;
        }
        viewModel.sendRequestActiveDevices(getContext());
    }

    private void showList() {
        // ButterKnife sets the bound fields to null on unbind, so this skips replies that arrive
        // after the view is gone; showMessage has the same guard.
        if (listDevicesLayout == null)
            return;
        listDevicesLayout.setVisibility(View.VISIBLE);
        setFallbackVisibility(View.GONE);
    }

    private void showMessage(@Nullable String subtitle) {
        if (listDevicesLayout == null)
            return;
        listDevicesLayout.setVisibility(View.GONE);
        setFallbackVisibility(View.VISIBLE);
        if (fallback_message != null)
            fallback_message.setText(DictionaryDB.getLocalizable(getContext(), R.string.myDevices_fallback_title));
        if (fallback_message_subtitle != null)
            fallback_message_subtitle.setText(subtitle == null ? "" : subtitle);
    }

    /**
     * Changes only the three fallback views; callers switch the list layout themselves, in the
     * opposite direction.
     */
    private void setFallbackVisibility(int visibility) {
        if (fallback_message != null)
            fallback_message.setVisibility(visibility);
        if (fallback_message_subtitle != null)
            fallback_message_subtitle.setVisibility(visibility);
        if (btnFallback != null)
            btnFallback.setVisibility(visibility);
    }
}
