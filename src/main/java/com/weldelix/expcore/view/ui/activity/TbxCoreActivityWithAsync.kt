package com.weldelix.expcore.view.ui.activity

import android.os.Bundle
import com.weldelix.expcore.view.ui.util.UIAsyncResponse
import com.weldelix.expcore.viewmodel.ViewModelWithAsyncProcess
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

/**
 * This class is the default implementation of TbxCoreActivity with suspend process and its responses control,
 * for Activities that needs to wait and manage async responses
 */
abstract class TbxCoreActivityWithAsync<VM: ViewModelWithAsyncProcess>: TbxCoreExpActivity(), UIAsyncResponse {
    /**
     * If it is configured, VM is used for communication between activity and ViewModel
     *
     * @return current VM or null
     */
    protected var viewModel: VM? = null

    abstract override fun showLoading(show: Boolean)

    /**
     * Set VM on the activity and observe its responses.
     * If it still is null, you can return null and manage VM yourself
     *
     * @return VM that is created or null
     */
    abstract fun createViewModel(): VM?

    /**
     * Prepare VM and its observer for controlling screen responses
     *
     * @param savedInstanceState Saved content that comes with Intent when calling activity was called
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must run before observing, because observeViewModel uses this activity as
        // the LifecycleOwner.
        super.onCreate(savedInstanceState)
        // A null result skips observation entirely. The subclass then manages the VM itself, and
        // onAsyncProcessStatusRetry becomes a no-op.
        viewModel = createViewModel()
        viewModel?.let {
            observeViewModel(it)
        }
    }

    /**
     * Remove VM observer on destroying process
     */
    override fun onDestroy() {
        // The observers are removed only for the VM held in viewModel. Reassigning that property
        // after onCreate leaves the earlier VM's observers in place.
        super.onDestroy()
        viewModel?.let {
            removeObserveViewModel(it)
        }
    }

    /**
     * Default implementation on success status, if it is not overriden
     * For most cases it is not necessary
     *
     * Does nothing in this impl
     */
    override fun onAsyncProcessStatusSuccess(data: ExpAsyncResultData?) {
    }

    /**
     * Default implementation on loading status pre/on/post, if it is not overriden
     *
     * @param isLoading on instead of pre/post, true to start loading process, false to finish it
     */
    override fun onAsyncProcessStatusLoading(isLoading: Boolean) {
        run {
            // Only the start of loading has an effect here (the keyboard is hidden); the end of
            // loading does nothing.
            if (isLoading) {
                hideKeyboard()
            }
        }
    }

    /**
     * Default implementation on loading retry, if it is not overriden
     *
     * @param processId Async process id to be controlled
     * @param data Data to operate if necessary
     */
    override fun onAsyncProcessStatusRetry(processId: Int, data: ExpAsyncResultData?) {
        // The retry is delegated to the VM along with the same processId and data; it is skipped
        // when no VM is set.
        viewModel?.retryAsyncProcess(processId, data)
    }

    /**
     * Default implementation for observing VM events and manage them on [processAsyncResponse], if it is not overriden
     *
     * @param viewModel VM to be observed for UIAsyncResponse
     */
    open fun observeViewModel(viewModel: VM) {
        // Observation is bound to this activity's lifecycle, so updates arrive only while it is at
        // least started.
        viewModel.asyncProcessStatus.observe(this) {
            processAsyncResponse(it)
        }
    }

    /**
     * Release async responses observer from the activity, if it is not overriden
     * For most cases it is not necessary
     *
     * @param viewModel VM to stop to be observed for UIAsyncResponse
     */
    open fun removeObserveViewModel(viewModel: VM) {
        viewModel.asyncProcessStatus.removeObservers(this)
    }
}
