/*
 * Plain JUnit tests that read a feed entry with Gson through read(), which wraps the given fields
 * into an entry with an id, a title and one media$content file. They check that dates in epoch
 * milliseconds, a fractional frame rate and duration, and a file size over the int range survive
 * parsing, and that Tools.getTPLUrlFromChannels builds the stream URL.
 */
package com.valroto.olympics.utils.services.theplatform;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valroto.olympics.utils.services.Tools;

import org.junit.Test;

/** A thePlatform feed entry read with Gson, and the channel's stream url made from it. */
public class TheplatformFeedTest {

    /**
     * entryFields and fileFields are pasted in front of fixed fields, so each must end with a
     * comma unless it is empty.
     */
    private static TheplatformFeed read(String entryFields, String fileFields) {
        return new Gson().fromJson("{\"id\":\"http://data.media.theplatform.com/media/data/Media/42\",\"title\":\"Canal 1\"," + entryFields
                + "\"media$content\":[{\"plfile$url\":\"http://link.theplatform.com/s/a/b?mbr=true\"," + fileFields
                + "\"plfile$width\":1280,\"plfile$height\":720}]}", TheplatformFeed.class);
    }

    @Test
    public void anEntryWithDatesInEpochMillisecondsIsRead() {
        TheplatformFeed feed = read("\"media$availableDate\":1480000000000,\"media$expirationDate\":1790000000000,", "");
        assertEquals(1480000000000L, feed.getMedia$availableDate());
        assertEquals(1790000000000L, feed.getMedia$expirationDate());
        // The stream URL is the file URL followed by "&manifest=m3u&format=redirect&auth=" and the
        // token.
        assertEquals("http://link.theplatform.com/s/a/b?mbr=true&manifest=m3u&format=redirect&auth=tk", Tools.getTPLUrlFromChannels(feed, "tk"));
    }

    @Test
    public void aFileWithAFractionalFrameRateAndDurationAndMoreThan2GBIsRead() {
        Media$content file = read("", "\"plfile$frameRate\":29.97,\"plfile$duration\":5400.53,\"plfile$fileSize\":3221225472,").getMedia$content().get(0);
        assertEquals(29.97, file.getPlfile$frameRate(), 0);
        assertEquals(5400.53, file.getPlfile$duration(), 0);
        // 3221225472 is larger than Integer.MAX_VALUE (2147483647), so the file size has to come
        // back as a long.
        assertEquals(3221225472L, file.getPlfile$fileSize());
        assertEquals(720, file.getPlfile$height());
    }
}
