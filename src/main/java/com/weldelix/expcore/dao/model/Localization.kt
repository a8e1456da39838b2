/*
 * Holds a language, an expiry length in minutes and a creation time, and is stored embedded in
 * SessionData.
 */
package com.weldelix.expcore.dao.model

import org.joda.time.DateTime

data class Localization(
    var lang: String,
    var expireMinutes: Int,
    var created: DateTime
)
