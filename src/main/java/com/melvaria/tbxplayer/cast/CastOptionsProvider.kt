/*
 * Supplies the Cast framework's options for the app, or throws when the manager reports casting
 * unavailable. When casting is allowed, it sets the receiver application id if one is configured.
 * The media notification and the expanded controller both open the same controls activity. The
 * image picker treats the first two metadata images as thumbnail and poster, and picks one of them
 * for each UI slot, formatted to a ratio type.
 */
package com.melvaria.tbxplayer.cast

import android.content.Context
import android.net.Uri

import com.google.android.gms.cast.MediaMetadata
import com.google.android.gms.cast.framework.CastOptions
import com.google.android.gms.cast.framework.OptionsProvider
import com.google.android.gms.cast.framework.SessionProvider
import com.google.android.gms.cast.framework.media.CastMediaOptions
import com.google.android.gms.cast.framework.media.ImageHints
import com.google.android.gms.cast.framework.media.ImagePicker
import com.google.android.gms.cast.framework.media.NotificationOptions
import com.google.android.gms.common.images.WebImage
import com.melvaria.tbxcore.extension.getFormattedImageUri
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxplayer.manager.TbxCastManager
import com.melvaria.tbxplayer.view.ui.ActivityCastControls

class CastOptionsProvider : OptionsProvider {
    override fun getCastOptions(context: Context): CastOptions {

        // Failing here opts out of Cast entirely when the manager is not ready or casting is
        // disabled (the Cast context cannot be created; this SDK takes no null options).
        if(!TbxCastManager.isInitializedAndEnabled()){
            throw IllegalStateException("Cast is not enabled")
        }

        // Notification taps open the same activity that is set as the expanded controller below.
        val notificationOptions = NotificationOptions.Builder()
            .setTargetActivityClassName(ActivityCastControls::class.java.name)
            .build()
        val castMediaOptions = CastMediaOptions.Builder()
            .setImagePicker(ImagePickerImpl())
            .setNotificationOptions(notificationOptions)
            .setExpandedControllerActivityClassName(ActivityCastControls::class.java.name)
            .build()

        return CastOptions.Builder().apply {
            // When getChromeCastId returns null, setReceiverApplicationId is never called and the
            // id stays unset on the builder.
            TbxCastManager.getChromeCastId()?.let { setReceiverApplicationId(it) }
            setCastMediaOptions(castMediaOptions)
        }.build()
    }

    override fun getAdditionalSessionProviders(context: Context): List<SessionProvider>? {
        // Returning null registers no session providers beyond the Cast ones.
        return null
    }

    /**
     * Index 0 of the metadata images is read as the thumbnail and index 1 as the poster, so a list
     * with a single image never has a poster.
     */
    private class ImagePickerImpl : ImagePicker() {
        override fun onPickImage(mediaMetadata: MediaMetadata?, imageHints: ImageHints): WebImage? {
            // Null metadata, or metadata without images, yields null, and no image is shown for
            // that slot.
            if (mediaMetadata == null || !mediaMetadata.hasImages()) return null

            // The inner when yields a Uri or null, and a null skips the WebImage wrapping in the
            // trailing let.
            return mediaMetadata.images?.run {
                val thumbnail = getOrNull(0)
                val poster = getOrNull(1)
                // An image whose url is Uri.EMPTY counts as missing, which matches the Uri.EMPTY
                // WebImage that toWebImage builds for empty images.
                val isThumbAvailable = thumbnail != null && thumbnail.url != Uri.EMPTY
                val isPosterAvailable = poster != null && poster.url != Uri.EMPTY

                // Image type values as defined by ImagePicker
                when (imageHints.type) {
                    ImagePicker.IMAGE_TYPE_UNKNOWN, ImagePicker.IMAGE_TYPE_MEDIA_ROUTE_CONTROLLER_DIALOG_BACKGROUND -> {
                        // Unknown and media route dialog hints prefer the poster, falling back to
                        // the thumbnail.
                        when{
                            isPosterAvailable -> poster?.url?.getFormattedImageUri(Image.RatioType.CAST_POSTER)
                            isThumbAvailable -> thumbnail?.url?.getFormattedImageUri(Image.RatioType.CAST_THUMB)
                            else -> null
                        }
                    }
                    // The notification prefers the thumbnail. A poster fallback is formatted with
                    // the CAST_THUMB ratio and false as the second argument. For example, with
                    // images [thumb with Uri.EMPTY, valid poster], isThumbAvailable is false, so
                    // the poster is returned at the CAST_THUMB ratio.
                    ImagePicker.IMAGE_TYPE_NOTIFICATION_THUMBNAIL -> {
                        when{
                            isThumbAvailable -> thumbnail?.url?.getFormattedImageUri(Image.RatioType.CAST_THUMB)
                            isPosterAvailable -> poster?.url?.getFormattedImageUri(Image.RatioType.CAST_THUMB, false)
                            else -> null
                        }
                    }
                    // The mini controller also prefers the thumbnail, but its poster fallback
                    // keeps the CAST_POSTER ratio and passes false.
                    ImagePicker.IMAGE_TYPE_MINI_CONTROLLER_THUMBNAIL -> {
                        when{
                            isThumbAvailable -> thumbnail?.url?.getFormattedImageUri(Image.RatioType.CAST_THUMB)
                            isPosterAvailable -> poster?.url?.getFormattedImageUri(Image.RatioType.CAST_POSTER, false)
                            else -> null
                        }
                    }
                    // Lock screen and expanded controller backgrounds prefer the poster, and a
                    // thumbnail fallback passes false.
                    ImagePicker.IMAGE_TYPE_LOCK_SCREEN_BACKGROUND, ImagePicker.IMAGE_TYPE_EXPANDED_CONTROLLER_BACKGROUND -> {
                        when{
                            isPosterAvailable -> poster?.url?.getFormattedImageUri(Image.RatioType.CAST_POSTER)
                            isThumbAvailable -> thumbnail?.url?.getFormattedImageUri(Image.RatioType.CAST_THUMB, false)
                            else -> null
                        }
                    }
                    else -> {
                        // Any other hint prefers the thumbnail, and neither branch here passes the
                        // second argument.
                        when{
                            isThumbAvailable -> thumbnail?.url?.getFormattedImageUri(Image.RatioType.CAST_THUMB)
                            isPosterAvailable -> poster?.url?.getFormattedImageUri(Image.RatioType.CAST_POSTER)
                            else -> null
                        }
                    }
                }

            }?.let { imageUri ->
                WebImage(imageUri)
            }
        }
    }
}
