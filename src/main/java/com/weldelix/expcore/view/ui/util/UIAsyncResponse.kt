/*
 * Turns failed and no-connection async results into user feedback. On failure, the result data's
 * uiToUse chooses a snack bar, an alert dialog, or the processFailureWithoutUi hook. On no
 * connection, the data's flags choose a retry dialog, a dialog that goes back, or a plain dialog.
 * In every path canRetry is checked before backAfterShow, and retry actions call
 * onAsyncProcessStatusRetry.
 */
package com.weldelix.expcore.view.ui.util

import com.melvaria.tbxcore.view.ui.util.ITbxCoreUIAsyncResponse
import com.melvaria.tbxcore.viewmodel.helpers.AsyncProcessStatus
import com.weldelix.expcore.R
import com.weldelix.expcore.viewmodel.util.AsyncResultDataUiToUse
import com.weldelix.expcore.viewmodel.util.ExpAsyncResultData

interface UIAsyncResponse: ITbxCoreUIAsyncResponse<ExpAsyncResultData>, IUiMessagesInterface {

    override fun onAsyncProcessStatusFailure(response: AsyncProcessStatus<ExpAsyncResultData>) {
        val resultData = response.data
        // Null data, or any uiToUse other than SNACK_BAR or ALERT, goes to
        // processFailureWithoutUi, which gets the whole response instead of the unpacked fields.
        when (resultData?.uiToUse) {
            // The response message is passed on as a message resource id, and isNotSuccess is
            // passed as the error flag.
            AsyncResultDataUiToUse.SNACK_BAR -> processFailureWithSnackBar(response.data, response.message, response.isNotSuccess)
            AsyncResultDataUiToUse.ALERT -> processFailureWithAlertDialog(response.data, response.message, response.isNotSuccess)
            else -> processFailureWithoutUi(response)
        }
    }

    override fun onAsyncProcessStatusNoConnection(response: AsyncProcessStatus<ExpAsyncResultData>) {
        val resultData = response.data
        when {

            response.data?.canRetry == true -> {
                // This branch runs only when data is non-null, so the -1 fallback is not reached
                // here.
                showNoConnectionDialogWithRetryAction { onAsyncProcessStatusRetry(resultData?.processId ?: -1, response.data) }
            }
            response.data?.backAfterShow == true -> {
                showNoConnectionDialogAndBack()
            }
            else -> showNoConnectionDialog()
        }
    }

    /**
     * The default body is empty, so retry actions do nothing unless an implementer overrides this.
     */
    fun onAsyncProcessStatusRetry(processId: Int, data: ExpAsyncResultData? = null) {}

    fun processFailureWithoutUi(response: AsyncProcessStatus<ExpAsyncResultData>) {}

    fun processFailureWithSnackBar(data: ExpAsyncResultData?, msgId: Int, error: Boolean) {
        when {
            data?.canRetry == true -> showSnackBarWithRetryAction(error, msgId) {
                onAsyncProcessStatusRetry(data.processId, data)
            }
            data?.backAfterShow == true -> showSnackBarAndBack(error, msgId)
            else -> showSnackBar(error, msgId)
        }
    }

    fun processFailureWithAlertDialog(data: ExpAsyncResultData?, msgId: Int, error: Boolean) {
        when {
            // With retry, backAfterShow is still honoured through backOnOk, and the dialog is
            // dismissed after the retry is requested.
            data?.canRetry == true -> showAlertDialogWithRetryAction(
                error = error,
                backOnOk = data.backAfterShow,
                msgResId = msgId) { dialog ->
                onAsyncProcessStatusRetry(data.processId, data)
                dialog.dismiss()
            }
            data?.backAfterShow == true -> {
                // When an onOkAction is set, the action dialog is used instead: its ok lambda is
                // empty, and the action runs in the final callback before the dialog closes.
                if (data.onOkAction != null) {
                    showAlertDialogWithAction(
                        error = error,
                        backOnOk = true,
                        msgResId = msgId,
                        null,
                        -1,
                        ok = {  },
                        R.string.alert_dialog_ok) { dialog ->
                        data.onOkAction?.invoke()
                        dialog.dismiss()
                    }
                } else {
                    showAlertDialogAndBack(error, msgId)
                }
            }
            else -> {
                // This has the same action handling as the back branch, but with backOnOk false;
                // null data ends in the plain dialog.
                if (data?.onOkAction != null) {
                    showAlertDialogWithAction(
                        error = error,
                        backOnOk = false,
                        msgResId = msgId,
                        null,
                        -1,
                        ok = {  },
                        R.string.alert_dialog_ok) { dialog ->
                        data.onOkAction?.invoke()
                        dialog.dismiss()
                    }
                } else {
                    showAlertDialog(error, msgId)
                }
            }
        }
    }
}
