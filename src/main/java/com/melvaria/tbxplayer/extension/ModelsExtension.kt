/*
 * Small conversions for player models: an episode label, an image set picked from a list, and a
 * WebImage for casting.
 */
package com.melvaria.tbxplayer.extension

import android.net.Uri

import com.google.android.gms.common.images.WebImage
import com.melvaria.tbxcore.model.Image
import com.melvaria.tbxcore.model.ImageSet
import com.melvaria.tbxcore.model.content.Content

/**
 * Season 2, episode 5 gives "S2 E5 - Title". A null season gives null.
 */
fun Content.formattedEpisodeStringOrNull(): String? =
    if(season == null) null
    else "S$season E$episode - $title"

/**
 * The first matching image wins, and a missing thumb or poster becomes Image.EMPTY.
 */
fun ArrayList<Image>.getImagesSet(): ImageSet =
    ImageSet(
        thumb = find { it.isThumb() } ?: Image.EMPTY,
        poster = find { it.isPoster() } ?: Image.EMPTY
    )

fun Image.toWebImage(): WebImage {
    // Empty images map to Uri.EMPTY, which the cast image picker treats as missing.
    return if(isEmpty) WebImage(Uri.EMPTY)
    else WebImage(Uri.parse(url))
}
