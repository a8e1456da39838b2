/*
 * Builds the crop and size query URLs the image binding adapters load, and picks poster or
 * thumbnail images out of lists.
 */
package com.melvaria.tbxcore.extension

import android.net.Uri

import com.melvaria.tbxcore.model.Image

import java.util.ArrayList

fun Image.getFormattedImageUrl(
    sizeCode: Image.RatioType?,
    noCropImageOption: Boolean = true
): String {
    val cropStr = if (noCropImageOption) "resizeScale" else "resizeScaleAndCrop"
    var urlStr = "$url?crop=$cropStr"

    // An explicit sizeCode wins over imgType, and either adds "&size=" plus the enum name; with
    // neither, url "u" and noCropImageOption true give just "u?crop=resizeScale".
    urlStr += if (sizeCode != null) {
            "&size=${sizeCode.name}"
        } else {
            imgType?.let { "&size=${it.name}" } ?: ""
        }

    return urlStr
}

fun Uri.getFormattedImageUri(
    sizeCode: Image.RatioType,
    noCropImageOption: Boolean = true
): Uri {
    val cropStr = if (noCropImageOption) "resizeScale" else "resizeScaleAndCrop"
    return buildUpon()
        .appendQueryParameter("crop", cropStr)
        .appendQueryParameter("size", sizeCode.name)
        .build()
}

fun ArrayList<Image>.firstPosterImageOrNull(): Image? = firstOrNull { it.isPoster() }

fun ArrayList<Image>.firstThumbImageOrNull(): Image? = firstOrNull { it.isThumb() }
