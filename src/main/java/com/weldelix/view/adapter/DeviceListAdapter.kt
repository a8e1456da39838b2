/*
 * Lists the devices held in the view model's deviceList, reading that LiveData value on every
 * count and bind instead of keeping its own copy. Each row is flagged when its id equals the
 * device id cached in preferences. Its delete button asks the view model to remove the device, and
 * its edit button hands the device to onEdit. notifyDeviceEdited later redraws just the row whose
 * device equals the one given.
 */
package com.weldelix.view.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.weldelix.databinding.FragmentDeviceListItemBinding
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.model.unity.Device
import com.weldelix.expcore.viewmodel.DeviceListViewModel

class DeviceListAdapter(
    val viewModel: DeviceListViewModel,
    val onEdit: (Device) -> Unit
)
    : RecyclerView.Adapter<DeviceListAdapter.DataBindingViewHolder>()
{
    /**
     * Read once at construction, so a change to the cached device is not seen by this adapter.
     */
    private val currentDeviceId: String? = PreferencesManager.cachedDevice

    open class DataBindingViewHolder(
        val binding: FragmentDeviceListItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): DataBindingViewHolder {
        // Inflate a new view, but don't attach it to the parent view group.
        val binding = FragmentDeviceListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // Wrap the view inside a ViewHolder and return it.
        return DataBindingViewHolder(binding)
    }

    override fun onBindViewHolder(
        holder: DataBindingViewHolder,
        position: Int
    ) {
        viewModel.deviceList.value?.get(position)?.also { item ->
            holder.binding.device = item
            // False when no device is cached. Otherwise true only when the ids are equal.
            holder.binding.isCurrentDevice =
                currentDeviceId?.equals(item.id) ?: false
            // Click event for delete devices.
            holder.binding.fragmentDeviceListItemDelBtn.setOnClickListener {
                viewModel.removeDevice(item)
            }
            holder.binding.fragmentDeviceListItemEditBtn.setOnClickListener {
                onEdit(item)
            }
        }
    }

    override fun getItemCount(): Int {
        // No rows while the view model's list is still null.
        return viewModel.deviceList.value?.size ?: 0
    }

    fun notifyDeviceEdited(device: Device) {
        // A missing device gives -1 from indexOf, and a null list is mapped to -1 as well. In both
        // cases no row is notified.
        val position = viewModel.deviceList.value?.indexOf(device) ?: -1
        if (position > -1) {
            notifyItemChanged(position)
        }
    }
}
