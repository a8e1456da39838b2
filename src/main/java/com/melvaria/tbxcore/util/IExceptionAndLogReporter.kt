/*
 * Declares a reporting contract with leveled log calls that take a message and format arguments, a
 * raw priority-and-tag log call, and exception and throwable handlers whose message defaults to
 * empty.
 */
package com.melvaria.tbxcore.util

interface IExceptionAndLogReporter {
    fun logV(message: String, vararg args: Any?)
    fun logD(message: String, vararg args: Any?)
    fun logI(message: String, vararg args: Any?)
    fun logW(message: String, vararg args: Any?)
    fun logE(message: String, vararg args: Any?)
    fun logE(throwable: Throwable, message: String, vararg args: Any?)
    fun log(priority: Int, tag: String?, message: String, throwable: Throwable?)
    fun onException(exception: Exception, message: String = "", vararg args: Any?)
    fun onThrowable(throwable: Throwable, message: String = "", vararg args: Any?)
}
