/*
 * Names the categories of player failure, including a rooted device.
 */
package com.melvaria.tbxplayer.model

enum class TbxPlayerEventError {
    DEVICE_ROOTED,
    RENDERER,
    SOURCE,
    UNEXPECTED
}
