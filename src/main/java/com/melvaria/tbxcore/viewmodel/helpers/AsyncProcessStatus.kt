/*
 * Carries the outcome of one async step to the UI: a status, an optional message resource with
 * format arguments, optional data and an optional ApiError. Instances come from the companion
 * factories, where -1 means no message. Every getter of the backing properties sets wasUsed, so
 * the first reader consumes the object. ITbxCoreUIAsyncResponse checks that flag so each instance
 * is handled once, and recycle() makes it readable again.
 */
package com.melvaria.tbxcore.viewmodel.helpers

import com.melvaria.tbxcore.http.ApiError

class AsyncProcessStatus<T>(status: AsyncStatusType,
                            msgRes: Int, data: T?,
                            msgResArgs: Array<String>? = null) {
    /**
     * Only getters set this; construction and updateValues go through setters and leave it false.
     */
    var wasUsed = false

    var status: AsyncStatusType = status
        get() {
            wasUsed = true
            return field
        }
        private set

    /**
     * Holds -1 until init copies msgRes in; isEmptyMessage treats -1 as no message.
     */
    var message: Int = -1
        get() {
            wasUsed = true
            return field
        }
        private set

    var msgResArgs: Array<String>? = null
        get() {
            wasUsed = true
            return field
        }
        private set

    /**
     * Only the ApiError constructor sets this; every other path leaves it null.
     */
    var apiError: ApiError? = null
        get() {
            wasUsed = true
            return field
        }
        private set

    var data: T? = data
        get() {
            wasUsed = true
            return field
        }
        private set

    /**
     * Like the is* checks below, this reads a tracked property and so marks the object used.
     */
    val isEmptyMessage
        get() = message == -1

    val isNotLoading
        get() = status != AsyncStatusType.LOADING

    val isLoading
        get() = status == AsyncStatusType.LOADING

    val isNotSuccess
        get() = status != AsyncStatusType.SUCCESS

    val isSuccess
        get() = status == AsyncStatusType.SUCCESS

    val isFailure
        get() = status == AsyncStatusType.FAILURE

    val isForbidden
        get() = status == AsyncStatusType.FORBIDDEN

    val isNoConnection
        get() = status == AsyncStatusType.NO_CONNECTION

    /**
     * Runs after the property initializers, so message and msgResArgs get their constructor values
     * here; status and data are assigned again with the same values.
     */
    init {
        updateValues(status, msgRes, data, msgResArgs)
    }

    /**
     * Passes -1 and null for message and data, then stores the error.
     */
    constructor(status: AsyncStatusType, apiError: ApiError) : this(status, -1, null) {
        this.apiError = apiError
    }

    /**
     * Leaves status and data untouched; it only lets the next processAsyncResponse call act on
     * this object again.
     */
    fun recycle() {
        wasUsed = false
    }

    private fun updateValues(status: AsyncStatusType, message: Int, data: T?, msgResArgs: Array<String>? = null) {
        this.status = status
        this.message = message
        this.msgResArgs = msgResArgs
        this.data = data
    }

    /**
     * Switches this instance to SUCCESS in place; msgResArgs falls back to null, while apiError
     * and wasUsed keep their values.
     */
    fun onSuccess(message: Int, data: T?) {
        updateValues(AsyncStatusType.SUCCESS, message, data)
    }

    companion object {
        fun <T> createSuccess(message: Int, data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.SUCCESS, message, data)
        }

        fun <T> createSuccess(message: Int): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.SUCCESS, message, null)
        }

        fun <T> createSuccess(data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.SUCCESS, -1, data)
        }

        fun <T> createSuccess(): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.SUCCESS, -1, null)
        }

        /**
         * For example, createFailure<X>(5) gives status FAILURE, message 5, null data and null
         * msgResArgs.
         */
        fun <T> createFailure(message: Int, data: T? = null): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FAILURE, message, data)
        }

        fun <T> createFailure(message: Int, msgResArgs: Array<String>): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FAILURE, message, null, msgResArgs)
        }

        fun <T> createFailure(message: Int, msgResArgs: Array<String>, data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FAILURE, message, data, msgResArgs)
        }

        fun <T> createFailure(data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FAILURE, -1, data)
        }

        fun <T> createFailure(error: ApiError): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FAILURE, error)
        }

        fun <T> createFailure(): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FAILURE, -1, null)
        }

        fun <T> createForbidden(message: Int, data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FORBIDDEN, message, data)
        }

        fun <T> createForbidden(): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FORBIDDEN, -1, null)
        }

        fun <T> createForbidden(error: ApiError): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FORBIDDEN, error)
        }

        fun <T> createForbidden(data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.FORBIDDEN, -1, data)
        }

        fun <T> createLoading(message: Int, data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.LOADING, message, data)
        }

        fun <T> createLoading(): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.LOADING, -1, null)
        }

        fun <T> createNoConnection(): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.NO_CONNECTION, -1, null)
        }

        fun <T> createNoConnection(data: T?): AsyncProcessStatus<T> {
            return AsyncProcessStatus(AsyncStatusType.NO_CONNECTION, -1, data)
        }

        /**
         * Packs the three resource ids into the data slot as a Triple in that order and leaves
         * message at -1, so a receiver reads title, message and button from data.
         */
        fun createNoConnection(title: Int, message: Int, button: Int): AsyncProcessStatus<Triple<Int, Int, Int>> {
            return AsyncProcessStatus(AsyncStatusType.NO_CONNECTION, -1, Triple(title, message, button))
        }
    }

    enum class AsyncStatusType {
        SUCCESS,
        FAILURE,
        FORBIDDEN,
        LOADING,
        NO_CONNECTION
    }
}
