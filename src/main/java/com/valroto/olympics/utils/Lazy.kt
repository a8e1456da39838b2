package com.valroto.olympics.utils

import android.support.v4.app.Fragment
import android.view.View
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

/**
 * A fragment's view looked up by id on first read (KotterKnife's bindView); the fragment's view
 * must exist by then, and a missing id throws.
 */
fun <V : View> Fragment.bindView(id: Int): ReadOnlyProperty<Fragment, V> =
        Lazy { fragment: Fragment, property -> fragment.view?.findViewById<V>(id) ?: viewNotFound(id, property) }

private fun viewNotFound(id: Int, property: KProperty<*>): Nothing =
        throw IllegalStateException("View ID $id for '${property.name}' not found.")
