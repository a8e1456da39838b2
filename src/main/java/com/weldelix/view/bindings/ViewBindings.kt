/*
 * Binding adapter that sets visibility from a list's size; an empty list counts like a single
 * entry, so only size 2 or more shows the view.
 */
@file:JvmName("ViewBindingsKt")

package com.weldelix.view.bindings

import android.view.View

/** Hidden when there is nothing to choose from: no list, or a single entry. */
fun View.goneIfSingleOrEmpty(list: List<*>?) {
    visibility = if (list == null || list.size <= 1) View.GONE else View.VISIBLE
}
