/*
 * Three match phases, with companion lists grouping the raw status codes for each phase.
 */
package com.valroto.multisports.match

enum class Status {
    PRE,
    LIVE,
    FINAL;

    companion object {
        val PRE_STATUS_VALUES = arrayListOf(2, 3, 4)
        val LIVE_STATUS_VALUES = arrayListOf(0, 1)
        val POST_STATUS_VALUES = arrayListOf(5, 6)
    }
}
