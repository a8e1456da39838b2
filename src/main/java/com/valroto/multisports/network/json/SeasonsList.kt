/*
 * Gson holder for the seasons array nested inside a SeasonsResult page.
 */
package com.valroto.multisports.network.json

class SeasonsList(
        val seasons: List<Season>
)
