/*
 * Data binding adapters that load remote images into ImageViews with Picasso and decide what the
 * view shows when the URL is missing or the load fails. The plain adapters hand a URL, or an
 * Image's url, straight to Picasso. The Unity adapters first turn the Image into a query-decorated
 * URL with getFormattedImageUrl and reset the scale type to CENTER. They then configure a
 * PicassoLoadOnUnityImageBuilder and start it with buildAndRun. Many loadUnityImage overloads
 * share their first attribute and differ in the extra attributes bound, and the shorter ones
 * delegate to longer ones with fixed values.
 */
package com.melvaria.tbxcore.extension

import android.text.TextUtils
import android.view.View.GONE
import android.view.View.INVISIBLE
import android.view.View.VISIBLE
import android.widget.ImageView
import android.widget.ImageView.ScaleType

import androidx.databinding.BindingAdapter

import com.squareup.picasso.Picasso
import com.melvaria.tbxcore.R
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.util.UnityImageUtils.PicassoLoadOnUnityImageBuilder

import jp.wasabeef.picasso.transformations.BlurTransformation

/**
 * A null binding value counts as not activated.
 */
@BindingAdapter("activated")
fun ImageView.setStateActivated(activated: Boolean?) {
    setActivated(activated ?: false)
}

@BindingAdapter("imageUrl")
fun ImageView.loadUrlImage(imageUrl: String?) {
    // A blank URL goes to Picasso as null, which clears the view; Picasso rejects an empty path.
    Picasso.get().load(imageUrl?.ifBlank { null })
        .error(R.drawable.ic_no_img_56)
        .into(this)
}

@BindingAdapter("image")
fun ImageView.loadImage(image: Image?) {
    // A null image or empty url leaves the view's current drawable and visibility untouched.
    if (image != null && !TextUtils.isEmpty(image.url)) {
        Picasso.get().load(image.url)
            .error(R.drawable.ic_no_img_56)
            .into(this)
    }
}


@BindingAdapter("imageUrlGoneIfEmpty")
fun ImageView.loadImageUrlGoneIfEmpty(imageUrl: String?) {
    if (!TextUtils.isEmpty(imageUrl)) {
        // No error drawable is set here, unlike loadUrlImage and loadImage.
        Picasso.get().load(imageUrl)
            .into(this)
        // Shown again, because an earlier bind of a reused view may have hidden it.
        visibility = VISIBLE
    } else {
        visibility = GONE
    }
}

@BindingAdapter("imageGoneIfEmpty")
fun ImageView.loadImageGoneIfEmpty(image: Image?) {
    if (image != null && !TextUtils.isEmpty(image.url)) {
        Picasso.get().load(image.url)
            .into(this)
        // Shown again, because an earlier bind of a reused view may have hidden it.
        visibility = VISIBLE
    } else {
        visibility = GONE
    }
}

@BindingAdapter("loadUnityImageUrlOrGone", "sizeCode", "noCropImageOption")
fun ImageView.loadUnityImageUrlOrGone(imageUrl: String?, sizeCode: String?, noCropImageOption: Boolean = false) {
    // A null or blank URL hides the view without starting any load.
    if (imageUrl.isNullOrBlank()) {
        visibility = GONE
        return
    }

    val cropStr = if (noCropImageOption) "resizeScale" else "resizeScaleAndCrop"
    // For example, imageUrl "a" with sizeCode "L" and noCropImageOption false gives
    // "a?size=L&crop=resizeScaleAndCrop"; without a size code it is "a?crop=resizeScaleAndCrop".
    val finalURL = if (!sizeCode.isNullOrBlank()) {
        "$imageUrl?size=$sizeCode&crop=$cropStr"
    } else {
        "$imageUrl?crop=$cropStr"
    }

    Picasso.get()
        .load(finalURL)
        .into(this)

    visibility = VISIBLE
}

@BindingAdapter("loadUnityImageBgBlurred", "sizeCode", "noCropImageOption", "successScaleType")
fun ImageView.loadUnityImageBgBlurred(image: Image?, sizeCode: Image.RatioType?, noCropImageOption: Boolean = true, successScaleType: ScaleType?) {
    val imageUrl = image?.getFormattedImageUrl(sizeCode, noCropImageOption)
    // CENTER is set before the blank check, so it applies even when the view is then hidden.
    scaleType = ScaleType.CENTER
    if (imageUrl.isNullOrBlank()) {
        visibility = GONE
        return
    }

    // The blurred load shows no loading indicator and hides the view on error; a given
    // successScaleType goes to the builder before the load starts.
    with(
        PicassoLoadOnUnityImageBuilder(this, imageUrl)
            .showLoading(false)
            .transformation(BlurTransformation(context))
            .onError { it.visibility = GONE }
    ) {
        successScaleType?.let { successScale(it) }
        buildAndRun()
    }
}
@BindingAdapter(
    "loadUnityImage",
    "sizeCode",
    "noCropImageOption",
    "showErrorPlaceholder",
    "invisibleOnError"
)
fun ImageView.loadUnityImage(
    image: Image?,
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true,
    showErrorPlaceholder: Boolean = true,
    invisibleOnError: Boolean = true
) {
    val imageUrl = image?.getFormattedImageUrl(sizeCode, noCropImageOption)
    scaleType = ScaleType.CENTER
    with(PicassoLoadOnUnityImageBuilder(this, imageUrl)) {
        // With showErrorPlaceholder false, a missing URL hides the view at once and a failed load
        // hides it from the error callback; INVISIBLE keeps its layout space, GONE frees it.
        if (showErrorPlaceholder) {
            // just leave it as default behavior
        } else {
            if (imageUrl.isNullOrBlank()) {
                visibility = if (invisibleOnError) INVISIBLE else GONE
            } else {
                onError {
                    it.visibility = if (invisibleOnError) INVISIBLE else GONE
                }
            }
        }
        buildAndRun()
    }
}

