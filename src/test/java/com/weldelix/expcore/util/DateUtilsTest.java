/*
 * Expects a date with no time part and a non-numeric time string to both parse to null rather than
 * throw.
 */
package com.weldelix.expcore.util;

import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void anUnreadableTimeIsNoTime() {
        assertNull(DateUtils.INSTANCE.getApiDateTime("2020-01-01"));
        assertNull(DateUtils.INSTANCE.getLocal24HourMinFormat("noon"));
    }
}
