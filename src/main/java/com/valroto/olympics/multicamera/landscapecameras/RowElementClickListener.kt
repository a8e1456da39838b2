/*
 * Declares the single callback through which taps on camera-row elements reach whoever implements
 * it.
 */
package com.valroto.olympics.multicamera.landscapecameras

import com.valroto.olympics.multicamera.CameraElement

/**
 * A tap on an element of a camera row, with its position in that row.
 */
interface RowElementClickListener {
    fun onClick(element: CameraElement, position: Int)
}
