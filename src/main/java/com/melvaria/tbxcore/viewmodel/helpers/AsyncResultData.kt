package com.melvaria.tbxcore.viewmodel.helpers

// Class use to pass specific async method results (i.e. success, failure, etc) identified by a unique ID
open class AsyncResultData(open val processId: Int, open val extraData: Any? = null) {
    /**
     * Unchecked cast: a wrong T throws ClassCastException where the value is used, and a null
     * extraData only fails if T is non-null.
     */
    inline fun <reified T> extraData() = extraData as T
}
