/*
 * Names the loading and playback state changes the player reports.
 */
package com.melvaria.tbxplayer.model

enum class TbxPlayerEvent {
    LOADING_SHOW,
    LOADING_HIDE,
    PLAYBACK_ENDED,
    PLAYER_READY,
    PLAYER_BUFFERING;
}
