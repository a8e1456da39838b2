/*
 * Narrows a Long to Int only when no bits are lost, and clamps an Int into a range.
 */
package com.melvaria.tbxcore.extension

fun Long.toIntSafe(): Int =
    if (toInt().toLong() == this)
        toInt()
    else
        throw ArithmeticException("Input overflows int.\n")

fun Int.withBound(min: Int, max: Int): Int =
    if (this > max) {
        max
    } else if (this < min) {
        min
    } else {
        this
    }
