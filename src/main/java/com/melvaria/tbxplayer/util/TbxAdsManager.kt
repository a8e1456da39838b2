/*
 * Bridges the IMA ad SDK and an ExoPlayer Player. Setting adTagURL sends an ad request through the
 * AdsLoader built at construction. The loaded AdsManager is then initialized, stored and used to
 * place cue points on the seek bar. Ad events drive the content player: it is paused and the ad
 * container is shown while an ad plays, then it resumes afterwards. Errors, ALL_ADS_COMPLETED and
 * finish release the display container or the AdsManager, and a later non-null adTagURL rebuilds
 * the loader once the container is gone. informVideoComplete passes the end of content on to the
 * loader.
 */
package com.melvaria.tbxplayer.util

import android.view.View
import android.view.ViewGroup
import com.google.ads.interactivemedia.v3.api.AdDisplayContainer
import com.google.ads.interactivemedia.v3.api.AdErrorEvent
import com.google.ads.interactivemedia.v3.api.AdEvent
import com.google.ads.interactivemedia.v3.api.AdsLoader
import com.google.ads.interactivemedia.v3.api.AdsManager
import com.google.ads.interactivemedia.v3.api.player.ContentProgressProvider
import com.google.ads.interactivemedia.v3.api.ImaSdkFactory
import com.google.ads.interactivemedia.v3.api.ImaSdkSettings
import com.google.ads.interactivemedia.v3.api.player.VideoProgressUpdate
import com.google.android.exoplayer2.Player
import com.orhanobut.logger.Logger
import com.melvaria.tbxplayer.view.ui.widget.TbxSeekBarExo

/**
 *
 * Manage the ads interations between Google's IMA SDK and ExoPlayer.
 */
internal class TbxAdsManager(private val _player: Player, private val _adUiContainer: ViewGroup, private val _tbxSeekBar: TbxSeekBarExo) : AdEvent.AdEventListener, AdErrorEvent.AdErrorListener {

    private var _imaSdkSettings: ImaSdkSettings = ImaSdkFactory.getInstance().createImaSdkSettings()
    private val _sdkFactory = ImaSdkFactory.getInstance()

    /**
     * Assigned in init through createAdsLoader and replaced each time that method runs again, so
     * it is always initialized before any public method uses it.
     */
    private lateinit var _adsLoader: AdsLoader

    /**
     * Non-null only between the ads-loaded callback and destroy in ALL_ADS_COMPLETED or finish;
     * pause, resume and the seek-bar setup do nothing while it is null.
     */
    private var _adsManager: AdsManager? = null
    private var _adDisplayContainer: AdDisplayContainer? = null

    /**
     * Read by the content progress provider, pause and resume; change it only through
     * set_isAdDisplayed so the visibility of the ad container stays in step with it.
     */
    private var _isAdDisplayed = false

    init { createAdsLoader() }

    private fun set_isAdDisplayed(value: Boolean) {
        _isAdDisplayed = value
        _adUiContainer.visibility = when(value) {
            true -> View.VISIBLE
            false -> View.GONE
        }
    }

    /**
     * Create ad display container to load ads and assign listeners.
     */
    private fun createAdsLoader() {
        // The SDK-owned player renders ads inside _adUiContainer; onAdError and finish release it
        // and null this field, which is the signal adTagURL uses to rebuild the loader.
        _adDisplayContainer = ImaSdkFactory.createAdDisplayContainer(_adUiContainer, ImaSdkFactory.createSdkOwnedPlayer(_adUiContainer.context, _adUiContainer))

        _adsLoader = _sdkFactory.createAdsLoader(_adUiContainer.context, _imaSdkSettings, _adDisplayContainer)
        _adsLoader.addAdErrorListener(this)

        // Listeners are attached to each AdsManager before init, so no early event or error is
        // missed; only then is it stored and the seek bar told where the ad breaks sit.
        _adsLoader.addAdsLoadedListener { adsLoadedEvent ->
            with(adsLoadedEvent.adsManager) {
                addAdErrorListener(this@TbxAdsManager)
                addAdEventListener(this@TbxAdsManager)
                init()

                _adsManager = this
                setupSeekBar()
            }
        }
    }

