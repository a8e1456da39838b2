package com.weldelix.expcore.extension

import com.weldelix.expcore.util.DateUtils
import org.joda.time.DateTime
import org.joda.time.LocalDateTime

object DateTimeExtensions {

    fun LocalDateTime.isFromPast(): Boolean = DateUtils.isFromPast(this)
    fun LocalDateTime.isFromFuture(): Boolean = DateUtils.isFromFuture(this)

    /**
     * Compares year and day-of-year of each value in its own zone, so two instants in different
     * zones can match or differ from their wall-clock days.
     */
    fun DateTime.isInSameDay(day: DateTime): Boolean {
        return (year() == day.year() && dayOfYear() == day.dayOfYear())
    }

    fun DateTime.toApiDateTimeString(): String = DateUtils.getApiDateTimeString(this)

    /**
     * Get local datetime string in UTC timezone
     * @return 2022-09-16T10:49:20.553Z
     */
    fun DateTime.toLocalApiDateTimeString(): String = this.toInstant().toString()

    fun DateTime.get24HourMinString(): String = DateUtils.get24HourMinString(this)

    fun DateTime.getLocal24HourMinString(): String = DateUtils.getLocal24HourMinString(this)

    /**
     * Subtracts elapsed millis of the day, e.g. 10:49:20.553 minus 38960553 ms gives 00:00:00.000
     * in the same zone.
     */
    fun DateTime.dateWithoutTime(): DateTime {
        return this.minusMillis(millisOfDay)
    }

}
