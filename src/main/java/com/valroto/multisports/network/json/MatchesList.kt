/*
 * Wraps the array of matches that Gson maps from the response's embedded object.
 */
package com.valroto.multisports.network.json

class MatchesList (val matches: List<Match>)
