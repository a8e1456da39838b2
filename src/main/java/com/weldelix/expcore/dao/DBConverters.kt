/*
 * Lets Room store Joda DateTime values as epoch-millisecond Long columns and read them back, with
 * null mapping to null in both directions.
 */
package com.weldelix.expcore.dao

import androidx.room.TypeConverter
import org.joda.time.DateTime

class DBConverters {

    @TypeConverter
    fun fromTimestamp(value: Long?): DateTime? {
        // The rebuilt DateTime uses the default time zone, so the zone the value had when it was
        // stored is not kept.
        return value?.let { DateTime(value) }
    }

    @TypeConverter
    fun dateToTimestamp(date: DateTime?): Long? {
        return date?.millis
    }

}
