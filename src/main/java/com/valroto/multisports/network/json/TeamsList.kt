/*
 * Gson target holding the list of Team objects from a teams response.
 */
package com.valroto.multisports.network.json

class TeamsList(val teams: List<Team>)
