/*
 * Callback through which AdapterCameras reports a tapped camera row, passing its position minus
 * one.
 */
package com.valroto.tv.multicamara.adapters

interface ClickListListenerCamera {

    fun liveCamera(position :Int)

}
