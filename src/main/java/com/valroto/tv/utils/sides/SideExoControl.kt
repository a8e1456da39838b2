/*
 * Groups references to the player view, its seek bar, control buttons and scroll view.
 */
package com.valroto.tv.utils.sides

import android.support.v4.widget.NestedScrollView
import android.widget.Button
import android.widget.ImageButton
import com.valroto.playerv2.UI.reverse.SeekBarReverse
import com.google.android.exoplayer2.ui.PlayerView

/**
 * The seek bar and scroll view may be null.
 */
class SideExoControl(
    val slideBottom: PlayerView,
    val progressBar: SeekBarReverse?,
    var btnStartOver: ImageButton,
    var btnPlayPause: ImageButton,
    var btnLive: Button,
    val bottomScroll: NestedScrollView?
)
