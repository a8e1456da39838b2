/*
 * Pairs a row's element list with its RowType. The title comes from that type, and a loading flag
 * is kept beside the list.
 */
package com.valroto.olympics.multicamera.landscapecameras

import com.valroto.olympics.multicamera.CameraElement

/**
 * One row of the bottom panel: its elements (cameras or live events) and whether it is loading.
 */
class RowMultiCam(var items: List<CameraElement>, val type: RowType) {

    /**
     * Starts false. Nothing in this class sets it.
     */
    var isLoading: Boolean = false

    /**
     * Read from the type on every access, so it can never disagree with type.
     */
    val titleRow: Int
        get() = type.title
}
