package com.valroto.tv.utils.sides

import com.valroto.olympics.multicamera.CameraElement

/**
 * Camera list element used as the header entry.
 */

class HeaderCameras : CameraElement{
    /**
     * Every field returns the same "header" marker, so this entry carries no real image, name or
     * URL.
     */
    val HEADER = "header"
    override val imageCamera: String
        get() = HEADER
    override val cameraName: String
        get() = HEADER
    override val url: String?
        get() = HEADER
}
