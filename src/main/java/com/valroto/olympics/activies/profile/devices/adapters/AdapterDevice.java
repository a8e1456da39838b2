/*
 * Feeds a RecyclerView with device rows, inflating inc_devices_item into a HolderDevice and
 * binding each DeviceDetail together with one shared delete listener. The adapter keeps its own
 * list, replaced wholesale by setDevices and shrunk one row at a time by removeDevice, with the
 * matching RecyclerView notification in each case.
 */
package com.valroto.olympics.activies.profile.devices.adapters;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valroto.olympics.R;
import com.valroto.olympics.activies.profile.devices.adapters.holders.HolderDevice;
import com.valroto.olympics.activies.profile.devices.models.DeviceDetail;

import java.util.ArrayList;
import java.util.List;

public class AdapterDevice extends RecyclerView.Adapter<HolderDevice> {

    private List<DeviceDetail> devices;
    private HolderDevice.DeleteDeviceListener deleteDeviceListener;

    public AdapterDevice() {
        this.devices = new ArrayList<>();
    }

    @NonNull
    @Override
    public HolderDevice onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.inc_devices_item, parent, false);
        return new HolderDevice(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HolderDevice holder, int position) {
        // The listener is read at bind time, so setDeleteDeviceListener affects only rows bound
        // after it is called.
        holder.bind(devices.get(position), deleteDeviceListener);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    public void setDevices(List<DeviceDetail> devices) {
        // A null list is ignored and the old rows stay, while an empty list clears them; copying
        // into the adapter's own list keeps later changes to the caller's list from reaching it.
        if (devices != null) {
            this.devices.clear();
            this.devices.addAll(devices);
            this.notifyDataSetChanged();
        }
    }

    public void setDeleteDeviceListener(HolderDevice.DeleteDeviceListener deleteDeviceListener) {
        this.deleteDeviceListener = deleteDeviceListener;
    }

    public int getDevicePosition(DeviceDetail deviceDetail) {
        // Relies on DeviceDetail.equals and returns -1 when the device is not listed.
        return devices.indexOf(deviceDetail);
    }

    public void removeDevice(int position) {
        // Removes by index; a -1 from getDevicePosition makes the list throw, so check it first.
        this.devices.remove(position);
        this.notifyItemRemoved(position);
    }
}
