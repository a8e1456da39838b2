/*
 * Keeps one optional reporter for the whole process and forwards every log line and error to it
 * through a safe call. The message and arguments are passed on unchanged, and nothing is formatted
 * or queued here.
 */
package com.melvaria.tbxcore.util

/**
 * Hands logs and exceptions to the reporter the app gives to TbxCore.initialize; until then they
 * are dropped.
 */
object ExceptionAndLogReporter {

    private var reporter: IExceptionAndLogReporter? = null

    /**
     * A later call replaces the reporter, and no method here clears it.
     */
    fun initialize(iExceptionAndLogReporter: IExceptionAndLogReporter) {
        reporter = iExceptionAndLogReporter
    }

    fun logD(message: String, vararg args: Any?) {
        reporter?.logD(message, *args)
    }

    fun logE(message: String, vararg args: Any?) {
        reporter?.logE(message, *args)
    }

    fun logE(throwable: Throwable, message: String, vararg args: Any?) {
        reporter?.logE(throwable, message, *args)
    }

    /**
     * The message defaults to empty, so an exception can be reported with no text.
     */
    fun onException(exception: Exception, message: String = "", vararg args: Any?) {
        reporter?.onException(exception, message, *args)
    }

    fun onThrowable(throwable: Throwable, message: String = "", vararg args: Any?) {
        reporter?.onThrowable(throwable, message, *args)
    }
}
