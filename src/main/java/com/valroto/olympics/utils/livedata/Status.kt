/*
 * States reported through ErrorLiveData: an empty result or a network error.
 */
package com.valroto.olympics.utils.livedata

enum class Status {
    EMPTY_LIST,
    ERROR_NETWORK
}
