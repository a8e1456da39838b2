/*
 * Each case carries a fixed list of view resource ids, the same values the buttons return from
 * objectId(); DEFAULT carries none, so it leaves every control enabled.
 */
package com.valroto.playerv2.controllers

import com.valroto.olympics.R

/**
 * Player situations that ControllersManager picks from the entry; each lists the ObjectController
 * ids it disables (hidden and deaf to outside visibility changes).
 */
enum class CaseControllers(private val disabledIds: List<Int>) {
    // no time shift: nothing to seek in
    TIME_SHIFTING_DISABLE(listOf(R.id.seekbarObject, R.id.lookBackObject, R.id.lookForwardObject, R.id.positionTextObject)),
    // a camera of a multicam event: video only, not cast
    CAMERA(listOf(R.id.radioButtonObject, R.id.mediaRouterObject)),
    // AFA channel: its concurrency lock holds on this device only, so no casting
    PREMIUM(listOf(R.id.mediaRouterObject)),
    // no DVR window: nothing to seek in
    DVR(listOf(R.id.seekbarObject, R.id.lookBackObject, R.id.lookForwardObject, R.id.positionTextObject)),
    DEFAULT(emptyList());

    /**
     * Returns the list given to the constant, the same read-only instance on every call;
     * TIME_SHIFTING_DISABLE and DVR return equal contents.
     */
    fun getListDisableResourcesId(): List<Int> = disabledIds
}
