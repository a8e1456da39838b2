/*
 * Contract ControllersManager uses to enable, refresh and identify each controlled view.
 */
package com.valroto.playerv2.controllers

interface ObjectController {
    fun enabledObject(enabled: Boolean)
    fun updateVisibility()
    fun objectId(): Int
}
