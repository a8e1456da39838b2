/*
 * Requests and releases audio focus for media playback and turns focus changes into playbackNow
 * and pausePlayback calls on one listener. initialize must run first: it sets audioManager and, on
 * API 26 and later, builds the focusRequest used by prepareToPlay and informPlayerStopped. Older
 * APIs use the legacy request and abandon calls with the same change listener. Flags guarded by
 * focusLock remember whether a delayed grant or a transient loss should start playback on a later
 * AUDIOFOCUS_GAIN.
 */
package com.melvaria.tbxplayer.util

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.annotation.RequiresApi

object TbxPlayerAudioFocusManager {
    private val focusLock = Any()
    /**
     * Set when an API 26+ request is answered as delayed, so the later gain starts playback.
     */
    private var playbackDelayed = false
    /**
     * Records whether the last API 26+ request was granted immediately.
     */
    private var playbackNowAuthorized = false
    /**
     * Set after a transient loss so the next gain resumes playback; a permanent loss clears it.
     */
    private var resumeOnFocusGain = false
    var listener: AudioFocusListener? = null
    private lateinit var focusRequest: AudioFocusRequest
    /**
     * With this main-looper handler, API 26+ focus callbacks arrive on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val audioFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                // A gain starts playback only if something is waiting. After a permanent loss both
                // flags are false, so a later gain does nothing. Focus values not listed in this
                // when, such as duck events, are ignored.
                if (playbackDelayed || resumeOnFocusGain) {
                    synchronized(focusLock) {
                        playbackDelayed = false
                        resumeOnFocusGain = false
                    }
                    // The listener is called after the lock is released.
                    listener?.playbackNow()
                }
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(focusLock) {
                    playbackDelayed = false
                    resumeOnFocusGain = true
                }
                listener?.pausePlayback()
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(focusLock) {
                    resumeOnFocusGain = false
                    playbackDelayed = false
                }
                listener?.pausePlayback()
            }
        }
    }

    lateinit var audioManager: AudioManager

    fun initialize(context: Context) {
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Below API 26 no focusRequest is built, and prepareToPlay and informPlayerStopped take
        // the legacy paths instead.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            initializeFor26()
        }
    }

    fun prepareToPlay() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            prepareToPlayFor26()
        } else {
            prepareToPlayPre26()
        }
    }

    fun informPlayerStopped() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            informAbandonFocusFor26()
        } else {
            informAbandonFocusPre26()
        }
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private fun initializeFor26() {
        // Accepting delayed gain allows the DELAYED result handled in prepareToPlayFor26. Passing
        // false for pause-when-ducked lets the system lower the volume itself.
        focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN).apply {
            setAudioAttributes(
                AudioAttributes.Builder().run {
                    setUsage(AudioAttributes.USAGE_MEDIA)
                    setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
                    build()
                },
            )
            setWillPauseWhenDucked(false)
            setAcceptsDelayedFocusGain(true)
            setOnAudioFocusChangeListener(audioFocusChangeListener, handler)
        }.build()
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private fun prepareToPlayFor26() {
        val res = audioManager.requestAudioFocus(focusRequest)
        synchronized(focusLock) {
            // A granted request starts playback at once, while the lock is still held. A delayed
            // one waits for the AUDIOFOCUS_GAIN callback, and a failed or unknown result starts
            // nothing.
            playbackNowAuthorized = when (res) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> false
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    listener?.playbackNow()
                    true
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    playbackDelayed = true
                    false
                }
                else -> false
            }
        }
    }

    @RequiresApi(android.os.Build.VERSION_CODES.O)
    private fun informAbandonFocusFor26() {
        audioManager.abandonAudioFocusRequest(focusRequest)
    }

    /**
     * The legacy request has no delayed outcome, so only an immediate grant starts playback.
     */
    private fun prepareToPlayPre26() {
        val requestConf = audioManager.requestAudioFocus(
            audioFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN,
        )
        if (requestConf == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            listener?.playbackNow()
        }
    }

    private fun informAbandonFocusPre26() {
        audioManager.abandonAudioFocus(audioFocusChangeListener)
    }

    interface AudioFocusListener {
        fun playbackNow()
        fun pausePlayback()
    }
}
