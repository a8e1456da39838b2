/*
 * Gson model holding the JSON "light-fans" and "fanatic" string lists; either list may be null.
 */
package com.valroto.olympics.utils.notification.center.keys

import com.google.gson.annotations.SerializedName

data class TeamPersonalization (
    @SerializedName("light-fans") val light_fans: List<String>?,
    val fanatic: List<String>?
)
