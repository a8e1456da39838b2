package com.valroto.multisports.network.json

/**
 * The time part of a DateTime; nothing reads its fields yet.
 */
class Time
