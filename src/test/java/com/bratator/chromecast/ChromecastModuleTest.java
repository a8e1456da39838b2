/*
 * Checks the order of castMedia's checks: the media map is validated before any cast session is
 * looked for. A map whose metadata is null is rejected with the missing-fields message. A complete
 * map still fails, but at the session step, because the test sets up no cast session and
 * RemoteMediaClient is null.
 */
package com.bratator.chromecast;

import static org.junit.Assert.assertEquals;

import com.bratator.JsHost;
import com.facebook.react.bridge.JavaOnlyMap;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import support.SupportPackage;

@RunWith(RobolectricTestRunner.class)
public class ChromecastModuleTest {

    /**
     * Builds a complete castMedia argument with all five sections, so a test can null out one
     * section to reach the validation branch.
     */
    private static JavaOnlyMap media() {
        return JavaOnlyMap.of(
                "mediaInfo", JavaOnlyMap.of("contentId", "c1", "contentType", "video/mp4"),
                "castSession", JavaOnlyMap.of("sessionToken", "t"),
                "metadata", JavaOnlyMap.of("title", "News", "imageUrl", "https://127.0.0.1/i.png"),
                "mediaPlaybackInfo", JavaOnlyMap.of("assetId", "a1", "assetType", "channel",
                        "streamType", "live", "drmType", "widevine", "licenseUrl", "https://127.0.0.1/l"),
                "playerSettings", JavaOnlyMap.of("audioLanguage", "en", "subtitleLanguage", "off", "startPosition", 0));
    }

    @Test
    public void castMediaChecksTheMediaBeforeLookingForASession() {
        final ChromecastModule module = new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new SupportPackage()))
                .module(ChromecastModule.class);
        final JavaOnlyMap incomplete = media();
        // Nulling one required section is enough to trip validation. If the session were checked
        // first, both promises would carry the same RemoteMediaClient message.
        incomplete.putNull("metadata");

        final JsHost.JsPromise rejected = new JsHost.JsPromise();
        module.castMedia(incomplete, rejected);
        final JsHost.JsPromise noSession = new JsHost.JsPromise();
        module.castMedia(media(), noSession);

        assertEquals("castMedia: missing required data fields", rejected.rejectMessage);
        assertEquals("castMedia: RemoteMediaClient is null", noSession.rejectMessage);
    }
}
