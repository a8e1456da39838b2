/*
 * Holds one process-wide media session, its ExoPlayer connector and the playback notification for
 * a MediaBrowserServiceCompat. initialize must run first: it builds the media button component,
 * creates and activates the session, publishes its token to the service and builds the
 * notification manager. attachExoPlayerInstance then binds a player to the session through a
 * MediaSessionConnector. showPlayerNotification binds that player to the notification or unbinds
 * it. The notification's text and icon are read from currentMetadata, which setMetaData updates
 * along with the session metadata, so the notification follows the last metadata set.
 */
package com.melvaria.tbxplayer.util

import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import androidx.media.MediaBrowserServiceCompat
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import com.melvaria.tbxplayer.R
import com.melvaria.tbxplayer.service.TbxPlayerRemoteControlReceiver

object TbxPlayerMediaSessionManager {
    /**
     * Intent extra key, set to true on the notification's content intent so the opened activity
     * can tell it was launched from the notification.
     */
    const val TBXPLAYER_NOTIFICATION_REQUEST = "TbxPlayerOpenRequest"
    const val REQUEST_CODE_OPEN_CURRENT_FULL_PLAYER = 12000

    /**
     * Fully qualified class name of the activity opened when the notification is tapped; null or
     * blank means the notification has no content intent.
     */
    var appMainActivityClassName: String? = null

    private lateinit var mediaButtonReceiver: ComponentName

    private const val MEDIA_SESSION_TAG = "tbx_player_session_tag"
    var mediaSession: MediaSessionCompat? = null
    internal var currentMetadata: MediaMetadataCompat? = null

    private const val PLAYBACK_CHANNEL_ID = "playback_channel"
    private const val PLAYBACK_NOTIFICATION_ID = 1001001

    private var exoPlayer: SimpleExoPlayer? = null
    private var mediaSessionConnector: MediaSessionConnector? = null
    private lateinit var playerNotificationManager: PlayerNotificationManager

    fun initialize(service: MediaBrowserServiceCompat){
        val context = service

        // Create a MediaButtonReceiver
        mediaButtonReceiver = ComponentName(context, TbxPlayerRemoteControlReceiver::class.java)

        // Create a new MediaSession.
        createMediaSession(service)

        setupPlayerNotification(context)
    }

    fun attachExoPlayerInstance(exoplayer: SimpleExoPlayer){
        // mediaButtonReceiver is assigned only in initialize, so an uninitialized lateinit shows
        // that initialize has not run.
        if (!::mediaButtonReceiver.isInitialized)
            throw Exception("TbxPlayerMediaSessionManager isn't initialized yet. Please ensure you call"
                    + " TbxPlayerMediaSessionManager::Initialize function before try to attach a player")

        exoPlayer = exoplayer
        exoPlayer?.apply {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(C.USAGE_MEDIA)
                .setContentType(1)
                .build()
            // Passing true makes ExoPlayer handle audio focus itself for these attributes.
            this.setAudioAttributes(audioAttributes, true)

            // detachExoplayerInstance clears the connector, so attaching again after a detach
            // creates a new connector on the same session.
            if (mediaSessionConnector == null){
                mediaSessionConnector = MediaSessionConnector(mediaSession!!)
            }
            mediaSessionConnector?.setPlayer(this)
            mediaSessionConnector?.setPlaybackPreparer(TbxMediaSessionHelper.getMediaSessionPlaybackPreparer())
        }
    }

    fun detachExoplayerInstance(){
        // Clearing the notification's player removes the notification; the media session itself
        // stays active.
        playerNotificationManager.setPlayer(null)
        mediaSessionConnector = null
        exoPlayer = null
    }

    fun setMetaData(mediaData: MediaMetadataCompat){
        currentMetadata = mediaData
        mediaSession?.setMetadata(mediaData)
    }

    private fun createMediaSession(service: MediaBrowserServiceCompat){
        val context = service

        // Create a new MediaSession.
        mediaSession = MediaSessionCompat(context, MEDIA_SESSION_TAG, mediaButtonReceiver,
            null)
            .apply {
                // The initial state offers only play and play-pause until a connector with a
                // player takes over the state.
                setPlaybackState(
                    PlaybackStateCompat.Builder()
                        .setActions(
                            PlaybackStateCompat.ACTION_PLAY or
                                    PlaybackStateCompat.ACTION_PLAY_PAUSE
                        )
                        .build()
                )

                // Publishing the token lets media browser clients connect to this session.
                service.setSessionToken(sessionToken)
                setActive(true)
            }

        mediaSessionConnector = MediaSessionConnector(mediaSession!!)
    }

    private fun setupPlayerNotification(context: Context){
        playerNotificationManager = PlayerNotificationManager.Builder(context, PLAYBACK_NOTIFICATION_ID, PLAYBACK_CHANNEL_ID,
            object : PlayerNotificationManager.MediaDescriptionAdapter{

                override fun getCurrentContentTitle(player: Player): String
                {
                    return TbxMediaSessionHelper.getTitleFromMediaMetaData(currentMetadata)?.toString() ?: ""
                }

                override fun createCurrentContentIntent(player: Player): PendingIntent?
                {
                    // The activity class is resolved by name on every call; Class.forName throws
                    // if the name does not resolve.
                    return if (appMainActivityClassName.isNullOrBlank()) null
                    else {
                        val activityClass = Class.forName(appMainActivityClassName!!)
                        val intent = Intent(context, activityClass)
                        intent.putExtra(TBXPLAYER_NOTIFICATION_REQUEST, true)
                        // FLAG_ONE_SHOT lets this pending intent be sent only once, and every
                        // rebuilt intent uses the same fixed request code.
                        PendingIntent.getActivity(
                            context, REQUEST_CODE_OPEN_CURRENT_FULL_PLAYER, intent,
                            PendingIntent.FLAG_ONE_SHOT
                        )
                    }
                }

                override fun getCurrentContentText(player: Player): String?
                {
                    return TbxMediaSessionHelper.getDescriptionFromMediaMetaData(currentMetadata)?.toString()
                }

                override fun getCurrentSubText(player: Player): CharSequence?
                {
                    return TbxMediaSessionHelper.getSubtitleFromMediaMetaData(currentMetadata)?.toString()
                }

                override fun getCurrentLargeIcon(
                    player: Player,
                    callback: PlayerNotificationManager.BitmapCallback
                ): Bitmap?
                {
                    // The icon comes straight from the metadata and is returned synchronously, so
                    // the callback is not used.
                    return TbxMediaSessionHelper.getLargeIconFromMediaMetaData(currentMetadata)
                }
            })
            .setChannelNameResourceId(R.string.player_notification_channel_name)
            .setChannelDescriptionResourceId(R.string.player_notification_channel_description)
            .build()
            .apply {
                setUseNextAction(false)
                setUsePreviousAction(false)
                setUseStopAction(true)

                // The session already exists here because initialize creates it before building
                // the notification, so the notification's media controls drive this session.
                mediaSession?.let {
                    setMediaSessionToken(it.sessionToken)
                }
            }
    }

    fun showPlayerNotification(show: Boolean) {
        // Showing binds whichever player is currently attached; with none attached, the
        // notification stays hidden.
        playerNotificationManager.setPlayer(if (show) exoPlayer else null)
    }
}
