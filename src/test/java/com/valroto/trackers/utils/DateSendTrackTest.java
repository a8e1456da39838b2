/*
 * Checks the tracking send record on fresh preferences: before any send, the mobile first-send
 * flag is true and its date is empty. After the mobile send is marked, its flag turns false while
 * the TV flag and date are untouched, and the stored mobile date parses to today.
 */
package com.valroto.trackers.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The send record of the package tracking: the first send and the last send date are kept apart
 * for the phone and the TV.
 */
@RunWith(RobolectricTestRunner.class)
public class DateSendTrackTest {

    @Test
    public void phoneAndTvSendsAreRecordedApart() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(DateSendTrack.getFirstSendMobile(context));
        assertEquals("", DateSendTrack.getDateSendTrackMobile(context));

        DateSendTrack.setFirstSendTrackMobile(context);
        DateSendTrack.setDateSendTrackMobile(context);

        assertFalse(DateSendTrack.getFirstSendMobile(context));
        assertTrue(DateSendTrack.getFirstSendTv(context));
        assertEquals("", DateSendTrack.getDateSendTrackTV(context));
        // stored as "yyyy-MM-dd H:m:s", today
        Date sent = new SimpleDateFormat("yyyy-MM-dd H:m:s").parse(DateSendTrack.getDateSendTrackMobile(context));
        // Only the day is compared, since the time of day differs between the send and the check.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), new SimpleDateFormat("yyyy-MM-dd").format(sent));
    }
}
