/*
 * Checks that setParameters for a view tag that was never created fails. The promise is rejected
 * with a map whose streamId is -1 and whose errorCode is the player-not-found code. The main
 * looper is idled so that anything the module posts there has run before the promise is read.
 */
package com.bratator.react.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.core.PlayerError;

import com.bratator.JsHost;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.ReadableMap;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativePlayerModuleTest {

    @Test
    public void playbackOnAViewNotYetShownIsRejectedWithNoStreamAndTheReason() {
        final JsHost host = new JsHost(RuntimeEnvironment.getApplication())
                .addPackages(Collections.singletonList(new VideoPackage()));
        final JsHost.JsPromise promise = new JsHost.JsPromise();

        // Tag 42 names no view, since the host has created none.
        host.module(NativePlayerModule.class).setParameters(42,
                JavaOnlyMap.of("url", "https://127.0.0.1/live/manifest.mpd", "playerType", "main", "contentType", "VOD"), promise);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(promise.rejected());
        assertEquals(-1, ((ReadableMap) promise.value).getInt("streamId"));
        assertEquals(PlayerError.ERR_MAPPLAYER_PLAYER_NOT_FOUND.getCode(), ((ReadableMap) promise.value).getInt("errorCode"));
    }
}
