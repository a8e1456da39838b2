/*
 * Both icon and title are Android resource ids, an R.drawable and an R.string, to be resolved
 * against the app's resources when shown.
 */
package com.valroto.olympics.multicamera.landscapecameras

import com.valroto.olympics.R

/**
 * The kinds of row of the player's bottom panel: the cameras of the event playing, and the other
 * events live now. Each gives the icon shown on its elements and the row's title.
 */
enum class RowType(val icon: Int, val title: Int) {
    CAMERA(R.drawable.ic_row_camera_vplayer, R.string.multicameras_row_title),
    LIVE(R.drawable.ic_row_live_vplayer, R.string.row_title_live_vplayer)
}
