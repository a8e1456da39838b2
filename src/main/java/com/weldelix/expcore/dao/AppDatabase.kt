/*
 * Declares the Room database holding the session and localization tables, converting DateTime
 * columns through DBConverters and exposing one DAO for each table.
 */
package com.weldelix.expcore.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.weldelix.expcore.dao.model.LocalizationData
import com.weldelix.expcore.dao.model.SessionData

@Database(entities = [SessionData::class, LocalizationData::class], version = 2, exportSchema = true)
@TypeConverters(DBConverters::class)
abstract class AppDatabase: RoomDatabase() {

    abstract fun localizationDataDao(): LocalizationDataDao

    abstract fun sessionDataDao(): SessionDataDao

}
