/*
 * Keeps a list of devices for the UI and runs three repository operations in viewModelScope:
 * loading the list, renaming a device and deleting one. Each operation sets asyncProcessStatus to
 * loading, then passes the repository response to handleAsyncSimpleResponse. Its success callback
 * updates deviceList and posts a result tagged with the ProcessId ordinal. Its failure callback
 * posts an alert result that carries the arguments needed to repeat the call. retryAsyncProcess
 * reads that ordinal and those arguments to dispatch back to the matching method.
 */
package com.weldelix.expcore.viewmodel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.model.unity.Device
import com.weldelix.expcore.repository.UnityRepository
import com.weldelix.expcore.viewmodel.util.AsyncResultDataUiToUse
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData
import kotlinx.coroutines.launch

class DeviceListViewModel(app: Application): ViewModelWithAsyncProcess(app) {
    /**
     * The ordinal of each constant is the processId written into results and read back in
     * retryAsyncProcess, so reordering the constants changes which operation a stored id maps to.
     */
    enum class ProcessId {
        GET_DEVICE_LIST, CHANGE_DEVICE_NAME, REMOVE_DEVICE
    }

    /**
     * Stays null until the first successful refresh. Removal and renaming change the contained
     * list in place without setting a new value, so LiveData observers are not notified by those
     * edits.
     */
    var deviceList: MutableLiveData<ArrayList<Device>> = MutableLiveData()

    override fun retryAsyncProcess(processId: Int, data: ExpAsyncResultData?) {
        // values()[processId] throws for any id outside 0..2.
        when(ProcessId.values()[processId]) {
            ProcessId.GET_DEVICE_LIST -> {
                refreshDeviceList()
            }
            ProcessId.CHANGE_DEVICE_NAME -> {
                // Retry data must be the Pair(device, newName) that editDeviceName stores on
                // failure; any other shape is ignored silently.
                if (data == null) return
                val pairData = data.extraData
                if ((pairData == null) || (pairData !is Pair<*, *>)) return
                // toList on a Pair gives [first, second], destructured here into two untyped
                // values that are type-checked below.
                val (device, newName) = pairData.toList()
                if ((device is Device) && (newName is String)) {
                    editDeviceName(device, newName)
                }
            }
            ProcessId.REMOVE_DEVICE -> {
                if (data == null) return
                val device = data.extraData
                // removeDevice stores the Device itself as extraData in its failure result.
                if ((device == null) || (device !is Device)) return
                removeDevice(device)
            }
        }
    }

    /**
     * When fromSwipe is true the loading status is not posted; the request and result handling are
     * otherwise the same.
     */
    fun refreshDeviceList(fromSwipe: Boolean = false) {
        viewModelScope.launch {
            if (!fromSwipe) asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val response = UnityRepository.getDeviceList()
            handleAsyncSimpleResponse(
                response = response,
                processId = ProcessId.GET_DEVICE_LIST.ordinal,
                success = {
                    deviceList.value = it.responseData
                    asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                        ExpAsyncResultData(
                            processId = ProcessId.GET_DEVICE_LIST.ordinal
                        )
                    )
                },
                failure = {
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                        R.string.alert_dialog_error,
                        ExpAsyncResultData(
                            processId = ProcessId.GET_DEVICE_LIST.ordinal,
                            uiToUse = AsyncResultDataUiToUse.ALERT
                        )
                    )
                }
            )
        }
    }

    /**
     * The success result carries the position the device had before removal, found by equality. If
     * the device was absent or the list was null, it carries -1; for example, removing the third
     * entry yields extraData 2.
     */
    fun removeDevice(device: Device) {
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val response = UnityRepository.delDevice(device.id)
            handleAsyncSimpleResponse(
                response = response,
                processId = ProcessId.REMOVE_DEVICE.ordinal,
                success = {
                    val index = deviceList.value?.indexOf(device) ?: -1
                    deviceList.value?.remove(device)
                    asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                        ExpAsyncResultData(
                            processId = ProcessId.REMOVE_DEVICE.ordinal,
                            extraData = index
                        )
                    )
                },
                failure = {
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                        R.string.alert_dialog_error,
                        ExpAsyncResultData(
                            processId = ProcessId.REMOVE_DEVICE.ordinal,
                            extraData = device,
                            uiToUse = AsyncResultDataUiToUse.ALERT
                        )
                    )
                }
            )
        }
    }

    /**
     * The local list is searched by id rather than by equality, and only the first match has its
     * description set to newName.
     */
    fun editDeviceName(device: Device, newName: String) {
        viewModelScope.launch {
            asyncProcessStatus.value = AsyncProcessStatus.createLoading()
            val response = UnityRepository.changeDeviceName(device.id, newName)
            handleAsyncSimpleResponse(
                response = response,
                processId = ProcessId.CHANGE_DEVICE_NAME.ordinal,
                success = {
                    deviceList.value?.find { it.id == device.id }?.description = newName
                    asyncProcessStatus.value = AsyncProcessStatus.createSuccess(
                        ExpAsyncResultData(
                            processId = ProcessId.CHANGE_DEVICE_NAME.ordinal,
                            extraData = device
                        )
                    )
                },
                failure = {
                    asyncProcessStatus.value = AsyncProcessStatus.createFailure(
                        R.string.alert_dialog_error,
                        ExpAsyncResultData(
                            processId = ProcessId.CHANGE_DEVICE_NAME.ordinal,
                            extraData = Pair(device, newName),
                            uiToUse = AsyncResultDataUiToUse.ALERT
                        )
                    )
                }
            )
        }
    }
}
