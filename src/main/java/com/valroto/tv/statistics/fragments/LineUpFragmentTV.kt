package com.valroto.tv.statistics.fragments

/**
 * Argument keys; must match whatever writes the fragment's arguments.
 */
private const val ARG_MATCH = "match"
private const val ARG_RESULT = "result"
