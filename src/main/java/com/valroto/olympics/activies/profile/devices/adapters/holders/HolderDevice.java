/*
 * Shows one device's name, type and serial in a list row and wires its delete button to a
 * DeleteDeviceListener. Phone and tablet entries (android-phone, ipad, iphone) get an invisible
 * delete button instead, so only other device types can be deleted from the row.
 */
package com.valroto.olympics.activies.profile.devices.adapters.holders;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.devices.models.DeviceDetail;

public class HolderDevice extends RecyclerView.ViewHolder {

    @BindView(R.id.lblDeviceName)
    TextView lblDeviceName;

    @BindView(R.id.lblDeviceType)
    TextView lblDeviceType;

    @BindView(R.id.lblDeviceSerial)
    TextView lblDeviceSerial;

    @BindView(R.id.delete_device_btn)
    ImageButton btnDeviceDelete;

    public HolderDevice(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(final DeviceDetail deviceDetail, @Nullable DeleteDeviceListener deleteDeviceListener) {
        if (deviceDetail == null)
            return;

        lblDeviceName.setText(deviceDetail.deviceName);
        lblDeviceType.setText(deviceDetail.deviceType);
        lblDeviceSerial.setText(deviceDetail.serialNo);
        // Holders are recycled, so the button is made visible again before deciding; otherwise a
        // row that last showed a phone would stay hidden.
        btnDeviceDelete.setVisibility(View.VISIBLE);

        // Replaces a null type with an empty string on the model itself, after the label was
        // already set; an empty type falls through to the delete branch.
        if (deviceDetail.deviceType == null)
            deviceDetail.deviceType = "";

        String dType = deviceDetail.deviceType.toLowerCase();

        // Example: type "iPhone" becomes "iphone" and matches, so the button is hidden but still
        // keeps its space in the layout.
        if (dType.equalsIgnoreCase("android-phone") || dType.equalsIgnoreCase("ipad") || dType.equalsIgnoreCase("iphone")){
            btnDeviceDelete.setVisibility(View.INVISIBLE);
        } else if (deleteDeviceListener != null) {
            btnDeviceDelete.setOnClickListener(view -> deleteDeviceListener.onDeleteDeviceClick(deviceDetail));
        }
    }

    /**
     * Receives the DeviceDetail of the tapped row; the caller can find its position with
     * AdapterDevice.getDevicePosition.
     */
    public interface DeleteDeviceListener {
        void onDeleteDeviceClick(DeviceDetail deviceDetail);
    }
}
