/*
 * A session row keyed by id. The Localization fields are flattened into its own lang,
 * expireMinutes and created columns, which are all null when localization is null.
 */
package com.weldelix.expcore.dao.model

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sessionData")
data class SessionData(
    @PrimaryKey
    var id: String,
    @Embedded
    var localization: Localization?
)
