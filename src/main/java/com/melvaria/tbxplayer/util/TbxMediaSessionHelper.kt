/*
 * Builds media-session metadata from a ContentUrl's title, alternative title and description, plus
 * an optional image downloaded from a URL, and reads each field back through getters that share
 * the same private keys. The image download runs on the IO dispatcher inside runBlocking, so the
 * calling thread waits until the image is decoded or the download fails. Also provides a playback
 * preparer that only logs its callbacks and advertises no prepare actions.
 */
package com.melvaria.tbxplayer.util

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.ResultReceiver
import android.support.v4.media.MediaMetadataCompat

import com.google.android.exoplayer2.ControlDispatcher
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ext.mediasession.MediaSessionConnector
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.orhanobut.logger.Logger
import com.melvaria.tbxcore.model.contenturl.ContentUrl

import java.io.IOException
import java.net.URL

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

object TbxMediaSessionHelper {
    private const val MEDIA_DATA_TITLE = "title"
    private const val MEDIA_DATA_SUBTITLE = "subtitle"
    private const val MEDIA_DATA_DESCRIPTION = "description"
    private const val MEDIA_DATA_LARGE_ICON = "largeIcon"

    /**
     * The result is returned even when the image cannot be loaded; in that case only the bitmap
     * entries are missing.
     */
    fun generateMediaMetaData(contentUrl: ContentUrl, imageUrl: String?): MediaMetadataCompat {
        val builder = MediaMetadataCompat.Builder()
            .putText(MEDIA_DATA_TITLE, contentUrl.content.title)
            .putText(MEDIA_DATA_SUBTITLE, contentUrl.content.alternativeTitle)
            .putText(MEDIA_DATA_DESCRIPTION, contentUrl.content.description)

        addImageBitmap(builder, imageUrl)

        return builder.build()
    }

    /**
     * Yields null both when mediaData is null and when no title was stored under the key.
     */
    fun getTitleFromMediaMetaData(mediaData: MediaMetadataCompat?): CharSequence? {
        return mediaData?.getText(MEDIA_DATA_TITLE)
    }

    fun getSubtitleFromMediaMetaData(mediaData: MediaMetadataCompat?): CharSequence? {
        return mediaData?.getText(MEDIA_DATA_SUBTITLE)
    }

    fun getDescriptionFromMediaMetaData(mediaData: MediaMetadataCompat?): CharSequence? {
        return mediaData?.getText(MEDIA_DATA_DESCRIPTION)
    }

    /**
     * Null whenever addImageBitmap skipped the image, whether because the URL was blank or because
     * decoding failed.
     */
    fun getLargeIconFromMediaMetaData(mediaData: MediaMetadataCompat?): Bitmap? {
        return mediaData?.getBitmap(MEDIA_DATA_LARGE_ICON)
    }

    private fun addImageBitmap(
        builder: MediaMetadataCompat.Builder,
        imageUrl: String?,
    ) = runBlocking {
        // A null, empty or whitespace-only URL such as "  " skips the download and leaves the
        // builder without any bitmap.
        if (imageUrl.isNullOrBlank()) return@runBlocking

        // A malformed string throws here, outside the try below, so the exception reaches the
        // caller of generateMediaMetaData.
        val url = URL(imageUrl)
        val bitmap = withContext(Dispatchers.IO) {
            try {
                // Read errors become null, and decodeStream itself returns null for data it cannot
                // decode, so both cases add no bitmap.
                BitmapFactoryInstrumentation.decodeStream(url.openStream())
            } catch (e: IOException) {
                null
            }
        }
        if (bitmap != null) {
            // The same bitmap is stored twice: once under the private key read by
            // getLargeIconFromMediaMetaData, and once under the standard album-art key.
            builder.putBitmap(MEDIA_DATA_LARGE_ICON, bitmap)
            builder.putBitmap(MediaMetadataCompat.METADATA_KEY_ALBUM_ART, bitmap)
        }
    }

    /**
     * Each call returns a new object. Because getSupportedPrepareActions reports 0, no prepare
     * actions are advertised, and onCommand reports every command as handled.
     */
    fun getMediaSessionPlaybackPreparer() = object : MediaSessionConnector.PlaybackPreparer {
        override fun onCommand(
            player: Player,
            controlDispatcher: ControlDispatcher,
            command: String,
            extras: Bundle?,
            cb: ResultReceiver?,
        ): Boolean {
            Logger.d("onCommand")
            return true
        }

        override fun getSupportedPrepareActions(): Long {
            Logger.d("getSupportedPrepareActions")
            return 0
        }

        override fun onPrepare(playWhenReady: Boolean) {
            Logger.d("onPrepare")
        }

        override fun onPrepareFromMediaId(mediaId: String, playWhenReady: Boolean, extras: Bundle?) {
            Logger.d("onPrepareFromMediaId")
        }

        override fun onPrepareFromSearch(query: String, playWhenReady: Boolean, extras: Bundle?) {
            Logger.d("onPrepareFromSearch")
        }

        override fun onPrepareFromUri(uri: Uri, playWhenReady: Boolean, extras: Bundle?) {
            Logger.d("onPrepareFromUri")
        }
    }
}
