/*
 * One translated string: the composite key of id and lang lets one id hold a separate value for
 * each language.
 */
package com.weldelix.expcore.dao.model

import androidx.room.Entity

@Entity(tableName = "localizationData", primaryKeys = ["id", "lang"])
data class LocalizationData(
    val id: String,
    val value: String,
    val lang: String
)
