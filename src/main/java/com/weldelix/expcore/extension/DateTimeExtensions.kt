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
     * The start of the same day in the same zone, e.g. 10:49:20.553 gives 00:00:00.000, also on a
     * day when daylight saving time changes.
     */
    fun DateTime.dateWithoutTime(): DateTime {
        return this.withTimeAtStartOfDay()
    }

}
