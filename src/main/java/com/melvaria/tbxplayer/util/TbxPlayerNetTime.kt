/*
 * Tracks net playback time in seconds, counting continuous playback and leaving out seeks. A Timer
 * ticks every second and posts to mainHandler to read the player position. Playback is split into
 * segments from _startPosition to _lastPosition. getTime adds the open segment to the total and
 * starts a new one.
 */
package com.melvaria.tbxplayer.util

import android.os.Handler
import com.google.android.exoplayer2.SimpleExoPlayer
import com.melvaria.tbxcore.util.ExceptionAndLogReporter
import java.util.Timer
import java.util.TimerTask

class TbxPlayerNetTime(private val player: SimpleExoPlayer, startPosition: Long, private val mainHandler: Handler){
    /**
     * Positions are kept in whole seconds, while startPosition arrives in milliseconds.
     */
    private var _lastPosition: Long = if (startPosition == 0L) 0 else startPosition / 1000
    private var _time: Long = 0
    private var _startPosition: Long = _lastPosition
    private val _timer: Timer

    init{
        _timer = Timer()
        _timer.schedule(object : TimerTask(){
            override fun run() {
                onTimeUpdate()
            }
        }, 0, 1000)
    }

    fun onDispose(){
        _timer.cancel()
    }

    fun getTime(): Long
    {
        _time += _lastPosition - _startPosition

        mainHandler.post {
            _startPosition = player.currentPosition / 1000
            _lastPosition = _startPosition

            ExceptionAndLogReporter.logD("TbxPlayerNetTime", "Time: $_time")
        }

        return _time
    }

    private fun onTimeUpdate(){
        mainHandler.post {
            val currentPosition = player.currentPosition / 1000

            // A step of 0 or 1 second counts as normal playback. Any other step closes the
            // segment. For example, a seek from 10 to 60 with the segment starting at 0 adds 10 to
            // _time and starts a new segment at 60.
            if (currentPosition - _lastPosition != 0L && currentPosition - _lastPosition != 1L){
                _time += _lastPosition - _startPosition
                _lastPosition = currentPosition
                _startPosition = currentPosition

                ExceptionAndLogReporter.logD("TbxPlayerNetTime", "Time: $_time")
            } else{
                _lastPosition = currentPosition
            }
        }
    }
}
