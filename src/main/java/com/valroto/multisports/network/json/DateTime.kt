/*
 * Pairs a Long value with separate Date and Time parts.
 */
package com.valroto.multisports.network.json

class DateTime (
        val value: Long,
        val date: Date,
        val time: Time
)
