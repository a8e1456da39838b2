/*
 * Checks how Deeplink.parseFromUri turns a VIEW intent into its fields, both for a web link that
 * carries the content in its path and for an app link that carries it in the query. Each test
 * builds the intent, parses it and reads the getters. Robolectric runs them because Uri and Intent
 * need the Android framework.
 */
package com.valroto.olympics.utils.deeplinks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DeeplinkTest {

    @Test
    public void webWatchLinkGivesEventIdWithoutPrefix() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.example.com/watch/E98765-final-match"));
        Deeplink deeplink = Deeplink.parseFromUri(intent);
        // The path segment E98765-final-match is expected to yield 98765, so the leading E and
        // everything from the first hyphen on are dropped.
        assertEquals("98765", deeplink.getContentId());
        assertEquals("watch", deeplink.getContentType());
    }

    @Test
    public void appLinkReadsQueryParameters() {
        Deeplink deeplink = Deeplink.parseFromUri(new Intent(Intent.ACTION_VIEW,
                Uri.parse("foxsports://weblinking?content_id=42&token=abc&contentType=news&campaignName=c1&campaignName=c2")));
        assertEquals("42", deeplink.getContentId());
        assertEquals("abc", deeplink.getToken());
        assertEquals("news", deeplink.getContentType());
        // campaignName appears twice in the query, and the first value, c1, is the one kept.
        assertEquals("c1", deeplink.getCampaignName());
        // The link has no competition parameter, so its getter gives null.
        assertNull(deeplink.getCompetitionId());
    }
}
