/*
 * Anything shown in a list that reports an integer type code.
 */
package com.valroto.olympics.base

interface ItemResult {
    val type:Int
}
