/*
 * LiveData for Status values, set from outside through setNetworkError.
 */
package com.valroto.olympics.utils.livedata

import android.arch.lifecycle.LiveData

class ErrorLiveData: LiveData<Status>() {

    fun setNetworkError(value : Status) {
        super.setValue(value)
    }

}
