/*
 * Contract for one camera entry: display name, thumbnail image and optional stream url.
 */
package com.valroto.olympics.multicamera

interface CameraElement {

    val cameraName: String

    val imageCamera: String

    val url: String?
}
