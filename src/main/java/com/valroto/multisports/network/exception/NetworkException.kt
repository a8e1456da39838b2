/*
 * Wraps a Throwable as its cause; being open, it can be subclassed.
 */
package com.valroto.multisports.network.exception

open class NetworkException (throwable: Throwable) : Exception (throwable)
