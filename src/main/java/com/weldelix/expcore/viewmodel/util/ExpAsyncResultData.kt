package com.weldelix.expcore.viewmodel.util

import com.melvaria.tbxcore.viewmodel.helpers.AsyncResultData

/**
 * A null uiToUse is allowed and differs from the ALERT default.
 */
data class ExpAsyncResultData(
    override val processId: Int,
    val uiToUse: AsyncResultDataUiToUse? = AsyncResultDataUiToUse.ALERT,
    val backAfterShow: Boolean = false,
    val canRetry: Boolean = false,
    val extraInfo: String? = null,

    /** Dato a almacenar, cualquiera sea su tipo */
    override val extraData: Any? = null,

    /** Callback a ejecutar si se presiona OK */
    val onOkAction: (()->Unit)? = null,

    val noConnectionOnIdentity: Boolean = false

): AsyncResultData(processId, extraData)
