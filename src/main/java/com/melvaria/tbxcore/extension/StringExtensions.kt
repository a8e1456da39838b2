/*
 * True when the text contains any given substring; an empty array gives false.
 */
package com.melvaria.tbxcore.extension

fun CharSequence.containsSomeOf(other: Array<CharSequence>, ignoreCase: Boolean = false): Boolean =
    other.any { contains(it, ignoreCase) }
