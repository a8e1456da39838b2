/*
 * Checks that a listener created by PlaybackEventEmitter for stream 3, a session id and the MAIN
 * player type reports a player error to JavaScript as one playbackEvent. The payload carries type
 * error, the lowercase player type and the stream id. Its data map holds the error code under
 * error and the details string under extra.
 */
package com.bratator.react.video;

import static org.junit.Assert.assertEquals;

import app.core.PlayerError;
import app.player.PlayerListener;
import app.player2.PlayerManager;

import com.bratator.JsHost;
import com.facebook.react.bridge.ReadableMap;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlaybackEventListenerTest {
    @Test
    public void playerErrorReachesJsAsPlaybackEventWithCodeAndDetails() {
        JsHost host = new JsHost(RuntimeEnvironment.getApplication());

        PlayerListener listener = new PlaybackEventEmitter(host.context)
                .createListener(3, "session-1", PlayerManager.PlayerType.MAIN);
        PlayerError error = PlayerError.ERR_MAPPLAYER_DRM_DVB_KEY_ERROR;
        error.setDetails("4001");
        // onError is called directly on the listener with no player running, so this is the only
        // event emitted.
        listener.onError(error);

        List<JsHost.JsCall> emitted = host.events();
        assertEquals(1, emitted.size());
        assertEquals("playbackEvent", emitted.get(0).args.get(0));
        ReadableMap event = (ReadableMap) emitted.get(0).args.get(1);
        assertEquals("error", event.getString("type"));
        assertEquals("main", event.getString("playerType"));
        assertEquals(3, event.getInt("streamId"));
        assertEquals(error.getCode(), event.getMap("data").getInt("error"));
        assertEquals("4001", event.getMap("data").getString("extra"));
    }
}
