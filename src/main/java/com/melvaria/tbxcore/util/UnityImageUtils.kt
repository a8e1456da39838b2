/*
 * Loads remote images into ImageViews with Picasso, and can also pre-fetch an image into Picasso's
 * cache as a suspend call. A chained builder collects display options and hands them to one
 * private loader when buildAndRun is called. On success the loader resets padding, scale and
 * visibility. On a blank URL or a failed load it either runs the caller's error action or shows a
 * fallback resource, centered and padded.
 */
package com.melvaria.tbxcore.util

import android.view.View
import android.widget.ImageView
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import com.melvaria.tbxcore.R
import com.melvaria.tbxcore.extension.getFormattedImageUrl
import com.melvaria.tbxcore.model.Image
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object UnityImageUtils {

    /**
     * Suspends until Picasso's fetch finishes and resumes with true on success or false on error,
     * so failures come back as a Boolean rather than an exception.
     */
    @JvmStatic
    suspend fun preCacheUnityImage(
        image: Image,
        sizeCode: Image.RatioType,
        noCropImageOption: Boolean
    ) = suspendCoroutine<Boolean> { coroutine ->
        Picasso.get()
            .load(image.getFormattedImageUrl(sizeCode, noCropImageOption))
            .fetch(object : Callback {
                override fun onSuccess() { coroutine.resume(true) }
                override fun onError(e: Exception?) { coroutine.resume(false) }
            })
    }

    @JvmStatic
    private fun startPicassoLoadOnUnityImage(
        url: String?,
        viewTarget: ImageView,
        successScale: ImageView.ScaleType,
        noImageResId: Int,
        noImageSizeScale: Float = 1.0f,
        showLoading: Boolean = true,
        transformation: Transformation? = null,
        fail: ((ImageView) -> Unit)? = null
    ) {
        // Custom error handler if given, otherwise show the "no image" resource centered with padding
        val errorUnit: () -> Unit = {
            if (fail != null)
                fail(viewTarget)
            else {
                viewTarget.setImageResource(noImageResId)
                // Scale is set for the fallback and reset on success, so a reused view does not keep
                // this scale.
                viewTarget.scaleX = noImageSizeScale
                viewTarget.scaleY = noImageSizeScale
                viewTarget.scaleType = ImageView.ScaleType.CENTER

                val paddingSize = viewTarget.context.resources.getDimension(R.dimen.loadingPadding).toInt()
                viewTarget.setPadding(paddingSize, paddingSize, paddingSize, paddingSize)
            }
        }
        // isNullOrBlank covers null, empty and whitespace-only URLs, so none of these reaches
        // Picasso.
        if (url.isNullOrBlank())
            errorUnit()
        else {
            // The request is reassigned step by step because the placeholder and the
            // transformation are each added only when asked for.
            var builder = Picasso.get()
                .load(url)
            if (showLoading)
                builder = builder.placeholder(R.drawable.progress_anim)
            if (transformation != null)
                builder = builder.transform(transformation)

            builder.error(R.drawable.ic_no_img_56)
                .into(viewTarget, object : Callback {
                    // Undoes everything the error path may have changed on this view, including
                    // GONE or INVISIBLE set by a hiding error action.
                    override fun onSuccess() {
                        viewTarget.visibility = View.VISIBLE
                        viewTarget.scaleType = successScale
                        viewTarget.setPadding(0, 0, 0, 0)
                        viewTarget.scaleX = 1.0f
                        viewTarget.scaleY = 1.0f
                    }

                    override fun onError(e: Exception?) { errorUnit() }
                })
        }
    }

    /**
     * As a data class, only viewTarget and url count for equals, hashCode and copy. The options
     * set in the body are ignored by these, and copy resets them to their defaults.
     */
    data class PicassoLoadOnUnityImageBuilder(
        private val viewTarget: ImageView,
        private val url: String?
    ) {
        /**
         * A null image gives a null URL, so buildAndRun goes straight to the error path without
         * starting a request.
         */
        constructor(viewTarget: ImageView,
                    image: Image?,
                    noCropImageOption: Boolean,
                    sizeCode: Image.RatioType? = null
                    ): this (
            viewTarget, image?.getFormattedImageUrl(sizeCode, noCropImageOption)
        )

        private var bShowLoading = true
        fun showLoading(show: Boolean): PicassoLoadOnUnityImageBuilder {
            this.bShowLoading = show
            return this
        }

        private var bSuccessScale = ImageView.ScaleType.FIT_CENTER
        fun successScale(scaleType: ImageView.ScaleType): PicassoLoadOnUnityImageBuilder {
            this.bSuccessScale = scaleType
            return this
        }

        private var bTransformation: Transformation? = null
        fun transformation(trans: Transformation) : PicassoLoadOnUnityImageBuilder {
            this.bTransformation = trans
            return this
        }

        private var bNoImageResId = R.drawable.ic_no_img_56
        fun noImageResIs(id: Int) : PicassoLoadOnUnityImageBuilder {
            this.bNoImageResId = id
            return this
        }

        private var bNoImageSizeScale = 1.0f
        fun noImageSizeScale(scale: Float) : PicassoLoadOnUnityImageBuilder {
            this.bNoImageSizeScale = scale
            return this
        }

        private var bOnError: ((ImageView) -> Unit)? = null
        private var bShowErrorPlaceholder = true
        private var bInvisibleOnError = false
        /**
         * The placeholder check runs when the error happens, not when onError is called. So
         * onError followed by hideErrorPlaceholder(false) still ends with the view set to GONE
         * after the action runs.
         */
        fun onError(action: (ImageView) -> Unit) : PicassoLoadOnUnityImageBuilder {
            this.bOnError = {
                action(it)
                if (!bShowErrorPlaceholder)
                    it.visibility = if (bInvisibleOnError) View.INVISIBLE else View.GONE
            }
            return this
        }
        /**
         * Wraps any earlier action so that it runs first. Because bOnError is then non-null, the
         * fallback resource is never shown. For example, hideErrorPlaceholder(true) alone leaves a
         * failed view INVISIBLE with whatever Picasso last put in it.
         */
        fun hideErrorPlaceholder(invisible: Boolean) : PicassoLoadOnUnityImageBuilder {
            this.bShowErrorPlaceholder = false
            this.bInvisibleOnError = invisible
            val old = bOnError
            this.bOnError = {
                old?.invoke(it)
                it.visibility = if (bInvisibleOnError) View.INVISIBLE else View.GONE
            }
            return this
        }

        /**
         * Starts the load right away using the current option values, so every option must be set
         * before this call.
         */
        fun buildAndRun() = startPicassoLoadOnUnityImage(url, viewTarget, bSuccessScale, bNoImageResId, bNoImageSizeScale, bShowLoading, bTransformation, bOnError)
    }

}
