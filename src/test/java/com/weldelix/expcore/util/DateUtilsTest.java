/*
 * Tests the date helpers. Strings that are not a full API date-time or an hour-minute time yield
 * null instead of a value, and dateWithoutTime truncates a time to local midnight on a
 * daylight-saving change day.
 */
package com.weldelix.expcore.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weldelix.expcore.extension.DateTimeExtensions;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void anUnreadableTimeIsNoTime() {
        assertNull(DateUtils.INSTANCE.getApiDateTime("2020-01-01"));
        assertNull(DateUtils.INSTANCE.getLocal24HourMinFormat("noon"));
    }

    @Test
    public void aDayWithoutTimeStartsAtItsMidnightOnADaylightSavingDay() {
        DateTimeZone zone = DateTimeZone.forID("America/New_York");
        DateTime afternoon = new DateTime(2021, 3, 14, 15, 30, zone);
        // In New York the clock jumps from 02:00 to 03:00 that day, so midnight still exists, and
        // 15:30 must map to 00:00 local, not to a shifted hour.
        assertEquals(new DateTime(2021, 3, 14, 0, 0, zone), DateTimeExtensions.INSTANCE.dateWithoutTime(afternoon));
    }
}
