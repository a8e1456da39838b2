/*
 * Pairs a season number with its episode items, both nullable.
 */
package com.weldelix.model

import com.google.gson.annotations.SerializedName

data class ContentEpisodes(

    @SerializedName("season")
    var season: Int?,

    @SerializedName("episodes")
    var episodes: ArrayList<Item>?

)
