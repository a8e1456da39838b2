/*
 * Shows the device list in a vertical RecyclerView backed by DeviceListViewModel. The list is
 * refreshed on every resume and on swipe-to-refresh. The adapter gets the view model and a click
 * callback that opens a rename dialog. Async success results are dispatched by process id to
 * update the adapter, the swipe spinner and the device count in the title.
 */
package com.weldelix.view.ui

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData
import com.weldelix.R
import com.weldelix.databinding.FragmentDeviceListBinding
import com.weldelix.expcore.managers.LocalizationManager
import com.weldelix.expcore.model.unity.Device
import com.weldelix.expcore.view.ui.tbxfragment.TbxFragmentWithAsync
import com.weldelix.expcore.view.ui.util.UiDialogs
import com.weldelix.expcore.viewmodel.DeviceListViewModel
import com.weldelix.expcore.viewmodel.DeviceListViewModel.ProcessId.CHANGE_DEVICE_NAME
import com.weldelix.expcore.viewmodel.DeviceListViewModel.ProcessId.GET_DEVICE_LIST
import com.weldelix.expcore.viewmodel.DeviceListViewModel.ProcessId.REMOVE_DEVICE
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import com.weldelix.managers.NavigationManager
import com.weldelix.model.TbxNavItem
import com.weldelix.view.adapter.DeviceListAdapter
import kotlin.math.max

class FragmentDeviceList:
    TbxFragmentWithAsync<FragmentDeviceListBinding, DeviceListViewModel>() {

    override fun getLayoutId() = R.layout.fragment_device_list

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pushes a navigation entry on every onCreate, including when the fragment is recreated.
        NavigationManager.stackNewItem(TbxNavItem("device_list", TbxNavItem.TbxNavItemType.INNER, Bundle.EMPTY, true))
    }

    override fun onResume() {
        super.onResume()
        // Resume uses the default refresh call, while swipe-to-refresh passes true.
        mViewModel?.refreshDeviceList()
    }

    override fun createViewModel(): DeviceListViewModel {
        // The fragment-scoped viewModels delegate creates the view model lazily, on first access.
        val viewModel: DeviceListViewModel by viewModels()
        // The adapter is attached only if mBinding is already set when this runs, because the safe
        // call skips it otherwise. The rename callback calls editDeviceName only when the entered
        // name differs from the current description, so an unchanged name sends no request.
        mBinding?.fragmentDeviceListList?.adapter = DeviceListAdapter(viewModel) { device ->
            context?.also { ctx ->
                UiDialogs.showEditTextDialog(ctx,
                    R.string.device_edit_name_dialog_title,
                    device.description,
                    R.string.device_edit_name_hint_dialog_field,
                    null,{},null,
                    { deviceName ->
                    if (deviceName != device.description) mViewModel?.editDeviceName(
                        device,
                        deviceName
                    )
                }
                )
            }
        }
        return viewModel
    }

    override fun bindContent(binding: FragmentDeviceListBinding) {
        binding.fragmentDeviceListList.layoutManager =
            LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.fragmentDeviceListList.addItemDecoration(
            DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        )
        binding.fragmentDeviceListSwipe.setOnRefreshListener {
            mViewModel?.refreshDeviceList(true)
        }
    }

    /*
     * Async Management
     */
    override fun onAsyncProcessStatusSuccess(asyncProcess: ExpAsyncResultData?) {
        super.onAsyncProcessStatusSuccess(asyncProcess)
        asyncProcess?.also { item ->
            when (DeviceListViewModel.ProcessId.values()[item.processId]) {
                GET_DEVICE_LIST -> {
                    // After a fetch the whole list is rebound. The swipe spinner is cleared only
                    // on this success path in this class.
                    mBinding?.fragmentDeviceListList?.adapter?.notifyDataSetChanged()
                    setTitleCount(mViewModel?.deviceList?.value?.size)
                    mBinding?.fragmentDeviceListSwipe?.isRefreshing = false
                }
                // Each item is cast to AsyncResultData. Only the one edited row is updated, and
                // only when the extra data is a Device; otherwise nothing is refreshed.
                CHANGE_DEVICE_NAME -> {
                    ((item as AsyncResultData).extraData as? Device)?.also { device ->
                        (mBinding?.fragmentDeviceListList?.adapter as? DeviceListAdapter)?.notifyDeviceEdited(
                            device
                        );
                    }
                }
                // The extra data is the removed row's index, so a single removal is notified
                // instead of a full rebind. The title count is then recomputed from the current
                // list.
                REMOVE_DEVICE -> {
                    ((item as AsyncResultData).extraData as? Int)?.also { removedIdx ->
                        mBinding?.fragmentDeviceListList?.adapter?.notifyItemRemoved(removedIdx) };
                    setTitleCount(mViewModel?.deviceList?.value?.size)
                }
            }
        }
    }

    /**
     * Writes the device count into the admin_my_devices string. A null or negative count becomes
     * 0, so null gives "0" and 5 gives "5". Nothing is set when there is no context.
     */
    private fun setTitleCount(devicesCount: Int?) {
        context?.also { ctx ->
            mBinding?.title = LocalizationManager.getLocale(ctx,
                R.string.admin_my_devices,
                max(devicesCount ?: 0, 0).toString()
            )
        }
    }

}
