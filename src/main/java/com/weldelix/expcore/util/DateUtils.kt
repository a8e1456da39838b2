/*
 * Parses and formats API timestamps with Joda-Time, in a UTC pattern with milliseconds and a
 * literal Z, and tests whether such times lie before or after now. String inputs go through
 * getApiDateTime, which returns null for blank or unparsable text. The checks turn null or any
 * exception into false instead of throwing. Comparisons with the present use the device's default
 * zone.
 */
package com.weldelix.expcore.util

import com.orhanobut.logger.Logger
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDateTime
import org.joda.time.format.DateTimeFormat

object DateUtils {

    private const val TAG = "DATE_UTILS"

    private const val ISO_8601_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    private const val PATTERN_API = ISO_8601_FORMAT
    private const val HOUR_MIN_24 = "HH:mm"

    fun isFromFuture(date: String?): Boolean {
        return try {
            val dateTime = getApiDateTime(date)

            isFromFuture(dateTime?.toLocalDateTime())
        } catch (e: Exception) {
            false
        }
    }

    fun isFromFuture(date: LocalDateTime?): Boolean {
        return try {
            // A null date gives false, so a missing or unparsable time never counts as upcoming.
            date?.isAfter(LocalDateTime()) ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isFromPast(date: String?): Boolean {
        return try {
            val dateTime = getApiDateTime(date)

            dateTime?.toLocalDateTime()?.isBefore(LocalDateTime()) ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isFromPast(date: LocalDateTime?): Boolean {
        return try {
            date?.isBefore(LocalDateTime()) ?: false
        } catch (e: Exception) {
            false
        }
    }

    fun isFromPast(date: DateTime?): Boolean {
        return try {
            date?.isBefore(DateTime.now()) ?: false
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Bounds are inclusive and may come in either order. With start 18:00 and end 10:00 the range
     * is treated as 10:00–18:00, so 12:00 is inside.
     */
    fun isWithinInterval(start: LocalDateTime, end: LocalDateTime, time: LocalDateTime): Boolean {
        return if (start.isAfter(end)) {
            time >= end && time <= start
        } else {
            time >= start && time <= end
        }
    }

    /**
     * With no end, the event counts as happening once its start has passed. When both times parse,
     * now must lie between them. When only an end is given, it must still be ahead.
     */
    fun isHappeningNow(startDate: String?, endDate: String?): Boolean {
        val start = if (!startDate.isNullOrBlank()) getApiDateTime(startDate)?.toLocalDateTime() else null
        return if (endDate.isNullOrBlank()) {
            start?.isBefore(LocalDateTime()) ?: false
        } else {
            val end = getApiDateTime(endDate)?.toLocalDateTime()

            if (start != null && end != null) {
                isWithinInterval(start, end, LocalDateTime())
            } else {
                // Reached when start or end failed to parse or was blank. A non-blank start that
                // did not parse, or an end that did not parse, gives false.
                if (startDate.isNullOrBlank()) {
                    end?.isAfter(LocalDateTime()) ?: false
                } else {
                    false
                }
            }
        }
    }

    fun getApiDateTime(apiDate: String?): DateTime? {
        return if (apiDate.isNullOrBlank()) null else {
            try {
                // The trailing Z is matched as a literal, not as a zone, so withZoneUTC is what
                // makes the text be read as UTC.
                val formatter = DateTimeFormat.forPattern(ISO_8601_FORMAT).withZoneUTC()

                val utcDateTime = DateTime.parse(apiDate, formatter)

                // The instant stays the same and only the zone changes. For example, 10:00 UTC
                // reads as 12:00 in a UTC+2 default zone.
                utcDateTime.toDateTime(DateTimeZone.getDefault())
            } catch (e: Exception) {
                Logger.e(e, "%s: Exception on getApiDateTime with %s", TAG, apiDate)
                null
            }
        }
    }

    fun getApiDateTimeString(time: DateTime): String {
        // The formatter is set to UTC, so the DateTime is converted to UTC before the literal Z
        // is appended.
        val formatISODate = DateTimeFormat.forPattern(PATTERN_API).withZoneUTC()
        return time.toString(formatISODate)
    }

    /**
     * Writes the wall-clock fields of the DateTime's own zone but still appends Z. For example,
     * 12:00 in UTC+2 is written as 12:00…Z, while getApiDateTimeString writes 10:00…Z.
     */
    fun getApiDateTimeStringFromLocal(time: DateTime): String {
        val formatISODate = DateTimeFormat.forPattern(PATTERN_API)
        val localTime = time.toLocalDateTime()
        return localTime.toString(formatISODate)
    }

    fun get24HourMinString(time: DateTime): String {
        val formatISO = DateTimeFormat.forPattern(HOUR_MIN_24)
        return time.toString(formatISO)
    }

    fun getLocal24HourMinString(time: DateTime): String {
        val formatISO = DateTimeFormat.forPattern(HOUR_MIN_24)
        return time.toLocalDateTime().toString(formatISO)
    }

    fun getLocal24HourMinFormat(time: String?): LocalDateTime? {
        return if (time.isNullOrBlank()) null else {
            try {
                val formatter = DateTimeFormat.forPattern(HOUR_MIN_24).withZoneUTC()
                // The time of day is read as UTC, placed on today's UTC date, then shifted to the
                // default zone. In UTC+2, "22:30" becomes 00:30 of the next local day.
                DateTime.parse(time, formatter).toLocalTime().toDateTimeToday(DateTimeZone.UTC)
                    .toDateTime(
                        DateTimeZone.getDefault()
                    ).toLocalDateTime()
            } catch (e: Exception) {
                Logger.e(e, "%s: Exception on getLocal24HourMinFormat with %s", TAG, time)
                return null
            }
        }
    }

    fun getMillisFromDate(apiDate: String?): Long {
        // Returns -1 when the text is blank or fails to parse.
        val dateTime = getApiDateTime(apiDate) ?: return -1L

        return dateTime.millis
    }
}
