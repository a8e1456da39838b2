package com.valroto.olympics.utils

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate that runs the initializer once on first read and reuses the cached value
 * afterwards.
 */
private class Lazy<in T, V>(private val initializer: (T, KProperty<*>) -> V) : ReadOnlyProperty<T, V> {
    // Marks that the value has not been computed yet
    private object EMPTY
    private var value: Any? = EMPTY

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        // A private sentinel rather than null lets a null result be cached instead of recomputed
        // on every read.
        if (value == EMPTY) {
            value = initializer(thisRef, property)
        }
        return value as V
    }
}
