/*
 * Handles Firebase Cloud Messaging callbacks. A new token is logged, cached in preferences, and
 * registered with the repository when a current profile exists. An incoming message is shown only
 * if it has a notification part. sendNotification builds the notification, which opens
 * MainActivity with the "deeplink" data value as the intent data. It may first download a large
 * icon synchronously, chooses the small icon by package name, creates the channel on Android O and
 * later when it is missing, and then posts the notification.
 */
package com.weldelix.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.orhanobut.logger.Logger
import com.weldelix.MainActivity
import com.weldelix.R
import com.weldelix.expcore.managers.ExpRuntimeDataManager
import com.weldelix.expcore.managers.PreferencesManager
import com.weldelix.expcore.repository.UnityRepository

import java.io.IOException
import java.net.URL
import java.util.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class TbxFirebaseMessagingService : FirebaseMessagingService() {
    override fun onNewToken(token: String) {
        Logger.d("FirebaseMessagingToken: $token")
        PreferencesManager.saveStringOnCache(
            PreferencesManager.CacheKey.FIREBASE_MESSAGING_TOKEN,
            token
        )
        // With no current profile id the token is only cached, not sent.
        ExpRuntimeDataManager.profilesVM.currentProfileId?.let {
            UnityRepository.putNotificationToken(token, it)
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Logger.d("PN From: " + remoteMessage.from)
        // Data-only messages, which have no notification part, produce nothing here.
        remoteMessage.notification?.let { notification ->
            Logger.d(
                "PN Notification Title: ${notification.title}, " +
                        "body: ${notification.body}, image: ${notification.imageUrl}"
            )
            Logger.d("PN data payload: " + remoteMessage.data)
            val deepLink = remoteMessage.data[DEEPLINK]
            sendNotification(
                notification.body,
                notification.title,
                notification.imageUrl?.toString(),
                deepLink
            )
        }
    }

    private fun sendNotification(
        messageBody: String?,
        title: String?,
        imgSrc: String? = null,
        deepLink: String? = null
    ) {
        // pass the deep link as intent data
        val intent = Intent(this, MainActivity::class.java)
        // Built from the package name, e.g. "a.b" gives "a.b.android". The same id is used both to
        // find and to create the channel.
        val notificationChannelId = "$packageName.android"
        intent.apply {
            addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
            deepLink?.let {
                data = Uri.parse(it)
            }
        }
        // The request code is always 0. Intents that differ only in their extras match an existing
        // PendingIntent, while a different deep link Uri counts as a different intent.
        val pendingIntent = PendingIntent.getActivity(
            this,
            0 /* Request code */, intent,
            PendingIntent.FLAG_ONE_SHOT
        )
        val defaultSoundUri =
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, notificationChannelId)
            .setContentTitle(title)
            .setSmallIcon(R.drawable.company)
            .setContentText(messageBody)
            .setAutoCancel(true)
            .setSound(defaultSoundUri)
            .setStyle(NotificationCompat.BigTextStyle().bigText(messageBody))
            .setContentIntent(pendingIntent)

        // Blocks this thread until the image has been fetched or the fetch has failed. The
        // returned builder is ignored because the builder is changed in place.
        imgSrc?.let { img ->
            applyImageUrl(notificationBuilder, img)
        }

        // Replaces the icon set above. Checks run in order: an exact package match first, then a
        // case-insensitive "mio", then "supercanal", else the default. For example "com.x.MioTV"
        // gets ic_notif_small.
        if (packageName == "com.play.foxSports") notificationBuilder.setSmallIcon(R.drawable.foxsports)
        else {
            if (packageName.contains("mio", true)) notificationBuilder.setSmallIcon(R.drawable.ic_notif_small)
            else {
                if (packageName.contains("supercanal", true)) notificationBuilder.setSmallIcon(R.drawable.ic_notif_small)
                else notificationBuilder.setSmallIcon(R.drawable.company)
            }
        }

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager?

        if (notificationManager != null) {
            // Since android Oreo notification channel is needed.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel is created only when it is missing, so the settings in
                // createNotificationChannel apply only on the first creation.
                if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
                    createNotificationChannel(notificationManager, notificationChannelId)
                }
            }

            // nextInt(999) yields 0..998, so ids range over 1..999. A repeated id replaces the
            // notification already shown with that id.
            notificationManager.notify(Random().nextInt(999) + 1 /* ID of notification */, notificationBuilder.build())
        }
    }

    private fun applyImageUrl(
        builder: NotificationCompat.Builder,
        imageUrl: String?
    ): NotificationCompat.Builder? {
        // Returns the builder when a bitmap is decoded, otherwise null.
        return runBlocking {
            val url = URL(imageUrl)

            val notificationImage = withContext(Dispatchers.IO) {
                // An IOException while reading falls back to null. decodeStream also yields null
                // for data it cannot decode.
                try {
                    // Open a stream from the URL and decode it into a bitmap
                    BitmapFactoryInstrumentation.decodeStream(url.openStream())
                } catch (e: IOException) {
                    // No large icon when the image can't be loaded
                    null
                }
            }
            notificationImage?.let { builder.setLargeIcon(it) }
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(
        notificationManager: NotificationManager?,
        notificationChannelId: String
    ) {
        val notificationChannelName = "Notification Info"
        // On Android O and later the channel's importance and sound are what apply, not the values
        // set on the builder.
        val importance = NotificationManager.IMPORTANCE_LOW
        val channel = NotificationChannel(
            notificationChannelId,
            notificationChannelName, importance
        )
        channel.setSound(
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
            AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()
        )
        channel.apply {
            description = notificationChannelName
            setShowBadge(false)
            // Shows the full notification on the lock screen and adds no launcher badge.
            lockscreenVisibility = Notification.VISIBILITY_PUBLIC
        }
        notificationManager?.createNotificationChannel(channel)
    }

    companion object {
        /**
         * Key looked up in the message's data map for the deep link Uri.
         */
        private const val DEEPLINK = "deeplink"
    }
}
