package com.valroto.tv.statistics.fragments

/**
 * Argument key; must match the key used when the fragment's arguments are written.
 */
private const val ARG_RESULT = "result"
