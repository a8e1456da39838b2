/*
 * Holds two nullable string lists; Gson maps the JSON key light-fans onto light_fans, since Kotlin
 * names cannot contain hyphens.
 */
package com.valroto.olympics.utils.notification.center.keys.models

import com.google.gson.annotations.SerializedName

data class CompetitionPersonalization(@SerializedName("light-fans")val light_fans: List<String>?, val fanatic: List<String>?)
