/*
 * Describes the episode after the current content under the "nextEpisode" key. The season is
 * numeric, while the episode and the entries of seasons are strings.
 */
package com.melvaria.tbxcore.model.tbxCast

import com.google.gson.annotations.SerializedName

data class NextEpisode(
    @SerializedName("serieId")
    val serieId: String,
    @SerializedName("seasons")
    val seasons: List<String>,
    @SerializedName("season")
    val season: Int?,
    @SerializedName("episode")
    val episode: String?,
    @SerializedName("actualContentId")
    val actualContentId: String
)