    private fun setupSeekBar() {
        _adsManager?.let { adsManager ->
            val cuePoints = adsManager.adCuePoints
            val adGroupTimesMs = LongArray(cuePoints.size)
            val playedAdGroups = BooleanArray(cuePoints.size)

            // Cue points arrive in seconds and are truncated before scaling, so a cue at 90.7
            // becomes 90 and then 90000 ms; every group is flagged true in playedAdGroups.
            cuePoints.forEachIndexed { index, cp ->
                adGroupTimesMs[index] = cp.toLong().times(1000)
                playedAdGroups[index] = true
            }

            _tbxSeekBar.initialize(adGroupTimesMs, playedAdGroups, cuePoints.size)
        }
    }

    /**
     * Set the url for the ads to display and start the request.
     */
    var adTagURL: String? = null
        set(value) {
            field = value

            if(value == null) {
                finish()
            } else {
                // Rebuilds the loader only after onAdError or finish has cleared the display
                // container; otherwise the loader from init is reused.
                if(_adDisplayContainer == null) createAdsLoader()
                requestAds(value)
            }
        }

    /**
     * Request ads from the given ad tag url and assign listeners.
     */
    private fun requestAds(adTagUrl: String) {
        val adsRequest = _sdkFactory.createAdsRequest().apply {
            this.adTagUrl = adTagUrl
            isAdWillAutoPlay = false
            // While an ad shows, or before the player knows its duration (zero or a negative unset
            // value), IMA gets VIDEO_TIME_NOT_READY; otherwise content at 30000 of 600000 ms is
            // reported as exactly that position and duration.
            contentProgressProvider = ContentProgressProvider {
                if (_isAdDisplayed || _player.duration <= 0) {
                    VideoProgressUpdate.VIDEO_TIME_NOT_READY
                } else {
                    VideoProgressUpdate(_player.currentPosition, _player.duration)
                }
            }
        }

        _adsLoader.requestAds(adsRequest)
    }

    /**
     * When an error ocurrs, release the ad player and resume content
     */
    override fun onAdError(adErrorEvent: AdErrorEvent) {
        // Only the display container is released here and _adsManager stays; the nulled container
        // makes the next adTagURL build a fresh loader, and content playback is forced back on.
        _adDisplayContainer?.player?.release()
        _adDisplayContainer = null

        _player.playWhenReady = true
    }

    /**
     * Show the ad if loaded and pause content depending on the AdEventType.
     */
    override fun onAdEvent(adEvent: AdEvent) {
        // These are the suggested event types to handle. For full list of all ad event
        // types, see the documentation for AdEvent.AdEventType.
        when(adEvent.type) {
            AdEvent.AdEventType.LOADED -> {
                _adsManager?.let {
                    // AdEventType.LOADED will be fired when ads are ready to be played.
                    // AdsManager.start() begins ad playback. This method is ignored for VMAP or
                    // ad rules playlists, as the SDK will automatically start executing the
                    // playlist.
                    it.start()
                    Logger.d("${it.adCuePoints} ")
                }
            }
            AdEvent.AdEventType.CONTENT_PAUSE_REQUESTED -> {
                // AdEventType.CONTENT_PAUSE_REQUESTED is fired immediately before a video
                // ad is played.
                set_isAdDisplayed(true)
                _player.playWhenReady = false
            }
            AdEvent.AdEventType.CONTENT_RESUME_REQUESTED -> {
                // AdEventType.CONTENT_RESUME_REQUESTED is fired when the ad is completed
                // and you should start playing your content.
                set_isAdDisplayed(false)
                _player.playWhenReady = true
            }
            // After the last ad the manager is destroyed, so pause and resume become no-ops until
            // another request loads a new one.
            AdEvent.AdEventType.ALL_ADS_COMPLETED -> {
                set_isAdDisplayed(false)
                _adsManager?.destroy()
                _adsManager = null
            }
            else -> {
                // AdEventType.clicked and AdEventType.TAPPED are fired when the ad is
                // selected by the user. In most cases, it would not be necessary to handle
                // these events.
            }
        }
    }

    /**
     * Resume ad playback if paused.
     */
    fun resume() {
        // Guarded by _isAdDisplayed, so calls made while content plays never reach the ad manager.
        if(_isAdDisplayed) _adsManager?.resume()
    }

    /**
     * Pause ad playback if playing.
     */
    fun pause() {
        if(_isAdDisplayed) _adsManager?.pause()
    }

    /**
     * AdsLoader requires pass on contentComplete.
     */
    fun informVideoComplete() {
        _adsLoader.contentComplete()
    }

    /**
     * Finish displaying ads.
     */
    fun finish() {
        // _adsLoader is kept, but with the container gone the next non-null adTagURL recreates it.
        _adDisplayContainer?.player?.release()
        _adDisplayContainer = null
        _adsManager?.destroy()
        _adsManager = null
    }
}