@BindingAdapter(
    "loadUnityImageSilently",
    "sizeCode",
    "noCropImageOption",
    "showErrorPlaceholder",
    "invisibleOnError"
)
fun ImageView.loadUnityImageSilently(
    image: Image?,
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true,
    showErrorPlaceholder: Boolean = true,
    invisibleOnError: Boolean = true
) {
    val imageUrl = image?.getFormattedImageUrl(sizeCode, noCropImageOption)
    scaleType = ScaleType.CENTER
    with(PicassoLoadOnUnityImageBuilder(this, imageUrl)) {
        if (showErrorPlaceholder) {
            // just leave it as default behavior
        } else {
            // With showErrorPlaceholder false, the loading indicator is turned off only when a URL
            // exists, while the error callback is registered even for a blank URL, unlike
            // loadUnityImage.
            if (imageUrl.isNullOrBlank()) {
                visibility = if (invisibleOnError) INVISIBLE else GONE
            } else {
                showLoading(false)
            }
            onError {
                it.visibility = if (invisibleOnError) INVISIBLE else GONE
            }
        }
        buildAndRun()
    }
}

/**
 * Same visibility rules as the five-attribute loadUnityImage, plus an optional scale type handed
 * to the builder through successScale.
 */
@BindingAdapter(
    "loadUnityImage",
    "sizeCode",
    "noCropImageOption",
    "showErrorPlaceholder",
    "invisibleOnError",
    "successScaleType"
)
fun ImageView.loadUnityImage(
    image: Image?,
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true,
    showErrorPlaceholder: Boolean = true,
    invisibleOnError: Boolean = true,
    successScaleType: ScaleType?
) {
    val imageUrl = image?.getFormattedImageUrl(sizeCode, noCropImageOption)
    scaleType = ScaleType.CENTER
    with(PicassoLoadOnUnityImageBuilder(this, imageUrl)) {
        successScaleType?.let { successScale(it) }
        if (showErrorPlaceholder) {
        } else {
            if (imageUrl.isNullOrBlank()) {
                visibility = if (invisibleOnError) INVISIBLE else GONE
            } else {
                onError {
                    it.visibility = if (invisibleOnError) INVISIBLE else GONE
                }
            }
        }
        buildAndRun()
    }
}

/**
 * Failures here hide the view with GONE, since invisibleOnError is fixed to false.
 */
@BindingAdapter(
    "loadUnityImage",
    "sizeCode",
    "noCropImageOption",
    "showErrorPlaceholder"
)
fun ImageView.loadUnityImage(
    image: Image?,
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true,
    showErrorPlaceholder: Boolean = true
) = loadUnityImage(image, sizeCode, noCropImageOption, showErrorPlaceholder, invisibleOnError = false)

/**
 * Delegates with FIT_CENTER as the success scale and noImageScale passed on to noImageSizeScale.
 */
@BindingAdapter(
    "loadUnityImage",
    "sizeCode",
    "noCropImageOption",
    "noImageScale"
)
fun ImageView.loadUnityImage(
    image: Image?,
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true,
    noImageScale: Float = 1.0f
) = loadUnityImage(image, sizeCode, noCropImageOption, ScaleType.FIT_CENTER, noImageScale)

/**
 * Resolves to the successScaleType overload with FIT_CENTER and the default noImageScale of 1.0.
 */
@BindingAdapter("loadUnityImage", "sizeCode", "noCropImageOption")
fun ImageView.loadUnityImage(image: Image?, sizeCode: Image.RatioType?, noCropImageOption: Boolean = true) =
    loadUnityImage(image, sizeCode, noCropImageOption, ScaleType.FIT_CENTER)

@BindingAdapter("loadUnityImage", "sizeCode", "noCropImageOption", "successScaleType", "noImageScale")
fun ImageView.loadUnityImage(
    image: Image?,
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true,
    successScaleType: ScaleType?,
    noImageScale: Float = 1.0f
) {
    val imageUrl = image?.getFormattedImageUrl(sizeCode, noCropImageOption)
    scaleType = ScaleType.CENTER

    // This path registers no error callback and changes no visibility, so failures follow the
    // builder's defaults.
    with(
        PicassoLoadOnUnityImageBuilder(this, imageUrl)
            .noImageSizeScale(noImageScale)
    ) {
        successScaleType?.let { successScale(it) }
        buildAndRun()
    }
}

/**
 * A null sizeCode lets getFormattedImageUrl fall back to the image's imgType; the call then ends
 * in the FIT_CENTER overload.
 */
@BindingAdapter("loadUnityImage", "noCropImageOption")
fun ImageView.loadUnityImage(image: Image?, noCropImageOption: Boolean = true) = loadUnityImage(image, null, noCropImageOption)
